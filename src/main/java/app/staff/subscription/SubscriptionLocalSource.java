package app.staff.subscription;

import app.jaldador.UserConfig;
import app.preference.NetworkConfig;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the preferences wrapper used for cached subscription data. A null wrapper is rejected at
 * construction.
 */
public final class SubscriptionLocalSource {
   public final NetworkConfig preference;

   public SubscriptionLocalSource(NetworkConfig customPreference) {
      Intrinsics.checkNotNullParameter(customPreference, "customPreference");
      this.preference = customPreference;
   }

   /** Keeps the last user config the backend sent; getUserConfig reads it back from KEY_USER_CONFIG. */
   public final void saveUserConfig(UserConfig userConfig) {
      preference.editor.putString("KEY_USER_CONFIG", preference.gson.toJson(userConfig)).apply();
   }
}
