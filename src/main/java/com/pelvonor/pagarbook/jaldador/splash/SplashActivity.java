package com.pelvonor.pagarbook.jaldador.splash;

import android.os.Bundle;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.pelvonor.pagarbook.jaldador.R;

import base.BaseActivity;

import ads.AdsViewModel;

import app.logout.LogoutViewModel;

import callbacks.ConfigFetchListener;
import app.observer.ResponseObserver;
import callbacks.UpdateInfoObserver;

import app.jaldador.observers.ResultObserver;

import app.staff.subscription.SubscriptionViewModel;

import app.util.Intrinsics;

import concurrent.Executors;

import com.google.firebase.remoteconfig.internal.a_2;

import remoteconfig.FetchCallback;
import remoteconfig.FetchSettings;
import remoteconfig.RemoteConfigManager;

import fetch.FetchTask;

import listeners.OnFetchCompleteListener;

import lazy.Lazy;

import tasks.TaskUtils;

/**
 * Splash screen. It binds three view models to fixed observers, then starts two remote config
 * steps.
 */
public final class SplashActivity
extends BaseActivity {
    public static final int $stable = 0;
    public ViewModelProvider.Factory viewModelFactory;
    public SubscriptionViewModel subscriptionViewModel;
    public LogoutViewModel updateViewModel;
    public AdsViewModel adsViewModel;
    public final Lazy remoteConfigLazy;
    public final ResponseObserver subscriptionObserver;
    public final UpdateInfoObserver updateInfoObserver;
    public final ResultObserver updateStatusObserver;

    /**
     * The observers are built once here and registered in onCreate. The Lazy delays reading the
     * remote config until its first getValue.
     */
    public SplashActivity() {
        CacheProvider cacheProvider = CacheProvider.INSTANCE;
        this.remoteConfigLazy = new Lazy(cacheProvider);
        this.subscriptionObserver = new ResponseObserver(this, 5);
        this.updateInfoObserver = new UpdateInfoObserver(this, 6);
        this.updateStatusObserver = new ResultObserver(this, 5);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_empty);
        // viewModelFactory must be assigned before this point, or getViewModelFactory throws.
        ViewModelProvider.Factory factory = this.getViewModelFactory();
        ViewModelStore viewModelStore = this.getViewModelStore();
        // ViewModelProvider returns the instance already held in this activity's store, so one
        // view model survives recreation.
        ViewModel viewModel = new ViewModelProvider(viewModelStore, factory).get(AdsViewModel.class);
        Intrinsics.checkNotNullExpressionValue((Object)viewModel, (String)"ViewModelProvider(this, \u2026adsViewModel::class.java)");
        this.adsViewModel = (AdsViewModel)viewModel;
        factory = this.getViewModelFactory();
        viewModelStore = this.getViewModelStore();
        viewModel = new ViewModelProvider(viewModelStore, factory).get(SubscriptionViewModel.class);
        Intrinsics.checkNotNullExpressionValue((Object)viewModel, (String)"ViewModelProvider(this, \u2026ionViewModel::class.java)");
        (this.subscriptionViewModel = (SubscriptionViewModel)viewModel).getConfigLiveData().observe(this, this.subscriptionObserver);
        SubscriptionViewModel subscriptionViewModel = this.subscriptionViewModel;
        // This check always passes, because the field was assigned just above.
        if (subscriptionViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException((String)"subscriptionViewModel");
            throw null;
        }
        // Both subscription observers follow this activity's lifecycle, and LiveData drops them
        // when it is destroyed.
        subscriptionViewModel.getSubscriptionLiveData().observe(this, this.updateInfoObserver);
        factory = this.getViewModelFactory();
        viewModelStore = this.getViewModelStore();
        viewModel = new ViewModelProvider(viewModelStore, factory).get(LogoutViewModel.class);
        Intrinsics.checkNotNullExpressionValue((Object)viewModel, (String)"ViewModelProvider(this, \u2026outViewModel::class.java)");
        (this.updateViewModel = (LogoutViewModel)viewModel).getLogoutLiveData().observe(this, this.updateStatusObserver);
        RemoteConfigManager remoteConfigManager = (RemoteConfigManager)this.remoteConfigLazy.getValue();
        FetchSettings.Builder builder = new FetchSettings.Builder();
        // This requests a 10-second minimum fetch interval.
        builder.minimumFetchIntervalInSeconds = 10L;
        FetchSettings fetchSettings = new FetchSettings(builder);
        // The fetch below starts without waiting for this settings task on the manager's executor.
        TaskUtils.call(remoteConfigManager.executor, new FetchCallback(remoteConfigManager, fetchSettings));
        remoteConfigManager = (RemoteConfigManager)this.remoteConfigLazy.getValue();
        a_2 fetchHandler = remoteConfigManager.fetchHandler;
        // Fetch remote config using the stored minimum fetch interval
        long minimumFetchInterval = fetchHandler.g.a.getLong("minimum_fetch_interval_in_seconds", a_2.i);
        // The fetch result goes to ConfigFetchListener on the manager's executor, and completion
        // is reported to OnFetchCompleteListener for this activity.
        fetchHandler.e.b().g(fetchHandler.c, new FetchTask(fetchHandler, minimumFetchInterval)).o(Executors.DIRECT).n(remoteConfigManager.executor, new ConfigFetchListener(remoteConfigManager)).b(new OnFetchCompleteListener(this));
    }

    /**
     * This never returns null. An unassigned factory throws instead.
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
