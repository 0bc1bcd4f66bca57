package core

import com.google.firebase.crashlytics.FirebaseCrashlytics

/** The crash reporter that onboarding tags with the role and business. */
object Monitoring {
    val crashReporter: FirebaseCrashlytics
        get() = FirebaseCrashlytics.getInstance()
}
