/*
 * Local side of attendance logs. Every call goes through the attendance-log DAO of AppDatabase.
 * Only getLogsBySynced turns a failure into a Response.
 */
package app.logs

import com.pelvonor.pagarbook.jaldador.components.Response
import com.pelvonor.pagarbook.jaldador.db.AppDatabase
import records.AttendanceRecord

/** The attendance_log table. */
class LogsLocalSource(private val database: AppDatabase) {
    /**
     * A getter, so the DAO is taken from the database on each use rather than stored.
     */
    private val dao get() = database.attendanceLogDao

    suspend fun hasLogs(): Boolean = dao.hasAnyRecords()

    /**
     * Always returns Success. An exception from the DAO reaches the caller, unlike in
     * getLogsBySynced.
     */
    suspend fun searchLogsByDay(day: String, synced: Boolean): Response.Success<List<AttendanceRecord>> =
        Response.Success(dao.getUnsyncedByDay(day, synced))

    suspend fun deleteLog(log: AttendanceRecord) = dao.delete(log)

    suspend fun getLogsBySynced(synced: Boolean, limit: Int?): Response<List<AttendanceRecord>> = try {
        // With a null limit, every matching row is returned; otherwise the limited query runs with
        // that limit.
        Response.Success(if (limit == null) dao.getUnsynced(synced) else dao.getUnsyncedLimited(synced, limit))
    } catch (e: Exception) {
        Response.Failure(e)
    }

    /**
     * The vararg is spread into a new array for the DAO's insertAll.
     */
    suspend fun saveLogs(vararg logs: AttendanceRecord) = dao.insertAll(arrayOf(*logs))
}
