/*
 * Stand-in for the marketing SDK's remote configuration as the app runs with it: which features
 * the account allows, intervals (ms unless noted) and event lists. CampaignManager.toSdkConfig
 * builds it from the parsed config; SettingsFlag holds the current one. Java callers read the
 * fields, Kotlin callers the is.../moePeriodicFlushTime properties.
 */
package app.campaign;

import java.util.Set;

public final class FeatureFlags {
    public final boolean accountEnabled;
    public final boolean inAppEnabled;
    public final boolean geofenceEnabled;
    public final boolean pushAmpEnabled;
    public final boolean rttEnabled;
    public final boolean miPushEnabled;
    public final boolean periodicFlushEnabled;
    public final boolean remoteLoggingEnabled;
    public final long dataSyncRetryInterval;
    /** Seconds. */
    public final long periodicFlushTime;
    public final int eventBatchCount;
    public final long pushAmpExpiryTime;
    public final long pushAmpSyncDelay;
    public final Set<String> blackListedEvents;
    public final Set<String> flushEvents;
    public final long userAttributeCacheTime;
    public final Set<String> gdprEvents;
    public final Set<String> blockUniqueIdRegex;
    public final long rttSyncTime;
    public final long sessionInactiveDuration;
    public final Set<String> sourceIdentifiers;
    public final String encryptionKey;
    public final int logLevel;
    public final Set<String> blackListedUserAttributes;
    public final boolean cardsEnabled;

    public FeatureFlags(boolean accountEnabled, boolean inAppEnabled, boolean geofenceEnabled,
            boolean pushAmpEnabled, boolean rttEnabled, boolean miPushEnabled, boolean periodicFlushEnabled,
            boolean remoteLoggingEnabled, long dataSyncRetryInterval, long periodicFlushTime, int eventBatchCount,
            long pushAmpExpiryTime, long pushAmpSyncDelay, Set<String> blackListedEvents, Set<String> flushEvents,
            long userAttributeCacheTime, Set<String> gdprEvents, Set<String> blockUniqueIdRegex, long rttSyncTime,
            long sessionInactiveDuration, Set<String> sourceIdentifiers, String encryptionKey, int logLevel,
            Set<String> blackListedUserAttributes, boolean cardsEnabled) {
        this.accountEnabled = accountEnabled;
        this.inAppEnabled = inAppEnabled;
        this.geofenceEnabled = geofenceEnabled;
        this.pushAmpEnabled = pushAmpEnabled;
        this.rttEnabled = rttEnabled;
        this.miPushEnabled = miPushEnabled;
        this.periodicFlushEnabled = periodicFlushEnabled;
        this.remoteLoggingEnabled = remoteLoggingEnabled;
        this.dataSyncRetryInterval = dataSyncRetryInterval;
        this.periodicFlushTime = periodicFlushTime;
        this.eventBatchCount = eventBatchCount;
        this.pushAmpExpiryTime = pushAmpExpiryTime;
        this.pushAmpSyncDelay = pushAmpSyncDelay;
        this.blackListedEvents = blackListedEvents;
        this.flushEvents = flushEvents;
        this.userAttributeCacheTime = userAttributeCacheTime;
        this.gdprEvents = gdprEvents;
        this.blockUniqueIdRegex = blockUniqueIdRegex;
        this.rttSyncTime = rttSyncTime;
        this.sessionInactiveDuration = sessionInactiveDuration;
        this.sourceIdentifiers = sourceIdentifiers;
        this.encryptionKey = encryptionKey;
        this.logLevel = logLevel;
        this.blackListedUserAttributes = blackListedUserAttributes;
        this.cardsEnabled = cardsEnabled;
    }

    public boolean isSdkEnabled() {
        return accountEnabled;
    }

    public boolean isMoePeriodicFlushEnabled() {
        return periodicFlushEnabled;
    }

    public long getMoePeriodicFlushTime() {
        return periodicFlushTime;
    }

    public boolean isFileLoggingEnabled() {
        return remoteLoggingEnabled;
    }

    @Override
    public String toString() {
        return "FeatureFlags{account=" + accountEnabled + ", inApp=" + inAppEnabled + ", rtt=" + rttEnabled
                + ", periodicFlush=" + periodicFlushEnabled + "/" + periodicFlushTime + "s, remoteLogging="
                + remoteLoggingEnabled + ", sessionInactive=" + sessionInactiveDuration + "ms, logLevel=" + logLevel + "}";
    }
}
