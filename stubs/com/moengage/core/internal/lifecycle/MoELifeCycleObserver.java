// Stand-in for MoEngage's process lifecycle observer (com.moengage:moe-android-sdk, not served
// here): the app coming to the foreground runs the project's app-open handling
// (app.compliance.Dispatcher.onAppOpen); going to the background queues its app-close task
// (tasks2.AppCloseSelfHandledTask kind 0).
package com.moengage.core.internal.lifecycle;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import app.compliance.Dispatcher;
import app.task.EventTracker;
import tasks2.AppCloseSelfHandledTask;

public class MoELifeCycleObserver implements DefaultLifecycleObserver {
    public final Context context;

    public MoELifeCycleObserver(Context context) {
        this.context = context;
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        Dispatcher.getInstance(context).onAppOpen();
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        EventTracker.getInstance().execute(new AppCloseSelfHandledTask(context, 0));
    }
}
