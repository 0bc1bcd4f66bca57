/*
 * Holds a process-wide InAppRepository that is built lazily with double-checked locking. The class
 * also serves as a ValueProvider that reads a long setting and returns it as an int. It also keeps
 * three arrays of Android framework attribute ids.
 */
package app.inapp.action;

import android.content.Context;

import app.inapp.repository.InAppRepository;
import storage.InAppStorage;
import app.inapp.network.CampaignResponseParser;
import app.core.AppConfig;
import settings.AppSettings;
import values.PrefKey;
import values.PrefKeys;
import values.ValueProvider;
import push.sync.CampaignRepository;
import kotlin.jvm.internal.Intrinsics;

public final class InAppControllerHolder implements ValueProvider {

  public static final InAppControllerHolder instance = new InAppControllerHolder();
  public static final int[] fadeAttrs = {
      android.R.attr.dither, android.R.attr.visible, android.R.attr.variablePadding,
      android.R.attr.constantSize, android.R.attr.enterFadeDuration,
      android.R.attr.exitFadeDuration
  };
  public static final int[] idDrawableAttrs = { android.R.attr.id, android.R.attr.drawable };
  public static final int[] transitionAttrs = {
      android.R.attr.drawable, android.R.attr.toId, android.R.attr.fromId,
      android.R.attr.reversible
  };
  /**
   * volatile lets the unlocked first check in getController see a fully built repository published
   * by another thread.
   */
  public static volatile InAppRepository controllerInstance;

  public static InAppRepository getController(Context context, AppConfig sdkConfig) {
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(sdkConfig, "sdkConfig");
    if (controllerInstance != null) {
      return controllerInstance;
    }
    synchronized (InAppControllerHolder.class) {
      // Rechecked inside the lock so two threads that both saw null build only one repository;
      // later calls keep the first context and config.
      if (controllerInstance == null) {
        controllerInstance =
            new InAppRepository(new InAppStorage(context, sdkConfig), new CampaignResponseParser(),
                new CampaignRepository(5));
      }
    }
    return controllerInstance;
  }

  @Override public Object getValue() {
    PrefKey<Long> key = PrefKeys.defaultKey;
    // The long is narrowed to int, so values outside int range lose their high bits.
    return (int) AppSettings.instance.get().getLongValue();
  }
}
