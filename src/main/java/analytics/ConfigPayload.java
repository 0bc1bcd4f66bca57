/*
 * Carries one set of remote settings as an immutable value of 25 fields: eleven strings, seven
 * longs, one int and six string sets. The constructor stores each argument as given, with no
 * checks, so any string or set may be null. hashCode and equals treat null as a value of its own
 * rather than failing, and both span every field, so two payloads match only when all 25 agree.
 * Nothing in the class reads or interprets the settings; it only stores, prints, hashes and
 * compares them.
 */
package analytics;

import kotlin.jvm.internal.Intrinsics;
import java.util.Set;

public final class ConfigPayload {
    /**
     * The eight fields from appState to remoteLoggingState are plain strings; no allowed values
     * are checked here.
     */
    public final String appState;
    public final String inAppState;
    public final String geofenceState;
    public final String pushAmpState;
    public final String rttState;
    public final String miPushState;
    public final String periodicFlushState;
    public final String remoteLoggingState;
    /**
     * The long fields carry no unit in this class, and nothing range-checks them, so zero or
     * negative values are kept as given.
     */
    public final long dataSyncRetryInterval;
    public final long periodicFlushTime;
    public final int eventBatchCount;
    public final long pushAmpExpiryTime;
    public final long pushAmpSyncDelay;
    /**
     * Each set field holds the reference it was given, so changing that set after construction
     * also changes this payload's equals and hashCode results.
     */
    public final Set<String> blackListedEvents;
    public final Set<String> flushEvents;
    public final long userAttributeCacheTime;
    public final Set<String> gdprEvents;
    /**
     * Only strings are held here; nothing compiles or validates them as patterns.
     */
    public final Set<String> blockUniqueIdRegex;
    public final long rttSyncTime;
    public final long sessionInActiveDuration;
    public final Set<String> sourceIdentifiers;
    public final String encryptionKey;
    /**
     * logLevel is a free-form string; nothing here restricts it to known levels.
     */
    public final String logLevel;
    public final Set<String> blackListedUserAttributes;
    public final String cardState;

    /**
     * Arguments are positional and many share a type, so swapping two String, long or Set
     * arguments still compiles; call sites must keep this exact order.
     */
    public ConfigPayload(String appState, String inAppState, String geofenceState, String pushAmpState, String rttState, String miPushState, String periodicFlushState, String remoteLoggingState, long dataSyncRetryInterval, long periodicFlushTime, int eventBatchCount, long pushAmpExpiryTime, long pushAmpSyncDelay, Set<String> blackListedEvents, Set<String> flushEvents, long userAttributeCacheTime, Set<String> gdprEvents, Set<String> blockUniqueIdRegex, long rttSyncTime, long sessionInActiveDuration, Set<String> sourceIdentifiers, String encryptionKey, String logLevel, Set<String> blackListedUserAttributes, String cardState) {
        this.appState = appState;
        this.inAppState = inAppState;
        this.geofenceState = geofenceState;
        this.pushAmpState = pushAmpState;
        this.rttState = rttState;
        this.miPushState = miPushState;
        this.periodicFlushState = periodicFlushState;
        this.remoteLoggingState = remoteLoggingState;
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
        this.sessionInActiveDuration = sessionInActiveDuration;
        this.sourceIdentifiers = sourceIdentifiers;
        this.encryptionKey = encryptionKey;
        this.logLevel = logLevel;
        this.blackListedUserAttributes = blackListedUserAttributes;
        this.cardState = cardState;
    }

    /**
     * Prints every field in declaration order; a null string or set shows as null, and sets print
     * in their own iteration order.
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ConfigPayload(appState=");
        sb.append(this.appState);
        sb.append(", inAppState=");
        sb.append(this.inAppState);
        sb.append(", geofenceState=");
        sb.append(this.geofenceState);
        sb.append(", pushAmpState=");
        sb.append(this.pushAmpState);
        sb.append(", rttState=");
        sb.append(this.rttState);
        sb.append(", miPushState=");
        sb.append(this.miPushState);
        sb.append(", periodicFlushState=");
        sb.append(this.periodicFlushState);
        sb.append(", remoteLoggingState=");
        sb.append(this.remoteLoggingState);
        sb.append(", dataSyncRetryInterval=");
        sb.append(this.dataSyncRetryInterval);
        sb.append(", periodicFlushTime=");
        sb.append(this.periodicFlushTime);
        sb.append(", eventBatchCount=");
        sb.append(this.eventBatchCount);
        sb.append(", pushAmpExpiryTime=");
        sb.append(this.pushAmpExpiryTime);
        sb.append(", pushAmpSyncDelay=");
        sb.append(this.pushAmpSyncDelay);
        sb.append(", blackListedEvents=");
        sb.append(this.blackListedEvents);
        sb.append(", flushEvents=");
        sb.append(this.flushEvents);
        sb.append(", userAttributeCacheTime=");
        sb.append(this.userAttributeCacheTime);
        sb.append(", gdprEvents=");
        sb.append(this.gdprEvents);
        sb.append(", blockUniqueIdRegex=");
        sb.append(this.blockUniqueIdRegex);
        sb.append(", rttSyncTime=");
        sb.append(this.rttSyncTime);
        sb.append(", sessionInActiveDuration=");
        sb.append(this.sessionInActiveDuration);
        sb.append(", sourceIdentifiers=");
        sb.append(this.sourceIdentifiers);
        sb.append(", encryptionKey=");
        sb.append(this.encryptionKey);
        sb.append(", logLevel=");
        sb.append(this.logLevel);
        sb.append(", blackListedUserAttributes=");
        sb.append(this.blackListedUserAttributes);
        sb.append(", cardState=");
        sb.append(this.cardState);
        sb.append(")");
        return sb.toString();
    }

    /**
     * Folds fields in declaration order as result = (result + h) * 31 and adds cardState last
     * without the multiply, so reordering the fields changes every hash.
     */
    @Override
    public final int hashCode() {
        String appState = this.appState;
        // With every field null or zero, each step adds 0 and the hash is 0.
        int result = (appState != null ? appState.hashCode() : 0) * 31;
        String inAppState = this.inAppState;
        result = (result + (inAppState != null ? inAppState.hashCode() : 0)) * 31;
        String geofenceState = this.geofenceState;
        result = (result + (geofenceState != null ? geofenceState.hashCode() : 0)) * 31;
        String pushAmpState = this.pushAmpState;
        result = (result + (pushAmpState != null ? pushAmpState.hashCode() : 0)) * 31;
        String rttState = this.rttState;
        result = (result + (rttState != null ? rttState.hashCode() : 0)) * 31;
        String miPushState = this.miPushState;
        result = (result + (miPushState != null ? miPushState.hashCode() : 0)) * 31;
        String periodicFlushState = this.periodicFlushState;
        result = (result + (periodicFlushState != null ? periodicFlushState.hashCode() : 0)) * 31;
        String remoteLoggingState = this.remoteLoggingState;
        result = (result + (remoteLoggingState != null ? remoteLoggingState.hashCode() : 0)) * 31;
        long dataSyncRetryInterval = this.dataSyncRetryInterval;
        // Each long is folded to an int as (v ^ (v >>> 32)), the same as Long.hashCode: 5 gives 5,
        // and -1 gives 0 because its high and low halves cancel.
        result = (result + ((int) (dataSyncRetryInterval ^ (dataSyncRetryInterval >>> 32)))) * 31;
        long periodicFlushTime = this.periodicFlushTime;
        result = (result + ((int) (periodicFlushTime ^ (periodicFlushTime >>> 32)))) * 31;
        // The int field is added directly, with no folding.
        result = (result + this.eventBatchCount) * 31;
        long pushAmpExpiryTime = this.pushAmpExpiryTime;
        result = (result + ((int) (pushAmpExpiryTime ^ (pushAmpExpiryTime >>> 32)))) * 31;
        long pushAmpSyncDelay = this.pushAmpSyncDelay;
        result = (result + ((int) (pushAmpSyncDelay ^ (pushAmpSyncDelay >>> 32)))) * 31;
        Set<String> blackListedEvents = this.blackListedEvents;
        // A set's hash is the sum of its element hashes, so {"a","b"} gives 97+98 = 195 in either
        // order; an empty set and a null set both contribute 0.
        result = (result + (blackListedEvents != null ? blackListedEvents.hashCode() : 0)) * 31;
        Set<String> flushEvents = this.flushEvents;
        result = (result + (flushEvents != null ? flushEvents.hashCode() : 0)) * 31;
        long userAttributeCacheTime = this.userAttributeCacheTime;
        result = (result + ((int) (userAttributeCacheTime ^ (userAttributeCacheTime >>> 32)))) * 31;
        Set<String> gdprEvents = this.gdprEvents;
        result = (result + (gdprEvents != null ? gdprEvents.hashCode() : 0)) * 31;
        Set<String> blockUniqueIdRegex = this.blockUniqueIdRegex;
        result = (result + (blockUniqueIdRegex != null ? blockUniqueIdRegex.hashCode() : 0)) * 31;
        long rttSyncTime = this.rttSyncTime;
        result = (result + ((int) (rttSyncTime ^ (rttSyncTime >>> 32)))) * 31;
        long sessionInActiveDuration = this.sessionInActiveDuration;
        result = (result + ((int) (sessionInActiveDuration ^ (sessionInActiveDuration >>> 32)))) * 31;
        Set<String> sourceIdentifiers = this.sourceIdentifiers;
        result = (result + (sourceIdentifiers != null ? sourceIdentifiers.hashCode() : 0)) * 31;
        String encryptionKey = this.encryptionKey;
        result = (result + (encryptionKey != null ? encryptionKey.hashCode() : 0)) * 31;
        String logLevel = this.logLevel;
        result = (result + (logLevel != null ? logLevel.hashCode() : 0)) * 31;
        Set<String> blackListedUserAttributes = this.blackListedUserAttributes;
        result = (result + (blackListedUserAttributes != null ? blackListedUserAttributes.hashCode() : 0)) * 31;
        String cardState = this.cardState;
        return result + (cardState != null ? cardState.hashCode() : 0);
    }

    /**
     * Strings and sets are compared with Intrinsics.areEqual, which is true for two nulls and
     * otherwise calls equals; numeric fields are compared with ==.
     */
    @Override
    public final boolean equals(Object other) {
        // The same instance returns true at once without comparing fields.
        if (this != other) {
            if (other instanceof ConfigPayload) {
                ConfigPayload configPayload = (ConfigPayload) other;
                // The chain stops at the first differing field; an empty set and a null set are
                // unequal here even though they hash alike.
                if (Intrinsics.areEqual(this.appState, configPayload.appState) && Intrinsics.areEqual(this.inAppState, configPayload.inAppState) && Intrinsics.areEqual(this.geofenceState, configPayload.geofenceState) && Intrinsics.areEqual(this.pushAmpState, configPayload.pushAmpState) && Intrinsics.areEqual(this.rttState, configPayload.rttState) && Intrinsics.areEqual(this.miPushState, configPayload.miPushState) && Intrinsics.areEqual(this.periodicFlushState, configPayload.periodicFlushState) && Intrinsics.areEqual(this.remoteLoggingState, configPayload.remoteLoggingState) && this.dataSyncRetryInterval == configPayload.dataSyncRetryInterval && this.periodicFlushTime == configPayload.periodicFlushTime && this.eventBatchCount == configPayload.eventBatchCount && this.pushAmpExpiryTime == configPayload.pushAmpExpiryTime && this.pushAmpSyncDelay == configPayload.pushAmpSyncDelay && Intrinsics.areEqual(this.blackListedEvents, configPayload.blackListedEvents) && Intrinsics.areEqual(this.flushEvents, configPayload.flushEvents) && this.userAttributeCacheTime == configPayload.userAttributeCacheTime && Intrinsics.areEqual(this.gdprEvents, configPayload.gdprEvents) && Intrinsics.areEqual(this.blockUniqueIdRegex, configPayload.blockUniqueIdRegex) && this.rttSyncTime == configPayload.rttSyncTime && this.sessionInActiveDuration == configPayload.sessionInActiveDuration && Intrinsics.areEqual(this.sourceIdentifiers, configPayload.sourceIdentifiers) && Intrinsics.areEqual(this.encryptionKey, configPayload.encryptionKey) && Intrinsics.areEqual(this.logLevel, configPayload.logLevel) && Intrinsics.areEqual(this.blackListedUserAttributes, configPayload.blackListedUserAttributes) && Intrinsics.areEqual(this.cardState, configPayload.cardState)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
}
