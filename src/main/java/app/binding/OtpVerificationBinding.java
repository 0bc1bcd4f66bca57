/*
 * Collects the views of an OTP entry screen: a submit button, an action button, a close icon, the
 * OTP input, and error, timer, resend and title texts. The constructor takes them already found.
 * getRoot returns whatever View was passed as the root, without tying it to a layout type.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelvonor.pagarbook.jaldador.components.ui.BasicButton;

import in.aabhasjindal.otptextview.OtpTextView;

public final class OtpVerificationBinding implements ViewBinding {
    @NonNull
    public final Button submitButton;

    @NonNull
    public final BasicButton actionButton;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final OtpTextView otpView;

    /**
     * Kept as a plain View, unlike the typed layout roots held by most bindings here, so getRoot
     * returns it with no cast.
     */
    @NonNull
    public final View rootView;

    @NonNull
    public final TextView errorText;

    @NonNull
    public final TextView timerText;

    @NonNull
    public final TextView resendText;

    @NonNull
    public final TextView titleText;

    public OtpVerificationBinding(
            @NonNull final View rootView,
            @NonNull final Button submitButton,
            @NonNull final BasicButton actionButton,
            @NonNull final ImageView closeIcon,
            @NonNull final OtpTextView otpView,
            @NonNull final TextView errorText,
            @NonNull final TextView timerText,
            @NonNull final TextView resendText,
            @NonNull final TextView titleText) {
        this.rootView = rootView;
        this.submitButton = submitButton;
        this.actionButton = actionButton;
        this.closeIcon = closeIcon;
        this.otpView = otpView;
        this.errorText = errorText;
        this.timerText = timerText;
        this.resendText = resendText;
        this.titleText = titleText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return this.rootView;
    }
}
