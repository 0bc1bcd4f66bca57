/*
 * Static helpers for in-app display. They give the screen size in pixels from the display metrics
 * and the status-bar height from the framework dimension resource. They also write a verbose log
 * of the current activity name and the global delay state held in the shared repository.
 */
package app.inapp.action;

import android.content.Context;
import android.util.DisplayMetrics;

import com.moe.pushlibrary.MoEHelper;
import com.moengage.inapp.internal.InAppController;

import app.inapp.repository.InAppRepository;
import app.core.AppConfig;
import utils.BitmapUtils;
import app.inapp.model.ScreenSize;
import app.core2.AppLog;
import app.inapp.model.GlobalDelayState;

import java.util.ArrayList;

public final class InAppUtils {

  public static final String[] glideClassNames = {"com.bumptech.glide.load.resource.gif.GifDrawable",
      "com.bumptech.glide.Glide"};

  static {
    ArrayList<String> list = new ArrayList<>();
    list.add("HMD Global");
    list.add("OnePlus");
  }

  public static ScreenSize getScreenSize(Context context) {
    DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
    // Width and height come straight from DisplayMetrics, so they follow the current orientation;
    // the third argument is fixed at 1.
    return new ScreenSize(displayMetrics.widthPixels, displayMetrics.heightPixels, 1);
  }

  public static int getStatusBarHeight(Context context) {
    int identifier = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
    // getIdentifier returns 0 when the resource is absent, so the height falls back to 0.
    return identifier > 0 ? context.getResources().getDimensionPixelSize(identifier) : 0;
  }

  public static void logCurrentInAppState(Context context) {
    AppLog.verbose(new StringBuilder("InApp_5.1.00_InAppUtils logCurrentInAppState() : Current Activity Name: ")
        .append(InAppController.getInstance().getCurrentActivityName()).toString());
    MoEHelper.getInstance(context);
    AppLog.verbose("InApp_5.1.00_InAppUtils logCurrentInAppState() : No context set.");
    // Gets or creates the singleton repository, so this call may be the one that builds it with
    // this context.
    InAppRepository repository = InAppControllerHolder.getController(context, AppConfig.getInstance());
    GlobalDelayState state = repository.getGlobalState();
    AppLog.verbose(new StringBuilder("InApp_5.1.00_InAppUtils logCurrentInAppState() : Global Delay: ")
        .append(state.globalDelay).append("\n Last campaign shown at: ").append(BitmapUtils.formatTime(state.lastShowTime))
        .append("\n Current time: ").append(BitmapUtils.formatTime(state.currentDeviceTime)).toString());
  }
}
