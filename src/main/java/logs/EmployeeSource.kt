package logs

import attendance.AttendanceLogResponse
import retrofit2.http.GET
import retrofit2.http.Query

/** Backend API of the logs of one day ("yyyy-MM-dd"), grouped by staff. */
interface EmployeeSource {
    @GET("/ams/face-biometric/attendance/logs")
    suspend fun getAttendanceLogs(@Query("date") date: String): AttendanceLogResponse
}
