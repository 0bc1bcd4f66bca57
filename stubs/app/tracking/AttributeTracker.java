/*
 * Stand-in for the marketing SDK's user-attribute tracking: a device attribute goes through the
 * project's TrackDeviceAttributeTask; any other attribute is tracked as an
 * EVENT_ACTION_USER_ATTRIBUTE data point when its value changed.
 */
package app.tracking;

import android.content.Context;
import android.content.SharedPreferences;

import analytics.Attribute;
import analytics.AttributeType;
import analytics.Event;
import app.task.EventTracker;
import moengage.reports.ReportsHandler;
import tasks.TrackDeviceAttributeTask;

import org.json.JSONObject;

public final class AttributeTracker {
    private final Context context;

    public AttributeTracker(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void track(Attribute attribute) {
        if (attribute.attributeType == AttributeType.DEVICE) {
            EventTracker.getInstance().execute(new TrackDeviceAttributeTask(context, attribute));
            return;
        }
        SharedPreferences prefs = context.getSharedPreferences("pref_moe_attributes", Context.MODE_PRIVATE);
        String value = String.valueOf(attribute.value);
        if (value.equals(prefs.getString(attribute.name, null))) {
            return;
        }
        try {
            new ReportsHandler(context).track(new Event("EVENT_ACTION_USER_ATTRIBUTE",
                    new JSONObject().put(attribute.name, attribute.value)));
            prefs.edit().putString(attribute.name, value).apply();
        } catch (Exception ignored) {
            // a value JSON cannot hold is not tracked
        }
    }
}
