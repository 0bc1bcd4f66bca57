package app.attendance;

import app.attendance.model.AttendanceLogRequest;
import app.attendance.model.AttendanceLogResult;

import ii.a_2;
import ii.p_2;

import vg.d_2;

public interface AttendanceService {
    /**
     * Suspend-style signature: the result type is carried by the continuation, not the Object
     * return.
     */
    @p_2("/ams/face-biometric/attendance")
    Object markAttendance(@a_2 AttendanceLogRequest request, d_2<? super AttendanceLogResult> continuation);
}
