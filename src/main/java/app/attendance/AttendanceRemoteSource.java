package app.attendance;

/**
 * Wraps one AttendanceService; the reference is fixed at construction.
 */
public final class AttendanceRemoteSource {

    public final AttendanceService service;

    public AttendanceRemoteSource(AttendanceService service) {
        x2.b_2.q(service, "service");
        this.service = service;
    }

}
