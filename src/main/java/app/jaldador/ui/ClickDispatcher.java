/*
 * Routes clicks from several screens through one View.OnClickListener class: the constructor
 * stores a target object and an integer id, and onClick switches on that id, casts target to the
 * screen type that branch expects and runs that screen's action. The ids cover going back in a web
 * view, leaving the admin screen for face recognition, starting a countdown overlay, verifying or
 * requesting an OTP, saving a chosen language, dismissing or showing staff dialogs, and hiding an
 * error view. Whoever creates an instance must pair the id with a target of the matching type, or
 * the cast throws ClassCastException at click time, not at construction.
 */
package app.jaldador.ui;

import androidx.viewbinding.ViewBindings;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.analytics.AppUtils;

import app.binding.InputFieldBinding;
import app.binding.OtpVerificationBinding;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.textfield.TextInputEditText;
import com.pelvonor.pagarbook.base_ui.view.WebViewActivity;
import com.pelvonor.pagarbook.jaldador.R;
import com.pelvonor.pagarbook.jaldador.admin.AdminActivity;
import com.pelvonor.pagarbook.jaldador.components.ResponseWrapper;
import com.pelvonor.pagarbook.jaldador.login.model.VerifyOtpRequest;
import com.pelvonor.pagarbook.jaldador.onboarding.selectLanguage.Language;
import com.belvivex.facerecognition.FaceRecognitionActivity;

import app.ui.binding.RowBinding;
import app.ui.binding.ListBinding;

import app.staff.face.AddFaceBottomSheetFragment;

import app.facematch.ActivityRef;
import app.facematch.CountdownTimer;

import in.aabhasjindal.otptextview.OtpTextView;

import app.nortatro.LanguageBottomSheet;

import app.language.LocaleHelperKt;

import logging.Logger;

import auth.LoginViewModel;

import app.auth.otp.EnterOtpFragment;

import phone.EnterPhoneFragment;

import auth2.GetOtpRequest;

import settings.SettingsViewModel;
import settings.UpdateLanguageTask;

import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlin.coroutines.EmptyCoroutineContext;

import app.jaldador.staff.FaceThresholdFragment;
import app.jaldador.staff.StaffFaceFragment;
import app.jaldador.staff.StaffListFragment;

public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Selects the branch in onClick; any value other than 0 to 7, including negatives, falls to
     * the default branch, which expects a FaceRecognitionActivity target.
     */
    public final int clickId;
    public final Object target;
    /**
     * Identity-only marker set as the countdown overlay's tag, so a later click can find the
     * previous overlay through findViewWithTag and remove it.
     */
    private static final Object COUNTER_TAG = new Object();

    public ClickDispatcher(Object target, int clickId) {
        this.clickId = clickId;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (clickId) {
            case 0: {
                WebViewActivity activity = (WebViewActivity) target;
                activity.onBackPressed();
                break;
            }
            case 1: {
                AdminActivity activity = (AdminActivity) target;
                // The new activity is started before finish, so the admin screen leaves the back
                // stack and Back from face recognition does not return to it.
                activity.startActivity(new Intent(activity, FaceRecognitionActivity.class));
                activity.finish();
                break;
            }
            case 2: {
                AddFaceBottomSheetFragment sheet = (AddFaceBottomSheetFragment) target;
                // With no listener no countdown starts, but the sheet is still dismissed below.
                AddFaceBottomSheetFragment.Listener listener = sheet.listener;
                if (listener != null) {
                    // The listener is assumed to be an ActivityRef; any other listener
                    // implementation throws ClassCastException here.
                    ActivityRef ref = (ActivityRef) listener;
                    Logger.log(ref.activity.staff, "Start");
                    // Inflated with no parent so the layout params come from addContentView below,
                    // which lays the counter over the whole activity content.
                    View counterView = LayoutInflater.from(ref.activity).inflate(R.layout.layout_counter, null, false);
                    TextView counterText = (TextView) ViewBindings.findChildViewById(counterView, R.id.tv_counter);
                    // Same required-view check view binding performs: a layout without tv_counter
                    // fails fast with the resource name in the message.
                    if (counterText == null) {
                        throw new NullPointerException("Missing required view with ID: "
                                .concat(counterView.getResources().getResourceName(R.id.tv_counter)));
                    }
                    LinearLayout counterRoot = (LinearLayout) counterView;
                    RowBinding counterBinding = new RowBinding(counterRoot, counterText);
                    ref.activity.addContentView(counterRoot, new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    // A running countdown is replaced by a new one
                    CountDownTimer previousTimer = ref.activity.timer;
                    // The old overlay is found by tag on the decor view and detached from its
                    // parent; without this, each click would stack another full-screen counter on
                    // top of the last one.
                    if (previousTimer != null) {
                        previousTimer.cancel();
                        View previousCounter = ref.activity.getWindow().getDecorView().findViewWithTag(COUNTER_TAG);
                        if (previousCounter != null && previousCounter.getParent() instanceof ViewGroup) {
                            ((ViewGroup) previousCounter.getParent()).removeView(previousCounter);
                        }
                    }
                    // Tagging only after the lookup above guarantees findViewWithTag returned the
                    // previous overlay and not the one just added.
                    counterRoot.setTag(COUNTER_TAG);
                    // The timer is stored on the activity so the next click in this branch can
                    // cancel it before replacing it.
                    ref.activity.timer = new CountdownTimer(ref, counterBinding);
                    ref.activity.timer.start();
                }
                sheet.dismiss();
                break;
            }
            case 3: {
                EnterOtpFragment fragment = (EnterOtpFragment) target;
                AppUtils appUtils = AppUtils.INSTANCE;
                Context context = fragment.requireContext();
                OtpVerificationBinding binding = fragment.binding;
                // Each of these null checks throws Kotlin's UninitializedPropertyAccessException
                // naming the field; the following throw null never runs.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                OtpTextView otpView = binding.otpView;
                appUtils.hideKeyboard(context, otpView);
                LoginViewModel loginViewModel = fragment.loginViewModel;
                if (loginViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("loginViewModel");
                    throw null;
                }
                String phone = fragment.phone;
                if (phone == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("phone");
                    throw null;
                }
                OtpVerificationBinding otpBinding = fragment.binding;
                if (otpBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                String otp = otpBinding.otpView.getOtp();
                // A null OTP from the view becomes an empty string, so the request always carries
                // a non-null code.
                VerifyOtpRequest request = new VerifyOtpRequest(phone, otp == null ? "" : otp);
                // The verify LiveData is reset to Empty before verifyOtp is called, clearing
                // whatever earlier result it held.
                loginViewModel.getVerifyOtpLiveData().setValue(new ResponseWrapper.Empty<>());
                loginViewModel.verifyOtp(request);
                break;
            }
            case 4: {
                EnterPhoneFragment fragment = (EnterPhoneFragment) target;
                AppUtils appUtils = AppUtils.INSTANCE;
                Context context = fragment.requireContext();
                InputFieldBinding binding = fragment.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                TextInputEditText phoneInput = (TextInputEditText) binding.textView;
                appUtils.hideKeyboard(context, phoneInput);
                LoginViewModel loginViewModel = fragment.loginViewModel;
                if (loginViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("loginViewModel");
                    throw null;
                }
                // getLastDigits trims the input to its last phone_length characters, so this
                // request uses that trimmed number, not the raw text.
                String phone = fragment.getLastDigits();
                Context languageContext = fragment.requireContext();
                Language language = LocaleHelperKt.getSavedLanguage(languageContext);
                // No saved language, or a language without an id, sends a null language id in the
                // request.
                Integer languageId = language != null ? language.getId() : null;
                loginViewModel.requestOtp(new GetOtpRequest(phone, languageId));
                break;
            }
            case 5: {
                LanguageBottomSheet sheet = (LanguageBottomSheet) target;
                Language selectedLanguage = sheet.selectedLanguage;
                // Nothing happens when no language is selected or it has no id; this branch does
                // not dismiss the sheet in any case.
                if (selectedLanguage != null) {
                    Integer id = selectedLanguage.getId();
                    if (id != null) {
                        int languageId = id.intValue();
                        SettingsViewModel settingsViewModel = sheet.viewModel;
                        if (settingsViewModel == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("settingsViewModel");
                            throw null;
                        }
                        // The profile LiveData is cleared to Empty, then UpdateLanguageTask runs
                        // in a coroutine in the view model's scope, so the work is cancelled with
                        // that view model.
                        settingsViewModel.getProfileLiveData().setValue(new ResponseWrapper.Empty<>());
                        BuildersKt.launch(ViewModelKt.getViewModelScope(settingsViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                (scope, task) -> new UpdateLanguageTask(settingsViewModel, languageId).run(task));
                    }
                }
                break;
            }
            case 6:
                ((StaffFaceFragment) target).dismiss();
                break;
            case 7: {
                StaffListFragment fragment = (StaffListFragment) target;
                // Shown through the child fragment manager, so the dialog belongs to the staff
                // list fragment rather than the activity.
                new FaceThresholdFragment().show(fragment.getChildFragmentManager(), "FaceThresholdFragment");
                break;
            }
            // Hides the root of the face recognition screen's error view.
            default:
                ((ListBinding) ((FaceRecognitionActivity) target).binding.errorBinding).getRoot().setVisibility(View.GONE);
                break;
        }
    }
}
