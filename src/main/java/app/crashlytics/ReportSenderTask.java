/*
 * Callable that, when its flag is set, starts a report send by queuing a send task with a
 * completion source on the controller's executor; either way it returns null straight away without
 * waiting for the send.
 */
package app.crashlytics;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import n9.r0_2;
import n9.s0;
import n9.x;
import n9.z_2;

import v7.h;

public final class ReportSenderTask implements Callable {

    public final z_2 crashlytics;
    public final boolean forceSend;
    public final u9.b_2 reportSettings;

    public ReportSenderTask(boolean isFirebase, z_2 crashlytics, u9.b_2 reportSettings) {
        this.forceSend = isFirebase;
        this.crashlytics = crashlytics;
        this.reportSettings = reportSettings;
    }

    @Override
    public final Object call() {
        // When the flag is false nothing is queued and call is a no-op.
        if(this.forceSend) {
            z_2 controller = this.crashlytics;
            u9.b_2 settings = this.reportSettings;
            Executor executor = controller.j;
            x sendTask = new x(controller, settings);
            ExecutorService sharedExecutor = s0.a;
            // Paired with the send task in the runnable; nothing here keeps or awaits it, so call
            // returns before the send finishes.
            h completionSource = new h<>();
            // Run the send on the controller's executor
            executor.execute(new r0_2(sendTask, completionSource));
        }
        return null;
    }
}
