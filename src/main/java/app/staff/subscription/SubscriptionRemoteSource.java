/*
 * Holds the SubscriptionService that remote subscription calls use; the constructor rejects null.
 */
package app.staff.subscription;

import kotlin.jvm.internal.Intrinsics;

public final class SubscriptionRemoteSource {
   public final SubscriptionService service;

   public SubscriptionRemoteSource(SubscriptionService service) {
      Intrinsics.checkNotNullParameter(service, "service");
      this.service = service;
   }
}
