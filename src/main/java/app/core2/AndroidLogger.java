/*
 * Sends SDK log messages to Android's Log, mapping priority 1 to error, 2 to warn, 3 to info, 4 to
 * debug and 5 to verbose, and dropping empty messages. Debug and verbose text longer than 4000
 * characters is split by the recursive chunk helpers into 4000-character pieces, one Log call per
 * piece. isLoggable combines the config switch, the MoEngage debug flag and the configured level,
 * but log does not consult it.
 */
package app.core2;

import android.util.Log;

import app.core.AppConfig;
import utils.BitmapUtils;

import com.moengage.core.MoEngage;

public final class AndroidLogger implements Logger {

    @Override
    public final void log(int priority, String tag, String message, Throwable throwable) {
        // Exceptions from Log or substring are swallowed, so a logging failure does not reach the
        // caller.
        try {
            if (BitmapUtils.isEmptyString(message)) return;
            // Priorities outside 1 to 5, such as 0 (no_log in LogLevels), match no case and log
            // nothing.
            switch (priority) {
                case 1:
                    if (throwable != null) {
                        Log.e(tag, message, throwable);
                    } else {
                        Log.e(tag, message);
                    }
                    break;
                // Only priority 1 passes the throwable on; the other priorities ignore it.
                case 2:
                    Log.w(tag, message);
                    break;
                case 3:
                    Log.i(tag, message);
                    break;
                case 4:
                    // Example: a 9000-character message logs characters 0 to 3999 here, then
                    // debugChunked logs 4000 to 7999 and then 8000 to 8999.
                    if (message.length() > 4000) {
                        Log.d(tag, message.substring(0, 4000));
                        debugChunked(tag, message.substring(4000));
                    } else {
                        Log.d(tag, message);
                    }
                    break;
                case 5:
                    if (message.length() > 4000) {
                        Log.v(tag, message.substring(0, 4000));
                        verboseChunked(tag, message.substring(4000));
                    } else {
                        Log.v(tag, message);
                    }
                    break;
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public final boolean isLoggable(int priority, String tag) {
        // Loggable when logging is enabled in config or MoEngage.isDebuggable is set, and the priority does
        // not exceed the configured level. For example, level 3 admits priorities 1 to 3 but not
        // 4.
        return (AppConfig.getInstance().logConfig.enabled || MoEngage.isDebuggable) && AppConfig.getInstance().logConfig.level >= priority;
    }

    /**
     * Recurses once per 4000-character slice; a remainder of exactly 4000 characters goes out in a
     * single call.
     */
    public final void debugChunked(String tag, String message) {
        if (message.length() > 4000) {
            Log.d(tag, message.substring(0, 4000));
            debugChunked(tag, message.substring(4000));
        } else {
            Log.d(tag, message);
        }
    }

    public final void verboseChunked(String tag, String message) {
        if (message.length() > 4000) {
            Log.v(tag, message.substring(0, 4000));
            verboseChunked(tag, message.substring(4000));
        } else {
            Log.v(tag, message);
        }
    }
}
