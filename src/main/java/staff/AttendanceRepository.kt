package staff

import attendance.Staff
import retrofit2.http.GET

/** Backend API of the business's staff list. */
interface AttendanceRepository {
    @GET("/ams/face-biometric/staff")
    suspend fun getStaffList(): List<Staff>
}
