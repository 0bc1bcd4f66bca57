/*
 * Passes an attendance log request to the service and returns its result wrapped by
 * ResponseUtil.getResponseSafely as a Response.
 */
package app.attendance

import app.analytics.ResponseUtil
import com.pelvonor.pagarbook.jaldador.components.Response
import app.attendance.model.AttendanceLogRequest
import app.attendance.model.AttendanceLogResult

class AttendanceNetworkSource(private val service: AttendanceService) {

    suspend fun markAttendance(request: AttendanceLogRequest): Response<AttendanceLogResult?> {
        return ResponseUtil.getResponseSafely { service.markAttendance(request) }
    }
}
