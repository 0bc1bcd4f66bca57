/*
 * Forwards activity lifecycle changes to the app's Dispatcher. The started, resumed and stopped
 * callbacks each fetch the Dispatcher for that activity and pass the activity to its
 * pendingEvents, while the other four callbacks do nothing. Each forward is wrapped so that an
 * exception is logged instead of being thrown back into the platform's lifecycle dispatch.
 */
package tasks2;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.compliance.Dispatcher;
import app.core2.AppLog;

/**
 * Application.ActivityLifecycleCallbacks was added in API level 14, which this annotation matches.
 */
@TargetApi(14)
final public class MoEActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        try {
            // The activity serves as the Context for the lookup, and each callback fetches the
            // Dispatcher again instead of holding a reference to it.
            final Dispatcher instance = Dispatcher.getInstance(activity);
            instance.pendingEvents.onActivityResumed(activity);
        } catch (Exception e) {
            AppLog.errorWithThrowable("Core_MoEActivityLifeCycleCallBacks onActivityResumed() : ", e);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        try {
            final Dispatcher instance = Dispatcher.getInstance(activity);
            instance.pendingEvents.onActivityStarted(activity);
        } catch (Exception e) {
            AppLog.errorWithThrowable("Core_MoEActivityLifeCycleCallBacks onActivityStarted() : ", e);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        try {
            final Dispatcher instance = Dispatcher.getInstance(activity);
            instance.pendingEvents.onActivityStopped(activity);
        } catch (Exception e) {
            AppLog.errorWithThrowable("Core_MoEActivityLifeCycleCallBacks onActivityStopped() : ", e);
        }
    }
}
