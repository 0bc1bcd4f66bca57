package app.staff.subscription;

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
}
