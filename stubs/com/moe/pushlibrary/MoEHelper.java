// Stand-in for MoEngage's MoEHelper (com.moengage:moe-android-sdk, not served here): its public
// calls hand the work to the project's SDK classes on the SDK's task manager: events go to the
// track-event task (app.rtt.RttTask kind 0), user attributes to the attribute tracker, the app
// status to tasks.TrackInstallUpdateTask and logout to app.compliance.Dispatcher.handleLogout.
package com.moe.pushlibrary;

import android.app.Application;
import android.content.Context;
import android.location.Location;

import com.moe.pushlibrary.models.GeoLocation;
import com.moengage.core.Properties;
import com.moengage.core.internal.lifecycle.MoELifeCycleObserver;
import com.moengage.core.model.AppStatus;

import analytics.Attribute;
import analytics.AttributeType;
import analytics.Event;
import app.compliance.Dispatcher;
import app.compliance.NullStorageProvider;
import app.core.AppConfig;
import app.properties.AttributeMap;
import app.rtt.RttTask;
import app.task.EventTracker;
import app.task.Task;
import app.task.TaskResult;
import app.tracking.AttributeTracker;
import injection.CoreInjector;
import tasks.TrackInstallUpdateTask;

import java.util.Date;

public class MoEHelper {
    private static MoEHelper instance;

    public final Context context;
    /** Activity callbacks, registered once by the SDK's start-up (app.analytics.AnalyticsTracker). */
    public Application.ActivityLifecycleCallbacks callbacks;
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
        AttributeMap attributes;
        if (properties instanceof AttributeMap) {
            attributes = (AttributeMap) properties;
        } else {
            attributes = new AttributeMap(9);
            attributes.attributes.putAll(properties.attributes);
        }
        EventTracker.getInstance().execute(new RttTask(context, new Event(eventName, attributes.toJson()), 0));
    }

    /** The user's id: stored as the batches' user identifier and tracked as an attribute. */
    public void setUniqueId(String id) {
        CoreInjector.getComponent(context, AppConfig.getInstance()).localRepository.storeUserId(id);
        setUserAttribute("USER_ATTRIBUTE_UNIQUE_ID", (Object) id);
    }

    public void setAppStatus(AppStatus status) {
        EventTracker.getInstance().execute(new TrackInstallUpdateTask(context, status == AppStatus.INSTALL ? 1 : 2));
    }

    public void setUserAttribute(String name, Object value) {
        track(new Attribute(name, value, AttributeType.GENERAL));
    }

    public void setUserAttribute(String name, Date value) {
        track(new Attribute(name, value.getTime(), AttributeType.TIMESTAMP));
    }

    public void setUserAttribute(String name, GeoLocation value) {
        track(new Attribute(name, value.latitude + "," + value.longitude, AttributeType.LOCATION));
    }

    public void setUserAttribute(String name, Location value) {
        setUserAttribute(name, new GeoLocation(value.getLatitude(), value.getLongitude()));
    }

    /** Ends the user's data on this device: the SDK's logout runs on its task manager. */
    public void logoutUser() {
        EventTracker.getInstance().execute(new Task(context) {
            @Override
            public TaskResult execute() {
                Dispatcher.getInstance(context).handleLogout(false);
                return taskResult;
            }
        });
    }

    private void track(Attribute attribute) {
        synchronized (NullStorageProvider.class) {
            if (NullStorageProvider.tracker == null) {
                NullStorageProvider.tracker = new AttributeTracker(context);
            }
        }
        NullStorageProvider.tracker.track(attribute);
    }
}
