/*
 * Records a caught Throwable as a non-fatal report: it captures the current thread and time on the
 * caller's thread, then submits a task built from them to the report controller's worker.
 */
package app.crashlytics;

import java.util.Objects;

import n9.g_2;
import n9.h;
import n9.r_2;
import n9.t_2;
import n9.z_2;

public final class NonFatalRecorder {

    public final z_2 controller;

    public NonFatalRecorder(z_2 controller) {
        this.controller = controller;
    }

    public static NonFatalRecorder get() {
        // Looks the recorder up in the component registry and fails with a NullPointerException
        // carrying this message when it is absent.
        NonFatalRecorder recorder = c9.c_2.c().b(NonFatalRecorder.class);
        Objects.requireNonNull(recorder, "FirebaseCrashlytics component is not present.");
        return recorder;
    }

    public void recordException(Throwable throwable) {
        r_2 reportController = this.controller.f;
        Thread thread = Thread.currentThread();
        Objects.requireNonNull(reportController);
        // Taken at record time, so the report carries when the exception was recorded, not when
        // the worker runs.
        long timestamp = System.currentTimeMillis();
        g_2 worker = reportController.e;
        t_2 task = new t_2(reportController, timestamp, throwable, thread);
        Objects.requireNonNull(worker);
        worker.b(new h(task));
    }

}
