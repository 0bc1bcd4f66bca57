/*
 * Immutable value holding a log type, a time string and a LogMessage, with equals, hashCode and
 * toString built over all three fields.
 */
package analytics;

import kotlin.jvm.internal.Intrinsics;

public final class RemoteLog {

    public final String logType;

    public final String time;

    public final LogMessage logMessage;

    @Override // java.lang.Object
    public final String toString() {
        return new StringBuilder("RemoteLog(logType=").append((Object) this.logType).append(", time=").append((Object) this.time).append(", logMessage=").append(this.logMessage).append(")").toString();
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        // The same reference returns true at once; otherwise the other object must be a RemoteLog
        // whose fields all match.
        if (this != obj) {
            if (obj instanceof RemoteLog) {
                RemoteLog remoteLog = (RemoteLog) obj;
                // Intrinsics.areEqual treats two nulls as equal, so fields that are null on both
                // sides still match.
                if (Intrinsics.areEqual((Object) this.logType, (Object) remoteLog.logType) && Intrinsics.areEqual((Object) this.time, (Object) remoteLog.time) && Intrinsics.areEqual(this.logMessage, remoteLog.logMessage)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // The hash is ((h(logType) * 31) + h(time)) * 31 + h(logMessage), with null fields
        // counting as 0; for example, all-null fields give 0.
        String type = this.logType;
        int hash = (type != null ? type.hashCode() : 0) * 31;
        String timeValue = this.time;
        int result = (hash + (timeValue != null ? timeValue.hashCode() : 0)) * 31;
        LogMessage message = this.logMessage;
        return result + (message != null ? message.hashCode() : 0);
    }

    public RemoteLog(String logType, String time, LogMessage logMessage) {
        this.logType = logType;
        this.time = time;
        this.logMessage = logMessage;
    }
}
