/*
 * Handles the OTP page's resend result. Success rebuilds the page's views, failure shows an error
 * message, and any other value, such as Empty, changes nothing.
 */
package observers;

import android.view.View;
import androidx.lifecycle.Observer;

import com.pelvonor.pagarbook.jaldador.R;
import com.pelvonor.pagarbook.jaldador.components.ResponseWrapper;

import java.io.IOException;

import app.auth.otp.EnterOtpFragment;

/**
 * The OTP page's resend result (kind 3, target the fragment): a new code restarts the page's resend countdown; a
 * failure shows the error text.
 */
public final class ResultObserver implements Observer<Object> {
    public final Object target;
    public final int kind;

    public ResultObserver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        EnterOtpFragment fragment = (EnterOtpFragment) target;
        if (value instanceof ResponseWrapper.Success) {
            fragment.setupViews();
        } else if (value instanceof ResponseWrapper.Error) {
            fragment.binding.errorText.setVisibility(View.VISIBLE);
            Throwable error = ((ResponseWrapper.Error) value).exception;
            // An IOException, a missing exception or an exception with no message each fall back
            // to the generic network error string; otherwise the exception's own message is shown.
            fragment.binding.errorText.setText(error instanceof IOException || error == null || error.getMessage() == null
                    ? fragment.getString(R.string.generic_network_error) : error.getMessage());
        }
    }
}
