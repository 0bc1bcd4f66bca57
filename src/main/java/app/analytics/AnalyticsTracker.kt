package app.analytics

import android.app.Application
import android.content.pm.ApplicationInfo
import android.location.Location
import android.text.TextUtils

import androidx.core.os.bundleOf

import com.amplitude.api.Amplitude
import com.amplitude.api.AmplitudeClient
import com.facebook.FacebookSdk
import com.facebook.GraphRequest
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.pelvonor.pagarbook.jaldador.BuildConfig
import com.pelvonor.pagarbook.jaldador.R
import com.moe.pushlibrary.MoEHelper
import com.moe.pushlibrary.models.GeoLocation
import com.moengage.core.MoEngage
import com.moengage.core.Properties
import com.moengage.core.config.LogConfig
import com.moengage.core.config.NotificationConfig
import com.moengage.core.model.AppStatus

import app.session.SessionStore

import java.util.Date

import org.json.JSONArray
import org.json.JSONObject

/**
 * Sends each user property and event to Firebase, MoEngage and the other senders built in init.
 * The constructor registers lifecycle callbacks and may send the install flag, so build it once
 * per process and assign INSTANCE.
 */
class AnalyticsTracker(val application: Application) {


    val firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(application)
    val moEngageSdk: AmplitudeClient
    val moEHelper: MoEHelper
    val eventSender: AppEventsLogger


    init {
        // The default Amplitude client; this build carries no Amplitude API key.
        val client = Amplitude.getInstance()
        client.initialize(application, null)
        client.enableForegroundTracking(application)
        moEngageSdk = client

        val debuggable = (application.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        // The debug flag comes from the installed app's FLAG_DEBUGGABLE, not BuildConfig.DEBUG, and
        // picks the _DEBUG app id.
        val moEngageBuilder = MoEngage.Builder(application, if (debuggable) "YOUR_MOENGAGE_APP_ID_DEBUG" else "YOUR_MOENGAGE_APP_ID")
            .configureNotificationMetaData(NotificationConfig(R.drawable.ic_launcher, R.drawable.ic_launcher))
            .configureLogs(LogConfig(5))
        if (BuildConfig.DEBUG) {
            moEngageBuilder.configureLogs(LogConfig(5))
        }
        MoEngage.initialise(moEngageBuilder.build())

        moEHelper = MoEHelper.getInstance(application)
        eventSender = AppEventsLogger.newLogger(application)

        // The flag is saved before setAppStatus is called, so it is sent at most once per install
        // even if the call fails: UPDATE when a user id is stored, else INSTALL.
        if (SessionStore.getPrefs(application).contains("MOENGAGE_INSTALL_FLAG_SENT").not()) {
            SessionStore.getPrefs(application).edit()
                .putBoolean("MOENGAGE_INSTALL_FLAG_SENT", true).apply()
            if (SessionStore.getUserId(application) != null) {
                moEHelper.setAppStatus(AppStatus.UPDATE)
            } else {
                moEHelper.setAppStatus(AppStatus.INSTALL)
            }
        }


    }

    companion object {
        /**
         * getInstance throws UninitializedPropertyAccessException if this is read before it is
         * assigned.
         */
        lateinit var INSTANCE: AnalyticsTracker

        fun getInstance(): AnalyticsTracker {
            return INSTANCE
        }
    }

    /**
     * Senders run in order. An exception in one skips the rest and is reported, not rethrown.
     */
    fun setUserProperty(key: String, value: Any) {
        try {
            setFirebaseUserProperty(key, value)
            setMoEngageUserProperty(key, value)
            setMoEngageUserAttribute(key, value)
            sendUserPropertyToCore(key, value)
        } catch (e: Exception) {
            CrashReporter.recordException("user properties", emptyMap(), e)
            // Handle safely, avoid crashing app
        }
    }

    fun setMoEngageUserProperty(key: String, value: Any) {
        moEngageSdk.setUserProperties(JSONObject(mapOf(key to value)))
    }

    fun sendUserPropertyToCore(key: String, value: Any) {
        // bundleOf throws IllegalArgumentException for value types a Bundle cannot hold;
        // setUserProperty catches it.
        val userProperties = bundleOf(key to value)
        val customData = JSONObject()
        for (name in userProperties.keySet()) customData.put(name, userProperties.get(name))
        // Posted to the app's user_properties on the Graph API, off the main thread.
        GraphRequest.newPostRequest(
            null, FacebookSdk.getApplicationId() + "/user_properties",
            JSONObject().put("data", JSONArray().put(JSONObject().put("custom_data", customData))), null
        ).executeAsync()
    }

    fun setFirebaseUserProperty(key: String, value: Any) {
        // The key "Plan Type" becomes "plan_type"; the value is sent as its toString().
        firebaseAnalytics.setUserProperty(key.lowercase().replace(" ", "_"), value.toString())
    }

    fun setMoEngageUserAttribute(key: String, value: Any) {
        val attributes = mapOf(key to value)
        if (attributes.isEmpty()) {
            return
        }

        val keySet = attributes.keys
        if (keySet.isEmpty()) return

        for (attributeName in keySet) {
            try {
                if (TextUtils.isEmpty(attributeName)) continue

                val value = attributes[attributeName]
                // Date, GeoLocation and Location get their own calls; any other value is stored as
                // a GENERAL attribute. Names are trimmed, so " city " becomes "city".
                when (value) {
                    is Date -> moEHelper.setUserAttribute(attributeName.trim(), value)
                    is GeoLocation -> {
                        moEHelper.setUserAttribute(
                            attributeName.trim(),
                            value
                        )
                    }

                    is Location -> moEHelper.setUserAttribute(attributeName.trim(), value)
                    else -> moEHelper.setUserAttribute(attributeName.trim(), value)
                }
            } catch (e: Exception) {
                // One failing attribute is logged and does not stop the loop.
                CrashReporter.log("Core_MoEHelper setUserAttribute", exception = e)
            }
        }
    }


    /**
     * A failure in one sender skips the senders after it and is reported to Crashlytics.
     */
    fun trackEvent(eventName: String, properties: Map<String, Any>) {
        try {
            trackFirebaseEvent(eventName, properties)
            trackMoEngageEvent(eventName, properties)
            trackCoreEvent(eventName, properties)
            trackMoEHelperEvent(eventName, properties)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    fun trackMoEngageEvent(eventName: String, properties: Map<String, Any>) {
        moEngageSdk.logEvent(eventName, JSONObject(properties))
    }

    fun trackCoreEvent(eventName: String, properties: Map<String, Any?>) {
        // A value a Bundle cannot hold throws here, so trackMoEHelperEvent is skipped.
        eventSender.logEvent(eventName, bundleOf(*properties.toList().toTypedArray()))
    }

    fun trackFirebaseEvent(name: String, properties: Map<String, Any>) {
        // Names and keys are normalised, so "Punch In" becomes "punch_in". Keys that collide, such
        // as "A b" and "a_b", keep the later value.
        firebaseAnalytics.logEvent(name.lowercase().replace(" ", "_"),
            bundleOf(*properties.mapKeys { (key, _) -> key.lowercase().replace(" ", "_") }
                .toList()
                .toTypedArray()
            ))
    }

    fun trackMoEHelperEvent(eventName: String, properties: Map<String, Any>) {
        val attributes = Properties()
        for ((key, value) in properties) {
            attributes.addAttribute(key, value)
        }
        moEHelper.trackEvent(eventName, attributes)
    }


}
