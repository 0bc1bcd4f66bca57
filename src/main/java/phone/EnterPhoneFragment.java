/*
 * Phone number entry screen: onCreateView inflates the layout and builds an InputFieldBinding, and
 * onViewCreated obtains a LoginViewModel from the injected factory, observes its OTP LiveData and
 * wires listeners onto the bound views. The continue button starts disabled; PhoneTextWatcher
 * re-evaluates it on each edit, and a click runs ClickDispatcher id 4, which reads getLastDigits
 * and requests an OTP. viewModelFactory must be assigned before onViewCreated runs, and binding
 * before any view access, or an UninitializedPropertyAccessException is thrown.
 */
package phone;

import androidx.viewbinding.ViewBindings;

import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.pelvonor.pagarbook.jaldador.R;
import com.pelvonor.pagarbook.jaldador.components.ui.BasicButton;

import admin.listeners.DispatchingClickListener;
import admin.listeners.SettingsClickListener;

import app.analytics.AppUtils;
import app.analytics.BaseFragment;
import app.binding.InputFieldBinding;
import app.jaldador.ui.ClickDispatcher;
import observers.FragmentObserver;
import kotlin.jvm.internal.Intrinsics;

import auth.LoginViewModel;

public final class EnterPhoneFragment extends BaseFragment {

    public static final Companion companion = new Companion();
    /**
     * Set in onCreateView; every read in this class and in PhoneTextWatcher and ClickDispatcher
     * throws if it is still null.
     */
    public InputFieldBinding binding;
    public LoginViewModel loginViewModel;
    public PhoneListener phoneListener;
    /**
     * Has to be assigned before onViewCreated, which builds the LoginViewModel with it.
     */
    public ViewModelProvider.Factory viewModelFactory;
    /**
     * Passed to the OTP LiveData in onViewCreated with the fragment as lifecycle owner.
     */
    public final FragmentObserver viewModelObserver = new FragmentObserver(this, 4);

    public interface PhoneListener {
        void onPhoneEntered(String phone);
    }
    /**
     * Returns the last phone_length characters of the input, or the whole text when it is shorter:
     * with phone_length 10 and input "0919876543210" (13 characters), substring(3) gives
     * "9876543210".
     */
    public final String getLastDigits() {
        InputFieldBinding inputFieldBinding = this.binding;
        if (inputFieldBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        String string = String.valueOf(((TextInputEditText) inputFieldBinding.textView).getText());
        int integer = requireContext().getResources().getInteger(R.integer.phone_length);
        // A negative phone_length resource throws IllegalArgumentException before any substring is
        // taken.
        if (!(integer >= 0)) {
            throw new IllegalArgumentException(("Requested character count " + integer + " is less than zero.").toString());
        }
        int length = string.length();
        if (integer > length) {
            integer = length;
        }
        String substring = string.substring(length - integer);
        Intrinsics.checkNotNullExpressionValue(substring, "(this as java.lang.String).substring(startIndex)");
        return substring;
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View inflate = inflater.inflate(R.layout.fragment_enter_phone, container, false);
        // The change-language view is looked up but not required, so it may be null; onViewCreated
        // null-checks its TextView before setting a listener.
        TextView changeLanguage = (TextView) ViewBindings.findChildViewById(inflate, R.id.btn_change_language);
        // missingId always holds the id about to be looked up, so the exception at the end names
        // the first required view that is absent; for example a layout without et_phone reports
        // et_phone.
        int missingId = R.id.btn_continue;
        BasicButton basicButton = (BasicButton) ViewBindings.findChildViewById(inflate, R.id.btn_continue);
        if (basicButton != null) {
            missingId = R.id.et_phone;
            TextInputEditText textInputEditText = (TextInputEditText) ViewBindings.findChildViewById(inflate, R.id.et_phone);
            if (textInputEditText != null) {
                missingId = R.id.til_phone;
                TextInputLayout textInputLayout = (TextInputLayout) ViewBindings.findChildViewById(inflate, R.id.til_phone);
                if (textInputLayout != null) {
                    missingId = R.id.tv_account_login;
                    TextView phone = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_account_login);
                    if (phone != null) {
                        missingId = R.id.tv_tnc;
                        TextView errorLayout = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_tnc);
                        if (errorLayout != null) {
                            // The layout's root must be a LinearLayout; any other root type throws
                            // ClassCastException here.
                            LinearLayout root = (LinearLayout) inflate;
                            this.binding = new InputFieldBinding(root, changeLanguage, basicButton, textInputEditText, textInputLayout, phone, errorLayout);
                            Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                            return root;
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        ViewModelProvider.Factory factory = this.viewModelFactory;
        if (factory == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModelFactory");
            throw null;
        }
        // Built on this fragment's own ViewModelStore, so the LoginViewModel lives as long as this
        // fragment.
        ViewModel vm = new ViewModelProvider(getViewModelStore(), factory).get(LoginViewModel.class);
        Intrinsics.checkNotNullExpressionValue(vm, "ViewModelProvider(this, …ginViewModel::class.java)");
        LoginViewModel loginViewModel = (LoginViewModel) vm;
        this.loginViewModel = loginViewModel;
        // Observing with the fragment keeps the observer while the fragment waits on the back stack,
        // so coming back to this page does not replay the sent code and open the OTP page again.
        loginViewModel.getOtpLiveData().observe(this, this.viewModelObserver);

        InputFieldBinding inputFieldBinding = this.binding;
        if (inputFieldBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((BasicButton) inputFieldBinding.frameLayout).getButton().setText(R.string.txt_continue);
        // The button starts disabled; only PhoneTextWatcher turns it on, once the input passes its
        // checks.
        InputFieldBinding inputFieldBinding2 = this.binding;
        if (inputFieldBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((BasicButton) inputFieldBinding2.frameLayout).getButton().setEnabled(false);
        // The terms text is parsed as HTML and, in the next step, given LinkMovementMethod;
        // without it the links render but do not respond to taps.
        InputFieldBinding inputFieldBinding3 = this.binding;
        if (inputFieldBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((TextView) inputFieldBinding3.radiusLayout).setText(Html.fromHtml(getString(R.string.enter_phone_tnc)));
        InputFieldBinding inputFieldBinding4 = this.binding;
        if (inputFieldBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((TextView) inputFieldBinding4.radiusLayout).setMovementMethod(LinkMovementMethod.getInstance());
        InputFieldBinding inputFieldBinding5 = this.binding;
        if (inputFieldBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Each edit re-runs validation through PhoneTextWatcher, which reads back through this
        // fragment's binding.
        TextInputEditText textInputEditText = (TextInputEditText) inputFieldBinding5.textView;
        Intrinsics.checkNotNullExpressionValue(textInputEditText, "binding.etPhone");
        textInputEditText.addTextChangedListener(new PhoneTextWatcher(this));
        InputFieldBinding inputFieldBinding6 = this.binding;
        if (inputFieldBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((BasicButton) inputFieldBinding6.frameLayout).getButton().setOnClickListener(new ClickDispatcher(this, 4));
        AppUtils appUtils = AppUtils.INSTANCE;
        // Only region code 2 makes this view visible here; in other regions it keeps the
        // visibility set by the layout.
        if (appUtils.getRegionCode() == 2) {
            InputFieldBinding inputFieldBinding7 = this.binding;
            if (inputFieldBinding7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            appUtils.show((TextView) inputFieldBinding7.contentView);
        }
        InputFieldBinding inputFieldBinding8 = this.binding;
        if (inputFieldBinding8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TextView textView = (TextView) inputFieldBinding8.contentView;
        // This view can be null because onCreateView does not require it, so the listener is only
        // set when it exists.
        if (textView != null) {
            textView.setOnClickListener(new SettingsClickListener(this, 5));
        }
        InputFieldBinding inputFieldBinding9 = this.binding;
        if (inputFieldBinding9 != null) {
            ((TextView) inputFieldBinding9.iconView).setOnClickListener(new DispatchingClickListener(this, 7));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    public static final class Companion {}
}
