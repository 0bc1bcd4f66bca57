package app.logs

import android.content.Context
import attendance.AttendanceLogResponse
import com.pelvonor.pagarbook.jaldador.components.Response
import records.AttendanceRecord

/** Attendance logs: the local unsynced marks and the backend's logs of a day. */
interface LogsRepository {
    suspend fun hasLogs(): Boolean

    suspend fun hasUnsyncedLogs(): Boolean

    suspend fun getLogsByDay(appContext: Context, date: String): Response<AttendanceLogResponse>

    suspend fun deleteLog(log: AttendanceRecord)

    suspend fun markSynced(log: AttendanceRecord)

    suspend fun getLogsBySynced(isSynced: Boolean, limit: Int?): Response<List<AttendanceRecord>>

    /** newFormat marks the logs for the new upload format, whose photos are uploaded on sync. */
    suspend fun getLogsBySynced(isSynced: Boolean, newFormat: Boolean): Response<List<AttendanceRecord>>

    suspend fun saveLogs(attendanceRecords: Array<out AttendanceRecord>)
}
