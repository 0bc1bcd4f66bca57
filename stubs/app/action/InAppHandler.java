/*
 * Stand-in for the marketing SDK's in-app module as its core sees it (logout, app close, an
 * in-app named by a push); it hands the calls to the in-app controller.
 */
package app.action;

import android.content.Context;
import android.os.Bundle;

import com.moengage.inapp.internal.InAppController;

public class InAppHandler {
    public void onLogout(Context context) {
        InAppController.getInstance().onLogout(context);
    }

    public void onAppClose() {
        InAppController.getInstance().onAppClose();
    }

    public void showInApp(Context context, Bundle pushPayload) {
        InAppController.getInstance().showInAppFromPush(context, pushPayload);
    }
}
