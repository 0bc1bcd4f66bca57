/*
 * Talks to the trigger endpoints: one call asks whether the user is in a campaign's segment, and
 * the other syncs the trigger campaign list. Each method first builds and sends a request, mapping
 * any exception there to a null response. It then parses the body in a separate try block, so
 * network and parse failures both end as the empty result object. sdkInstance supplies the log tag
 * for request errors, and campaignParser supplies the tag for parse errors as well as the campaign
 * list parsing.
 */
package app.inapp.trigger;

import app.core2.AppLog;
import app.sync.SettingsCache;

import library.version.InAppManager;


import org.json.JSONArray;
import org.json.JSONObject;

import rest.Request;
import rest.Response;
import rest.RequestBuilder;
import rest.RestClient;

import rtt.DndTime;
import rtt.SyncData;

import parsing.ActionParser;

import triggers.CampaignResponse;
import triggers.SyncRequest;
import triggers.SyncResult;
import triggers.UisRequest;
import triggers.UisResult;

import utils.BitmapUtils;
import utils.NetworkUtils;

import java.util.List;

public final class TriggerApiParser implements UisTriggerRepository {
    public final InAppManager campaignParser;
    public final ActionParser sdkInstance;

    public TriggerApiParser(ActionParser actionParser) {
        sdkInstance = actionParser;
        campaignParser = new InAppManager(5);
    }

    @Override
    public final UisResult fetchUserInSegment(UisRequest request) {
        InAppManager campaignParser = this.campaignParser;
        Response response;
        try {
            RequestBuilder requestBuilder = NetworkUtils.requestBuilder(NetworkUtils.baseUriBuilder().appendEncodedPath("v1/sdk-trigger/user-in-segment").build(), 2, request.appId);
            // When the caller supplies a payload, that same object is modified in place:
            // campaign_id and query_params are written into it.
            JSONObject body = request.payload;
            if (body == null) {
                body = new JSONObject();
            }
            body.put("campaign_id", request.campaignId);
            SettingsCache queryParams = request.baseRequest.queryParams;
            // device_tz is written into the base request's own queryParams, so the caller's
            // request object changes too.
            queryParams.putString("device_tz", request.timezone);
            body.put("query_params", (JSONObject) queryParams.obj);
            requestBuilder.body = body;
            response = new RestClient(requestBuilder.build()).execute();
        } catch (Exception e) {
            AppLog.errorWithThrowable(sdkInstance.tag + " uisRequest() : ", e);
            response = null;
        }

        UisResult result;
        try {
            // A 200 with a non-blank body is required; anything else returns the empty UisResult.
            if (response != null && response.statusCode == 200 && !BitmapUtils.isNullOrEmpty((String) response.body)) {
                JSONObject object = new JSONObject((String) response.body);
                JSONObject payload;
                // A missing user_in_segment or show_notification defaults to false, and a missing
                // payload becomes an empty JSONObject, so the response never carries a null
                // payload.
                CampaignResponse campaignResponse = new CampaignResponse(object.optBoolean("user_in_segment", false),
                        object.optBoolean("show_notification", false),
                        (payload = object.optJSONObject("payload")) == null ? new JSONObject() : payload);
                result = new UisResult(campaignResponse);

            } else {
                result = new UisResult();
            }
        } catch (Exception e) {
            AppLog.errorWithThrowable((String) campaignParser.source + " parseUisResponse() : ", e);
            result = new UisResult();
        }
        return result;
    }

    @Override
    public final SyncResult requestCampaignSync(SyncRequest request) {
        InAppManager campaignParser = this.campaignParser;
        Response response;
        try {
            RequestBuilder requestBuilder = NetworkUtils.requestBuilder(NetworkUtils.baseUriBuilder().appendEncodedPath("v1/sdk-trigger/sync").build(), 2, request.appId);
            JSONArray campaignIds = new JSONArray();
            // The isEmpty check only skips the loop; an empty list still sends an empty
            // campaign_ids array.
            if (!request.campaignIds.isEmpty()) {
                for (String campaignId : request.campaignIds) {
                    campaignIds.put(campaignId);
                }
            }
            SettingsCache body = new SettingsCache(3);
            long lastSyncTime = request.lastSyncTime;
            ((JSONObject) body.obj).put("last_sync_time", lastSyncTime);
            body.putJsonArray("campaign_ids", campaignIds);
            SettingsCache queryParams = request.baseRequest.queryParams;
            queryParams.putString("device_tz", request.timezone);
            body.putJsonObject("query_params", (JSONObject) queryParams.obj);
            requestBuilder.body = (JSONObject) body.obj;
            Request builtRequest = requestBuilder.build();
            response = new RestClient(builtRequest).execute();
        } catch (Exception e) {
            AppLog.errorWithThrowable(sdkInstance.tag + " syncCampaign() : ", e);
            response = null;
        }

        SyncResult result;
        try {
            if (response != null && response.statusCode == 200 && !BitmapUtils.isNullOrEmpty((String) response.body)) {
                AppLog.verbose((String) campaignParser.source + " parseSyncResponse() : Parsing response.");
                JSONObject responseJson = new JSONObject((String) response.body);

                // min_delay_across_campaigns and campaigns are required: either one missing throws
                // and discards the whole response. The DND bounds are optional and default to -1.
                long minDelayAcrossCampaigns = responseJson.getLong("min_delay_across_campaigns");

                long dndStartTime = responseJson.optLong("dnd_start_time", -1L);
                long dndEndTime = responseJson.optLong("dnd_end_time", -1L);

                DndTime dndTime = new DndTime(dndStartTime, dndEndTime);

                JSONArray jsonArray = responseJson.getJSONArray("campaigns");
                List list = campaignParser.parseTriggerMessages(jsonArray);

                SyncData syncResult = new SyncData(minDelayAcrossCampaigns, dndTime, list);


                result = new SyncResult(syncResult);

            } else {
                result = new SyncResult();
            }
        } catch (Exception e) {
            AppLog.errorWithThrowable((String) campaignParser.source + " parseSyncResponse() : ", e);
            result = new SyncResult();
        }
        return result;
    }
}
