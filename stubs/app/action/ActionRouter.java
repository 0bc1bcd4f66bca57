/*
 * Stand-in for two pieces of the marketing SDK that its build merged, chosen by the constructor:
 * getInstance() is the core's link to the in-app module (value = its InAppHandler); kind 4 is the
 * push module's handler of notification actions (value = its log tag).
 */
package app.action;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.moe.pushlibrary.MoEHelper;

import app.core2.AppLog;
import app.properties.AttributeMap;
import parsing.ActionParser;
import utils.BitmapUtils;

public final class ActionRouter {
    private static ActionRouter instance;
    public final int kind;
    public Object value;

    public ActionRouter(int kind) {
        this.kind = kind;
        this.value = kind == 4 ? "PushBase_5.2.00_ActionHandler" : new InAppHandler();
    }

    public static synchronized ActionRouter getInstance() {
        if (instance == null) {
            instance = new ActionRouter(0);
        }
        return instance;
    }

    public InAppHandler getInAppHandler() {
        return value instanceof InAppHandler ? (InAppHandler) value : null;
    }

    public boolean canShowInApp(Context context) {
        return value instanceof InAppHandler;
    }

    /** The app's own action: no callback is registered here, so it is only logged. */
    public void handleCustom(ActionParser.Action action) {
        AppLog.verbose(value + " handleCustom() : " + action);
    }

    public void handleSnooze(Activity activity, ActionParser.Action action) {
        handleDismiss(activity, action);
    }

    public void handleRemindLater(Activity activity, ActionParser.Action action) {
        handleDismiss(activity, action);
    }

    public void handleCall(Activity activity, ActionParser.Action action) {
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + action.value)));
    }

    public void handleCopy(Context context, ActionParser.Action action) {
        BitmapUtils.copyToClipboard(context, action.value, "Copied");
    }

    public void handleShare(Activity activity, ActionParser.Action action) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, action.value);
        activity.startActivity(Intent.createChooser(intent, null));
    }

    public void handleTrack(Context context, ActionParser.Action action) {
        MoEHelper.getInstance(context).trackEvent(action.value, new AttributeMap(9));
    }

    public void handleDismiss(Context context, ActionParser.Action action) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null && action.notificationId != -1) {
            manager.cancel(action.notificationId);
        }
    }

    public void handleNavigate(Activity activity, ActionParser.Action action) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(action.value)));
    }
}
