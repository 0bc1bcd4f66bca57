/*
 * Stand-in for the marketing SDK's in-app SHARE action.
 */
package app.inapp.model.actions;

import app.inapp.model.base.Action;
import app.inapp.model.enums.ActionType;

public final class ShareAction extends Action {
    public final String shareText;

    public ShareAction(String shareText) {
        super(ActionType.SHARE);
        this.shareText = shareText;
    }

    @Override
    public String toString() {
        return "ShareAction{" + shareText + "}";
    }
}
