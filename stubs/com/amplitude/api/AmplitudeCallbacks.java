// Stand-in for Amplitude's AmplitudeCallbacks (com.amplitude:android-sdk, not served here): the
// activity callbacks that tell its client when the app is in the foreground.
package com.amplitude.api;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class AmplitudeCallbacks implements Application.ActivityLifecycleCallbacks {
    private final AmplitudeClient client;

    public AmplitudeCallbacks(AmplitudeClient client) {
        this.client = client;
        client.usingForegroundTracking = true;
    }

    /**
     * Only flips the flag, unlike Amplitude, whose resume and pause also start or refresh the
     * session.
     */
    @Override
    public void onActivityResumed(Activity activity) {
        client.inForeground = true;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        client.inForeground = false;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
