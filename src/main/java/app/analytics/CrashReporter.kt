package app.analytics

import com.google.firebase.crashlytics.FirebaseCrashlytics

/** The app's crash log: messages with their details, and non-fatal exceptions, go to Crashlytics. */
object CrashReporter {
    @JvmStatic
    @JvmOverloads
    fun log(message: String, custom: Map<String, Any?> = emptyMap(), exception: Throwable? = null) {
        FirebaseCrashlytics.getInstance().log(if (custom.isEmpty()) message else "$message $custom")
        exception?.let { FirebaseCrashlytics.getInstance().recordException(it) }
    }

    @JvmStatic
    fun recordException(message: String, custom: Map<String, Any?>, exception: Throwable?) {
        log(message, custom)
        FirebaseCrashlytics.getInstance().recordException(exception ?: Exception(message))
    }
}
