/*
 * Stand-in for one branch of the marketing SDK's in-app condition action: a filter on the
 * widget's value and the actions to run when it matches.
 */
package app.inapp.model.actions;

import app.inapp.model.base.Action;

import java.util.List;

import org.json.JSONObject;

public final class Condition {
    public final JSONObject filter;
    public final List<Action> actions;

    public Condition(JSONObject filter, List<Action> actions) {
        this.filter = filter;
        this.actions = actions;
    }
}
