/*
 * Serves attendance logs by combining records kept on the device with logs fetched from the
 * server, and hands all other reads and writes straight to the local source. getLogsByDay goes
 * through three sources in order: local logs for the date, then the server's logs for that date,
 * then the staff list. It builds one entry per staff member who has logs. The remaining methods
 * are thin wrappers over the local source.
 */
package app.logs

import android.content.Context
import attendance.AttendanceLog
import attendance.AttendanceLogResponse
import attendance.AttendanceLogResponseItem
import com.pelvonor.pagarbook.jaldador.R
import com.pelvonor.pagarbook.jaldador.components.Response
import records.AttendanceRecord
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import staff.coroutines.StaffListRepository

class LogsRepositoryImpl(
    private val localSource: LogsLocalSource,
    private val networkSource: LogsNetworkSource,
    private val staffListRepository: StaffListRepository
) : LogsRepository {

    override suspend fun hasLogs(): Boolean {
        return localSource.hasLogs()
    }

    override suspend fun getLogsByDay(appContext: Context, date: String): Response<AttendanceLogResponse> {
        val unsyncedLogs = localSource.searchLogsByDay(date, false).data

        val attendanceLogs = networkSource.getAttendanceLogs(date)
        // An IOException from the network ends the call at once with a new IOException failure.
        // Any other failure only leaves metaLogs null, and the local logs are still processed.
        val metaLogs = when (attendanceLogs) {
            is Response.Success -> attendanceLogs.data
            is Response.Failure -> {
                when (attendanceLogs.exception) {
                    is IOException -> return Response.Failure(IOException("IOException"))
                    else -> null
                }
            }
        }

        val result = AttendanceLogResponse()
        val attendanceLogList = ArrayList<AttendanceLogResponseItem>()
        // Any non-success response from the staff repository gives an empty list, so the day's
        // result becomes Failure(null).
        val staffList = when (val staffResponse = staffListRepository.getAllStaff(false)) {
            is Response.Success -> staffResponse.data!!
            else -> emptyList()
        }


        staffList.forEach { staff ->
            val logResponse = AttendanceLogResponseItem()
            // Each local record becomes an AttendanceLog whose title shows the time in "hh:mm a"
            // format, so a 14:05 timestamp reads "02:05 PM". Its status text comes from the synced
            // flag. If no local record matches this staff member, the value is null rather than an
            // empty list.
            val localLogs =
                unsyncedLogs?.filter { it.staffId == staff.id }!!.takeIf { it.isNotEmpty() }?.map {
                    AttendanceLog(
                        appContext.getString(
                            R.string.log_title,
                            SimpleDateFormat("hh:mm a", Locale.ENGLISH).format(Date(it.timestamp))
                        ),appContext.getString(
                            if (it.synced)
                                R.string.synced
                            else
                                R.string.not_synced
                        ),
                        null, it.timestamp
                    )
                }

            // Local logs are only kept for staff that also appear in the server response
            val staffLogResponse = if (metaLogs != null) {
                val matchingStaff = metaLogs.staff?.filter { it.id == staff.id }!!
                if (matchingStaff.isNotEmpty()) {
                    val apiLogs = if (matchingStaff[0].logs!!.isNotEmpty()) {
                        (matchingStaff[0].logs as MutableList<AttendanceLog>?)!!
                    } else {
                        null
                    }

                    // Local logs come before server logs, so 2 local and 3 server logs give a list
                    // of 5 with the local ones first.
                    val combinedLogs = (localLogs ?: emptyList()) + (apiLogs ?: emptyList())

                    AttendanceLogResponseItem(
                        matchingStaff[0].id,
                        matchingStaff[0].name,
                        matchingStaff[0].salaryType,
                        matchingStaff[0].staffType,
                        combinedLogs
                    )
                } else {
                    logResponse
                }
            } else {
                logResponse
            }

            // A staff member is added only when their merged log list is neither null nor empty.
            if (!staffLogResponse.logs.isNullOrEmpty())
                attendanceLogList.add(staffLogResponse)

        }

        result.staff = attendanceLogList

        // An empty day is reported as Failure(null), not as a Success with an empty list.
        return if (attendanceLogList.isNotEmpty())
            Response.Success(result)
        else Response.Failure(null)
    }

    override suspend fun deleteLog(log: AttendanceRecord) {
        localSource.deleteLog(log)
    }

    override suspend fun getLogsBySynced(
        isSynced: Boolean,
        limit: Int?
    ): Response<List<AttendanceRecord>> {
        return localSource.getLogsBySynced(isSynced, limit)
    }

    override suspend fun saveLogs(attendanceRecords: Array<out AttendanceRecord>) {
        localSource.saveLogs(*attendanceRecords)
    }

    override suspend fun hasUnsyncedLogs(): Boolean =
        (localSource.getLogsBySynced(false, 1) as? Response.Success)?.data?.isNotEmpty() == true

    override suspend fun markSynced(log: AttendanceRecord) {
        // Saves a copy with synced set to true, and the passed record itself is left unchanged.
        localSource.saveLogs(log.copy(synced = true))
    }

    override suspend fun getLogsBySynced(isSynced: Boolean, newFormat: Boolean): Response<List<AttendanceRecord>> {
        val logs = localSource.getLogsBySynced(isSynced, null)
        // Copies filename into newFormatData in place on every returned record before returning
        // the same response.
        if (newFormat && logs is Response.Success) logs.data.forEach { it.newFormatData = it.filename }
        return logs
    }
}
