/*
 * Stand-in for the marketing SDK's handling of activity lifecycle events that its lifecycle
 * callbacks hand the dispatcher: the in-app part learns the visible activity, a start runs the
 * project's activity-start task (session, ACTIVITY_START event), the push-click dialog and an
 * in-app that the opening push names, a resume looks for an in-app to show.
 */
package app.queue

import android.app.Activity
import app.campaign.CampaignManager
import app.compliance.Dispatcher
import app.task.EventTracker
import com.moengage.inapp.internal.InAppController
import tasks2.ActivityStartAndInAppTask

class PendingEventQueue {
    fun onActivityStarted(activity: Activity) {
        InAppController.getInstance().onActivityStarted(activity)
        EventTracker.getInstance().execute(ActivityStartAndInAppTask(activity))
        Dispatcher.getInstance(activity).showDialogAfterPushClick(activity)
        activity.intent?.extras?.let { CampaignManager().showInAppFromPush(activity, it) }
    }

    fun onActivityResumed(activity: Activity) {
        InAppController.getInstance().onActivityStarted(activity)
        EventTracker.getInstance().execute(ActivityStartAndInAppTask(activity.applicationContext))
    }

    fun onActivityStopped(activity: Activity) {
        InAppController.getInstance().onActivityStopped(activity)
    }
}
