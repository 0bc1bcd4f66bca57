/*
 * Stand-in for the marketing SDK's base of an in-app action (see ActionType).
 */
package app.inapp.model.base;

import app.inapp.model.enums.ActionType;

public class Action {
    public final ActionType actionType;

    public Action(ActionType actionType) {
        this.actionType = actionType;
    }
}
