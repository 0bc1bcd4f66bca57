package app.staff

import attendance.Staff
import attendance.StaffResponse

/** The Staff table. */
interface StaffDao {
    /** Inserts the rows that are new; -1 for a row whose id is already there. */
    suspend fun insertAndReturnIds(staffs: Array<Staff>): List<Long>

    suspend fun updateStaff(staff: Array<StaffResponse>)

    suspend fun deleteStaff(staff: Staff)

    suspend fun updateLastAttendanceTimestamp(timestamp: Long, staffId: Int)

    suspend fun getAllStaff(): List<Staff>

    suspend fun searchStaffByName(name: String): List<Staff>

    suspend fun getLastAttendanceTimestamp(staffId: Int): Long?

    /** New staff are inserted; known ones get the backend's fields and keep their last mark. */
    suspend fun upsertStaff(staff: Array<Staff>) {
        val ids = insertAndReturnIds(staff)
        val known = staff.filterIndexed { index, _ -> ids[index] == -1L }
        updateStaff(known.map {
            StaffResponse(it.id, it.salaryType, it.name, it.face, it.isFaceBiometricSubscribed, it.isDeactivated)
        }.toTypedArray())
    }
}
