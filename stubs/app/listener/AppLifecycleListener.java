/*
 * Stand-in for the marketing SDK's app-background callback, which its ListenerRegistry holds and
 * its dispatcher calls when the app goes to the background.
 */
package app.listener;

import android.content.Context;

public interface AppLifecycleListener {
    void onAppBackground(Context context);
}
