/*
 * Stand-in for the app's backend HTTP API, which can't be had here: OTP sign-in, user config and
 * face-biometric subscriptions (billing: nothing the app can call makes one valid; only a test's
 * grantSubscription does), settings and profile language, staff, face configs with versions,
 * attendance logs per day, document upload URLs with the stored files, and the lead-capture call.
 * It keeps its state in memory and listens on 127.0.0.1; tests seed and read it through the
 * public methods below. Every path but OTP request/verify, lead capture and the stored files needs
 * a bearer token that an OTP verify handed out; without one it answers 401 UNAUTHORISED.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;
import java.util.UUID;

public class BackendServer {

    private static final Gson GSON = new Gson();
    private static final long DAY = 24L * 60 * 60 * 1000;

    private static final class User {
        int id;
        String phone;
        String name;
        List<String> roles = new ArrayList<>();
        List<Map<String, Object>> admins = new ArrayList<>();
        List<Map<String, Object>> businesses = new ArrayList<>();
        List<Map<String, Object>> subscriptions = new ArrayList<>();
        boolean livenessActive;
        Integer language;
    }

    private static final class Staff {
        int id;
        String name;
        String salaryType;
        boolean deactivated;
        JsonElement face;
    }

    private final Random random = new Random();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, User> tokens = new HashMap<>();
    private final Map<String, String> otps = new HashMap<>();
    private final Map<Integer, String> businessNames = new HashMap<>();
    private final Map<Integer, Staff> staff = new LinkedHashMap<>();
    private final List<Map<String, Object>> logs = new ArrayList<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final List<Map<String, String>> leads = new ArrayList<>();
    private int nextId = 1;
    private int configVersion;
    private JsonElement configFile;
    private String lastAuthHeader;
    private int trialRequests;
    private HttpServer server;

    public static void main(String[] args) throws IOException {
        BackendServer backend = new BackendServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        backend.addUser("9876543210", "Demo Owner", "business");
        backend.addBusiness("9876543210", "Demo Business");
        backend.addStaff("Asha", "monthly", false);
        backend.addStaff("Ravi", "daily", false);
        System.out.println("[backend] listening on " + backend.baseUrl() + " (user 9876543210)");
    }

    public BackendServer start(int port) throws IOException {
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

    // ---- seeding and inspection, for tests and main ----

    /** Adds (or replaces) a user; roles are the JSON role names "business" and/or "admin". */
    public synchronized int addUser(String phone, String name, String... roles) {
        User user = new User();
        user.id = nextId++;
        user.phone = phone;
        user.name = name;
        user.roles.addAll(List.of(roles));
        users.put(phone, user);
        return user.id;
    }

    /** A business owned by the user (listed under userRoles.businesses); returns its id. */
    public synchronized int addBusiness(String ownerPhone, String businessName) {
        int id = nextId++;
        businessNames.put(id, businessName);
        user(ownerPhone).businesses.add(map("id", id, "businessName", businessName));
        return id;
    }

    /** Makes the user an admin of the business (listed under userRoles.admins); returns the admin id. */
    public synchronized int addAdmin(String phone, int businessId) {
        int id = nextId++;
        user(phone).admins.add(map("id", id, "employerId", businessId, "employerName", businessNames.get(businessId)));
        return id;
    }

    /** salaryType as the app's JSON names it: monthlyRegular, hourly, daily, monthly, payPerWork, weekly. */
    public synchronized int addStaff(String name, String salaryType, boolean deactivated) {
        Staff member = new Staff();
        member.id = nextId++;
        member.name = name;
        member.salaryType = salaryType;
        member.deactivated = deactivated;
        staff.put(member.id, member);
        return member.id;
    }

    /** Gives a staff member a registered face whose photo is served back from its url. */
    public synchronized void setStaffFace(int staffId, long faceId, byte[] photo) {
        String fileName = "staff_" + staffId + ".jpg";
        files.put("FACE_BIOMETRIC_STAFF_FACE/" + faceId + "/" + fileName, photo);
        staff.get(staffId).face = GSON.toJsonTree(document(faceId, fileName, "image/jpg", "FACE_BIOMETRIC_STAFF_FACE/" + faceId + "/" + fileName));
    }

    /** Publishes a new face config whose configFile holds these tracker memory bytes; returns its versionId. */
    public synchronized int publishConfig(byte[] trackerMemory) {
        long id = nextId++;
        String key = "FACE_BIOMETRIC_BUSINESS_CONFIG/" + id + "/face_config_" + id + ".dat";
        files.put(key, trackerMemory);
        configFile = GSON.toJsonTree(document(id, "face_config_" + id + ".dat", "application/octet-stream", key));
        return ++configVersion;
    }

    /** The only way to a valid subscription: status CREATED, IN_TRIAL, PENDING, ACTIVE, CANCELLED or EXPIRED. */
    public synchronized void grantSubscription(String phoneOrId, String status, int staffLimit) {
        User user = users.get(phoneOrId);
        for (User u : users.values()) {
            if (user == null && String.valueOf(u.id).equals(phoneOrId)) {
                user = u;
            }
        }
        faceSubscription(user != null ? user : user(phoneOrId), status, staffLimit);
    }

    public void grantSubscription(String phoneOrId, String status) {
        grantSubscription(phoneOrId, status, 10);
    }

    public synchronized String lastOtp(String phone) {
        return otps.get(phone);
    }

    /** The Authorization header of the last request that carried one, e.g. "Bearer <token>". */
    public synchronized String lastAuthHeader() {
        return lastAuthHeader;
    }

    public synchronized int trialRequests() {
        return trialRequests;
    }

    public synchronized boolean livenessActive(String phone) {
        return user(phone).livenessActive;
    }

    public synchronized Integer language(String phone) {
        return user(phone).language;
    }

    public synchronized int configVersion() {
        return configVersion;
    }

    /** The stored face of a staff member as JSON, or null. */
    public synchronized String staffFace(int staffId) {
        JsonElement face = staff.get(staffId).face;
        return face == null ? null : face.toString();
    }

    /** Bytes stored under an upload url (or its key), or null. */
    public synchronized byte[] fileBytes(String urlOrKey) {
        int at = urlOrKey.indexOf("/files/");
        return files.get(at < 0 ? urlOrKey : urlOrKey.substring(at + 7));
    }

    /** Attendance logs of a day (yyyy-MM-dd): maps with id, staffId, time (ms), fileName, key. */
    public synchronized List<Map<String, Object>> attendance(String day) {
        List<Map<String, Object>> result = new ArrayList<>();
        for (Map<String, Object> log : logs) {
            if (day((Long) log.get("time")).equals(day)) {
                result.add(new LinkedHashMap<>(log));
            }
        }
        return result;
    }

    /** Each captured lead as its Attribute → Value pairs. */
    public synchronized List<Map<String, String>> leads() {
        return new ArrayList<>(leads);
    }

    // ---- HTTP ----

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        Object[] reply;
        try {
            byte[] body = exchange.getRequestBody().readAllBytes();
            synchronized (this) {
                String auth = exchange.getRequestHeaders().getFirst("Authorization");
                if (auth != null) {
                    lastAuthHeader = auth;
                }
                reply = route(method, path, query(exchange.getRequestURI().getRawQuery()), body, auth);
            }
        } catch (RuntimeException e) {
            reply = error(400, "BAD_REQUEST", String.valueOf(e.getMessage()));
        }
        int status = (Integer) reply[0];
        byte[] bytes = reply[1] instanceof byte[] ? (byte[]) reply[1] : GSON.toJson(reply[1]).getBytes(StandardCharsets.UTF_8);
        System.out.println("[backend] " + method + " " + path + " -> " + status);
        exchange.getResponseHeaders().set("Content-Type", reply[1] instanceof byte[] ? "application/octet-stream" : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Object[] route(String method, String path, Map<String, String> query, byte[] body, String auth) {
        boolean write = method.equals("POST") || method.equals("PUT") || method.equals("PATCH");
        if (path.startsWith("/files/")) {
            String key = path.substring(7);
            if (method.equals("PUT")) {
                files.put(key, body);
                return new Object[]{200, new byte[0]};
            }
            return files.containsKey(key) ? new Object[]{200, files.get(key)} : error(404, null, "no file " + key);
        }
        if (path.equals("/v2/LeadManagement.svc/Lead.Capture") && method.equals("POST")) {
            Map<String, String> lead = new LinkedHashMap<>();
            for (JsonElement pair : json(body).getAsJsonArray()) {
                lead.put(string(pair, "Attribute"), string(pair, "Value"));
            }
            leads.add(lead);
            return new Object[]{200, map("Status", "Success")};
        }
        if (path.equals("/api/v5/auth/otp/request") && method.equals("POST")) {
            return requestOtp(json(body).getAsJsonObject());
        }
        if (path.equals("/api/v6/auth/otp/verify") && method.equals("POST")) {
            return verifyOtp(json(body).getAsJsonObject());
        }
        User user = tokens.get(auth == null ? "" : auth.replaceFirst("^Bearer\\s+", ""));
        if (user == null) {
            return error(401, "UNAUTHORISED", "unknown or missing token");
        }
        if (path.startsWith("/document/upload-urls/") && method.equals("POST")) {
            return uploadUrls(path.substring(22), json(body).getAsJsonObject());
        }
        switch (path) {
            case "/ams/face-biometric/user-config":
                return method.equals("GET") ? new Object[]{200, userConfig(user)} : error(405, null, method);
            case "/ams/face-biometric/subscriptions/activate-trial":
                return method.equals("POST") ? activateTrial(user) : error(405, null, method);
            case "/ams/face-biometric/settings":
                if (!write) {
                    return error(405, null, method);
                }
                user.livenessActive = json(body).getAsJsonObject().get("isPassiveLivenessActive").getAsBoolean();
                return new Object[]{200, map("isPassiveLivenessActive", user.livenessActive)};
            case "/api/v5/auth/profile":
                if (!write) {
                    return error(405, null, method);
                }
                user.language = json(body).getAsJsonObject().get("language").getAsInt();
                return new Object[]{200, map("language", user.language)};
            case "/ams/face-biometric/config":
                return method.equals("GET") ? new Object[]{200, config(user)} : write ? saveConfig(user, json(body).getAsJsonObject()) : error(405, null, method);
            case "/ams/face-biometric/staff":
                return method.equals("GET") ? new Object[]{200, staffList(user)} : error(405, null, method);
            case "/ams/face-biometric/attendance":
                return write ? markAttendance(json(body).getAsJsonObject()) : error(405, null, method);
            case "/ams/face-biometric/attendance/logs":
                return method.equals("GET") ? dayLogs(query.get("date")) : error(405, null, method);
            default:
                return error(404, null, "no endpoint " + method + " " + path);
        }
    }

    private Object[] requestOtp(JsonObject request) {
        String phone = string(request, "phone");
        if (phone == null || !phone.matches("\\d{6,15}")) {
            return new Object[]{400, map("success", false, "error", map("code", "BAD_REQUEST", "message", "Invalid phone number"))};
        }
        String otp = String.format(Locale.ENGLISH, "%06d", random.nextInt(1000000));
        otps.put(phone, otp);
        if (users.containsKey(phone) && request.has("language") && !request.get("language").isJsonNull()) {
            users.get(phone).language = request.get("language").getAsInt();
        }
        System.out.println("[backend] SMS to " + phone + ": " + otp + " is your OTP");
        return new Object[]{200, map("success", true, "data", map("message", "OTP sent to " + phone))};
    }

    private Object[] verifyOtp(JsonObject request) {
        String phone = string(request, "phone");
        String otp = otps.get(phone);
        if (otp == null || !otp.equals(string(request, "otp"))) {
            return new Object[]{400, map("success", false, "error", map("code", "BAD_REQUEST", "message", "Incorrect OTP"))};
        }
        otps.remove(phone);
        User user = users.get(phone);
        if (user == null) {
            // A phone without an account signs in with no roles.
            addUser(phone, null);
            user = users.get(phone);
        }
        String token = UUID.randomUUID().toString();
        tokens.put(token, user);
        Map<String, Object> roles = map("roles", user.roles, "admins", user.admins, "businesses", user.businesses);
        return new Object[]{200, map("success", true, "data",
                map("id", user.id, "name", user.name, "token", token, "phone", user.phone, "userRoles", roles))};
    }

    private Map<String, Object> userConfig(User user) {
        List<Map<String, Object>> businesses = new ArrayList<>(user.businesses);
        for (Map<String, Object> admin : user.admins) {
            if (businesses.stream().noneMatch(business -> business.get("id").equals(admin.get("employerId")))) {
                businesses.add(map("id", admin.get("employerId"), "businessName", admin.get("employerName")));
            }
        }
        Map<String, Object> info = map("totalStaffCount", staff.size(), "businessCount", businesses.size(), "businesses", businesses);
        return map("subscriptions", user.subscriptions,
                "faceBiometricSettings", map("isPassiveLivenessActive", user.livenessActive),
                "userDetails", map("allBusinessInfo", info));
    }

    private Object[] activateTrial(User user) {
        trialRequests++;
        Map<String, Object> subscription = faceSubscription(user, null, 0);
        if (valid(subscription)) {
            return new Object[]{200, subscription};
        }
        if (subscription == null) {
            faceSubscription(user, "CREATED", 10);
        }
        return error(402, "BAD_REQUEST", "Payment required: no trial was activated");
    }

    /** The user's FACE_BIOMETRIC subscription; with a status given, it is set (or added) first. */
    private Map<String, Object> faceSubscription(User user, String status, int staffLimit) {
        for (Map<String, Object> subscription : user.subscriptions) {
            if ("FACE_BIOMETRIC".equals(subscription.get("type"))) {
                if (status != null) {
                    subscription.put("status", status);
                    subscription.put("staffLimit", staffLimit);
                }
                return subscription;
            }
        }
        if (status == null) {
            return null;
        }
        long now = System.currentTimeMillis();
        Map<String, Object> subscription = map("status", status, "type", "FACE_BIOMETRIC",
                "startDate", iso(now), "endDate", iso(now + 30 * DAY), "staffLimit", staffLimit);
        user.subscriptions.add(subscription);
        return subscription;
    }

    private static boolean valid(Map<String, Object> subscription) {
        return subscription != null && List.of("ACTIVE", "IN_TRIAL", "CANCELLED").contains(subscription.get("status"));
    }

    private List<Map<String, Object>> staffList(User user) {
        Map<String, Object> subscription = faceSubscription(user, null, 0);
        int limit = valid(subscription) ? (Integer) subscription.get("staffLimit") : 0;
        int active = 0;
        List<Map<String, Object>> list = new ArrayList<>();
        for (Staff member : staff.values()) {
            Long last = null;
            for (Map<String, Object> log : logs) {
                if ((Integer) log.get("staffId") == member.id && (last == null || (Long) log.get("time") > last)) {
                    last = (Long) log.get("time");
                }
            }
            // The first staffLimit active staff are covered by the subscription.
            boolean subscribed = !member.deactivated && active++ < limit;
            list.add(map("id", member.id, "salaryType", member.salaryType, "name", member.name, "face", member.face,
                    "isFaceBiometricSubscribed", subscribed, "isDeactivated", member.deactivated, "lastAttendanceTimestamp", last));
        }
        return list;
    }

    private Map<String, Object> config(User user) {
        return map("versionId", configVersion, "configFile", configFile, "staff", staffList(user));
    }

    private Object[] saveConfig(User user, JsonObject request) {
        JsonElement version = request.get("versionId");
        if (version == null || version.isJsonNull() || version.getAsInt() != configVersion) {
            return error(400, "BAD_REQUEST", "versionId " + version + " is stale, current is " + configVersion);
        }
        JsonElement file = request.get("configFile");
        if (file != null && file.isJsonObject()) {
            configFile = file;
        }
        JsonElement members = request.get("staff");
        if (members != null && members.isJsonArray()) {
            for (JsonElement member : members.getAsJsonArray()) {
                Staff known = staff.get(member.getAsJsonObject().get("id").getAsInt());
                JsonElement face = member.getAsJsonObject().get("face");
                if (known != null) {
                    known.face = face == null || face.isJsonNull() ? null : face;
                }
            }
        }
        configVersion++;
        return new Object[]{200, config(user)};
    }

    private Object[] markAttendance(JsonObject request) {
        List<Map<String, Object>> saved = new ArrayList<>();
        List<Map<String, Object>> images = new ArrayList<>();
        for (JsonElement element : request.getAsJsonArray("logs")) {
            JsonObject item = element.getAsJsonObject();
            int id = nextId++;
            JsonElement staffId = item.has("staffId") ? item.get("staffId") : item.get("id");
            JsonElement date = item.get("date");
            long time = date.getAsJsonPrimitive().isNumber() ? date.getAsLong() : GSON.fromJson(date, Date.class).getTime();
            String fileName = string(item, "fileName");
            String key = fileName == null ? null : "FACE_BIOMETRIC_ATTENDANCE_IMAGE/" + id + "/" + fileName;
            logs.add(map("id", id, "staffId", staffId.getAsInt(), "time", time, "fileName", fileName, "key", key));
            saved.add(map("id", id, "staffId", staffId.getAsInt(), "date", iso(time), "fileName", fileName));
            if (fileName != null) {
                images.add(map("id", id, "fileName", fileName, "path", fileName));
            }
        }
        return new Object[]{200, map("logs", saved, "images", images)};
    }

    private Object[] dayLogs(String day) {
        if (day == null || !day.matches("\\d{4}-\\d{2}-\\d{2}")) {
            return error(400, "BAD_REQUEST", "date must be yyyy-MM-dd");
        }
        List<Map<String, Object>> items = new ArrayList<>();
        for (Staff member : staff.values()) {
            List<Map<String, Object>> entries = new ArrayList<>();
            for (Map<String, Object> log : logs) {
                long time = (Long) log.get("time");
                if ((Integer) log.get("staffId") == member.id && day(time).equals(day)) {
                    String key = (String) log.get("key");
                    String url = key != null && files.containsKey(key) ? baseUrl() + "files/" + key : null;
                    entries.add(map("title", new SimpleDateFormat("hh:mm a", Locale.ENGLISH).format(new Date(time)),
                            "description", "Synced", "timestamp", time,
                            "imageUrls", url == null ? null : map("mobile", url, "thumbnail", url, "web", url, "original", url)));
                }
            }
            entries.sort((a, b) -> Long.compare((Long) a.get("timestamp"), (Long) b.get("timestamp")));
            if (!entries.isEmpty()) {
                items.add(map("id", member.id, "name", member.name, "salaryType", member.salaryType, "logs", entries));
            }
        }
        return new Object[]{200, map("staff", items)};
    }

    private Object[] uploadUrls(String path, JsonObject request) {
        boolean bulk = path.startsWith("bulk/");
        String entityType = bulk ? path.substring(5) : path;
        List<Map<String, Object>> documents = new ArrayList<>();
        for (JsonElement element : request.getAsJsonArray("documents")) {
            JsonObject doc = element.getAsJsonObject();
            JsonElement given = doc.get(bulk ? "entityId" : "id");
            long id = given == null || given.isJsonNull() ? nextId++ : given.getAsLong();
            String fileName = string(doc, "fileName") == null ? "file_" + id : string(doc, "fileName");
            String contentType = string(doc, "contentType");
            contentType = "IMAGE_JPG".equals(contentType) ? "image/jpg" : "OCTET_STREAM".equals(contentType) ? "application/octet-stream" : contentType;
            String key = entityType + "/" + id + "/" + fileName;
            documents.add(bulk ? map("entityId", id, "fileName", fileName, "key", key, "url", baseUrl() + "files/" + key, "contentType", contentType)
                    : document(id, fileName, contentType, key));
        }
        return new Object[]{200, map("documents", documents)};
    }

    // ---- helpers ----

    private Map<String, Object> document(long id, String fileName, String contentType, String key) {
        String url = baseUrl() + "files/" + key;
        return map("id", id, "fileName", fileName, "contentType", contentType, "url", url, "key", key,
                "urls", map("original", url, "thumbnail", url, "web", url, "mobile", url));
    }

    private User user(String phone) {
        User user = users.get(phone);
        if (user == null) {
            throw new IllegalArgumentException("no user " + phone);
        }
        return user;
    }

    private static Object[] error(int status, String code, String message) {
        return new Object[]{status, map("code", code, "message", message)};
    }

    private static JsonElement json(byte[] body) {
        return JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
    }

    private static String string(JsonElement object, String name) {
        JsonElement value = object.getAsJsonObject().get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> result = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] parts = pair.split("=", 2);
            result.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8), parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
        }
        return result;
    }

    private static String day(long time) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date(time));
    }

    private static String iso(long time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(time));
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }
}
