/*
 * Stand-in for the marketing SDK's reading of a notification click as a traffic source: the utm
 * keys of the payload (or of its deep link) and the campaign it came from.
 */
package push;

import android.net.Uri;
import android.os.Bundle;

import analytics.TrafficSource;
import app.analytics2.TrafficSourceExtractor;
import app.campaign.SettingsFlag;

public final class NotificationPayload {
    private final Bundle payload;

    public NotificationPayload(Bundle payload) {
        this.payload = payload;
    }

    public TrafficSource toEvent() {
        TrafficSourceExtractor extractor = new TrafficSourceExtractor();
        String link = payload.getString("gcm_webUrl");
        TrafficSource source = link != null
                ? extractor.fromUri(Uri.parse(link), SettingsFlag.flags.sourceIdentifiers)
                : extractor.fromBundle(payload, SettingsFlag.flags.sourceIdentifiers);
        if (source != null && source.campaignId == null) {
            source.campaignId = payload.getString("gcm_campaign_id");
        }
        return source;
    }
}
