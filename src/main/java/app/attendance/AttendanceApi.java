package app.attendance;

import app.attendance.model.AttendanceLogRequest;
import app.attendance.model.AttendanceLogResult;

import com.pelvonor.pagarbook.jaldador.components.Response;

import vg.d_2;

public interface AttendanceApi {
    /**
     * Unlike AttendanceService, the result comes wrapped in a Response.
     */
    Object fetchAttendance(AttendanceLogRequest request, d_2<? super Response<AttendanceLogResult>> continuation);
}
