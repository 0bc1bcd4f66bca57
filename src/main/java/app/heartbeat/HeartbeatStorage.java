/*
 * Remembers the last heartbeat time for each key in a SharedPreferences file, and treats a new
 * heartbeat as due when it falls on a different calendar date from the stored one or when the key
 * has never been stored.
 */
package app.heartbeat;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class HeartbeatStorage
{
    public static final SimpleDateFormat DATE_FORMAT;
    public static HeartbeatStorage instance;
    public final SharedPreferences prefs;
    
    static {
        // The pattern keeps the date and zone but no time of day, so 23:59 and 00:01 the next day
        // format differently and count as a new day, while 00:01 and 23:59 of the same day match.
        DATE_FORMAT = new SimpleDateFormat("dd/MM/yyyy z");
    }
    
    public HeartbeatStorage(final Context context) {
        this.prefs = context.getSharedPreferences("FirebaseAppHeartBeat", 0);
        context.getSharedPreferences("FirebaseAppHeartBeatStorage", 0);
    }
    
    // Stores the timestamp and returns true when no heartbeat was recorded for this key on the same day
    public final synchronized boolean recordHeartbeat(final String key, final long timestamp) {
        if (this.prefs.contains(key)) {
            final Date lastDate = new Date(this.prefs.getLong(key, -1L));
            final Date currentDate = new Date(timestamp);
            final DateFormat format = HeartbeatStorage.DATE_FORMAT;
            if (!format.format(lastDate).equals(format.format(currentDate))) {
                this.prefs.edit().putLong(key, timestamp).apply();
                return true;
            }
            return false;
        }
        else {
            this.prefs.edit().putLong(key, timestamp).apply();
            return true;
        }
    }
}
