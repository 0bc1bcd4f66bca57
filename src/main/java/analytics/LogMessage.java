/*
 * Holds a required message and an optional error string as an immutable value, hashed and compared
 * over both.
 */
package analytics;

import kotlin.jvm.internal.Intrinsics;

public final class LogMessage {
    public final String errorString;
    public final String message;

    public LogMessage(String message, String errorString) {
        // Only message is checked; errorString may be null, and toString then prints null.
        Intrinsics.checkNotNullParameter(message, "message");
        this.message = message;
        this.errorString = errorString;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("LogMessage(message=");
        sb.append(this.message);
        sb.append(", errorString=");
        sb.append(this.errorString);
        sb.append(")");
        return sb.toString();
    }

    @Override
    public final int hashCode() {
        String message = this.message;
        int result = (message != null ? message.hashCode() : 0) * 31;
        String errorString = this.errorString;
        // A null errorString adds 0, leaving message.hashCode() * 31; message "a" gives 97*31 =
        // 3007.
        return result + (errorString != null ? errorString.hashCode() : 0);
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof LogMessage) {
                LogMessage logMessage = (LogMessage) other;
                // The same text with a null errorString on one side and an empty one on the other
                // is unequal.
                if (Intrinsics.areEqual(this.message, logMessage.message) && Intrinsics.areEqual(this.errorString, logMessage.errorString)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
}
