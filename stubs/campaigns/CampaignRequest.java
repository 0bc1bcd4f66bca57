/*
 * Stand-in for the marketing SDK's in-app payload request: the base request's ids and device
 * parameters, the campaign, the screen and, for a trigger in-app, the event.
 */
package campaigns;

import analytics.Event;
import analytics.SdkInfo;
import app.sync.SettingsCache;
import utils.DateUtils;

import java.util.Date;

public final class CampaignRequest {
    public final String appId;
    public final String uniqueId;
    public final int sdkVersion;
    public final String platform;
    public final SettingsCache queryParams;
    public final String campaignId;
    public final String screenName;
    public final TriggerEvent event;

    public CampaignRequest(SdkInfo base, String campaignId, String screenName, Event event) {
        this.appId = base.appId;
        this.uniqueId = base.appVersion;
        this.sdkVersion = base.sdkVersionCode;
        this.platform = base.platform;
        this.queryParams = new SettingsCache(base.deviceInfo.copy());
        this.campaignId = campaignId;
        this.screenName = screenName;
        this.event = event == null ? null : new TriggerEvent(event.name,
                DateUtils.formatIsoDate(new Date(event.time)), event.attributes);
    }

    /** The event of a trigger in-app as the request sends it. */
    public static final class TriggerEvent {
        public final Object name;
        public final Object time;
        public final Object attributes;

        public TriggerEvent(Object name, Object time, Object attributes) {
            this.name = name;
            this.time = time;
            this.attributes = attributes;
        }
    }
}
