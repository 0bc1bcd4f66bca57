/*
 * Zero-argument function returning the preference key "KEY_USER_CONFIG"; it appears in the
 * user-config parse error message.
 */
package app.staff.subscription;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UserConfigKeyProvider extends Lambda implements Function0 {
   public UserConfigKeyProvider() {
      super(0);
   }

   @Override
   public final Object invoke() {
      return "KEY_USER_CONFIG";
   }
}
