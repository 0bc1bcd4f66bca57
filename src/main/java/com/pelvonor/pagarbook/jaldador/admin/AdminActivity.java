/*
 * Inflates the admin layout by hand into FaceTabsBinding, takes five view models from the injected
 * factory and wires their live data to observers. The flow starts at reload. The observers then
 * lead to showHome and finally to loadBusiness, which fills the container with the staff list.
 * viewModelFactory must be set before onCreate builds the provider.
 */
package com.pelvonor.pagarbook.jaldador.admin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.lifecycle.ViewModelProvider;

import com.pelvonor.pagarbook.jaldador.R;

import admin.listeners.DispatchingClickListener;
import admin.listeners.ResponseObserver;
import app.account.Business;
import app.analytics.AppUtils;
import app.analytics.BaseActivity;
import app.binding.FaceTabsBinding;
import app.binding.FaceToolbarBinding;
import app.config.ConfigViewModel;
import app.jaldador.observers.ResultObserver;
import app.jaldador.observers.ViewStateObserver;
import app.jaldador.staff.StaffListFragment;
import app.logout.LogoutViewModel;
import app.staff.subscription.SubscriptionViewModel;
import app.user.UserViewModel;
import jalroro.JalroRoViewModel;

/**
 * The admin screen: the subscription gate, then the face config and the cached business, then the
 * staff and logs tabs. Opened by onboarding's end and by the kiosk's admin access.
 */
public final class AdminActivity extends BaseActivity {
    public static final Companion Companion = new Companion();

    public ViewModelProvider.Factory viewModelFactory;
    public FaceTabsBinding binding;
    public SubscriptionViewModel subscriptionViewModel;
    public UserViewModel userViewModel;
    public LogoutViewModel logoutViewModel;
    public JalroRoViewModel commonLeadsViewModel;
    public ConfigViewModel configViewModel;

    public static final class Companion {
        public Intent createIntent(Context context, boolean fromOnboarding) {
            // fromOnboarding is carried as the boolean extra KEY_FROM_ONBOARDING.
            return new Intent(context, AdminActivity.class).putExtra("KEY_FROM_ONBOARDING", fromOnboarding);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated with a null parent and without attaching, so the root gets its
        // layout params only when setContentView adds it.
        View root = getLayoutInflater().inflate(R.layout.activity_admin, null, false);
        LinearLayout errorLayout = root.findViewById(R.id.ll_error);
        // The error panel's text and retry views are looked up inside errorLayout, not across the
        // whole root.
        FaceToolbarBinding errorBinding = new FaceToolbarBinding(errorLayout, errorLayout.findViewById(R.id.tv_error), errorLayout.findViewById(R.id.btn_retry), 0);
        // The root is cast to FrameLayout, so the top view of activity_admin must be one, or this
        // throws ClassCastException.
        binding = new FaceTabsBinding((FrameLayout) root, errorBinding, root.findViewById(R.id.iv_attendance_mode), root.findViewById(R.id.content_layout), root.findViewById(R.id.tab_layout));
        setContentView(root);

        // The provider is scoped to this activity, so these view models outlive configuration
        // changes and are shared by every lookup made against the activity.
        ViewModelProvider provider = new ViewModelProvider(this, viewModelFactory);
        subscriptionViewModel = provider.get(SubscriptionViewModel.class);
        userViewModel = provider.get(UserViewModel.class);
        logoutViewModel = provider.get(LogoutViewModel.class);
        commonLeadsViewModel = provider.get(JalroRoViewModel.class);
        configViewModel = provider.get(ConfigViewModel.class);
        // The integer passed to each observer selects its branch, so one observer class can serve
        // several sources on this screen.
        subscriptionViewModel.getConfigLiveData().observe(this, new ResponseObserver(this, 0));
        subscriptionViewModel.getSubscriptionLiveData().observe(this, new ResultObserver(this, 3));
        userViewModel.getBusiness().observe(this, new ResponseObserver(this, 1));
        logoutViewModel.getLogoutState().observe(this, new ViewStateObserver(this, 3));
        configViewModel.getLiveData().observe(this, new app.observer.ResponseObserver(this, 1));
        errorBinding.toolbar.setOnClickListener(new DispatchingClickListener(this, 0));
        // Runs on every creation, including recreation after a configuration change, so the
        // subscription check is always repeated.
        reload();
    }

    /** Asks the backend for the user config; its subscription decides between home and the subscription pages. */
    public final void reload() {
        subscriptionViewModel.getUserConfig(true);
    }

    /** Loads the face config; its success fetches the cached business, which opens the staff tab. */
    public final void showHome() {
        configViewModel.getConfig(false);
    }

    /** Shows the staff list of the business in the tab container. */
    public final void loadBusiness(Business business) {
        StaffListFragment fragment = new StaffListFragment();
        Bundle arguments = new Bundle();
        // Only the business name is passed, under the REQUEST_CODE_BUSINESS key.
        arguments.putString("REQUEST_CODE_BUSINESS", business.getBusinessName());
        fragment.setArguments(arguments);
        // replace removes any staff list already in fl_container, so calling this again leaves one
        // list instead of stacking them. commit is asynchronous, so the fragment is attached
        // later, not within this call.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, fragment).commit();
        AppUtils.INSTANCE.show(binding.contentLayout);
    }
}
