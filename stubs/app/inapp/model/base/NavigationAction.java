/*
 * Stand-in for the marketing SDK's in-app navigation action: where to (see NavigationType) and
 * the extras to pass.
 */
package app.inapp.model.base;

import app.inapp.model.enums.ActionType;
import app.inapp.model.enums.NavigationType;

import java.util.Map;

public final class NavigationAction extends Action {
    public final NavigationType navigationType;
    public final String navigationUrl;
    public final Map<String, Object> extras;

    public NavigationAction(NavigationType navigationType, String navigationUrl, Map<String, Object> extras) {
        super(ActionType.NAVIGATE);
        this.navigationType = navigationType;
        this.navigationUrl = navigationUrl;
        this.extras = extras;
    }

    @Override
    public String toString() {
        return "NavigationAction{" + navigationType + ", " + navigationUrl + ", " + extras + "}";
    }
}
