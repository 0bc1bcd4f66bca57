// Stand-in for MoEngage's MoEHelper (com.moengage:moe-android-sdk, not served here): keeps the
// unique id, user attributes, app status and tracked events of this process in memory; nothing
// is sent to the MoEngage servers.
package com.moe.pushlibrary;

import android.content.Context;
import android.location.Location;

import com.moe.pushlibrary.models.GeoLocation;
import com.moengage.core.Properties;
import com.moengage.core.internal.lifecycle.MoELifeCycleObserver;
import com.moengage.core.model.AppStatus;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MoEHelper {
    private static MoEHelper instance;

    public final Context context;
    public String uniqueId;
    public AppStatus appStatus;
    public final Map<String, Object> userAttributes = new HashMap<>();
    public final List<String> events = new ArrayList<>();
    /** Process lifecycle observer, registered on the main thread once set. */
    public MoELifeCycleObserver d;

    private MoEHelper(Context context) {
        this.context = context;
    }

    public static synchronized MoEHelper getInstance(Context context) {
        if (instance == null) {
            instance = new MoEHelper(context.getApplicationContext());
        }
        return instance;
    }

    public void trackEvent(String eventName, Properties properties) {
        events.add(eventName);
    }

    public void setUniqueId(String id) {
        uniqueId = id;
    }

    public void setAppStatus(AppStatus status) {
        appStatus = status;
    }

    public void setUserAttribute(String name, Object value) {
        userAttributes.put(name, value);
    }

    public void setUserAttribute(String name, Date value) {
        userAttributes.put(name, value);
    }

    public void setUserAttribute(String name, GeoLocation value) {
        userAttributes.put(name, value);
    }

    public void setUserAttribute(String name, Location value) {
        userAttributes.put(name, value);
    }

    /** Forgets the user: unique id and attributes. */
    public void logoutUser() {
        uniqueId = null;
        userAttributes.clear();
    }
}
