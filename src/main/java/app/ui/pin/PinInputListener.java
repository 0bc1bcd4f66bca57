/*
 * Callbacks for each text change and for the finished code string.
 */
package app.ui.pin;

public interface PinInputListener {
    void onTextChanged();
    void onComplete(String otp);
}
