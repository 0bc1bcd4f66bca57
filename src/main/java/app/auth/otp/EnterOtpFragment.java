/*
 * Drives a screen where the user enters a one-time code sent to a phone number. newInstance packs
 * the phone and a request flag into the arguments. onCreateView inflates the layout into the
 * binding. onViewCreated reads the phone, obtains the login view model through the injected
 * factory, observes its verify and code-sent results, wires the views through setupViews and
 * optionally requests a code with sendOtp. The binding, phone, view model and resend countdown are
 * shared fields; the factory must be set before onViewCreated, and the countdown is cancelled in
 * onDestroyView.
 */
package app.auth.otp;

import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import app.account.AuthUser;
import actions.ActionClickListener;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBindings;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import auth.LoginViewModel;
import app.analytics.AppUtils;
import app.analytics.BaseFragment;
import app.binding.OtpVerificationBinding;
import app.jaldador.ui.ClickDispatcher;
import app.language.LocaleHelperKt;
import admin.listeners.DispatchingClickListener;
import app.observer.ResponseObserver;
import observers.ResultObserver;
import auth2.GetOtpRequest;

import com.pelvonor.pagarbook.jaldador.R;
import com.pelvonor.pagarbook.jaldador.components.ui.BasicButton;
import com.pelvonor.pagarbook.jaldador.onboarding.selectLanguage.Language;

import in.aabhasjindal.otptextview.OtpTextView;

import app.ui.pin.PinInputListener;

public final class EnterOtpFragment extends BaseFragment {
   public static final Companion Companion = new Companion();
   /**
    * Assigned only in onCreateView; any access before that throws the uninitialized-property
    * exception rather than a plain null dereference.
    */
   public OtpVerificationBinding binding;
   /**
    * Set in onViewCreated from the KEY_PHONE argument, which must be present.
    */
   public String phone;
   /**
    * Nothing in this class assigns the factory, so it must be set before onViewCreated runs or
    * that method throws.
    */
   public ViewModelProvider.Factory viewModelFactory;
   public LoginViewModel loginViewModel;
   public Callback callback;
   /**
    * Keeps at most one running countdown: setupViews cancels the old one before starting another,
    * and onDestroyView cancels it so its callbacks stop writing to views that are gone.
    */
   public CountDownTimer resendTimer;
   /**
    * Both observers are registered in onViewCreated against the view lifecycle owner, so they stop
    * receiving results when the view is destroyed.
    */
   public final ResponseObserver loginResultObserver = new ResponseObserver(this, 3);
   public final ResultObserver otpSentObserver = new ResultObserver(this, 3);

   public final void setupViews() {
      if (binding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }
      binding.actionButton.getButton().setText(R.string.txt_continue);
      if (binding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }
      binding.actionButton.getButton().setOnClickListener(new ClickDispatcher(this, 3));
      if (binding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }
      // Continue stays disabled until the code listener below reports a complete, all-digit code.
      binding.actionButton.getButton().setEnabled(false);
      if (binding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }
      TextView phoneNumberText = binding.timerText;
      Object[] formatArgs = new Object[2];
      formatArgs[0] = getString(R.string.mobile_number_prefix);
      AppUtils config = AppUtils.INSTANCE;
      String phone = this.phone;
      if (phone == null) {
         Intrinsics.throwUninitializedPropertyAccessException("phone");
         throw null;
      }
      // Only for region code 2 is a leading zero added to a non-blank phone lacking one, e.g.
      // "5551234" becomes "05551234"; "0555" and a blank string pass through unchanged, as does
      // any phone in other regions.
      formatArgs[1] = config.getRegionCode() == 2 && !StringsKt.startsWith(phone, "0", false) && !StringsKt.isBlank(phone) ? Intrinsics.stringPlus("0", phone) : phone;
      phoneNumberText.setText(getString(R.string.string_formattor, formatArgs));
      if (binding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }
      TextView termsText = binding.titleText;
      // This view may be absent from the layout, so it is null-checked before setting the HTML
      // terms text; the link movement method below makes links in that text clickable.
      if (termsText != null) {
         termsText.setText(Html.fromHtml(getString(R.string.enter_phone_tnc)));
      }
      if (binding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }
      TextView linkText = binding.titleText;
      if (linkText != null) {
         linkText.setMovementMethod(LinkMovementMethod.getInstance());
      }
      if (binding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }
      // Any edit disables continue again, so a code validated earlier cannot be submitted after it
      // is changed until onComplete checks it anew.
      binding.otpView.setOtpListener(new PinInputListener() {
         @Override
         public final void onTextChanged() {
            if (binding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("binding");
               throw null;
            }
            binding.actionButton.getButton().setEnabled(false);
         }

         @Override
         public final void onComplete(String otp) {
            Intrinsics.checkNotNullParameter(otp, "otp");
            // The code counts as valid only when every character is a digit
            boolean valid = true;
            // The loop does not stop at the first non-digit; "12a4" ends invalid. An empty code
            // never enters the loop and so counts as valid.
            for (int index = 0; index < otp.length(); index++) {
               if (!Character.isDigit(otp.charAt(index))) {
                  valid = false;
               }
            }
            if (binding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("binding");
               throw null;
            }
            // One flag sets the error text, the continue button and the success or error styling
            // of the input together.
            binding.errorText.setVisibility(valid ? View.GONE : View.VISIBLE);
            if (binding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("binding");
               throw null;
            }
            binding.actionButton.getButton().setEnabled(valid);
            if (valid) {
               if (binding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
               }
               binding.otpView.showSuccess();
            } else {
               if (binding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
               }
               binding.otpView.showError();
            }
         }
      });
      if (binding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }
      // The submit button and the optional back icon get listeners of the same type built with the
      // same arguments.
      binding.submitButton.setOnClickListener(new DispatchingClickListener(this, 6));
      if (binding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }
      View backButton = binding.closeIcon;
      if (backButton != null) {
         backButton.setOnClickListener(new DispatchingClickListener(this, 6));
      }
      if (binding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }
      binding.resendText.setOnClickListener(new ActionClickListener(this, 3));
      if (binding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }
      // Resend starts unclickable in a muted color; only the countdown's onFinish makes it
      // clickable and blue.
      binding.resendText.setClickable(false);
      if (binding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }
      binding.resendText.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_tertiary_color));
      // Cancelling first stops a second setupViews call from leaving two countdowns writing to the
      // same resend text.
      CountDownTimer previousTimer = this.resendTimer;
      if (previousTimer != null) {
         previousTimer.cancel();
      }
      // Resending is enabled once the 30 second countdown ends
      (this.resendTimer = new CountDownTimer(30000L, 1000L) {
         @Override
         public final void onFinish() {
            if (binding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("binding");
               throw null;
            }
            // When the countdown ends, the label, color and clickability are restored in that
            // order.
            binding.resendText.setText(R.string.resend_otp);
            if (binding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("binding");
               throw null;
            }
            binding.resendText.setTextColor(ContextCompat.getColor(requireContext(), R.color.blue_primary));
            if (binding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("binding");
               throw null;
            }
            binding.resendText.setClickable(true);
         }

         @Override
         public final void onTick(long millisUntilFinished) {
            if (binding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("binding");
               throw null;
            }
            // Integer division drops the fraction, so 29999 ms left shows as 29 seconds.
            binding.resendText.setText(getString(R.string.enter_otp_resend_timer, Long.valueOf(millisUntilFinished / 1000)));
         }
      }).start();
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      // The missingId variable tracks the ID of the next required view checked, so the exception
      // below names the first one not found.
      View view = inflater.inflate(R.layout.fragment_enter_otp, group, false);
      int missingId = R.id.btn_change;
      Button changeButton = (Button) ViewBindings.findChildViewById(view, R.id.btn_change);
      if (changeButton != null) {
         missingId = R.id.btn_continue;
         BasicButton continueButton = (BasicButton) ViewBindings.findChildViewById(view, R.id.btn_continue);
         if (continueButton != null) {
            // The back icon and the terms text are looked up without checks or a missingId update,
            // so either may be null in the binding.
            ImageView backButton = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_back);
            missingId = R.id.otp_view;
            OtpTextView otpView = (OtpTextView) ViewBindings.findChildViewById(view, R.id.otp_view);
            if (otpView != null) {
               missingId = R.id.tv_error;
               TextView errorText = (TextView) ViewBindings.findChildViewById(view, R.id.tv_error);
               if (errorText != null) {
                  missingId = R.id.tv_phone_number;
                  TextView phoneNumberText = (TextView) ViewBindings.findChildViewById(view, R.id.tv_phone_number);
                  if (phoneNumberText != null) {
                     missingId = R.id.tv_resend;
                     TextView resendText = (TextView) ViewBindings.findChildViewById(view, R.id.tv_resend);
                     if (resendText != null) {
                        TextView termsText = (TextView) ViewBindings.findChildViewById(view, R.id.tv_tnc);
                        binding = new OtpVerificationBinding(view, changeButton, continueButton, backButton, otpView, errorText, phoneNumberText, resendText, termsText);
                        Intrinsics.checkNotNullExpressionValue(view, "binding.root");
                        return view;
                     }
                  }
               }
            }
         }
      }
      // For example, if tv_error is missing, missingId still holds R.id.tv_error and the message
      // ends with that resource name.
      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public final void onDestroyView() {
      // The countdown is cancelled before super.onDestroyView so its ticks cannot reach views
      // being torn down.
      CountDownTimer timer = this.resendTimer;
      if (timer != null) {
         timer.cancel();
      }
      super.onDestroyView();
   }

   @Override
   public final void onViewCreated(View view, Bundle bundle) {
      Intrinsics.checkNotNullParameter(view, "view");
      super.onViewCreated(view, bundle);
      BaseBundle arguments = getArguments();
      String phone;
      if (arguments == null) {
         phone = null;
      } else {
         phone = arguments.getString("KEY_PHONE");
      }
      // Throws if the arguments are missing or lack KEY_PHONE, since phone is then null.
      Intrinsics.checkNotNull(phone);
      this.phone = phone;
      ViewModelProvider.Factory factory = viewModelFactory;
      if (factory == null) {
         Intrinsics.throwUninitializedPropertyAccessException("viewModelFactory");
         throw null;
      }
      ViewModelStore viewModelStore = getViewModelStore();
      // The view model is scoped to this fragment's own store, so it survives configuration
      // changes but is not shared with the activity.
      ViewModel viewModel = new ViewModelProvider(viewModelStore, factory).get(LoginViewModel.class);
      Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider(this, \u2026ginViewModel::class.java)");
      (this.loginViewModel = (LoginViewModel) viewModel).getVerifyOtpLiveData().observe(getViewLifecycleOwner(), loginResultObserver);
      LoginViewModel loginViewModel = this.loginViewModel;
      if (loginViewModel == null) {
         Intrinsics.throwUninitializedPropertyAccessException("loginViewModel");
         throw null;
      }
      loginViewModel.getOtpLiveData().observe(getViewLifecycleOwner(), otpSentObserver);
      // Views are wired only after both observers are attached.
      setupViews();
      Bundle requestArguments = getArguments();
      // A missing flag reads as false, so a code is requested only when newInstance was told to
      // request one.
      if (requestArguments != null && requestArguments.getBoolean("KEY_REQUEST_OTP")) {
         sendOtp();
      }
   }

   /**
    * Requires loginViewModel and phone, both set in onViewCreated, so it must not run earlier.
    */
   public final void sendOtp() {
      LoginViewModel loginViewModel = this.loginViewModel;
      if (loginViewModel == null) {
         Intrinsics.throwUninitializedPropertyAccessException("loginViewModel");
         throw null;
      }
      String phone = this.phone;
      if (phone == null) {
         Intrinsics.throwUninitializedPropertyAccessException("phone");
         throw null;
      }
      Context context = requireContext();
      Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
      Language language = LocaleHelperKt.getSavedLanguage(context);
      // With no saved language the request carries a null language id instead of failing.
      Integer languageId = language != null ? language.getId() : null;
      loginViewModel.requestOtp(new GetOtpRequest(phone, languageId));
   }

   /**
    * Receives the signed-in user; the callback field is of this type.
    */
   public interface Callback {
      void onResult(AuthUser user);
   }

   public static final class Companion {}

   /**
    * The argument keys must match those read in onViewCreated.
    */
   public static EnterOtpFragment newInstance(String phone, boolean requestOtp) {
      EnterOtpFragment fragment = new EnterOtpFragment();
      Bundle arguments = new Bundle();
      arguments.putString("KEY_PHONE", phone);
      arguments.putBoolean("KEY_REQUEST_OTP", requestOtp);
      fragment.setArguments(arguments);
      return fragment;
   }
}
