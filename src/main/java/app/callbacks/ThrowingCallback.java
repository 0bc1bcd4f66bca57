/*
 * Provides one shared Callback instance whose handle method throws a NullPointerException on every
 * call.
 */
package app.callbacks;

import app.auth.otp.Callback;
import callbacks.Result;

public final class ThrowingCallback implements Callback {
   public static final ThrowingCallback INSTANCE = new ThrowingCallback();

   @Override
   public final void handle(Result result) {
       throw null;
   }
}
