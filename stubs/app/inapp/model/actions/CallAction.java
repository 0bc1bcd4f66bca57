/*
 * Stand-in for the marketing SDK's in-app CALL action.
 */
package app.inapp.model.actions;

import app.inapp.model.base.Action;
import app.inapp.model.enums.ActionType;

public final class CallAction extends Action {
    public final String phoneNumber;

    public CallAction(String phoneNumber) {
        super(ActionType.CALL);
        this.phoneNumber = phoneNumber;
    }

    @Override
    public String toString() {
        return "CallAction{" + phoneNumber + "}";
    }
}
