package staff.coroutines

import attendance.Staff
import com.pelvonor.pagarbook.jaldador.components.Response

/** The business's staff: the local table, refreshed from the backend on demand. */
interface StaffListRepository {
    suspend fun getAllStaff(forceRefresh: Boolean): Response<List<Staff>>

    suspend fun purgeMissingStaff(localStaffs: List<Staff>, networkStaffs: List<Staff>)

    suspend fun searchStaff(query: String): Response<List<Staff>>

    suspend fun saveStaffs(staffs: Array<Staff>)

    suspend fun saveTimestamp(timestamp: Long, staffId: Int)

    suspend fun fetchTimestamp(staffId: Int): Response<Long>
}
