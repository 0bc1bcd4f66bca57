/*
 * Stand-in for the marketing SDK's in-app SMS action.
 */
package app.inapp.model.actions;

import app.inapp.model.base.Action;
import app.inapp.model.enums.ActionType;

public final class SmsAction extends Action {
    public final String phoneNumber;
    public final String message;

    public SmsAction(String phoneNumber, String message) {
        super(ActionType.SMS);
        this.phoneNumber = phoneNumber;
        this.message = message;
    }

    @Override
    public String toString() {
        return "SmsAction{" + phoneNumber + ", " + message + "}";
    }
}
