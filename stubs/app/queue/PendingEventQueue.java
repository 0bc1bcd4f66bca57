/*
 * Stand-in for the marketing SDK's handling of activity lifecycle events that its lifecycle
 * callbacks hand the dispatcher: the in-app part learns the visible activity, a start runs the
 * project's activity-start task (session, ACTIVITY_START event) and the push-click dialog, a
 * resume looks for an in-app to show.
 */
package app.queue;

import android.app.Activity;

import app.compliance.Dispatcher;
import app.task.EventTracker;
import com.moengage.inapp.internal.InAppController;
import tasks2.ActivityStartAndInAppTask;

public final class PendingEventQueue {
    public void onActivityStarted(Activity activity) {
        InAppController.getInstance().onActivityStarted(activity);
        EventTracker.getInstance().execute(new ActivityStartAndInAppTask(activity));
        Dispatcher.getInstance(activity).showDialogAfterPushClick(activity);
    }

    public void onActivityResumed(Activity activity) {
        InAppController.getInstance().onActivityStarted(activity);
        EventTracker.getInstance().execute(new ActivityStartAndInAppTask(activity.getApplicationContext()));
    }

    public void onActivityStopped(Activity activity) {
        InAppController.getInstance().onActivityStopped(activity);
    }
}
