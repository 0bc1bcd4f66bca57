package session

import com.facebook.appevents.AppEventsLogger

/** The user the Facebook sender's events belong to; null after sign-out. */
object SessionManager {
    fun setCurrentSession(userId: String?) {
        if (userId == null) AppEventsLogger.clearUserID() else AppEventsLogger.setUserID(userId)
    }
}
