/*
 * Stand-in for the marketing SDK's reader of a push payload's keys (gcm_* and moe_* extras).
 */
package app.prefs;

import android.os.Bundle;

import model.InAppEventData;
import text.NotificationText;

public final class PayloadParser {
    public InAppEventData parse(Bundle bundle) {
        InAppEventData data = new InAppEventData(bundle);
        data.campaignId = bundle.getString("gcm_campaign_id", "");
        data.text = new NotificationText(bundle.getString("gcm_title", ""), bundle.getString("gcm_alert", ""),
                bundle.getString("gcm_subtext", ""));
        data.imageUrl = bundle.getString("gcm_image_url");
        data.channelId = bundle.getString("gcm_channel_id", "moe_default_channel");
        data.isPersistent = Boolean.parseBoolean(bundle.getString("gcm_dismiss_on_click_persistent", "false"));
        data.shouldDismissOnClick = !"false".equals(bundle.getString("gcm_dismiss_on_click"));
        data.ignoreInbox = bundle.containsKey("moe_inbox_skip");
        data.isRichPush = data.imageUrl != null && !data.imageUrl.isEmpty();
        data.isHtmlFormatted = Boolean.parseBoolean(bundle.getString("moe_enable_html", "false"));
        String expiry = bundle.getString("moe_inbox_expiry");
        data.inboxExpiry = expiry != null ? Long.parseLong(expiry) * 1000L : System.currentTimeMillis() + 90L * 86_400_000L;
        return data;
    }
}
