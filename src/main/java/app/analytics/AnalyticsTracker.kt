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

import com.google.firebase.analytics.FirebaseAnalytics
import com.pelvonor.pagarbook.jaldador.BuildConfig
import com.pelvonor.pagarbook.jaldador.R
import com.moe.pushlibrary.MoEHelper
import com.moe.pushlibrary.models.GeoLocation
import com.moengage.core.MoEngage
import com.moengage.core.internal.lifecycle.MoELifeCycleObserver

import app.session.SessionStore

import java.util.Date

import org.json.JSONException
import org.json.JSONObject

/**
 * Sends each user property and event to Firebase, MoEngage and the other senders built in init.
 * The constructor registers lifecycle callbacks and may send the install flag, so build it once
 * per process and assign INSTANCE.
 */
class AnalyticsTracker(val application: Application) {


    val firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(application)
    val moEngageSdk: c2.g_2
    val moEHelper: MoEHelper
    val eventSender: s5.l_2


    init {
        // Look up the default client instance, creating it on first use
        val client = synchronized(c2.a_2::class.java) {
            val instanceName = c2.t_2.d(null)
            val instances = c2.a_2.a
            var instance = instances[instanceName] as c2.g_2?
            if (instance == null) {
                instance = c2.g_2(instanceName)
                instances[instanceName] = instance
            }
            instance
        }
        synchronized(client) {
            client.e(application)
        }
        if (!client.C && client.a("enableForegroundTracking()")) {
            application.registerActivityLifecycleCallbacks(c2.b_2(client))
        }
        moEngageSdk = client

        val moEngageBuilder = MoEngage.a_2(application)
        moEngageBuilder.b.d.b = id.g_2(
            R.drawable.ic_launcher,
            R.drawable.ic_launcher
        )
        moEngageBuilder.b.e = id.f_2(5)
        moEngageBuilder.b.d.d = n9.d_2(true)
        if (BuildConfig.DEBUG) {
            moEngageBuilder.b.e = id.f_2(5)
        }

        val moEngage = MoEngage(moEngageBuilder)

        // Register the default logger once
        val logManagerClass = wd.c_2::class.java
        // The outer check skips the lock once created; the inner check stops two threads that both
        // saw null from each creating one.
        if (wd.c_2.e == null) {
            synchronized(logManagerClass) {
                if (wd.c_2.e == null) {
                    wd.c_2.e = wd.c_2()
                }
            }
        }
        val logManager = wd.c_2.e
        synchronized(logManagerClass) {
            if (logManager.b == null) {
                logManager.b = wd.e_2()
            }
            val logger = logManager.b
            val loggers = wd.f_2.a
            if (logger != null) {
                // A failure to add the logger is swallowed, so initialisation always carries on.
                try {
                    (loggers.q as MutableSet<Any?>).add(logger)
                } catch (e: Exception) {
                }
            }
        }

        val sdkBuilder = moEngage.a
        val sdkContext = sdkBuilder?.a
        if (sdkBuilder != null && sdkContext != null) {
            val applicationContext = sdkContext.applicationContext
            // The debug flag comes from the installed app's FLAG_DEBUGGABLE, not
            // BuildConfig.DEBUG, and picks the _DEBUG app id below.
            MoEngage.b = (applicationContext.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
            rd.g_2.d().f(jd.c_2(applicationContext))
            if (!TextUtils.isEmpty("YOUR_MOENGAGE_APP_ID")) {
                // The app id is set to null when me.d_2.p returns true for it.
                sdkBuilder.b.a = if (!me.d_2.p("YOUR_MOENGAGE_APP_ID")) {
                    if (MoEngage.b) "YOUR_MOENGAGE_APP_ID_DEBUG" else "YOUR_MOENGAGE_APP_ID"
                } else {
                    null
                }
                // -1 means the icon was never set; this only logs, and initialisation continues.
                if (sdkBuilder.b.d.b.b == -1) {
                    wd.f_2.f("Core_MoEngageinitialise() : Large icon not set")
                }
                if (sdkBuilder.b.d.b.a == -1) {
                    wd.f_2.f("Core_MoEngage initialise() : Small icon not set will not show notification")
                }
                if (!TextUtils.isEmpty(sdkBuilder.b.d.b.c)) {
                    val tone = sdkBuilder.b.d.b.c
                    // Drop the file extension from the configured tone
                    sdkBuilder.b.d.b.c =
                        if (tone.contains(".")) tone.substring(0, tone.lastIndexOf(".")) else tone
                }
                val entries = ArrayList<Any?>()
                (sdkBuilder.b.h.c as MutableSet<Any?>).addAll(HashSet(entries))
                MoEHelper.a(applicationContext)
                if (sdkBuilder.a != null) {
                    val helper = MoEHelper.a(applicationContext)
                    val app = sdkBuilder.a
                    wd.f_2.a("MoEHelper: Auto integration is enabled")
                    if (app == null) {
                        wd.f_2.f("Core_MoEHelper registerActivityLifecycle() : Cannot register for lifecycle callbacks. Application instance is null.")
                    } else if (helper.c == null) {
                        val callbacks = td.d_2()
                        helper.c = callbacks
                        app.registerActivityLifecycleCallbacks(callbacks)
                    }
                } else {
                    wd.f_2.e("Core_MoEngage initialise() : Segment integration is enabled. Will not register for lifecycle callbacks.")
                }
                hd.c_2.k = sdkBuilder.b
                val lifecycleHelper = MoEHelper.a(applicationContext)
                synchronized(MoEHelper::class.java) {
                    try {
                        wd.f_2.e("Core_MoEHelper registerProcessLifecycleObserver() : ")
                        if (lifecycleHelper.d != null) {
                            wd.f_2.e("Core_MoEHelperregisterProcessLifecycleObserver() : Observer already registered.")
                        } else {
                            lifecycleHelper.d = MoELifeCycleObserver(lifecycleHelper.b.applicationContext)
                            // ProcessLifecycleOwner must be observed from the main thread, so off
                            // the main thread the registration is posted to the main looper.
                            if (ge.c_2.F()) {
                                try {
                                    val observer = lifecycleHelper.d
                                    if (observer != null) {
                                        ProcessLifecycleOwner.get().lifecycle.addObserver(observer)
                                    }
                                } catch (e: Exception) {
                                    wd.f_2.c("Core_MoEHelper addObserver() : ", e)
                                }
                            } else {
                                wd.f_2.e("Core_MoEHelper registerProcessLifecycleObserver() : Sdk not initialised on the Main thread. Moving to main thread and registering observer.")
                                Handler(Looper.getMainLooper()).post(cd.d_2(lifecycleHelper, 2))
                            }
                        }
                    } catch (e: Exception) {
                        wd.f_2.c("Core_MoEHelper registerProcessLifecycleObserver(): ", e)
                    }
                }
                try {
                    // The config is dumped only when e.b is set or the app is debuggable, and the
                    // level is at least 5.
                    if ((hd.c_2.a().e.b || MoEngage.b) && hd.c_2.a().e.a >= 5) {
                        wd.f_2.d("Core_MoEngage initialise() : Config: \n" + hd.c_2.a())
                        wd.f_2.d("Core_MoEngage initSdk(): Is SDK initialised on main thread: " + ge.c_2.F())
                    }
                } catch (e: Exception) {
                    wd.f_2.c("Core_MoEngage initialise() : ", e)
                }
            } else {
                wd.f_2.b("Core_MoEngageinitialise() : App-id not passed. Cannot use MoEngage Platform")
            }
        } else {
            wd.f_2.b("Core_MoEngageinitialise() Builder/Context/Application is null. Cannot initialise SDK.")
        }

        moEHelper = MoEHelper.a(application)
        eventSender = s5.l_2(application)

        // The flag is saved before b() is called, so it is sent at most once per install even if
        // the call fails. It passes 2 when a user id is stored, else 1.
        if (SessionStore.getPrefs(application).contains("MOENGAGE_INSTALL_FLAG_SENT").not()) {
            SessionStore.getPrefs(application).edit()
                .putBoolean("MOENGAGE_INSTALL_FLAG_SENT", true).apply()
            if (SessionStore.getUserId(application) != null) {
                moEHelper.b(2)
            } else {
                moEHelper.b(1)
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
            FaceRecognitionHandler.CrashReporter.getInstance().e("user properties", e)
            // Handle safely, avoid crashing app
        }
    }

    fun setMoEngageUserProperty(key: String, value: Any) {
        val properties = mapOf(key to value)

        val payload = JSONObject(properties)
        if (payload.length() == 0) return

        if (moEngageSdk.a("setUserProperties").not()) {
            return
        }

        // p may drop keys. Nothing is sent when none are left.
        val filtered = moEngageSdk.p(payload)
        if (filtered.length() == 0) return

        val userAttributes = c2.r_2()
        val iterator = filtered.keys()
        while (iterator.hasNext()) {
            val each = iterator.next()
            try {
                // A key that fails is logged and skipped; the other keys are still added.
                userAttributes.a(each, filtered.get(each))
            } catch (e: JSONException) {
                Log.e("c2.g", e.toString())
            }
        }



        if (userAttributes.a.length() == 0 || moEngageSdk.a("identify()").not()) return
        // The attributes go out as a "$identify" event with null event properties; the $ is
        // escaped for Kotlin.
        moEngageSdk.g(
            "\$identify", null, userAttributes.a, System.currentTimeMillis()
        )
    }

    fun sendUserPropertyToCore(key: String, value: Any) {
        // bundleOf throws IllegalArgumentException for value types a Bundle cannot hold;
        // setUserProperty catches it.
        val userProperties = bundleOf(key to value)
        c6.b0_2.e()
        val applicationId = r5.l_2.c
        // p_2.c is created on first use, before execute is called.
        if (s5.p_2.c == null) {
            s5.p_2.b()
        }
        s5.p_2.c.execute(s5.o_2(userProperties, applicationId))
    }

    fun setFirebaseUserProperty(key: String, value: Any) {
        // The key "Plan Type" becomes "plan_type"; the value is sent as its toString().
        firebaseAnalytics.setUserProperty(key.lowercase().replace(" ", "_"), value.toString())
    }

    fun setMoEngageUserAttribute(key: String, value: Any) {
        val attributes = mapOf(key to value)
        if (attributes.isEmpty()) {
            wd.f_2.f("Core_MoEHelper User attribute map cannot be null or empty")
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
                    is Date -> moEHelper.f(attributeName.trim(), value)
                    is GeoLocation -> {
                        moEHelper.d(
                            attributeName.trim(),
                            value
                        )
                    }

                    is Location -> moEHelper.c(attributeName.trim(), value)
                    else -> {
                        val context = moEHelper.b
                        // Create the shared attribute store on first use
                        val storage = jd.b_2.q ?: synchronized(jd.b_2::class.java) {
                            // Checking again under the lock stops two threads each creating the
                            // store.
                            val created = jd.b_2.q ?: s5.v(context)
                            jd.b_2.q = created
                            created
                        }
                        storage.a(
                            xd.b_2(
                                attributeName.trim(),
                                value,
                                xd.c_2.GENERAL
                            )
                        )
                    }
                }
            } catch (e: Exception) {
                // One failing attribute is logged and does not stop the loop.
                wd.f_2.c("Core_MoEHelper setUserAttribute", e)
            }
        }
    }


    /**
     * A failure in one sender skips the senders after it and is reported through j9.e_2.
     */
    fun trackEvent(eventName: String, properties: Map<String, Any>) {
        try {
            trackFirebaseEvent(eventName, properties)
            trackMoEngageEvent(eventName, properties)
            trackCoreEvent(eventName, properties)
            trackMoEHelperEvent(eventName, properties)
        } catch (e: Exception) {
            j9.e_2.a().b(e)
        }
    }

    fun trackMoEngageEvent(eventName: String, properties: Map<String, Any>) {
        val payload = JSONObject(properties)
        val timestamp = System.currentTimeMillis()
        // A name that c2.t_2.c rejects is logged and dropped for this sender only.
        val canLog = if (c2.t_2.c(eventName)) {
            Log.e("c2.g", "Argument eventType cannot be null or blank in logEvent()")
            false
        } else {
            moEngageSdk.a("logEvent()")
        }
        if (canLog) {
            moEngageSdk.g(
                eventName, payload, null, timestamp
            )
        }
    }

    fun trackCoreEvent(eventName: String, properties: Map<String, Any?>) {
        // A value a Bundle cannot hold throws here, so trackMoEHelperEvent is skipped.
        eventSender.b(eventName, bundleOf(*properties.toList().toTypedArray()))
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
        val attributes = k2.s_2(9)
        for ((key, value) in properties) {
            attributes.a(key, value)
        }
        moEHelper.g(eventName, attributes)
    }


}
