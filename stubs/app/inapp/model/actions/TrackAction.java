/*
 * Stand-in for the marketing SDK's in-app track action: an event (trackType 0, with attributes)
 * or a user attribute (trackType 1, name and value).
 */
package app.inapp.model.actions;

import app.inapp.model.base.Action;
import app.inapp.model.enums.ActionType;

import java.util.Map;

public final class TrackAction extends Action {
    public final int trackType;
    public final String name;
    public final Object value;
    public Map<String, Object> attributes;

    public TrackAction(int trackType, String name, Object value, Map<String, Object> attributes) {
        super(ActionType.TRACK_DATA);
        this.trackType = trackType;
        this.name = name;
        this.value = value;
        this.attributes = attributes;
    }
}
