/*
 * Stand-in for the marketing SDK's core repository: its local store, its API client and the
 * statuses, ids and batch updates read from them. Callers share one through injection.CoreInjector.
 */
package repository;

import analytics.DataPoint;
import analytics.Event;
import analytics.IdentityInfo;
import analytics.JsonEvent;
import app.campaign.FeatureFlags;
import app.campaign.SettingsFlag;
import app.config.TrackingOptOutConfig;
import app.core.AppConfig;
import app.feature.FeatureStatus;
import local.LocalRepository;
import remote.RemoteRepository;

import java.util.List;

/**
 * Reads statuses, ids and tokens straight from the shared LocalRepository, but getRemoteConfig
 * ignores the stored config and returns SettingsFlag.flags, getPreviousVersion returns the current
 * stored code, and EventProcessor only overwrites a stored batch whose timestamp is a valid index,
 * dropping any other.
 */
public final class AnalyticsComponent {
    public final RemoteRepository remoteRepository;
    public final LocalRepository localRepository;
    public final AppConfig config;
    public final EventProcessor eventProcessor = new EventProcessor();

    public AnalyticsComponent(RemoteRepository remoteRepository, LocalRepository localRepository, AppConfig config) {
        this.remoteRepository = remoteRepository;
        this.localRepository = localRepository;
        this.config = config;
    }

    public FeatureStatus getFeatureStatus() {
        return new FeatureStatus(localRepository.isSdkEnabled());
    }

    public FeatureStatus getSdkStatus() {
        return getFeatureStatus();
    }

    public FeatureFlags getRemoteConfig() {
        return SettingsFlag.flags;
    }

    public int getAppVersionCode() {
        return localRepository.getAppVersionCode();
    }

    public int getPreviousVersion() {
        return localRepository.getAppVersionCode();
    }

    public boolean isLogEnabled() {
        return localRepository.isLogEnabled();
    }

    public PushTokens getPushTokens() {
        return new PushTokens(localRepository.getPushToken());
    }

    public IdentityInfo getRequestInfo() {
        return new IdentityInfo(localRepository.getUniqueId(), localRepository.getUserId(), null);
    }

    public LocalRepository getStorageHelper() {
        return localRepository;
    }

    public TrackingOptOutConfig getOptOutState() {
        return localRepository.getOptOutState();
    }

    public void trackDataPoint(DataPoint dataPoint) {
        localRepository.addDataPoint(dataPoint);
    }

    /** Stores the tracked events as data points. */
    public void process(List<?> events) {
        for (Object event : events) {
            if (event instanceof Event) {
                Event e = (Event) event;
                trackDataPoint(new DataPoint(-1, e.time, e.details));
            }
        }
    }

    /** Writes an updated batch back to its place in the stored batches (its timestamp is the index). */
    public final class EventProcessor {
        public void process(JsonEvent batch) {
            List<String> batches = localRepository.getBatches();
            int index = (int) batch.timestamp;
            if (index >= 0 && index < batches.size()) {
                batches.set(index, batch.data.toString());
                localRepository.storeBatches(batches);
            }
        }
    }

    public static final class PushTokens {
        public final String fcmToken;

        public PushTokens(String fcmToken) {
            this.fcmToken = fcmToken;
        }
    }
}
