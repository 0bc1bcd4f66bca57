/*
 * Stand-in for the marketing SDK's in-app user-input action: the input widget (type 0 = rating)
 * and the actions that receive its value.
 */
package app.inapp.model.actions;

import app.inapp.model.base.Action;
import app.inapp.model.enums.ActionType;

import java.util.List;

public final class UserInputAction extends Action {
    public final int userInputType;
    public final int widgetId;
    public final List<Action> actions;

    public UserInputAction(int userInputType, int widgetId, List<Action> actions) {
        super(ActionType.USER_INPUT);
        this.userInputType = userInputType;
        this.widgetId = widgetId;
        this.actions = actions;
    }
}
