/*
 * Keeps a local staff table in step with the server's staff list, doing each database and network
 * call on the IO dispatcher. A forced refresh reads the local rows, fetches the remote list and
 * upserts it. It then deletes local staff the server no longer returns, first removing any
 * registered face from the server and its stored image. Otherwise, or when the fetch fails,
 * callers get the local rows only.
 */
package staff.coroutines

import android.content.Context
import android.util.Log
import app.analytics.ResponseUtil
import app.staff.face.FaceDeleter
import attendance.Staff
import com.pelvonor.pagarbook.jaldador.components.Response
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class StaffRepositoryImpl constructor(
    val context: Context,
    private val localSource: StaffListLocalSource,
    private val networkSource: StaffListNetworkSource
) : StaffListRepository {

    override suspend fun getAllStaff(forceRefresh: Boolean): Response<List<Staff>> {
        if (!forceRefresh) {
            return withContext(Dispatchers.IO) {
                Response.Success(localSource.database.staffDao.getAllStaff())
            }
        }

        // Fetch from local first
        val localResponse = withContext(Dispatchers.IO) {
            // Read before the upsert below so the purge compares the server list with the rows
            // that existed before this sync.
            Response.Success(localSource.database.staffDao.getAllStaff())
        }

        // Fetch from network
        val response = withContext(Dispatchers.IO) {
            ResponseUtil.getResponseSafely { networkSource.api.getStaffList() }
        }

        if (response !is Response.Success) {
            // on a network error, fall back to the local data
            return localResponse
        }

        // Network has data, sync it with local db
        val networkStaffs = response.data!!
        // Upserting first updates staff present on both sides, leaving only ids absent from the
        // server for the purge.
        saveStaffs(networkStaffs.toTypedArray())

        // Now we cross-verify for missing staff
        val localStaffs = if (localResponse is Response.Success) {
            localResponse.data!!
        } else {
            emptyList()
        }

        purgeMissingStaff(localStaffs, networkStaffs)

        return Response.Success(networkStaffs)
    }

    override suspend fun purgeMissingStaff(
        localStaffs: List<Staff>,
        networkStaffs: List<Staff>
    ) {
        // Keeps staff whose id is absent from the network list; for local ids 1, 2, 3 and network
        // ids 2, 3, only staff 1 is purged.
        val removedStaffs = localStaffs.filter {
            return@filter !networkStaffs.map { staff -> staff.id }.contains(it.id)
        }

        removedStaffs.forEach { staff ->
            val imageId = staff.face?.id
            if (imageId != null) {
                val didDeleteFaceFromServer = FaceDeleter.deleteFace(
                    context,
                    imageId.toLong()
                )

                // If the server deletion returns false the record stays, so the next forced
                // refresh finds it missing again and retries.
                if (didDeleteFaceFromServer) {
                    FaceDeleter.deleteFile(
                        "${
                            FaceDeleter.getImagesDirPath(context)
                        }/staff_${staff.id}.jpg"
                    )
                    deleteStaff(staff)

                }
            } else {
                // no face registered, only the local record has to go
                deleteStaff(staff)
            }
        }
    }

    override suspend fun searchStaff(query: String): Response<List<Staff>> {
        return withContext(Dispatchers.IO) {
            // Percent signs on both sides let the query match anywhere in the name.
            Response.Success(localSource.database.staffDao.searchStaffByName("%$query%"))
        }
    }

    override suspend fun saveStaffs(staffs: Array<Staff>) {
        withContext(Dispatchers.IO) {
            localSource.database.staffDao.upsertStaff(staffs)
        }
    }

    suspend fun deleteStaff(staff: Staff) {
        withContext(Dispatchers.IO) {
            localSource.database.staffDao.deleteStaff(staff)
        }
    }

    override suspend fun saveTimestamp(timestamp: Long, staffId: Int) {
        withContext(Dispatchers.IO) {
            try {
                // A failure here is logged and swallowed, so callers get no sign the timestamp was
                // not saved.
                localSource.database.staffDao.updateLastAttendanceTimestamp(timestamp, staffId)
            } catch (e: Exception) {
                Log.e("lastmarkedattt", e.toString())
                e.printStackTrace()
            }
        }
    }

    override suspend fun fetchTimestamp(staffId: Int): Response<Long> {
        return withContext(Dispatchers.IO) {
            Response.Success(localSource.database.staffDao.getLastAttendanceTimestamp(staffId))
        }
    }
}
