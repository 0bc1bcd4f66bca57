/*
 * Stand-in for the marketing SDK's user-in-segment answer: whether the user is in the campaign's
 * segment, whether to show the notification, and its payload.
 */
package triggers;

import org.json.JSONObject;

public final class CampaignResponse {
    public final boolean isSuccessful;
    public final boolean isValid;
    public final JSONObject payload;

    public CampaignResponse(boolean isSuccessful, boolean isValid, JSONObject payload) {
        this.isSuccessful = isSuccessful;
        this.isValid = isValid;
        this.payload = payload;
    }
}
