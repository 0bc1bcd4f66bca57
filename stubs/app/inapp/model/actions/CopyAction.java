/*
 * Stand-in for the marketing SDK's in-app COPY_TEXT action.
 */
package app.inapp.model.actions;

import app.inapp.model.base.Action;
import app.inapp.model.enums.ActionType;

public final class CopyAction extends Action {
    public final String textToCopy;
    public final String message;

    public CopyAction(String textToCopy, String message) {
        super(ActionType.COPY_TEXT);
        this.textToCopy = textToCopy;
        this.message = message;
    }

    @Override
    public String toString() {
        return "CopyAction{" + textToCopy + ", " + message + "}";
    }
}
