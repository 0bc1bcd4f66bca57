/*
 * Builds and sends the live-campaign request for one campaign. The campaign id goes into the path,
 * and unique id, SDK version and platform go into the query string. A JSON body carries the
 * optional event, the query parameters and the optional screen name. Any exception while building
 * or sending is logged and turned into a null return, so callers must treat null as "no response".
 */
package app.inapp.network;

import android.net.Uri;

import app.core2.AppLog;
import app.sync.SettingsCache;

import campaigns.CampaignRequest;

import org.json.JSONObject;

import rest.Request;
import rest.Response;
import rest.RequestBuilder;
import rest.RestClient;

import utils.BitmapUtils;
import utils.NetworkUtils;

public final class CampaignApiClient {
    public final Response fetchCampaignPayload3(CampaignRequest request) {
        try {
            // The campaign id is added with appendEncodedPath, so it is placed in the URL as
            // given, without further escaping.
            Uri.Builder builder = NetworkUtils.baseUriBuilder().appendEncodedPath("v3/campaigns/inapp/").appendEncodedPath("live")
                    .appendEncodedPath(request.campaignId).appendQueryParameter("unique_id", request.uniqueId).appendQueryParameter("sdk_ver", String.valueOf(request.sdkVersion))
                    .appendQueryParameter("os", request.platform);
            SettingsCache settings = new SettingsCache(3);
            // The event block is added only when the request carries an event; without one, the
            // body holds query_params and possibly screen_name.
            if (request.event != null) {
                SettingsCache eventData = new SettingsCache(3);
                eventData.putString("name", (String) request.event.name);
                eventData.putString("time", (String) request.event.time);
                eventData.putJsonObject("attributes", (JSONObject) request.event.attributes);
                settings.putJsonObject("event", (JSONObject) eventData.obj);
            }
            // A null queryParams throws here, and the catch turns that into a null return.
            settings.putJsonObject("query_params", (JSONObject) request.queryParams.obj);
            // screen_name is omitted whenever BitmapUtils.isNullOrEmpty reports it as null or
            // empty.
            if (!BitmapUtils.isNullOrEmpty(request.screenName)) {
                settings.putString("screen_name", request.screenName);
            }
            RequestBuilder networkRequest = NetworkUtils.requestBuilder(builder.build(), 2, request.appId);
            networkRequest.body = (JSONObject) settings.obj;
            Request builtRequest = networkRequest.build();
            return new RestClient(builtRequest).execute();
        } catch (Exception e) {
            AppLog.errorWithThrowable("InApp_5.1.00_ApiManager fetchCampaignPayload() : Exception ", e);
            return null;
        }
    }
}
