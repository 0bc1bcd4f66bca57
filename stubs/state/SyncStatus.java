/*
 * Stand-in for the marketing SDK's flag that the real-time campaigns were synced in this process.
 */
package state;

public final class SyncStatus {
    public static final SyncStatus INSTANCE = new SyncStatus();
    public static boolean campaignsSynced;

    private SyncStatus() {
    }
}
