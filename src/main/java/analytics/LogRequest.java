/*
 * Pairs an SdkInfo with a list of RemoteLog entries. It passes the same SdkInfo to the superclass
 * constructor and also keeps it as request. Equality, hashing and toString all use both fields.
 */
package analytics;

import kotlin.jvm.internal.Intrinsics;
import java.util.List;

public final class LogRequest extends SdkInfo {
    public final SdkInfo request;
    public final List<RemoteLog> remoteLogs;

    @Override
    public final String toString() {
        return new StringBuilder("LogRequest(request=").append(this.request).append(", remoteLogs=").append((Object) this.remoteLogs).append(")").toString();
    }

    public LogRequest(SdkInfo request, List<RemoteLog> remoteLogs) {
        super(request);
        // Both arguments are checked for null before they are assigned, so the null branches in
        // hashCode never apply to instances built by this constructor.
        Intrinsics.checkNotNullParameter(request, "request");
        Intrinsics.checkNotNullParameter(remoteLogs, "remoteLogs");
        this.request = request;
        this.remoteLogs = remoteLogs;
    }

    @Override
    public final boolean equals(Object obj) {
        LogRequest other;
        return this == obj || (obj instanceof LogRequest && Intrinsics.areEqual((Object) this.request, (Object) (other = (LogRequest) obj).request) && Intrinsics.areEqual((Object) this.remoteLogs, (Object) other.remoteLogs));
    }

    @Override
    public final int hashCode() {
        // The hash is 31 times the request hash plus the list hash.
        SdkInfo sdkInfo = this.request;
        int hashCode = (sdkInfo != null ? sdkInfo.hashCode() : 0) * 31;
        List<RemoteLog> list = this.remoteLogs;
        return hashCode + (list != null ? list.hashCode() : 0);
    }
}
