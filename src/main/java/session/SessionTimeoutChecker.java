package session;

import com.pelvonor.pagarbook.jaldador.R;

/**
 * Stateless module object of app.network.AppComponentImpl (the preferences binding); it also holds the attribute
 * set that app.ui.pin.PinView reads.
 */
public final class SessionTimeoutChecker {
    public static final int[] pinViewAttrs = R.styleable.OtpTextView;

    /** Also the marketing SDK's session rule: a session ends once inactive for longer than the duration. */
    public boolean hasSessionExpired(long lastInteractionTime, long inactiveDuration, long now) {
        return lastInteractionTime + inactiveDuration < now;
    }
}
