package com.pelvonor.pagarbook.jaldador.splash;

import functions.Callback;

import continuation.ContinuationBase;

import config.RemoteConfigProvider;

/**
 * A shared stateless supplier for SplashActivity's Lazy. invoke returns
 * RemoteConfigProvider.getRemoteConfig().
 */
public final class CacheProvider
extends ContinuationBase
implements Callback {
    public static final CacheProvider INSTANCE = new CacheProvider();

    public CacheProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return RemoteConfigProvider.getRemoteConfig();
    }
}
