/*
 * Stand-in for the marketing SDK's in-app condition action: the widget whose value is tested and
 * the branches.
 */
package app.inapp.model.actions;

import app.inapp.model.base.Action;
import app.inapp.model.enums.ActionType;

import java.util.List;

public final class ConditionAction extends Action {
    public final int widgetId;
    public final List<Condition> conditions;

    public ConditionAction(int widgetId, List<Condition> conditions) {
        super(ActionType.CONDITION_ACTION);
        this.widgetId = widgetId;
        this.conditions = conditions;
    }
}
