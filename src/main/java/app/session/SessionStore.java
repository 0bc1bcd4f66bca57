/*
 * Static helpers read and write a user id, a role and a business name in one private
 * SharedPreferences file, and values that are absent come back as null. The singleton INSTANCE
 * also acts as a TimeSource that always reports zero. Its currentSession, onTarget and logEvent
 * methods check their arguments but store nothing. It also holds zigzag decoders for 32-bit and
 * 64-bit values.
 */
package app.session;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelvonor.pagarbook.jaldador.user.model.Role;

import java.util.Map;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class SessionStore implements TimeSource {
    public static final String[] PROJECTION_COLUMNS = {"_id", "attribute_name", "attribute_value"};
    public static final SessionStore INSTANCE = new SessionStore();

    public Object currentSession() {
        // The marketing SDK's session store is not part of the app: there is no current session.
        return null;
    }

    public static final Role getCurrentRole(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        String stored = getPrefs(context).getString("KEY_CURRENT_ROLE", null);
        if (stored != null) {
            // valueOf throws IllegalArgumentException if the stored text matches no Role constant.
            // Reads round-trip with setCurrentRole only while toString returns the constant name.
            return Role.valueOf(stored);
        }
        return null;
    }

    public static final SharedPreferences getPrefs(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Every key here lives in one preferences file.
        return context.getSharedPreferences("MyPREFERENCES", Context.MODE_PRIVATE);
    }

    public static final Integer getUserId(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        int storedId = getPrefs(context).getInt("KEY_USER_ID", -1);
        // -1 marks a missing value, so a stored id of -1 also reads back as null.
        if (storedId != -1) {
            return Integer.valueOf(storedId);
        }
        return null;
    }

    public static final void setBusinessName(Context context, String name) {
        Intrinsics.checkNotNullParameter(context, "context");
        // apply writes asynchronously, and a null name removes the key.
        getPrefs(context).edit().putString("KEY_BUSINESS_NAME", name).apply();
    }

    public static final void setCurrentRole(Context context, Role role) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(role, "role");
        getPrefs(context).edit().putString("KEY_CURRENT_ROLE", role.toString()).apply();
    }

    public static final void setUserId(Context context, int userId) {
        Intrinsics.checkNotNullParameter(context, "context");
        getPrefs(context).edit().putInt("KEY_USER_ID", userId).apply();
    }

    public static int zigzagDecode32(int n) {
        // Turns zigzag-encoded values back into signed ones: 0→0, 1→-1, 2→1, 3→-2. For example,
        // with n=3, 3>>>1 is 1 and -(3&1) is -1, and 1^-1 gives -2.
        return (n >>> 1) ^ (-(n & 1));
    }

    public static long zigzagDecode64(long n) {
        // Same mapping for longs; the unsigned shift stops the sign bit from spreading into the
        // result.
        return (n >>> 1) ^ (-(n & 1));
    }

    public void onTarget(Object target) {
        Intrinsics.checkNotNullParameter(target, "target");
    }

    /**
     * Both TimeSource methods here report a zero offset.
     */
    @Override
    public long remainingNanos() {
        return 0;
    }

    /**
     * Only the non-null checks run; the event is dropped.
     */
    public void logEvent(int code, String message, Throwable throwable, Map metadata, Set tags, Long timestamp) {
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(tags, "tags");
    }

    @Override
    public long remainingMillis() {
        return 0;
    }
}
