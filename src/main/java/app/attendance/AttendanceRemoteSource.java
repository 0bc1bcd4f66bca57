/*
 * Wraps an AttendanceService, rejecting a null one at construction through a Kotlin parameter null
 * check.
 */
package app.attendance;

public final class AttendanceRemoteSource {

    public final AttendanceService service;

    public AttendanceRemoteSource(AttendanceService service) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(service, "service");
        this.service = service;
    }

}
