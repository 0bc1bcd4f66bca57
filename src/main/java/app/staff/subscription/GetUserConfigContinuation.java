/*
 * Coroutine body that reads the cached user config from preferences and wraps it as a Response. It
 * reads the string under "KEY_USER_CONFIG" through the local source's NetworkConfig and parses it
 * with Gson into UserConfig. A stored config yields Response.Success. A missing entry yields
 * Response.Failure with a null payload. Text that fails to parse throws IllegalArgumentException.
 * create and invoke each build a new instance on the same local source, and invoke runs it at
 * once.
 */
package app.staff.subscription;

import com.pelvonor.pagarbook.jaldador.components.Response;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import app.jaldador.UserConfig;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;
import app.preference.NetworkConfig;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.internal.Intrinsics;

import kotlin.NoWhenBranchMatchedException;

@DebugMetadata(
   c = "com.pelvonor.pagarbook.jaldador.subscription.domain.SubscriptionLocalSource$getUserConfig$2",
   f = "SubscriptionLocalSource.kt",
   l = {},
   m = "invokeSuspend"
)
public final class GetUserConfigContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
   // The source whose NetworkConfig holds the preferences and Gson used below.
   public final SubscriptionLocalSource localSource;

   public GetUserConfigContinuation(SubscriptionLocalSource localSource, Continuation<? super GetUserConfigContinuation> continuation) {
      super(2, (Continuation) continuation);
      this.localSource = localSource;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      NetworkConfig preference = this.localSource.preference;
      // The type is fixed to UserConfig, so none of the String or primitive comparisons match.
      // Only the final else branch reads the value.
      KClass type = Reflection.getOrCreateKotlinClass(UserConfig.class);
      Object stored;
      // Reads the stored value according to the requested type
      if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(String.class))) {
         String string = preference.preferences.getString("KEY_USER_CONFIG", null);
         stored = (UserConfig) (Object) (!((Object) string instanceof UserConfig) ? null : string);
      } else {
         boolean isInt = Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(int.class));
         int branch = 0;
         if (isInt) {
            int intValue = preference.preferences.getInt("KEY_USER_CONFIG", 0);
            Integer boxedInt = new Integer(intValue);
            stored = (UserConfig) (Object) (!((Object) boxedInt instanceof UserConfig) ? null : boxedInt);
         } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(boolean.class))) {
            Boolean boxedBoolean = preference.preferences.getBoolean("KEY_USER_CONFIG", false);
            stored = (UserConfig) (Object) (!((Object) boxedBoolean instanceof UserConfig) ? null : boxedBoolean);
         } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(float.class))) {
            float floatValue = preference.preferences.getFloat("KEY_USER_CONFIG", 0.0F);
            Float boxedFloat = new Float(floatValue);
            stored = (UserConfig) (Object) (!((Object) boxedFloat instanceof UserConfig) ? null : boxedFloat);
         } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(long.class))) {
            long longValue = preference.preferences.getLong("KEY_USER_CONFIG", 0L);
            Long boxedLong = new Long(longValue);
            stored = (UserConfig) (Object) (!((Object) boxedLong instanceof UserConfig) ? null : boxedLong);
         } else {
            // A null string means nothing is stored, and branch 1 then yields a null config.
            // branch is only ever 0 or 1, so the NoWhenBranchMatchedException path is not reached.
            String string = preference.preferences.getString("KEY_USER_CONFIG", null);
            if (string == null) {
               branch = 1;
            }
            if (branch == 1) {
               stored = null;
            } else {
               if (branch != 0) {
                  throw new NoWhenBranchMatchedException();
               }
               try {
                  // Any exception from Gson is rethrown as IllegalArgumentException. The message
                  // is built by appending the UserConfigKeyProvider object itself.
                  stored = preference.gson.fromJson(string, UserConfig.class);
               } catch (Exception e) {
                  throw new IllegalArgumentException(new StringBuilder("Object storaged with key ")
                          .append(new UserConfigKeyProvider()).append(" is instanceof other class").toString());
               }
            }
         }
      }

      UserConfig userConfig = (UserConfig) stored;
      Response response;
      // Example: with empty preferences, getString returns null, so stored is null, response stays
      // null, and the result becomes Failure(null).
      if (userConfig == null) {
         response = null;
      } else {
         response = new Response.Success<>(userConfig);
      }

      Object outcome = response;
      if (response == null) {
         outcome = new Response.Failure<>(null);
      }

      return outcome;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
      return (Continuation<Unit>) (Continuation) new GetUserConfigContinuation(this.localSource, (Continuation) continuation);
   }

   @Override
   public final Object invoke(Object receiver, Object continuation) {
      CoroutineScope scope = (CoroutineScope) receiver;
      Continuation completion = (Continuation) continuation;
      return new GetUserConfigContinuation(this.localSource, completion).invokeSuspend(Unit.INSTANCE);
   }
}
