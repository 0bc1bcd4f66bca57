/*
 * Routes ResponseWrapper updates from LiveData to one of seven screens, chosen by the kind given
 * at construction together with the owner it is cast to. onChanged switches on kind, casts owner
 * and the delivered value, and then acts on whether the wrapper is Success, Error or Empty.
 * Depending on the screen, it shows or hides views, writes flags to the MyPREFERENCES shared
 * preferences, or starts the next screen. The splash and staff list cases both write
 * LIVENESS_ENABLED. The splash case also writes KEY_HAS_SUBSCRIPTION on Success and reads it back
 * on Error.
 */
package app.observer;

import android.view.View;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.google.gson.Gson;
import com.pelvonor.pagarbook.jaldador.R;
import com.pelvonor.pagarbook.jaldador.admin.AdminActivity;
import com.pelvonor.pagarbook.jaldador.components.ResponseWrapper;
import com.pelvonor.pagarbook.jaldador.onboarding.selectLanguage.Language;
import com.pelvonor.pagarbook.jaldador.splash.SplashActivity;
import com.pelvonor.pagarbook.jaldador.subscription.model.Subscription;
import com.belvivex.facerecognition.FaceRecognitionActivity;

import app.account.AuthUser;
import app.account.Business;
import app.analytics.AppUtils;
import auth.LoginViewModel;
import app.binding.FaceTabsBinding;
import app.binding.FaceToolbarBinding;
import app.binding.OtpVerificationBinding;
import callbacks.OfflineSubscriptionErrorCallback;
import callbacks.SubscriptionErrorCallback;
import callbacks.TrialDialogPrimaryCallback;
import callbacks.TrialDialogSecondaryCallback;
import androidx.core.content.ContextCompat;
import app.staff.face.RetakeClickListener;
import app.jaldador.FaceBiometricSettings;
import app.jaldador.UserConfig;
import app.facematch.ThresholdClickListener;
import app.nortatro.LanguageBottomSheet;
import app.item.LoadingItem;
import com.pelvonor.pagarbook.jaldador.BuildConfig;
import logs.LogsFragment;
import app.auth.otp.EnterOtpFragment;
import app.jaldador.staff.StaffListFragment;
import app.subscription.SubscriptionUtilsKt;
import app.ui.binding.FlexLayoutBinding;
import app.user.UserViewModel;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

// One observer class shared by several screens; kind selects which screen's handler runs on owner.
public final class ResponseObserver implements Observer {

    /**
     * The screen whose handler runs. Each case casts it to the class it expects without a check,
     * so a mismatched owner and kind fails with ClassCastException on the first update, not at
     * construction.
     */
    public final Object owner;
    /**
     * Values 1 to 6 pick a screen-specific case; any other value falls to the face recognition
     * handler.
     * Value 0, the HTTP inspector's transaction list, is left out: it needs the library's private
     * adapter and binding.
     */
    public final int kind;

    /**
     * Stores the pair as given, and nothing ties funId to the type of clas. For example, a
     * LogsFragment works only with funId 2, since case 2 is the only one that casts to
     * LogsFragment.
     */
    public ResponseObserver(Object clas, int funId)
    {
        kind=funId;
        owner=clas;
    }

    /**
     * Each case casts the value to the ResponseWrapper it expects.
     */
    @Override
    public void onChanged(Object t) {
        // A value of t that is not a ResponseWrapper makes every case's cast throw. A null t
        // passes the cast but matches no instanceof branch, so no case does anything.
        int tMethod=kind;
        switch(tMethod) {
            case 1:
                AdminActivity adminActivity = (AdminActivity) owner;
                ResponseWrapper responseWrapper = (ResponseWrapper) t;
                AdminActivity.Companion companion2 = AdminActivity.Companion;
                if (responseWrapper instanceof ResponseWrapper.Success) {
                    AppUtils appUtils = AppUtils.INSTANCE;
                    FaceTabsBinding faceTabsBinding = adminActivity.binding;
                    // Success hides both the toolbar and the content layout, then asks the user
                    // view model to fetch the business. Error shows only the toolbar, and Empty
                    // shows only the content layout.
                    appUtils.hide(faceTabsBinding.toolbarBinding.getRoot());
                    FaceTabsBinding faceTabsBinding2 = adminActivity.binding;
                    appUtils.hide(faceTabsBinding2.contentLayout);
                    UserViewModel userViewModel = adminActivity.userViewModel;
                    userViewModel.fetchBusiness();
                } else if (responseWrapper instanceof ResponseWrapper.Error) {
                    AppUtils appUtils2 = AppUtils.INSTANCE;
                    FaceTabsBinding faceTabsBinding3 = adminActivity.binding;
                    appUtils2.show(faceTabsBinding3.toolbarBinding.getRoot());
                    FaceTabsBinding faceTabsBinding4 = adminActivity.binding;
                    appUtils2.hide(faceTabsBinding4.contentLayout);
                } else if (responseWrapper instanceof ResponseWrapper.Empty) {
                    AppUtils appUtils3 = AppUtils.INSTANCE;
                    FaceTabsBinding faceTabsBinding5 = adminActivity.binding;
                    appUtils3.hide(faceTabsBinding5.toolbarBinding.getRoot());
                    FaceTabsBinding faceTabsBinding6 = adminActivity.binding;
                    appUtils3.show(faceTabsBinding6.contentLayout);
                }
                break;
            case 2:
                LogsFragment logsFragment = (LogsFragment) owner;
                ResponseWrapper responseWrapper2 = (ResponseWrapper) t;
                LogsFragment.Companion companion3 = LogsFragment.Companion;
                if (responseWrapper2 instanceof ResponseWrapper.Success) {
                    // Success reloads the list for the fragment's own selectedDate rather than
                    // using any data carried in the wrapper.
                    logsFragment.loadLogsForDate(logsFragment.selectedDate);
                }
                else if (responseWrapper2 instanceof ResponseWrapper.Empty) {
                    // Empty replaces every row with a single LoadingItem placeholder, while Error
                    // below clears the list and adds nothing.
                    logsFragment.getAdapter().clear();
                    logsFragment.getAdapter().add(new LoadingItem());
                }
                else if (responseWrapper2 instanceof ResponseWrapper.Error) {
                    logsFragment.getAdapter().clear();
                }
                break;
            case 3:
                EnterOtpFragment enterOtpFragment = (EnterOtpFragment) owner;
                ResponseWrapper responseWrapper3 = (ResponseWrapper) t;
                EnterOtpFragment.Companion companion4 = EnterOtpFragment.Companion;
                if (responseWrapper3 instanceof ResponseWrapper.Empty) {
                    OtpVerificationBinding otpVerificationBinding = enterOtpFragment.binding;
                    // Empty marks a request in flight: the button shows its loading state, the
                    // typed code is cleared and any earlier error text is hidden.
                    otpVerificationBinding.actionButton.setLoadingState(true);
                    OtpVerificationBinding otpVerificationBinding2 = enterOtpFragment.binding;
                    otpVerificationBinding2.otpView.clear();
                    OtpVerificationBinding otpVerificationBinding3 = enterOtpFragment.binding;
                    otpVerificationBinding3.errorText.setVisibility(View.GONE);
                } else if (responseWrapper3 instanceof ResponseWrapper.Success) {
                    OtpVerificationBinding otpVerificationBinding4 = enterOtpFragment.binding;
                    otpVerificationBinding4.actionButton.setLoadingState(false);
                    OtpVerificationBinding otpVerificationBinding5 = enterOtpFragment.binding;
                    otpVerificationBinding5.errorText.setVisibility(View.GONE);
                    OtpVerificationBinding otpVerificationBinding6 = enterOtpFragment.binding;
                    otpVerificationBinding6.otpView.clear();
                    LoginViewModel loginViewModel = enterOtpFragment.loginViewModel;
                    // The AuthUser is read from the view model's verify-OTP LiveData at this
                    // moment, not from the value passed to onChanged. The callback runs only when
                    // that wrapper, its data and the fragment's callback are all non-null.
                    ResponseWrapper responseWrapper4 = (ResponseWrapper) loginViewModel.getVerifyOtpLiveData().getValue();
                    if (responseWrapper4 != null) {
                        AuthUser authUser2 = (AuthUser) responseWrapper4.getData();
                        if (authUser2 != null) {
                            EnterOtpFragment.Callback callback = enterOtpFragment.callback;
                            if (callback != null) {
                                callback.onResult(authUser2);
                            }
                        }
                    }
                } else if (responseWrapper3 instanceof ResponseWrapper.Error) {
                    OtpVerificationBinding otpVerificationBinding7 = enterOtpFragment.binding;
                    otpVerificationBinding7.actionButton.setLoadingState(false);
                    OtpVerificationBinding otpVerificationBinding8 = enterOtpFragment.binding;
                    otpVerificationBinding8.errorText.setVisibility(View.VISIBLE);
                    OtpVerificationBinding otpVerificationBinding9 = enterOtpFragment.binding;
                    // An IOException in the Error selects the generic network message. Any other
                    // exception, or a null one, is shown as an incorrect code.
                    otpVerificationBinding9.errorText.setText(((ResponseWrapper.Error) responseWrapper3).exception instanceof IOException ? R.string.generic_network_error : R.string.error_incorrect_otp);
                    OtpVerificationBinding otpVerificationBinding10 = enterOtpFragment.binding;
                    otpVerificationBinding10.otpView.setError();
                }
                break;
            case 4:
                LanguageBottomSheet languageBottomSheet = (LanguageBottomSheet) owner;
                ResponseWrapper responseWrapper5 = (ResponseWrapper) t;
                LanguageBottomSheet.Companion companion5 = LanguageBottomSheet.companion;
                if (responseWrapper5 instanceof ResponseWrapper.Success) {
                    // Only Success acts. The chosen language is saved as Gson JSON under
                    // KEY_SHARED_PREF_LANGUAGE before the listener is told, and the sheet is
                    // dismissed even when no language was selected.
                    Language language = languageBottomSheet.selectedLanguage;
                    if (language != null) {
                        Context requireContext = languageBottomSheet.requireContext();
                        requireContext.getSharedPreferences("MyPREFERENCES", Context.MODE_PRIVATE).edit().putString("KEY_SHARED_PREF_LANGUAGE", new Gson().toJson(language)).apply();
                        LanguageBottomSheet.LanguageListener languageListener = languageBottomSheet.listener;
                        if (languageListener != null) {
                            languageListener.onAdminClicked();
                        }
                    }
                    languageBottomSheet.dismiss();
                } else if (!(responseWrapper5 instanceof ResponseWrapper.Error)) {
                    boolean languageEmpty = responseWrapper5 instanceof ResponseWrapper.Empty;
                }
                break;
            case 5:
                SplashActivity splashActivity = (SplashActivity) owner;
                ResponseWrapper responseWrapper6 = (ResponseWrapper) t;
                int initialState = SplashActivity.$stable;
                if (responseWrapper6 instanceof ResponseWrapper.Success) {
                    UserConfig userConfig = (UserConfig) responseWrapper6.getData();
                    // A valid subscription list records KEY_HAS_SUBSCRIPTION as true and moves
                    // straight to face recognition. A null config passes null to the validity
                    // check.
                    if (SubscriptionUtilsKt.isSubscriptionValid(userConfig == null ? null : userConfig.getSubscriptions())) {
                        splashActivity.getSharedPreferences("MyPREFERENCES", Context.MODE_PRIVATE).edit().putBoolean("KEY_HAS_SUBSCRIPTION", true).apply();
                        splashActivity.startActivity(new Intent(splashActivity, FaceRecognitionActivity.class));
                        // The empty splash is not kept under the kiosk.
                        splashActivity.finish();
                    } else {
                        // Without a valid subscription the flag is stored as false, and the face
                        // biometric subscription decides which dialog appears. If that
                        // subscription is missing or still CREATED, a trial is offered; any other
                        // status shows the no-subscription error.
                        splashActivity.getSharedPreferences("MyPREFERENCES", Context.MODE_PRIVATE).edit().putBoolean("KEY_HAS_SUBSCRIPTION", false).apply();
                        UserConfig userConfig2 = (UserConfig) responseWrapper6.getData();
                        Subscription findFaceBiometricSubscription = SubscriptionUtilsKt.findFaceBiometricSubscription(userConfig2 == null ? null : userConfig2.getSubscriptions());
                        if (findFaceBiometricSubscription == null || findFaceBiometricSubscription.getStatus() == Subscription.Status.CREATED) {
                            FragmentManager supportFragmentManager = splashActivity.getSupportFragmentManager();
                            SubscriptionUtilsKt.showTrialDialog(splashActivity, supportFragmentManager, new TrialDialogPrimaryCallback(splashActivity), new TrialDialogSecondaryCallback(splashActivity));
                        } else {
                            FragmentManager supportFragmentManager2 = splashActivity.getSupportFragmentManager();
                            SubscriptionUtilsKt.showNoSubscriptionError(splashActivity, supportFragmentManager2, new SubscriptionErrorCallback(splashActivity));
                        }
                    }
                    // This runs for both subscription outcomes, even after startActivity and
                    // finish above, since those calls do not end this method.
                    UserConfig userConfig3 = (UserConfig) responseWrapper6.getData();
                    FaceBiometricSettings faceBiometricSettings = userConfig3 == null ? null : userConfig3.getFaceBiometricSettings();
                    Boolean valueOf = faceBiometricSettings == null ? null : faceBiometricSettings.isPassiveLivenessActive();
                    // A null config, null settings or null flag throws NullPointerException here,
                    // so LIVENESS_ENABLED is written only when a flag value is present.
                    Objects.requireNonNull(valueOf);
                    boolean booleanValue = valueOf.booleanValue();
                    splashActivity.getSharedPreferences("MyPREFERENCES", Context.MODE_PRIVATE).edit().putBoolean("LIVENESS_ENABLED", booleanValue).apply();
                } else if (responseWrapper6 instanceof ResponseWrapper.Error) {
                    // When the config request fails, the KEY_HAS_SUBSCRIPTION value left by the
                    // last Success decides the path, defaulting to false when none was stored. A
                    // device that once had a valid subscription therefore still reaches face
                    // recognition.
                    if (splashActivity.getSharedPreferences("MyPREFERENCES", Context.MODE_PRIVATE).getBoolean("KEY_HAS_SUBSCRIPTION", false)) {
                        splashActivity.startActivity(new Intent(splashActivity, FaceRecognitionActivity.class));
                        // The empty splash is not kept under the kiosk.
                        splashActivity.finish();
                    } else {
                        FragmentManager supportFragmentManager3 = splashActivity.getSupportFragmentManager();
                        // With no stored subscription, the error dialog gets the offline callback
                        // instead of the SubscriptionErrorCallback used after a Success.
                        SubscriptionUtilsKt.showNoSubscriptionError(splashActivity, supportFragmentManager3, new OfflineSubscriptionErrorCallback(splashActivity));
                    }
                    // Liveness is stored as off on every Error, whichever branch above ran.
                    splashActivity.getSharedPreferences("MyPREFERENCES", Context.MODE_PRIVATE).edit().putBoolean("LIVENESS_ENABLED", false).apply();
                } else {
                    boolean configEmpty = responseWrapper6 instanceof ResponseWrapper.Empty;
                }
                break;
            case 6:
                StaffListFragment staffListFragment = (StaffListFragment) owner;
                ResponseWrapper responseWrapper7 = (ResponseWrapper) t;
                StaffListFragment.Companion companion6 = StaffListFragment.Companion;
                if (responseWrapper7 instanceof ResponseWrapper.Success) {
                    Context requireContext2 = staffListFragment.requireContext();
                    FaceBiometricSettings faceBiometricSettings2 = (FaceBiometricSettings) responseWrapper7.getData();
                    // As in the splash case, a null settings object or flag throws
                    // NullPointerException before anything is stored.
                    Boolean valueOf2 = faceBiometricSettings2 == null ? null : faceBiometricSettings2.isPassiveLivenessActive();
                    Objects.requireNonNull(valueOf2);
                    boolean booleanValue2 = valueOf2.booleanValue();
                    requireContext2.getSharedPreferences("MyPREFERENCES", Context.MODE_PRIVATE).edit().putBoolean("LIVENESS_ENABLED", booleanValue2).apply();
                    // The data is read again and unboxed to choose the message: true shows
                    // enable_liveness_snackbar, false shows disable_liveness_snackbar.
                    if (((FaceBiometricSettings) responseWrapper7.getData()).isPassiveLivenessActive()) {
                        String string = staffListFragment.getString(R.string.enable_liveness_snackbar);
                        staffListFragment.showMessage(string);
                    } else {
                        String string2 = staffListFragment.getString(R.string.disable_liveness_snackbar);
                        staffListFragment.showMessage(string2);
                    }
                } else if (responseWrapper7 instanceof ResponseWrapper.Error) {
                    Context requireContext3 = staffListFragment.requireContext();
                    // A failed update stores liveness as off and shows no message.
                    requireContext3.getSharedPreferences("MyPREFERENCES", Context.MODE_PRIVATE).edit().putBoolean("LIVENESS_ENABLED", false).apply();
                } else {
                    boolean settingsEmpty = responseWrapper7 instanceof ResponseWrapper.Empty;
                }
                break;
            default:
                FaceRecognitionActivity faceRecognitionActivity = (FaceRecognitionActivity) owner;
                ResponseWrapper responseWrapper8 = (ResponseWrapper) t;
                // Only Success adds a toolbar, while Error and Empty leave the screen unchanged.
                if (responseWrapper8 instanceof ResponseWrapper.Success) {
                    ViewGroup viewGroup = null;
                    // With no staff set, the activity gets a new FaceToolbarBinding, kept in its
                    // binding field and titled with the business name from the wrapper. The data
                    // must be a non-null Business, or the cast or the getBusinessName call fails.
                    if (faceRecognitionActivity.staff == null) {
                        FaceToolbarBinding inflate = FaceToolbarBinding.inflate(LayoutInflater.from(faceRecognitionActivity));
                        faceRecognitionActivity.binding = inflate;
                        ((Toolbar) inflate.toolbar).setTitle(((Business) responseWrapper8.getData()).getBusinessName());
                        ((Toolbar) faceRecognitionActivity.binding.toolbar).setSubtitleTextAppearance(faceRecognitionActivity, R.style.TextAppearance_AppCompat_Widget_ActionMode_Subtitle);
                        ((Toolbar) faceRecognitionActivity.binding.toolbar).setTitleTextColor(ContextCompat.getColor(faceRecognitionActivity, R.color.white));
                        ((Toolbar) faceRecognitionActivity.binding.toolbar).setOnMenuItemClickListener(new FaceRect(faceRecognitionActivity));
                        viewGroup = faceRecognitionActivity.binding.getRootLayout();
                    } else {
                        // With staff set, the toolbar_add_face layout is inflated without a
                        // parent, and its root is used as a Toolbar. Its navigation button is
                        // wired to a RetakeClickListener built with the value 7.
                        viewGroup = (ViewGroup) LayoutInflater.from(faceRecognitionActivity).inflate(R.layout.toolbar_add_face, (ViewGroup) null, false);
                        ((Toolbar) viewGroup).setNavigationOnClickListener(new RetakeClickListener(faceRecognitionActivity, 7));
                    }
                    // Debug builds also attach a ThresholdClickListener to the toolbar held in the
                    // activity's binding field.
                    if (BuildConfig.DEBUG) {
                        ((Toolbar) faceRecognitionActivity.binding.toolbar).setOnClickListener(new ThresholdClickListener(faceRecognitionActivity));
                    }
                    // Width -1 and height -2 are the ViewGroup.LayoutParams constants MATCH_PARENT
                    // and WRAP_CONTENT, so the toolbar spans the full width. addContentView layers
                    // it over the content already set, and the status banner is refreshed
                    // afterwards.
                    faceRecognitionActivity.addContentView(viewGroup, new ViewGroup.LayoutParams(-1, -2));
                    faceRecognitionActivity.updateStatusBanner();
                }
                break;

        }
    }
}
