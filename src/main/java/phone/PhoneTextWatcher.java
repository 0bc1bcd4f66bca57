/*
 * Validates the phone field after each edit: it sets or clears an error on the TextInputLayout and
 * enables the continue button only when the text passes all checks. The checks run in order and
 * the first one that fails decides the error message; region code 2 and other regions use
 * different length and format rules, and a pattern check is skipped in debug builds.
 */
package phone;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.google.android.material.textfield.TextInputLayout;
import com.pelvonor.pagarbook.jaldador.R;
import com.pelvonor.pagarbook.jaldador.components.ui.BasicButton;

import app.analytics.AppUtils;
import app.binding.InputFieldBinding;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import com.pelvonor.pagarbook.jaldador.BuildConfig;

public final class PhoneTextWatcher implements TextWatcher {
    public final EnterPhoneFragment fragment;

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    public PhoneTextWatcher(EnterPhoneFragment enterPhoneFragment) {
        this.fragment = enterPhoneFragment;
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence charSequence, int startPosition, int count, int afterLastPosition) {
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable s) {
        InputFieldBinding inputFieldBinding = this.fragment.binding;
        if (inputFieldBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        View button = ((BasicButton) inputFieldBinding.frameLayout).getButton();
        EnterPhoneFragment fragment = this.fragment;
        String phone = String.valueOf(s);
        TextInputLayout phoneLayout = (TextInputLayout) inputFieldBinding.footerLayout;
        // Stays false on every error path and for blank or still-short input, so the button is
        // enabled only in the final branch.
        boolean isTrue = false;
        // Blank input clears the error but keeps the button disabled.
        if (StringsKt.isBlank(phone)) {
            phoneLayout.setErrorEnabled(false);
        } else {
            boolean allDigits = true;
            // Character.isDigit also accepts non-ASCII digits, so such input passes this check.
            for (int i = 0; i < phone.length(); i++) {
                if (!Character.isDigit(phone.charAt(i))) {
                    allDigits = false;
                    break;
                }
            }
            AppUtils appUtils = AppUtils.INSTANCE;
            // Length limits: region 2 allows up to 11 characters, other regions up to 10; for
            // example, 11 digits outside region 2 shows the error.
            if (!allDigits) {
                phoneLayout.setError(fragment.getString(R.string.enter_correct_phone));
            } else if (appUtils.getRegionCode() == 2 && phone.length() > 11
                    || appUtils.getRegionCode() != 2 && phone.length() > 10) {
                phoneLayout.setError(fragment.getString(R.string.enter_correct_phone));
            } else if (appUtils.getRegionCode() == 2 && phone.length() > 0
                    && !StringsKt.startsWith(phone, "0", false)) {
                // Numbers in region 2 must start with 0
                phoneLayout.setError(fragment.getString(R.string.invalid_phone_starting));
            } else if (appUtils.getRegionCode() != 2
                    && (BuildConfig.DEBUG ? false : !appUtils.getPhonePattern().matcher(phone).matches())) {
                // The pattern check applies only outside region 2 and is skipped entirely when
                // BuildConfig.DEBUG is true.
                phoneLayout.setError(fragment.getString(R.string.error_valid_phone_number));
            } else if (phone.length() < fragment.getResources().getInteger(R.integer.phone_length)) {
                // Valid but shorter than phone_length: no error is shown, yet the button stays
                // disabled until enough digits are typed.
                phoneLayout.setErrorEnabled(false);
            } else {
                // Reached only when the input has at least phone_length characters and passed
                // every earlier check; for example, in region 2 "01234567890" passes the length
                // and leading-zero checks, skips the pattern check, and enables the button if
                // phone_length is 11 or less.
                phoneLayout.setErrorEnabled(false);
                isTrue = true;
            }
        }
        button.setEnabled(isTrue);
    }
}
