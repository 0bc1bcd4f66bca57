/*
 * Retrofit interface whose one suspend-style method sends an attendance log request as the body of
 * a PUT to the face-biometric attendance path, returning the result unwrapped.
 */
package app.attendance;

import app.attendance.model.AttendanceLogRequest;
import app.attendance.model.AttendanceLogResult;

import retrofit2.http.Body;
import retrofit2.http.PUT;

import kotlin.coroutines.Continuation;

public interface AttendanceService {
    @PUT("/ams/face-biometric/attendance")
    Object markAttendance(@Body AttendanceLogRequest request, Continuation<? super AttendanceLogResult> continuation);
}
