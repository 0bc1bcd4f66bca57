/*
 * Stand-in for the marketing SDK's host, which can't be had here: it serves the calls of the
 * project's SDK classes from what a test registers through the public methods below (in-app
 * campaigns and their payloads, test campaigns, real-time trigger campaigns and segment answers,
 * PushAmp inbox messages, the account config) and records what the SDK sends (device
 * registrations, data batches, every request). It listens on 127.0.0.1; the SDK reaches it through
 * utils.NetworkUtils.setBaseUrl (or the system property sdk.base.url) set to baseUrl().
 *
 * POST v3/campaigns/inapp/live                 in-app meta: {campaigns, sync_interval, min_delay_btw_inapps}
 * POST v3/campaigns/inapp/live/{campaignId}    a campaign's payload (404 when unknown)
 * GET  v3/campaigns/inapp/test/{campaignId}    a test campaign's payload (404 {error} when unknown)
 * POST v1/sdk-trigger/sync                     {min_delay_across_campaigns, dnd_start_time, dnd_end_time, campaigns}
 * POST v1/sdk-trigger/user-in-segment          {user_in_segment, show_notification, payload}
 * POST v1/getAndroidInboxMessages              {on_app_open, messagesInfo}; each message is delivered once
 * POST v1/sdk-config                           the account config set by setConfig
 * POST v1/sdk-device, v1/sdk-report            recorded; answered 200
 */
package sdkhost;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SdkHostServer {
    private final Map<String, JsonObject> inAppMeta = new LinkedHashMap<>();
    private final Map<String, JsonObject> inAppPayloads = new HashMap<>();
    private final Map<String, JsonObject> testCampaigns = new HashMap<>();
    private final Map<String, JsonObject> triggerCampaigns = new LinkedHashMap<>();
    private final Map<String, JsonObject> segmentAnswers = new HashMap<>();
    private final List<JsonObject> inbox = new ArrayList<>();
    private final Map<String, List<JsonObject>> requests = new LinkedHashMap<>();
    private JsonObject config = new JsonObject();
    private long syncInterval = -1L;
    private long minDelayBetweenInApps;
    private long minDelayAcrossCampaigns;
    private long dndStart = -1L;
    private long dndEnd = -1L;
    private HttpServer server;

    public static void main(String[] args) throws IOException {
        SdkHostServer host = new SdkHostServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("[sdk host] listening on " + host.baseUrl());
    }

    public SdkHostServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    // ---- what a test registers ----

    /** The account config the SDK fetches (keys a_s, i_s, d_t, in_s, p_f_t, s_i_d, ...). */
    public synchronized void setConfig(String configJson) {
        config = JsonParser.parseString(configJson).getAsJsonObject();
    }

    /** An in-app campaign: its meta (listed by the meta sync) and its payload. */
    public synchronized void addInAppCampaign(String metaJson, String payloadJson) {
        JsonObject meta = JsonParser.parseString(metaJson).getAsJsonObject();
        String id = meta.get("campaign_id").getAsString();
        inAppMeta.put(id, meta);
        inAppPayloads.put(id, JsonParser.parseString(payloadJson).getAsJsonObject());
    }

    /** Sync interval and minimum delay between in-apps (s) sent with the meta; -1 leaves one out. */
    public synchronized void setInAppSync(long syncIntervalSeconds, long minDelayBetweenInAppsSeconds) {
        syncInterval = syncIntervalSeconds;
        minDelayBetweenInApps = minDelayBetweenInAppsSeconds;
    }

    public synchronized void addTestCampaign(String campaignId, String payloadJson) {
        testCampaigns.put(campaignId, JsonParser.parseString(payloadJson).getAsJsonObject());
    }

    /** A real-time trigger campaign as the sync sends it (campaign_id, status, type, trigger_event_name, ...). */
    public synchronized void addTriggerCampaign(String campaignJson) {
        JsonObject campaign = JsonParser.parseString(campaignJson).getAsJsonObject();
        triggerCampaigns.put(campaign.get("campaign_id").getAsString(), campaign);
    }

    /** Pacing of the trigger sync: min delay across campaigns (ms) and the DND window (hhmm GMT, -1 none). */
    public synchronized void setTriggerSync(long minDelayAcrossCampaignsMillis, long dndStartTime, long dndEndTime) {
        minDelayAcrossCampaigns = minDelayAcrossCampaignsMillis;
        dndStart = dndStartTime;
        dndEnd = dndEndTime;
    }

    /** The user-in-segment answer for a campaign (without one the user is not in the segment). */
    public synchronized void setUserInSegment(String campaignId, boolean inSegment, boolean showNotification,
            String payloadJson) {
        JsonObject answer = new JsonObject();
        answer.addProperty("user_in_segment", inSegment);
        answer.addProperty("show_notification", showNotification);
        answer.add("payload", JsonParser.parseString(payloadJson));
        segmentAnswers.put(campaignId, answer);
    }

    /** A PushAmp message (its push payload: gcm_campaign_id, gcm_title, gcm_alert, ...), delivered once. */
    public synchronized void addInboxMessage(String payloadJson) {
        JsonObject message = new JsonObject();
        message.add("data", JsonParser.parseString(payloadJson));
        inbox.add(message);
    }

    // ---- what the SDK sent ----

    /** The JSON bodies received on a path ("v1/sdk-report", ...), oldest first (GET: an empty object). */
    public synchronized List<JsonObject> requests(String path) {
        List<JsonObject> list = requests.get(path);
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    public List<JsonObject> reports() {
        return requests("v1/sdk-report");
    }

    public List<JsonObject> deviceRegistrations() {
        return requests("v1/sdk-device");
    }

    // ---- serving ----

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("/+", "/").replaceAll("^/|/$", "");
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonObject json = body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
        int status = 200;
        JsonElement answer;
        synchronized (this) {
            String key = path.startsWith("v3/campaigns/inapp/live/") ? "v3/campaigns/inapp/live/{id}"
                    : path.startsWith("v3/campaigns/inapp/test/") ? "v3/campaigns/inapp/test/{id}" : path;
            requests.computeIfAbsent(key, k -> new ArrayList<>()).add(json);
            String id = path.substring(path.lastIndexOf('/') + 1);
            switch (key) {
                case "v3/campaigns/inapp/live":
                    answer = meta();
                    break;
                case "v3/campaigns/inapp/live/{id}":
                    answer = inAppPayloads.get(id);
                    status = answer != null ? 200 : 404;
                    break;
                case "v3/campaigns/inapp/test/{id}":
                    answer = testCampaigns.get(id);
                    if (answer == null) {
                        status = 404;
                        answer = error("No test campaign " + id);
                    }
                    break;
                case "v1/sdk-trigger/sync":
                    answer = triggerSync();
                    break;
                case "v1/sdk-trigger/user-in-segment":
                    answer = segment(json.has("campaign_id") ? json.get("campaign_id").getAsString() : "");
                    break;
                case "v1/getAndroidInboxMessages":
                    answer = inboxMessages(json);
                    break;
                case "v1/sdk-config":
                    answer = config;
                    break;
                case "v1/sdk-device":
                case "v1/sdk-report":
                    answer = new JsonObject();
                    break;
                default:
                    status = 404;
                    answer = error("Unknown path " + path);
            }
        }
        byte[] bytes = answer == null ? new byte[0] : answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonObject meta() {
        JsonObject answer = new JsonObject();
        JsonArray campaigns = new JsonArray();
        inAppMeta.values().forEach(campaigns::add);
        answer.add("campaigns", campaigns);
        if (syncInterval >= 0) {
            answer.addProperty("sync_interval", syncInterval);
        }
        answer.addProperty("min_delay_btw_inapps", minDelayBetweenInApps);
        return answer;
    }

    private JsonObject triggerSync() {
        JsonObject answer = new JsonObject();
        answer.addProperty("min_delay_across_campaigns", minDelayAcrossCampaigns);
        answer.addProperty("dnd_start_time", dndStart);
        answer.addProperty("dnd_end_time", dndEnd);
        JsonArray campaigns = new JsonArray();
        triggerCampaigns.values().forEach(campaigns::add);
        answer.add("campaigns", campaigns);
        return answer;
    }

    private JsonObject segment(String campaignId) {
        JsonObject answer = segmentAnswers.get(campaignId);
        if (answer != null) {
            return answer;
        }
        JsonObject none = new JsonObject();
        none.addProperty("user_in_segment", false);
        none.addProperty("show_notification", false);
        return none;
    }

    private JsonObject inboxMessages(JsonObject request) {
        JsonObject params = request.has("query_params") ? request.getAsJsonObject("query_params") : new JsonObject();
        JsonObject answer = new JsonObject();
        answer.addProperty("on_app_open", params.has("on_app_open") && params.get("on_app_open").getAsBoolean());
        JsonArray messages = new JsonArray();
        inbox.forEach(messages::add);
        inbox.clear();
        answer.add("messagesInfo", messages);
        return answer;
    }

    private static JsonObject error(String message) {
        JsonObject error = new JsonObject();
        error.addProperty("error", message);
        return error;
    }
}
