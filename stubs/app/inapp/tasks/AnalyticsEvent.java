/*
 * Stand-in for the marketing SDK's job run when the app reports a screen: the screen becomes the
 * in-app module's current screen and an in-app for it is looked for.
 */
package app.inapp.tasks;

import android.content.Context;

import app.task.Task;
import app.task.TaskResult;
import com.moengage.inapp.internal.InAppController;
import tasks2.ActivityStartAndInAppTask;

public final class AnalyticsEvent extends Task {
    public final String pageName;

    public AnalyticsEvent(Context context, String pageName) {
        super(context);
        this.pageName = pageName;
    }

    @Override
    public String getTaskName() {
        return "SHOW_IN_APP_FOR_SCREEN";
    }

    @Override
    public TaskResult execute() {
        InAppController.getInstance().currentScreen = pageName;
        TaskResult result = new ActivityStartAndInAppTask(context).execute();
        taskResult.success = result != null && result.success;
        return taskResult;
    }
}
