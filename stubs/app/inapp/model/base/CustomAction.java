/*
 * Stand-in for the marketing SDK's in-app action handed to the app (key-value pairs).
 */
package app.inapp.model.base;

import app.inapp.model.enums.ActionType;

import java.util.Map;

public final class CustomAction extends Action {
    public final Map<String, Object> keyValuePairs;

    public CustomAction(Map<String, Object> keyValuePairs) {
        super(ActionType.CUSTOM_ACTION);
        this.keyValuePairs = keyValuePairs;
    }

    @Override
    public String toString() {
        return "CustomAction" + keyValuePairs;
    }
}
