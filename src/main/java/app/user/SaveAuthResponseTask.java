/*
 * Suspend lambda that stores an auth response string under "KEY_AUTH_RESPONSE", the same key
 * GetAuthResponseTask reads. It writes through the shared editor of the NetworkConfig held by
 * $tmp0_rcvr. invoke creates a copy bound to the continuation and runs invokeSuspend, which writes
 * the value and returns Unit.
 */
package app.user;

import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;
import app.preference.NetworkConfig;

import java.util.Objects;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/* compiled from: UserLocalSource.kt */
@DebugMetadata(c = "com.pelvonor.pagarbook.jaldador.user.domain.UserLocalSource$saveAuthResponse$2", f = "UserLocalSource.kt", l = {}, m = "invokeSuspend")
public final class SaveAuthResponseTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final UserLocalSource $tmp0_rcvr;
    public final String $authResponse;

    @Override // lambdas.SuspendLambda
    public final Continuation create(Object obj, Continuation continuation) {
        return new SaveAuthResponseTask(this.$tmp0_rcvr, this.$authResponse, continuation);
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((SaveAuthResponseTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // lambdas.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        NetworkConfig preferences = this.$tmp0_rcvr.preferences;
        String str = this.$authResponse;
        // Throws NullPointerException if the receiver has no preferences.
        Objects.requireNonNull(preferences);
        SharedPreferences.Editor editor = preferences.editor;
        Intrinsics.checkNotNullExpressionValue(editor, "editor");
        // A null $authResponse makes putString act as a removal, so a later read returns
        // Response.Failure.
        Intrinsics.checkNotNullExpressionValue(editor.putString("KEY_AUTH_RESPONSE", str), "putString(key, value)");
        // apply() updates the in-memory preferences at once and writes to disk in the background;
        // it also applies any other pending edits made on this shared editor.
        preferences.editor.apply();
        return Unit.INSTANCE;
    }

    public SaveAuthResponseTask(UserLocalSource userLocalSource, String str, Continuation<? super SaveAuthResponseTask> continuation) {
        super(2, (Continuation) continuation);
        this.$tmp0_rcvr = userLocalSource;
        this.$authResponse = str;
    }
}
