/*
 * Splash screen that wires its view models and starts a Remote Config fetch when created. onCreate
 * gets the ads, subscription and logout view models from this activity's ViewModelStore through
 * the injected factory, then attaches one observer to each of three LiveData streams with the
 * activity as lifecycle owner. It then resolves Remote Config through the lazy holder, sets a
 * minimum fetch interval, and fetches and activates, reporting completion to a listener built with
 * this activity.
 */
package com.pelvonor.pagarbook.jaldador.splash;

import android.os.Bundle;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.pelvonor.pagarbook.jaldador.R;

import app.analytics.BaseActivity;

import jalroro.JalroRoViewModel;

import app.logout.LogoutViewModel;

import app.observer.ResponseObserver;
import callbacks.UpdateInfoObserver;

import app.jaldador.observers.ResultObserver;

import app.staff.subscription.SubscriptionViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import listeners.OnFetchCompleteListener;


public final class SplashActivity
extends BaseActivity {
    public static final int $stable = 0;
    /**
     * Must be assigned before onCreate runs; getViewModelFactory throws an uninitialized-property
     * exception while it is null.
     */
    public ViewModelProvider.Factory viewModelFactory;
    public SubscriptionViewModel subscriptionViewModel;
    public LogoutViewModel updateViewModel;
    public JalroRoViewModel adsViewModel;
    /**
     * Built in the constructor but resolved only at the first getValue in onCreate, which calls
     * CacheProvider.invoke once; later reads return the cached instance.
     */
    public final Lazy remoteConfigLazy;
    public final ResponseObserver subscriptionObserver;
    public final UpdateInfoObserver updateInfoObserver;
    public final ResultObserver updateStatusObserver;

    public SplashActivity() {
        CacheProvider cacheProvider = CacheProvider.INSTANCE;
        this.remoteConfigLazy = LazyKt.lazy(cacheProvider);
        // Each observer is built with this activity so its callbacks can act on it; none is
        // attached to LiveData until onCreate.
        this.subscriptionObserver = new ResponseObserver(this, 5);
        this.updateInfoObserver = new UpdateInfoObserver(this, 6);
        this.updateStatusObserver = new ResultObserver(this, 5);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_empty);
        ViewModelProvider.Factory factory = this.getViewModelFactory();
        ViewModelStore viewModelStore = this.getViewModelStore();
        // ViewModelProvider returns the instance already held in this activity's store, if any, so
        // a recreated activity reuses the same view model instead of asking the factory again.
        ViewModel viewModel = new ViewModelProvider(viewModelStore, factory).get(JalroRoViewModel.class);
        Intrinsics.checkNotNullExpressionValue((Object)viewModel, (String)"ViewModelProvider(this, \u2026adsViewModel::class.java)");
        this.adsViewModel = (JalroRoViewModel)viewModel;
        factory = this.getViewModelFactory();
        viewModelStore = this.getViewModelStore();
        viewModel = new ViewModelProvider(viewModelStore, factory).get(SubscriptionViewModel.class);
        Intrinsics.checkNotNullExpressionValue((Object)viewModel, (String)"ViewModelProvider(this, \u2026ionViewModel::class.java)");
        (this.subscriptionViewModel = (SubscriptionViewModel)viewModel).getConfigLiveData().observe(this, this.subscriptionObserver);
        SubscriptionViewModel subscriptionViewModel = this.subscriptionViewModel;
        if (subscriptionViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException((String)"subscriptionViewModel");
            throw null;
        }
        // Both subscription streams are observed with this activity as lifecycle owner, so updates
        // are delivered only while it is started and observers are removed when it is destroyed.
        subscriptionViewModel.getSubscriptionLiveData().observe(this, this.updateInfoObserver);
        factory = this.getViewModelFactory();
        viewModelStore = this.getViewModelStore();
        viewModel = new ViewModelProvider(viewModelStore, factory).get(LogoutViewModel.class);
        Intrinsics.checkNotNullExpressionValue((Object)viewModel, (String)"ViewModelProvider(this, \u2026outViewModel::class.java)");
        (this.updateViewModel = (LogoutViewModel)viewModel).getLogoutState().observe(this, this.updateStatusObserver);
        FirebaseRemoteConfig remoteConfig = (FirebaseRemoteConfig)this.remoteConfigLazy.getValue();
        FirebaseRemoteConfigSettings.Builder builder = new FirebaseRemoteConfigSettings.Builder();
        // Once applied, a fetch made within 10 seconds of the last successful one returns cached
        // values instead of contacting the server.
        builder.setMinimumFetchIntervalInSeconds(10L);
        // The fetch below starts without waiting for this settings task.
        remoteConfig.setConfigSettingsAsync(builder.build());
        // Fetch remote config using the stored minimum fetch interval; completion is reported to
        // OnFetchCompleteListener for this activity.
        remoteConfig.fetchAndActivate().addOnCompleteListener(new OnFetchCompleteListener(this));
    }

    /**
     * Returns the injected factory, or throws rather than returning null when it was never set.
     */
    public final ViewModelProvider.Factory getViewModelFactory() {
        ViewModelProvider.Factory factory = this.viewModelFactory;
        if (factory != null) {
            return factory;
        }
        Intrinsics.throwUninitializedPropertyAccessException((String)"viewModelFactory");
        throw null;
    }
}
