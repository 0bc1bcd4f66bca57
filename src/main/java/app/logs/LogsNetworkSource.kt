/*
 * Backend side of attendance logs. The service call for a day goes as a lambda to
 * ResponseUtil.getResponseSafely, which turns it into a Response.
 */
package app.logs

import app.analytics.ResponseUtil
import attendance.AttendanceLogResponse
import com.pelvonor.pagarbook.jaldador.components.Response
import logs.EmployeeSource

class LogsNetworkSource(private val service: EmployeeSource) {
    suspend fun getAttendanceLogs(date: String): Response<AttendanceLogResponse> =
        ResponseUtil.getResponseSafely { service.getAttendanceLogs(date) }
}
