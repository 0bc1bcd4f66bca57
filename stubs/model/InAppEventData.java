/*
 * Stand-in for the marketing SDK's parsed push payload (see app.prefs.PayloadParser): campaign id,
 * texts, image, channel and the display flags; payload is the bundle it came from.
 */
package model;

import android.os.Bundle;

import text.NotificationText;

public final class InAppEventData {
    public final Bundle payload;
    public String campaignId;
    public NotificationText text;
    public String imageUrl;
    public String channelId;
    public boolean isPersistent;
    public boolean shouldDismissOnClick = true;
    public boolean ignoreInbox;
    public boolean isRichPush;
    public boolean isHtmlFormatted;
    public long inboxExpiry;

    public InAppEventData(Bundle payload) {
        this.payload = payload;
    }
}
