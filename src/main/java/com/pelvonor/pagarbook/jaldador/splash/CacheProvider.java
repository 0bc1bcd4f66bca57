/*
 * Hands out the Firebase Remote Config instance through a Kotlin no-argument function object, so a
 * Lazy can defer the lookup until first use.
 */
package com.pelvonor.pagarbook.jaldador.splash;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * A shared stateless supplier for SplashActivity's Lazy. invoke returns
 * FirebaseRemoteConfig.getInstance().
 */
public final class CacheProvider
extends Lambda<Object>
implements Function0<Object> {
    public static final CacheProvider INSTANCE = new CacheProvider();

    public CacheProvider() {
        // The 0 passed to Lambda is the function's arity, matching Function0's no-argument invoke.
        super(0);
    }

    @Override
    public final Object invoke() {
        return FirebaseRemoteConfig.getInstance();
    }
}
