package session

import com.facebook.appevents.AppEventsLogger

/** Drops the user data the Facebook sender attaches to its events. */
class ClearSessionTask : Runnable {
    override fun run() {
        AppEventsLogger.clearUserData()
    }
}
