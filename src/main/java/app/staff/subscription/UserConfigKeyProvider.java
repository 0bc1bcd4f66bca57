package app.staff.subscription;

import app.function.Callback;
import app.runtime.ContinuationBase;

/**
 * Supplies the preference key for the stored user config, used in the parse error message.
 */
public final class UserConfigKeyProvider extends ContinuationBase implements Callback {
   public UserConfigKeyProvider() {
      super(0);
   }

   @Override
   public final Object invoke() {
      return "KEY_USER_CONFIG";
   }
}
