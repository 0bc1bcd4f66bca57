/*
 * Stand-in for the marketing SDK's push callback that takes the user where a notification points
 * when it has no action list: the web URL it carries, else the app's launcher screen, with the
 * payload as extras.
 */
package pushcore;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class PushMessageListener {
    public final String tag = "PushBase_5.2.00_PushMessageListener";

    public void onHandleRedirection(Activity activity, Bundle payload) {
        Intent intent;
        String url = payload.getString("gcm_webUrl");
        if (url != null && !url.isEmpty()) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        } else {
            intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
            if (intent == null) {
                return;
            }
            intent.putExtras(payload);
        }
        activity.startActivity(intent);
    }
}
