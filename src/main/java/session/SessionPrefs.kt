package session

import android.content.SharedPreferences
import android.preference.PreferenceManager
import com.facebook.FacebookSdk

/** The app's default preferences, where the Facebook sender keeps the signed-in user's id and data. */
object SessionPrefs {
    val prefs: SharedPreferences
        get() = PreferenceManager.getDefaultSharedPreferences(FacebookSdk.getApplicationContext())
}
