/*
 * Stand-in for the marketing SDK's in-app JSON parsers: a campaign payload (general or
 * self-handled) and the campaign list of the meta sync.
 *
 * Payload: {campaign_id, campaign_name, template_type ("POP_UP" | "SELF_HANDLED"),
 * dismiss_interval (s), dismiss_on_back, primary_widget, text, payload (self-handled), actions[]}.
 * Action: {action_type: dismiss | track_data | navigate | share | copy_text | call | sms |
 * custom_action | condition_action | user_input, ...its fields}.
 * Meta campaign: {campaign_id, campaign_name, status, template_type, priority, expiry_time (ms),
 * max_times, min_delay (s), persistent, trigger: {event_name}}.
 */
package app.inapp.model;

import app.inapp.model.actions.CallAction;
import app.inapp.model.actions.Condition;
import app.inapp.model.actions.ConditionAction;
import app.inapp.model.actions.CopyAction;
import app.inapp.model.actions.ShareAction;
import app.inapp.model.actions.SmsAction;
import app.inapp.model.actions.TrackAction;
import app.inapp.model.actions.UserInputAction;
import app.inapp.model.base.Action;
import app.inapp.model.base.CustomAction;
import app.inapp.model.base.NavigationAction;
import app.inapp.model.enums.ActionType;
import app.inapp.model.enums.NavigationType;
import campaign.CampaignInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CampaignParser {
    public InAppCampaign parseCampaign(JSONObject json) throws JSONException {
        InAppCampaign campaign = new InAppCampaign();
        campaign.campaignId = json.getString("campaign_id");
        campaign.campaignName = json.optString("campaign_name", campaign.campaignId);
        campaign.templateType = json.optString("template_type", "POP_UP");
        campaign.dismissInterval = json.optLong("dismiss_interval", -1L);
        campaign.dismissOnBack = json.optBoolean("dismiss_on_back", true);
        campaign.primaryWidgetId = json.optInt("primary_widget", -1);
        campaign.text = json.optString("text", "");
        campaign.actions.addAll(actions(json.optJSONArray("actions")));
        return campaign;
    }

    public InAppCampaign parseSelfHandledCampaign(JSONObject json) throws JSONException {
        InAppCampaign campaign = parseCampaign(json);
        campaign.templateType = "SELF_HANDLED";
        campaign.selfHandledPayload = json.optString("payload", "");
        return campaign;
    }

    public List<CampaignInfo> parseCampaignMeta(JSONObject json) throws JSONException {
        List<CampaignInfo> list = new ArrayList<>();
        JSONArray campaigns = json.optJSONArray("campaigns");
        for (int i = 0; campaigns != null && i < campaigns.length(); i++) {
            list.add(CampaignInfo.fromJson(campaigns.getJSONObject(i)));
        }
        return list;
    }

    private static List<Action> actions(JSONArray array) throws JSONException {
        List<Action> list = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            Action action = action(array.getJSONObject(i));
            if (action != null) {
                list.add(action);
            }
        }
        return list;
    }

    private static Action action(JSONObject json) throws JSONException {
        switch (json.optString("action_type")) {
            case "dismiss":
                return new Action(ActionType.DISMISS);
            case "track_data":
                return new TrackAction("user_attribute".equals(json.optString("track_type")) ? 1 : 0,
                        json.optString("name"), json.opt("value"), map(json.optJSONObject("attributes")));
            case "navigate":
                String type = json.optString("navigation_type", "deep_linking");
                return new NavigationAction("screen".equals(type) ? NavigationType.SCREEN
                        : "rich_landing".equals(type) ? NavigationType.RICH_LANDING : NavigationType.DEEP_LINKING,
                        json.optString("value"), map(json.optJSONObject("kv")));
            case "share":
                return new ShareAction(json.optString("content"));
            case "copy_text":
                return new CopyAction(json.optString("content"), json.optString("message"));
            case "call":
                return new CallAction(json.optString("value"));
            case "sms":
                return new SmsAction(json.optString("value"), json.optString("message"));
            case "custom_action":
                return new CustomAction(map(json.optJSONObject("kv")));
            case "condition_action":
                List<Condition> conditions = new ArrayList<>();
                JSONArray branches = json.optJSONArray("conditions");
                for (int i = 0; branches != null && i < branches.length(); i++) {
                    JSONObject branch = branches.getJSONObject(i);
                    conditions.add(new Condition(branch.optJSONObject("filter"), actions(branch.optJSONArray("actions"))));
                }
                return new ConditionAction(json.optInt("widget_id"), conditions);
            case "user_input":
                return new UserInputAction("rating".equals(json.optString("input_type", "rating")) ? 0 : 1,
                        json.optInt("widget_id"), actions(json.optJSONArray("actions")));
            default:
                return null;
        }
    }

    private static Map<String, Object> map(JSONObject json) throws JSONException {
        Map<String, Object> map = new HashMap<>();
        if (json != null) {
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, json.get(key));
            }
        }
        return map;
    }
}
