/*
 * Suspend lambda that reads the stored auth response string from the shared preferences held by
 * the NetworkConfig of $tmp0_rcvr. create builds a fresh copy bound to a continuation, and invoke
 * runs create and then invokeSuspend. invokeSuspend does the read and wraps the outcome:
 * Response.Success with the string when one is stored, and Response.Failure with null otherwise.
 */
package app.user;


import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function2;

import com.pelvonor.pagarbook.jaldador.components.Response;

import kotlin.jvm.internal.Reflection;

import kotlin.ResultKt;
import app.preference.NetworkConfig;

import kotlin.reflect.KClass;

import kotlin.NoWhenBranchMatchedException;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/* compiled from: UserLocalSource.kt */
@DebugMetadata(c = "com.pelvonor.pagarbook.jaldador.user.domain.UserLocalSource$getAuthResponse$2", f = "UserLocalSource.kt", l = {}, m = "invokeSuspend")
public final class GetAuthResponseTask extends SuspendLambda implements Function2<Object, Object, Object> {
    // $tmp0_rcvr supplies the preferences and is passed on to every copy that create makes.
    public final UserLocalSource $tmp0_rcvr;

    @Override // lambdas.SuspendLambda
    public final Continuation create(Object obj, Continuation continuation) {
        return new GetAuthResponseTask(this.$tmp0_rcvr, continuation);
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((GetAuthResponseTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // lambdas.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        Object value;
        Response response;
        // Rethrows a failure the coroutine was resumed with, before reading anything.
        ResultKt.throwOnFailure(obj);
        NetworkConfig preferences = this.$tmp0_rcvr.preferences;
        KClass<String> valueClass = Reflection.getOrCreateKotlinClass(String.class);
        // valueClass is String itself, so this first comparison matches, and the value comes from
        // getString with a null default when the key is missing.
        if (Intrinsics.areEqual(valueClass, Reflection.getOrCreateKotlinClass(String.class))) {
            // Android's getString throws ClassCastException if the key holds a value that is not a
            // string.
            value = preferences.sharedPreferences.getString("KEY_AUTH_RESPONSE", null);
            if (!(value instanceof String)) {
                value = null;
            }
        } else if (Intrinsics.areEqual(valueClass, Reflection.getOrCreateKotlinClass(Integer.TYPE))) {
            Object intValue = new Integer(preferences.sharedPreferences.getInt("KEY_AUTH_RESPONSE", 0));
            value = intValue instanceof String ? intValue : null;
        } else if (Intrinsics.areEqual(valueClass, Reflection.getOrCreateKotlinClass(Boolean.TYPE))) {
            Object booleanValue = new Boolean(preferences.sharedPreferences.getBoolean("KEY_AUTH_RESPONSE", false));
            value = booleanValue instanceof String ? booleanValue : null;
        } else if (Intrinsics.areEqual(valueClass, Reflection.getOrCreateKotlinClass(Float.TYPE))) {
            Object floatValue = new Float(preferences.sharedPreferences.getFloat("KEY_AUTH_RESPONSE", 0.0f));
            value = floatValue instanceof String ? floatValue : null;
        } else if (Intrinsics.areEqual(valueClass, Reflection.getOrCreateKotlinClass(Long.TYPE))) {
            Object longValue = new Long(preferences.sharedPreferences.getLong("KEY_AUTH_RESPONSE", 0));
            value = longValue instanceof String ? longValue : null;
        } else {
            // Fallback for other types: a stored string is parsed with Gson, a missing one yields
            // null, and a parse error becomes an IllegalArgumentException.
            String string = preferences.sharedPreferences.getString("KEY_AUTH_RESPONSE", null);
            int branch = 0;
            if (string == null) {
                branch = 1;
            }
            if (branch != 1) {
                if (branch != 0) {
                    throw new NoWhenBranchMatchedException();
                }
                try {
                    value = preferences.gson.fromJson(string, String.class);
                } catch (Exception e) {
                    StringBuilder builder = new StringBuilder("Object storaged with key ");
                    builder.append(new AuthResponseKey());
                    builder.append(" is instanceof other class");
                    throw new IllegalArgumentException(builder.toString());
                }
            } else {
                value = null;
            }
        }
        String str = (String) value;
        if (str != null) {
            // An empty stored string is still non-null, so it counts as a success.
            response = new Response.Success(str);
        } else {
            response = null;
        }
        // An absent key ends as Response.Failure(null) rather than a null return, so callers get a
        // Response instead of null.
        if (response == null) {
            return new Response.Failure(null);
        }
        return response;
    }

    public GetAuthResponseTask(UserLocalSource userLocalSource, Continuation<? super GetAuthResponseTask> continuation) {
        // Arity 2 matches the (scope, continuation) call made through invoke.
        super(2, (Continuation) continuation);
        this.$tmp0_rcvr = userLocalSource;
    }
}
