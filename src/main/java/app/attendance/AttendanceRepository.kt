package app.attendance

import android.content.Context
import app.analytics.CrashReporter
import com.pelvonor.pagarbook.jaldador.components.Response
import app.attendance.model.AttendanceLogRequest
import app.attendance.model.AttendanceLogResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.text.SimpleDateFormat
import java.util.Locale

class AttendanceRepository (
    private val networkSource: AttendanceNetworkSource,
    context: Context
) : AttendanceApi{

    override suspend fun markAttendance(request: AttendanceLogRequest): Response<AttendanceLogResult?> {
        // Logging failures are swallowed so reporting can never stop attendance being sent.
        try { CrashReporter.log("markAttendance API request", mutableMapOf("count" to request.logs.size)) } catch (_: Exception) {}
        // Keep only the first log for each staff and minute
        val uniqueLogs = request.logs.distinctBy {
            // distinctBy keeps the first log per key; seconds are dropped, so one staff's 09:15:10 and
            // 09:15:50 collapse into one entry. The key uses the device's default time zone. A new
            // formatter per element avoids sharing a SimpleDateFormat, which is not thread-safe.
            it.staffId to SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.ENGLISH).format(it.date)
        }
        try { if (request.logs.size != uniqueLogs.size) CrashReporter.log("markAttendance logs size mismatch", mutableMapOf("requestLogsSize" to request.logs.size, "uniqueLogsSize" to uniqueLogs.size)) } catch (_: Exception) {}

        // Only the deduplicated logs are sent, not the original list.
        val response = withContext(Dispatchers.IO) { networkSource.markAttendance(AttendanceLogRequest(uniqueLogs)) }
        try {
            CrashReporter.log("markAttendance API response", mutableMapOf(
                "success" to (response is Response.Success).toString(),
                "response" to when (response) {
                    is Response.Success -> response.data?.logs?.size.toString()
                    is Response.Failure -> response.exception?.message ?: ""
                }
            ))
        } catch (_: Exception) {}
        return response
    }
}
