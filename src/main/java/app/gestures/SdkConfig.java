/*
 * Hooks to set up and tear down work against a window and its context.
 */
package app.gestures;

import android.content.Context;
import android.view.Window;

public interface SdkConfig {
    void setUp(final Window window, final Context context);

    void tearDown(final Window window, final Context context);
}
