/*
 * Declares one coroutine-style call that submits an attendance log request and completes with its
 * result wrapped in a Response.
 */
package app.attendance;

import app.attendance.model.AttendanceLogRequest;
import app.attendance.model.AttendanceLogResult;

import com.pelvonor.pagarbook.jaldador.components.Response;

import kotlin.coroutines.Continuation;

public interface AttendanceApi {
    Object markAttendance(AttendanceLogRequest request, Continuation<? super Response<AttendanceLogResult>> continuation);
}
