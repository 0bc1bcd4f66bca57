/*
 * Stand-in for the marketing SDK's answer to the real-time trigger sync.
 */
package triggers;

import rtt.SyncData;

public final class SyncResult {
    public final boolean success;
    public final SyncData data;

    public SyncResult(SyncData data) {
        this.success = true;
        this.data = data;
    }

    public SyncResult() {
        this.success = false;
        this.data = null;
    }
}
