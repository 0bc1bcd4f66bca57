/*
 * Stand-in for the marketing SDK's PushAmp fetch result: whether it worked and the messages to
 * show (push payload maps).
 */
package campaign;

import java.util.List;

public final class CampaignResult {
    public final boolean success;
    public final List messages;

    public CampaignResult(boolean success) {
        this.success = success;
        this.messages = null;
    }

    public CampaignResult(List messages) {
        this.success = true;
        this.messages = messages;
    }
}
