package observers;

import androidx.lifecycle.Observer;

import com.pelvonor.pagarbook.jaldador.R;
import com.pelvonor.pagarbook.jaldador.components.ResponseWrapper;
import com.pelvonor.pagarbook.jaldador.components.ui.BasicButton;

import java.io.IOException;

import phone.EnterPhoneFragment;

/**
 * The phone page's OTP request (kind 4, target the fragment): the button spins while the request is out; a sent
 * code moves on to the OTP page; a failure shows under the button.
 */
public final class FragmentObserver implements Observer<Object> {
    public final Object target;
    public final int kind;

    public FragmentObserver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        EnterPhoneFragment fragment = (EnterPhoneFragment) target;
        BasicButton button = (BasicButton) fragment.binding.frameLayout;
        if (value instanceof ResponseWrapper.Empty) {
            button.setLoadingState(true);
        } else if (value instanceof ResponseWrapper.Success) {
            button.setLoadingState(false);
            if (fragment.phoneListener != null) {
                fragment.phoneListener.onPhoneEntered(fragment.getLastDigits());
            }
        } else if (value instanceof ResponseWrapper.Error) {
            Throwable error = ((ResponseWrapper.Error) value).exception;
            button.showError(true, error instanceof IOException || error == null || error.getMessage() == null
                    ? fragment.getString(R.string.generic_network_error) : error.getMessage());
        }
    }
}
