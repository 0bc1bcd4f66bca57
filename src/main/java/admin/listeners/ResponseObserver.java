/*
 * Reacts to two LiveData responses on the admin screen, picking the handler by the branch number
 * given at construction. Branch 0 handles the user configuration. It records whether a
 * subscription is valid, shows home or a trial or no-subscription dialog wired to this package's
 * action classes, and stores the liveness setting and analytics properties. Any other branch
 * handles the business response by wiring the tab listener and header icon and loading the
 * business. KEY_HAS_SUBSCRIPTION, cached by a successful config response, is the fallback when a
 * later request fails.
 */
package admin.listeners;

import android.content.Context;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import app.analytics.AnalyticsTracker;
import app.account.Business;
import app.binding.FaceTabsBinding;
import app.jaldador.FaceBiometricSettings;
import app.jaldador.UserConfig;
import app.jaldador.ui.ClickDispatcher;
import app.subscription.SubscriptionUtilsKt;
import kotlin.jvm.internal.Intrinsics;

import com.pelvonor.pagarbook.jaldador.admin.AdminActivity;
import com.pelvonor.pagarbook.jaldador.components.ResponseWrapper;
import com.pelvonor.pagarbook.jaldador.subscription.model.Subscription;

public final class ResponseObserver implements Observer {

    /**
     * 0 selects the configuration handler; every other value selects the business handler.
     */
    public final int branch;
    public final AdminActivity activity;

    public ResponseObserver(AdminActivity adminActivity, int i) {
        this.branch = i;
        this.activity = adminActivity;
    }

    @Override
    public void onChanged(Object obj) {
        switch (this.branch) {
            case 0:
                // Handles the user configuration response.
                AdminActivity adminActivity = this.activity;
                ResponseWrapper responseWrapper = (ResponseWrapper) obj;
                Intrinsics.checkNotNullParameter(adminActivity, "this$0");
                if (responseWrapper instanceof ResponseWrapper.Success) {
                    UserConfig userConfig = (UserConfig) responseWrapper.getData();
                    Boolean bool = null;
                    // A null config passes null, so the validity check alone decides what an
                    // absent subscription list means.
                    if (SubscriptionUtilsKt.isSubscriptionValid(userConfig == null ? null : userConfig.getSubscriptions())) {
                        // The flag is cached so a later failed request can still open home.
                        adminActivity.getSharedPreferences("MyPREFERENCES", Context.MODE_PRIVATE).edit().putBoolean("KEY_HAS_SUBSCRIPTION", true).apply();
                        adminActivity.showHome();
                    } else {
                        adminActivity.getSharedPreferences("MyPREFERENCES", Context.MODE_PRIVATE).edit().putBoolean("KEY_HAS_SUBSCRIPTION", false).apply();
                        UserConfig userConfig2 = (UserConfig) responseWrapper.getData();
                        Subscription findFaceBiometricSubscription = SubscriptionUtilsKt.findFaceBiometricSubscription(userConfig2 == null ? null : userConfig2.getSubscriptions());
                        boolean showTrial = false;
                        // A trial is offered when there is no face-biometric subscription at all
                        // or its status is CREATED; any other status shows the no-subscription
                        // error instead.
                        if (findFaceBiometricSubscription == null || findFaceBiometricSubscription.getStatus() == Subscription.Status.CREATED) {
                            showTrial = true;
                        }
                        if (showTrial) {
                            FragmentManager supportFragmentManager = adminActivity.getSupportFragmentManager();
                            Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
                            // RefreshAccountAction runs if the trial is accepted, and LogoutAction
                            // otherwise.
                            SubscriptionUtilsKt.showTrialDialog(adminActivity, supportFragmentManager, new RefreshAccountAction(adminActivity), new LogoutAction(adminActivity));
                        } else {
                            FragmentManager supportFragmentManager2 = adminActivity.getSupportFragmentManager();
                            Intrinsics.checkNotNullExpressionValue(supportFragmentManager2, "supportFragmentManager");
                            SubscriptionUtilsKt.showNoSubscriptionError(adminActivity, supportFragmentManager2, new LogoutRetryAction(adminActivity));
                        }
                    }
                    // These steps run after either outcome above, valid subscription or not.
                    UserConfig userConfig3 = (UserConfig) responseWrapper.getData();
                    FaceBiometricSettings faceBiometricSettings;
                    if (!(userConfig3 == null || (faceBiometricSettings = userConfig3.getFaceBiometricSettings()) == null)) {
                        bool = faceBiometricSettings.isPassiveLivenessActive();
                    }
                    // Throws when the config or its face biometric settings are missing, after
                    // home or a dialog has already been requested.
                    Intrinsics.checkNotNull(bool);
                    boolean booleanValue = bool.booleanValue();
                    // Caches the server's passive liveness flag under LIVENESS_ENABLED.
                    adminActivity.getSharedPreferences("MyPREFERENCES", Context.MODE_PRIVATE).edit().putBoolean("LIVENESS_ENABLED", booleanValue).apply();
                    AnalyticsTracker.Companion companion3 = AnalyticsTracker.Companion;
                    // "Strict" is reported when passive liveness is on, and "Normal" otherwise.
                    companion3.getInstance().setUserProperty("Face Detection Setting", ((UserConfig) responseWrapper.getData()).getFaceBiometricSettings().isPassiveLivenessActive() ? "Strict" : "Normal");
                    // Each status is turned into text with String.valueOf, so a subscription type
                    // that is not found is reported as "null".
                    companion3.getInstance().setUserProperty("Lens Subscription", String.valueOf(SubscriptionUtilsKt.findStatusByType(((UserConfig) responseWrapper.getData()).getSubscriptions(), Subscription.Type.FACE_BIOMETRIC)));
                    companion3.getInstance().setUserProperty("Premium Subscription", String.valueOf(SubscriptionUtilsKt.findStatusByType(((UserConfig) responseWrapper.getData()).getSubscriptions(), Subscription.Type.PREMIUM_APP)));
                    companion3.getInstance().setUserProperty("Web Subscription", String.valueOf(SubscriptionUtilsKt.findStatusByType(((UserConfig) responseWrapper.getData()).getSubscriptions(), Subscription.Type.WEB_APP)));
                    // Counts come from the user details' business summary; a null user details or
                    // summary throws a NullPointerException here.
                    companion3.getInstance().setUserProperty("Total Businesses", String.valueOf(((UserConfig) responseWrapper.getData()).getUserDetails().getAllBusinessInfo().getBusinessCount()));
                    companion3.getInstance().setUserProperty("Total Employees", String.valueOf(((UserConfig) responseWrapper.getData()).getUserDetails().getAllBusinessInfo().getTotalStaffCount()));
                } else if (responseWrapper instanceof ResponseWrapper.Error) {
                    // A failed request falls back on the flag cached by the last success. It
                    // defaults to false, so a failure before any success shows the error with
                    // LogoutOnErrorAction.
                    if (adminActivity.getSharedPreferences("MyPREFERENCES", Context.MODE_PRIVATE).getBoolean("KEY_HAS_SUBSCRIPTION", false)) {
                        adminActivity.showHome();
                    } else {
                        FragmentManager supportFragmentManager3 = adminActivity.getSupportFragmentManager();
                        Intrinsics.checkNotNullExpressionValue(supportFragmentManager3, "supportFragmentManager");
                        SubscriptionUtilsKt.showNoSubscriptionError(adminActivity, supportFragmentManager3, new LogoutOnErrorAction(adminActivity));
                    }
                } else {
                    // Any other response, including Empty, changes nothing.
                    boolean isEmpty = responseWrapper instanceof ResponseWrapper.Empty;
                }
                return;
            default:
                // Handles the business response.
                AdminActivity adminActivity2 = this.activity;
                ResponseWrapper responseWrapper2 = (ResponseWrapper) obj;
                Intrinsics.checkNotNullParameter(adminActivity2, "this$0");
                if (responseWrapper2 instanceof ResponseWrapper.Success) {
                    Object data = responseWrapper2.getData();
                    // Success with null data throws here.
                    Intrinsics.checkNotNull(data);
                    Business business = (Business) data;
                    FaceTabsBinding faceTabsBinding = adminActivity2.binding;
                    if (faceTabsBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // addOnTabSelectedListener adds rather than replaces, so each Success emission
                    // attaches one more listener holding its own business.
                    faceTabsBinding.tabLayout.addOnTabSelectedListener(new AdminTabSelectedListener(adminActivity2, business));
                    FaceTabsBinding faceTabsBinding2 = adminActivity2.binding;
                    if (faceTabsBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    faceTabsBinding2.icon.setOnClickListener(new ClickDispatcher(adminActivity2, 1));
                    // Loads the business view right away, the same call tab 0 makes later.
                    adminActivity2.loadBusiness(business);
                } else if (!(responseWrapper2 instanceof ResponseWrapper.Error)) {
                    boolean isEmpty2 = responseWrapper2 instanceof ResponseWrapper.Empty;
                }
                return;
        }
    }
}
