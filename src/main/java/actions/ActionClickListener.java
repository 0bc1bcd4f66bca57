package actions;

import android.view.View;

import app.auth.otp.EnterOtpFragment;

/** The OTP page's "resend" link (kind 3, target the fragment): asks for a new code. */
public final class ActionClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ActionClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        ((EnterOtpFragment) target).sendOtp();
    }
}
