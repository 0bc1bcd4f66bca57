/*
 * Fans out user properties and events to four analytics back ends: Firebase Analytics, an
 * Amplitude client held in moEngageSdk, the MoEngage helper, and the Facebook AppEventsLogger. All
 * setup happens in init, in this order: get or create the default Amplitude client, configure a
 * MoEngage builder, attach the Android logger to AppLog, then run MoEngage initialization (app id,
 * icons, tone, lifecycle callbacks, process observer). After that it fetches the helper and event
 * logger and sends the install or update status once. setUserProperty and trackEvent call each
 * sender in a fixed order inside one try, so a throw stops the senders after it.
 */
package app.analytics

import android.app.Application
import android.content.pm.ApplicationInfo
import android.location.Location
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log

import androidx.core.os.bundleOf
import androidx.lifecycle.ProcessLifecycleOwner

import com.amplitude.api.Amplitude
import com.amplitude.api.AmplitudeCallbacks
import com.amplitude.api.AmplitudeClient
import com.amplitude.api.Identify
import com.amplitude.api.Utils
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import com.facebook.internal.Validate
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.pelvonor.pagarbook.jaldador.BuildConfig
import com.pelvonor.pagarbook.jaldador.R
import com.moe.pushlibrary.MoEHelper
import com.moe.pushlibrary.models.GeoLocation
import com.moengage.core.MoEngage
import com.moengage.core.Properties
import com.moengage.core.config.FcmConfig
import com.moengage.core.config.LogConfig
import com.moengage.core.config.NotificationConfig
import com.moengage.core.model.AppStatus
import com.moengage.core.internal.lifecycle.MoELifeCycleObserver

import analytics.Attribute
import analytics.AttributeType
import app.compliance.LoadConfigurationTask
import app.compliance.NullStorageProvider
import app.core.AppConfig
import app.core2.AndroidLogger
import app.core2.AppLog
import app.core2.LogManager
import app.facematch.UiRunnable
import app.session.SessionStore
import app.task.EventTracker
import app.tracking.AttributeTracker
import tasks2.MoEActivityLifecycleCallbacks
import utils.BitmapUtils

import java.util.Date

import org.json.JSONException
import org.json.JSONObject

/**
 * Constructing this runs every SDK setup step below, so it is meant to be built once per process
 * and stored in INSTANCE.
 */
class AnalyticsTracker(val application: Application) {


    /**
     * Initialized before init runs, since Kotlin runs property initializers and init blocks in
     * declaration order.
     */
    val firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(application)
    /**
     * Holds the Amplitude client assigned in init; setMoEngageUserProperty and trackMoEngageEvent
     * send through it.
     */
    val moEngageSdk: AmplitudeClient
    val moEHelper: MoEHelper
    val eventSender: AppEventsLogger


    init {
        // Look up the default client instance, creating it on first use
        val client = synchronized(Amplitude::class.java) {
            // Normalizing null gives the default instance name, so this lookup shares its map key
            // with the library's default client.
            val instanceName = Utils.normalizeInstanceName(null)
            val instances = Amplitude.instances
            // The lookup and insert run under the Amplitude class lock, so two threads cannot each
            // create and store a client for the same name.
            var instance = instances[instanceName] as AmplitudeClient?
            if (instance == null) {
                instance = AmplitudeClient(instanceName)
                instances[instanceName] = instance
            }
            instance
        }
        synchronized(client) {
            client.initialize(application)
        }
        // Callbacks are registered only when foreground tracking is off and the client has a
        // context and API key; the string names the caller for the check's error log.
        if (!client.usingForegroundTracking && client.contextAndApiKeySet("enableForegroundTracking()")) {
            application.registerActivityLifecycleCallbacks(AmplitudeCallbacks(client))
        }
        moEngageSdk = client

        val moEngageBuilder = MoEngage.Builder(application)
        // Both large and small icon get the launcher icon, so neither of the -1 warnings below
        // fires.
        moEngageBuilder.config.pushConfig.notificationConfig = NotificationConfig(
            R.drawable.ic_launcher,
            R.drawable.ic_launcher
        )
        moEngageBuilder.config.logConfig = LogConfig(5)
        moEngageBuilder.config.pushConfig.fcm = FcmConfig(true)
        // The debug branch assigns the same LogConfig(5), so level 5 applies in every build.
        if (BuildConfig.DEBUG) {
            moEngageBuilder.config.logConfig = LogConfig(5)
        }

        val moEngage = MoEngage(moEngageBuilder)

        // Register the default logger once
        val logManagerClass = LogManager::class.java
        // The outer check skips the lock once the manager exists; the inner check stops two
        // threads that both passed it from each creating one.
        if (LogManager.instance == null) {
            synchronized(logManagerClass) {
                if (LogManager.instance == null) {
                    LogManager.instance = LogManager()
                }
            }
        }
        val logManager = LogManager.instance
        synchronized(logManagerClass) {
            // An AndroidLogger is installed only when no printer is set yet, so an earlier printer
            // is kept.
            if (logManager.printer == null) {
                logManager.printer = AndroidLogger()
            }
            val logger = logManager.printer
            val loggers = AppLog.logger
            if (logger != null) {
                // Any exception from adding to the logger set is ignored, so setup goes on without
                // this logger.
                try {
                    (loggers.loggers as MutableSet<Any?>).add(logger)
                } catch (e: Exception) {
                }
            }
        }

        val sdkBuilder = moEngage.builder
        val sdkContext = sdkBuilder?.application
        // Initialization needs both the builder and its application; otherwise only the error at
        // the end of this chain is logged.
        if (sdkBuilder != null && sdkContext != null) {
            val applicationContext = sdkContext.applicationContext
            // Debuggable comes from the manifest's FLAG_DEBUGGABLE on the application, not from
            // BuildConfig.DEBUG, and it picks the app id below.
            MoEngage.isDebuggable = (applicationContext.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
            // Configuration loading is handed to EventTracker as a LoadConfigurationTask rather
            // than run inline here.
            EventTracker.getInstance().execute(LoadConfigurationTask(applicationContext))
            if (!TextUtils.isEmpty("YOUR_MOENGAGE_APP_ID")) {
                // The app id is set to null when it is blank.
                sdkBuilder.config.appId = if (!BitmapUtils.isEmptyString("YOUR_MOENGAGE_APP_ID")) {
                    // A debuggable app gets the _DEBUG id, any other app the plain id.
                    if (MoEngage.isDebuggable) "YOUR_MOENGAGE_APP_ID_DEBUG" else "YOUR_MOENGAGE_APP_ID"
                } else {
                    null
                }
                // A value of -1 means the icon was never set; this only warns and does not stop
                // setup.
                if (sdkBuilder.config.pushConfig.notificationConfig.largeIcon == -1) {
                    AppLog.warn("Core_MoEngageinitialise() : Large icon not set")
                }
                if (sdkBuilder.config.pushConfig.notificationConfig.smallIcon == -1) {
                    AppLog.warn("Core_MoEngage initialise() : Small icon not set will not show notification")
                }
                if (!TextUtils.isEmpty(sdkBuilder.config.pushConfig.notificationConfig.tone)) {
                    val tone = sdkBuilder.config.pushConfig.notificationConfig.tone
                    // Drop the file extension from the configured tone
                    sdkBuilder.config.pushConfig.notificationConfig.tone =
                        if (tone.contains(".")) tone.substring(0, tone.lastIndexOf(".")) else tone
                }
                val entries = ArrayList<Any?>()
                (sdkBuilder.config.trackingOptOut.activities as MutableSet<Any?>).addAll(HashSet(entries))
                MoEHelper.getInstance(applicationContext)
                if (sdkBuilder.application != null) {
                    val helper = MoEHelper.getInstance(applicationContext)
                    val app = sdkBuilder.application
                    AppLog.info("MoEHelper: Auto integration is enabled")
                    if (app == null) {
                        AppLog.warn("Core_MoEHelper registerActivityLifecycle() : Cannot register for lifecycle callbacks. Application instance is null.")
                    } else if (helper.callbacks == null) {
                        val callbacks = MoEActivityLifecycleCallbacks()
                        helper.callbacks = callbacks
                        app.registerActivityLifecycleCallbacks(callbacks)
                    }
                } else {
                    AppLog.verbose("Core_MoEngage initialise() : Segment integration is enabled. Will not register for lifecycle callbacks.")
                }
                // Stored before the getInstance reads in the logging check below, which depend on
                // it.
                AppConfig.instance = sdkBuilder.config
                val lifecycleHelper = MoEHelper.getInstance(applicationContext)
                // The class lock and the null check on d together allow only one lifecycle
                // observer to be created.
                synchronized(MoEHelper::class.java) {
                    try {
                        AppLog.verbose("Core_MoEHelper registerProcessLifecycleObserver() : ")
                        if (lifecycleHelper.d != null) {
                            AppLog.verbose("Core_MoEHelperregisterProcessLifecycleObserver() : Observer already registered.")
                        } else {
                            lifecycleHelper.d = MoELifeCycleObserver(lifecycleHelper.context.applicationContext)
                            // ProcessLifecycleOwner observers must be added on the main thread, so
                            // off the main thread the registration is posted to the main looper
                            // instead.
                            if (BitmapUtils.isMainThread()) {
                                try {
                                    val observer = lifecycleHelper.d
                                    if (observer != null) {
                                        ProcessLifecycleOwner.get().lifecycle.addObserver(observer)
                                    }
                                } catch (e: Exception) {
                                    AppLog.errorWithThrowable("Core_MoEHelper addObserver() : ", e)
                                }
                            } else {
                                AppLog.verbose("Core_MoEHelper registerProcessLifecycleObserver() : Sdk not initialised on the Main thread. Moving to main thread and registering observer.")
                                Handler(Looper.getMainLooper()).post(UiRunnable(lifecycleHelper, 2))
                            }
                        }
                    } catch (e: Exception) {
                        AppLog.errorWithThrowable("Core_MoEHelper registerProcessLifecycleObserver(): ", e)
                    }
                }
                try {
                    // The config is dumped only when logging is on or the app is debuggable, and the
                    // level is at least 5.
                    if ((AppConfig.getInstance().logConfig.enabled || MoEngage.isDebuggable) && AppConfig.getInstance().logConfig.level >= 5) {
                        AppLog.debug("Core_MoEngage initialise() : Config: \n" + AppConfig.getInstance())
                        AppLog.debug("Core_MoEngage initSdk(): Is SDK initialised on main thread: " + BitmapUtils.isMainThread())
                    }
                } catch (e: Exception) {
                    AppLog.errorWithThrowable("Core_MoEngage initialise() : ", e)
                }
            } else {
                AppLog.error("Core_MoEngageinitialise() : App-id not passed. Cannot use MoEngage Platform")
            }
        } else {
            AppLog.error("Core_MoEngageinitialise() Builder/Context/Application is null. Cannot initialise SDK.")
        }

        // Fetched after MoEngage setup; the attribute and event methods use this helper.
        moEHelper = MoEHelper.getInstance(application)
        eventSender = AppEventsLogger.newLogger(application)

        // The flag is saved before setAppStatus is called, so it is sent at most once per install
        // even if the call fails: UPDATE when a user id is stored, else INSTALL.
        if (SessionStore.getPrefs(application).contains("MOENGAGE_INSTALL_FLAG_SENT").not()) {
            SessionStore.getPrefs(application).edit()
                .putBoolean("MOENGAGE_INSTALL_FLAG_SENT", true).apply()
            // A stored user id marks an existing user, so the status is UPDATE; with no user id it
            // is INSTALL.
            if (SessionStore.getUserId(application) != null) {
                moEHelper.setAppStatus(AppStatus.UPDATE)
            } else {
                moEHelper.setAppStatus(AppStatus.INSTALL)
            }
        }


    }

    companion object {
        /**
         * Must be assigned before getInstance is called; reading it earlier throws
         * UninitializedPropertyAccessException.
         */
        lateinit var INSTANCE: AnalyticsTracker

        fun getInstance(): AnalyticsTracker {
            return INSTANCE
        }
    }

    /**
     * Sends to Firebase, Amplitude, MoEngage attributes and Facebook in that order; a throw skips
     * the rest and is reported under "user properties".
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
        // The map has exactly the one pair, so the payload has one key.
        val properties = mapOf(key to value)

        val payload = JSONObject(properties)
        if (payload.length() == 0) return

        // Without a context and API key on the client nothing is sent.
        if (moEngageSdk.contextAndApiKeySet("setUserProperties").not()) {
            return
        }

        // truncate may drop keys. Nothing is sent when none are left.
        val filtered = moEngageSdk.truncate(payload)
        if (filtered.length() == 0) return

        val userAttributes = Identify()
        // Each key left after truncation becomes a set operation on Identify; a JSONException on
        // one key is logged and that key is skipped.
        val iterator = filtered.keys()
        while (iterator.hasNext()) {
            val each = iterator.next()
            try {
                userAttributes.setUserProperty(each, filtered.get(each))
            } catch (e: JSONException) {
                Log.e("com.amplitude.api.AmplitudeClient", e.toString())
            }
        }



        // The identify is sent as a "$identify" event with no event properties, only when at least
        // one operation was added and the client is still ready.
        if (userAttributes.userPropertiesOperations.length() == 0 || moEngageSdk.contextAndApiKeySet("identify()").not()) return
        moEngageSdk.logEventAsync(
            "\$identify", null, userAttributes.userPropertiesOperations, System.currentTimeMillis()
        )
    }

    fun sendUserPropertyToCore(key: String, value: Any) {
        val userProperties = bundleOf(key to value)
        // This throws if the Facebook SDK is not initialized, which ends setUserProperty before
        // anything is queued.
        Validate.sdkInitialized()
        val applicationId = FacebookSdk.getApplicationId()
        // The executor is created on first use, before execute is called.
        if (AppEventsLogger.backgroundExecutor == null) {
            AppEventsLogger.initializeTimersIfNeeded()
        }
        // The update runs on the logger's background executor with the bundle and the app id read
        // above.
        AppEventsLogger.backgroundExecutor.execute(AppEventsLogger.UserPropertiesUpdate(userProperties, applicationId))
    }

    fun setFirebaseUserProperty(key: String, value: Any) {
        // Keys are lower-cased with spaces turned into underscores and the value is stringified,
        // so ("Plan Type", 5) is sent as plan_type = "5".
        firebaseAnalytics.setUserProperty(key.lowercase().replace(" ", "_"), value.toString())
    }

    fun setMoEngageUserAttribute(key: String, value: Any) {
        val attributes = mapOf(key to value)
        if (attributes.isEmpty()) {
            AppLog.warn("Core_MoEHelper User attribute map cannot be null or empty")
            return
        }

        val keySet = attributes.keys
        if (keySet.isEmpty()) return

        for (attributeName in keySet) {
            try {
                // A blank attribute name is skipped rather than sent.
                if (TextUtils.isEmpty(attributeName)) continue

                val value = attributes[attributeName]
                // Date, GeoLocation and Location values go to the typed helper setters; every
                // other value is tracked as a GENERAL Attribute.
                when (value) {
                    is Date -> moEHelper.setUserAttribute(attributeName.trim(), value)
                    is GeoLocation -> {
                        moEHelper.setUserAttribute(
                            attributeName.trim(),
                            value
                        )
                    }

                    is Location -> moEHelper.setUserAttribute(attributeName.trim(), value)
                    else -> {
                        val context = moEHelper.context
                        // Create the shared attribute store on first use
                        val storage = NullStorageProvider.tracker ?: synchronized(NullStorageProvider::class.java) {
                            val created = NullStorageProvider.tracker ?: AttributeTracker(context)
                            NullStorageProvider.tracker = created
                            created
                        }
                        storage.track(
                            Attribute(
                                attributeName.trim(),
                                value,
                                AttributeType.GENERAL
                            )
                        )
                    }
                }
            } catch (e: Exception) {
                // A failure is logged for that attribute only and the loop goes on.
                AppLog.errorWithThrowable("Core_MoEHelper setUserAttribute", e)
            }
        }
    }


    /**
     * A failure in one sender skips the senders after it and is reported to Crashlytics.
     */
    fun trackEvent(eventName: String, properties: Map<String, Any>) {
        // The order is Firebase, Amplitude, Facebook, then MoEngage.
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
        // Built before the name check, so a blank name still costs the conversion but sends
        // nothing.
        val payload = JSONObject(properties)
        val timestamp = System.currentTimeMillis()
        // An empty name is logged and dropped for this sender only.
        val canLog = if (Utils.isEmptyString(eventName)) {
            Log.e("com.amplitude.api.AmplitudeClient", "Argument eventType cannot be null or blank in logEvent()")
            false
        } else {
            moEngageSdk.contextAndApiKeySet("logEvent()")
        }
        if (canLog) {
            moEngageSdk.logEventAsync(
                eventName, payload, null, timestamp
            )
        }
    }

    fun trackCoreEvent(eventName: String, properties: Map<String, Any?>) {
        // bundleOf throws IllegalArgumentException for a value type a Bundle cannot hold, which in
        // trackEvent skips the MoEngage sender that follows.
        eventSender.logEvent(eventName, bundleOf(*properties.toList().toTypedArray()))
    }

    fun trackFirebaseEvent(name: String, properties: Map<String, Any>) {
        // Names and keys are lower-cased with spaces turned into underscores, so "Page View"
        // becomes page_view; if two keys map to the same name, the later entry wins.
        firebaseAnalytics.logEvent(name.lowercase().replace(" ", "_"),
            bundleOf(*properties.mapKeys { (key, _) -> key.lowercase().replace(" ", "_") }
                .toList()
                .toTypedArray()
            ))
    }

    fun trackMoEHelperEvent(eventName: String, properties: Map<String, Any>) {
        val attributes = Properties()
        // Each pair is copied into MoEngage Properties before the helper tracks the event.
        for ((key, value) in properties) {
            attributes.addAttribute(key, value)
        }
        moEHelper.trackEvent(eventName, attributes)
    }


}
