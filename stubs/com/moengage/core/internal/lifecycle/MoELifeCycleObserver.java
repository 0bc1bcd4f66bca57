// Stand-in for MoEngage's process lifecycle observer (com.moengage:moe-android-sdk, not served
// here): it is registered on the process lifecycle and only keeps whether the app is in the
// foreground; the real one starts and ends SDK sessions.
package com.moengage.core.internal.lifecycle;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public class MoELifeCycleObserver implements DefaultLifecycleObserver {
    public final Context context;
    public boolean foreground;

    public MoELifeCycleObserver(Context context) {
        this.context = context;
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        foreground = true;
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        foreground = false;
    }
}
