/*
 * Implements the campaign repository by sending requests and turning the HTTP responses into
 * result objects. The live payload calls go through the shared CampaignApiClient, while the test
 * and meta calls build their own requests inline. Every method parses the JSON body with the
 * shared CampaignParser. Failures never escape: a missing response, a non-200 status or any parse
 * exception becomes an unsuccessful result. In the payload results, status 999 marks "no
 * response"; the test result instead carries text meant for display.
 */
package app.inapp.network;

import app.inapp.model.CampaignParser;
import android.net.Uri;

import app.core2.AppLog;

import campaigns.CampaignPayloadResult;
import campaigns.CampaignRequest;
import campaigns.MetaRequest;
import campaigns.MetaResult;

import config.InAppConfig;

import org.json.JSONObject;

import rest.Request;
import rest.Response;
import rest.RequestBuilder;
import rest.RestClient;

import utils.BitmapUtils;
import utils.NetworkUtils;

public final class CampaignResponseParser
        implements CampaignRepository {
    public final CampaignApiClient apiClient = new CampaignApiClient();

    public final CampaignParser jsonParser = new CampaignParser();

    @Override
    public final CampaignPayloadResult parseSelfHandledCampaign(CampaignRequest request) {
        CampaignParser jsonParser = this.jsonParser;
        Response response = apiClient.fetchCampaignPayload3(request);

        // 999 stays only while no response has been read, so the catch reports the real status
        // whenever one was received.
        int statusCode = 999;
        CampaignPayloadResult result;
        try {

            if (response == null) {
                result = new CampaignPayloadResult(999, false, null);
            } else {
                statusCode = response.statusCode;

                // Success needs both a 200 status and a non-null body; a 200 with a null body is
                // reported as a failure carrying status 200.
                if (statusCode == 200 && (String) response.body != null) {
                    JSONObject object = new JSONObject((String) response.body);
                    // This method always uses the self-handled parser, whatever template_type the
                    // body declares.
                    result = new CampaignPayloadResult(response.statusCode, true, jsonParser.parseSelfHandledCampaign(object));

                } else {
                    result = new CampaignPayloadResult(statusCode, false, null);
                }
            }
        } catch (Exception e) {
            AppLog.errorWithThrowable("InApp_5.1.00_ResponseParser selfHandledCampaignFromResponse() : ", e);
            // The one-argument result is used after parse errors, so a malformed 200 body yields a
            // result carrying 200 rather than 999.
            result = new CampaignPayloadResult(statusCode);
        }
        return result;
    }

    @Override
    public final CampaignPayloadResult parseCampaignPayload2(CampaignRequest request) {
        CampaignParser jsonParser = this.jsonParser;
        Response response = apiClient.fetchCampaignPayload3(request);

        int statusCode = 999;
        CampaignPayloadResult result;
        try {
            if (response == null) {
                result = new CampaignPayloadResult(999, false, null);

            } else {
                statusCode = response.statusCode;
                if (statusCode == 200 && (String) response.body != null) {
                    JSONObject campaignJson= new JSONObject((String) response.body);

                    // template_type is required: getString throws when it is absent, and the catch
                    // turns that into a failed result carrying 200. Any value other than
                    // SELF_HANDLED goes to the general parser.
                    boolean isSelfHandled = "SELF_HANDLED".equals(campaignJson.getString("template_type"));
                    if (isSelfHandled) {
                        result = new CampaignPayloadResult(200, true, jsonParser.parseSelfHandledCampaign(campaignJson));

                    } else {
                        result = new CampaignPayloadResult(200, true, jsonParser.parseCampaign(campaignJson));
                    }

                } else {
                    result = new CampaignPayloadResult(statusCode, false, null);
                }
            }
        } catch (Exception e) {
            AppLog.errorWithThrowable("InApp_5.1.00_ResponseParser parseCampaignPayload() : Exception: ", e);
            result = new CampaignPayloadResult(statusCode);
        }
        return result;
    }

    @Override
    public final InAppConfig parseTestCampaign(CampaignRequest request) {
        CampaignParser jsonParser = this.jsonParser;
        Response response;
        try {
            // The test path carries the campaign id but, unlike the live call, attaches no body.
            RequestBuilder requestBuilder = NetworkUtils.requestBuilder(NetworkUtils.baseUriBuilder().appendEncodedPath("v3/campaigns/inapp/").appendEncodedPath("test")
                    .appendEncodedPath(request.campaignId).appendQueryParameter("sdk_ver", String.valueOf(request.sdkVersion))
                    .appendQueryParameter("os", request.platform).appendQueryParameter("unique_id", request.uniqueId).build(), 1, request.appId);
            response = new RestClient(requestBuilder.build()).execute();
        } catch (Exception e) {
            AppLog.errorWithThrowable("InApp_5.1.00_ApiManager fetchTestCampaign() : Exception ", e);
            response = null;
        }

        InAppConfig result;
        try {
            // A missing response is reported as a connectivity message rather than as a failure
            // flag.
            if (response == null) {
                result = new InAppConfig("No Internet Connection.\nPlease connect to internet and try again.");

            } else {
                int statusCode = response.statusCode;
                if (statusCode != 200) {
                    // Statuses 500 through 599 inclusive get a fixed server-unreachable message;
                    // for example, 503 lands here, while 404 falls through to the error body.
                    if (statusCode >= 500 && statusCode <= 599) {
                        result = new InAppConfig("Could not reach MoEngage Server.\n Please try again or contact MoEngage Support.");

                    } else {
                        // Other error bodies must be JSON with an "error" string. A body that
                        // cannot be parsed, or lacks that key, throws and ends in
                        // InAppConfig(false).
                        JSONObject object = new JSONObject((String) response.errorBody);
                        result = new InAppConfig(object.getString("error"));
                    }

                } else if (BitmapUtils.isNullOrEmpty((String) response.body)) {
                    result = new InAppConfig(false);

                } else {
                    JSONObject object = new JSONObject((String) response.body);
                    boolean isSelfHandled = "SELF_HANDLED".equals(object.getString("template_type"));
                    if (isSelfHandled) {
                        result = new InAppConfig(jsonParser.parseSelfHandledCampaign(object));

                    } else {
                        result = new InAppConfig(jsonParser.parseCampaign(object));
                    }
                }
            }
        } catch (Exception e) {
            AppLog.errorWithThrowable("InApp_5.1.00_ResponseParser parseTestCampaignResponse() : ", e);
            result = new InAppConfig(false);
        }
        return result;
    }

    @Override
    public final MetaResult parseCampaignMeta(MetaRequest request) {
        CampaignParser jsonParser = this.jsonParser;
        Response response;
        try {
            // The meta request uses the live path without a campaign id and sends only
            // query_params in the body.
            Uri.Builder builder = NetworkUtils.baseUriBuilder().appendEncodedPath("v3/campaigns/inapp/").appendEncodedPath("live")
                    .appendQueryParameter("unique_id", request.uniqueId).appendQueryParameter("sdk_ver", String.valueOf(request.sdkVersion))
                    .appendQueryParameter("os", request.platform);
            JSONObject body = new JSONObject();
            body.put("query_params", (JSONObject) request.queryParams.obj);
            RequestBuilder requestBuilder = NetworkUtils.requestBuilder(builder.build(), 2, request.appId);
            requestBuilder.body = body;
            Request builtRequest = requestBuilder.build();
            response = new RestClient(builtRequest).execute();
        } catch (Exception e) {
            AppLog.errorWithThrowable("InApp_5.1.00_ApiManager fetchCampaignMeta() : Exception: ", e);
            response = null;
        }

        MetaResult result;
        try {
            // Anything but a 200 with a non-null body yields the empty MetaResult.
            if (response != null && response.statusCode == 200 && (String) response.body != null) {
                JSONObject jsonObject = new JSONObject((String) response.body);

                // sync_interval is optional and falls back to -1, but min_delay_btw_inapps is
                // required. When it is missing, getLong throws and the whole response is discarded
                // as an empty MetaResult.
                result = new MetaResult(jsonParser.parseCampaignMeta(jsonObject),
                        jsonObject.optLong("sync_interval", -1L),
                        jsonObject.getLong("min_delay_btw_inapps"));

            } else {
                result = new MetaResult();
            }
        } catch (Exception e) {
            AppLog.errorWithThrowable("InApp_5.1.00_ResponseParser parseSyncResponse() : Exception ", e);
            result = new MetaResult();
        }
        return result;
    }
}
