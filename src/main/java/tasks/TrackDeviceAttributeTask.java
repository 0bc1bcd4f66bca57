/*
 * A background task with two unrelated jobs, picked by the constructor. Type 0 sends a device
 * attribute as an analytics event only when it is new or differs from the saved copy, and type 1
 * shows a push notification from a Bundle. taskType drives both the tag and the branch in
 * execute(), while data and taskName mean different things for each type. Both branches report
 * through the inherited taskResult and log exceptions instead of throwing them.
 */
package tasks;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.os.Bundle;

import app.core.AppConfig;

import app.core2.AppLog;

import app.push.PushShower;

import analytics.Attribute;
import analytics.AttributeType;
import analytics.DeviceAttribute;
import analytics.Event;

import app.task.Task;
import app.task.TaskResult;


import injection.CoreInjector;

import repository.AnalyticsComponent;

import moengage.events.ReportsHandlerProvider;

import moengage.reports.ReportsHandler;

import org.json.JSONObject;

import utils.BitmapUtils;

public final class TrackDeviceAttributeTask extends Task {
    public final int taskType;
    /**
     * Holds an Attribute for type 0 and a notification Bundle for type 1, and execute casts it to
     * match.
     */
    public Object data;
    /**
     * Used as the log prefix for type 0. For type 1 it also picks the action, and only
     * "SHOW_NOTIFICATION" shows anything.
     */
    public String taskName;

    public TrackDeviceAttributeTask(Context context, Attribute attribute) {
        super(context);
        this.taskType = 0;
        Intrinsics.checkNotNullParameter(context, "context");
        this.data = attribute;
        this.taskName = "Core_TrackDeviceAttributeTask";
    }

    /**
     * Unlike the other constructor, this one does not null-check the context.
     */
    public TrackDeviceAttributeTask(Context context, Bundle data) {
        super(context);
        this.taskType = 1;
        this.taskName = "SHOW_NOTIFICATION";
        this.data = data;
    }

    @Override
    public final boolean isSynchronous() {
        return false;
    }

    @Override
    public final String getTaskTag() {
        switch (this.taskType) {
            case 0:
                return "SET_DEVICE_ATTRIBUTES";
            default:
                return "MOE_PUSH_WORKER_TASK";
        }
    }

    @Override
    public final TaskResult execute() {
        switch (this.taskType) {
            case 0:
                try {
                    AppLog.verbose(this.taskName + " execute() : Executing task.");
                    // A disabled account returns at once without touching success.
                    if (!CoreInjector.getComponent(this.context, AppConfig.getInstance()).getRemoteConfig().accountEnabled) {
                        AppLog.verbose(this.taskName + " execute() : Sdk disabled.");
                        TaskResult taskResult = this.taskResult;
                        Intrinsics.checkNotNullExpressionValue(taskResult, "taskResult");
                        return taskResult;
                    }
                    // Only DEVICE attributes are handled here, and any other type returns without
                    // setting success.
                    if (((Attribute) this.data).attributeType != AttributeType.DEVICE) {
                        TaskResult taskResult2 = this.taskResult;
                        Intrinsics.checkNotNullExpressionValue(taskResult2, "taskResult");
                        return taskResult2;
                    }
                    // The saved copy is compared against the value's string form, while the event
                    // JSON below keeps the original value object.
                    DeviceAttribute deviceAttribute = new DeviceAttribute(((Attribute) this.data).name, ((Attribute) this.data).value.toString());
                    AnalyticsComponent repository = CoreInjector.getComponent(this.context, AppConfig.getInstance());
                    String str = deviceAttribute.name;
                    Intrinsics.checkNotNullExpressionValue(str, "currentAttribute.name");
                    DeviceAttribute savedAttribute = repository.localRepository.getDeviceAttributeByName(str);
                    // Only send the attribute when it is new or has changed since the last send
                    if (savedAttribute == null || (!Intrinsics.areEqual(savedAttribute, deviceAttribute))) {
                        AppLog.verbose(this.taskName + " execute() : Device attribute will be sent to server " + ((Attribute) this.data));
                        JSONObject json = new JSONObject();
                        json.put(((Attribute) this.data).name, ((Attribute) this.data).value);
                        Event event = new Event("EVENT_ACTION_DEVICE_ATTRIBUTE", json);
                        Context context = this.context;
                        Intrinsics.checkNotNullExpressionValue(context, "context");
                        // Creates the shared ReportsHandler lazily with double-checked locking.
                        // The second read inside the lock keeps two threads from each making one,
                        // and the write back to the static field lets later calls reuse it.
                        ReportsHandler reportsHandler = ReportsHandlerProvider.instance;
                        if (reportsHandler == null) {
                            synchronized (ReportsHandlerProvider.class) {
                                reportsHandler = ReportsHandlerProvider.instance;
                                if (reportsHandler == null) {
                                    reportsHandler = new ReportsHandler(context);
                                }
                                ReportsHandlerProvider.instance = reportsHandler;
                            }
                        }
                        reportsHandler.track(event);
                        // Saved only after tracking, so a later run with the same name and value
                        // takes the else branch and is not sent again.
                        repository.localRepository.addOrUpdateDeviceAttribute(deviceAttribute);
                        this.taskResult.success = true;
                    } else {
                        AppLog.verbose(this.taskName + " execute() : Device attribute already sent once will not be sent again.");
                        // An unchanged attribute is reported as not successful.
                        this.taskResult.success = false;
                    }
                    AppLog.verbose(this.taskName + " execute() : Completed Task.");
                } catch (Exception e) {
                    // The exception is swallowed, and the task returns taskResult with whatever
                    // success was set before the failure.
                    AppLog.errorWithThrowable(this.taskName + " execute() : ", e);
                }
                TaskResult taskResult3 = this.taskResult;
                Intrinsics.checkNotNullExpressionValue(taskResult3, "taskResult");
                return taskResult3;
            default:
                try {
                    AppLog.verbose("PushBase_5.2.00_MoEPushWorkerTask execute() : Executing task.");
                    // An empty task name skips the work and leaves success unset.
                    if (!BitmapUtils.isEmptyString(this.taskName)) {
                        AppLog.verbose("MoEPushWorkerTask: executing " + this.taskName);
                        if (Intrinsics.areEqual("SHOW_NOTIFICATION", this.taskName)) {
                            PushShower.getInstance().showNotification(this.context, (Bundle) this.data);
                        }
                        // Set for any non-empty name, even one other than SHOW_NOTIFICATION that
                        // shows nothing.
                        this.taskResult.success = true;
                        AppLog.verbose("PushBase_5.2.00_MoEPushWorkerTask execute() : Completed Task.");
                    }
                } catch (Exception e2) {
                    AppLog.errorWithThrowable("PushBase_5.2.00_MoEPushWorkerTask execute() : ", e2);
                }
                return this.taskResult;
        }
    }
}
