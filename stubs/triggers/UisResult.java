/*
 * Stand-in for the marketing SDK's answer to a user-in-segment request.
 */
package triggers;

public final class UisResult {
    public final boolean success;
    public final CampaignResponse response;

    public UisResult(CampaignResponse response) {
        this.success = true;
        this.response = response;
    }

    public UisResult() {
        this.success = false;
        this.response = null;
    }
}
