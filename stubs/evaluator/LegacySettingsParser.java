/*
 * Stand-in for the marketing SDK's in-app campaign evaluator: among the campaigns it picks the
 * highest-priority one that is active, unexpired, under its show limit, past its own minimum
 * delay, while the global delay since the last in-app has passed.
 */
package evaluator;

import app.inapp.model.GlobalDelayState;
import campaign.CampaignInfo;
import model.SuitableCampaign;

import java.util.List;

public final class LegacySettingsParser {
    public SuitableCampaign findSuitableCampaign(List<?> campaigns, GlobalDelayState state) {
        long now = state.currentDeviceTime;
        if (state.lastShowTime + state.globalDelay > now) {
            return null;
        }
        CampaignInfo best = null;
        for (Object item : campaigns) {
            CampaignInfo campaign = (CampaignInfo) item;
            boolean eligible = "ACTIVE".equalsIgnoreCase(campaign.meta.status) && campaign.meta.expiry > now
                    && (campaign.meta.maxTimes < 0 || campaign.state.showCount < campaign.meta.maxTimes)
                    && campaign.state.lastShowTime + campaign.meta.minDelay <= now;
            if (eligible && (best == null || campaign.meta.priority > best.meta.priority)) {
                best = campaign;
            }
        }
        return best == null ? null : new SuitableCampaign(best);
    }
}
