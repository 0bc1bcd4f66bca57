/*
 * Stand-in for the marketing SDK's in-app campaign payload as the host sends it (see
 * CampaignParser for the JSON): ids, template type, dismiss rules, the text shown and the actions
 * of its primary widget; for a self-handled campaign, the payload the app renders itself.
 */
package app.inapp.model;

import app.inapp.model.base.Action;

import java.util.ArrayList;
import java.util.List;

public final class InAppCampaign {
    public String campaignId;
    public String campaignName;
    public String templateType;
    public long dismissInterval;
    public boolean dismissOnBack = true;
    public int primaryWidgetId = -1;
    public String text;
    public String selfHandledPayload;
    public final List<Action> actions = new ArrayList<>();
    public final ViewHolder viewHolder = new ViewHolder();

    public boolean isSelfHandled() {
        return "SELF_HANDLED".equals(templateType);
    }

    /** The view settings of the in-app's container. */
    public static final class ViewHolder {
        public Object config = new ViewConfig(new InAppStyle(-1));
    }

    @Override
    public String toString() {
        return "InAppCampaign{" + campaignId + ", " + campaignName + ", " + templateType + "}";
    }
}
