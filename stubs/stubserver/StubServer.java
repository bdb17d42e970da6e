// Stand-in for the farm-task backend and the download/map/WeChat web hosts: the backend, the map, plug-in and APK
// download hosts, the OAuth endpoints and the public map/WeChat web APIs the app calls can't be had, so this server
// (JDK HttpServer + gson) answers them on 127.0.0.1. Paths are matched by suffix, so any prefix (/farmer/web/app/,
// /api/web/app/, ...) works. It keeps state from the requests it gets: tasks and details loaded from a seed file,
// uploaded files, file records, saved (verified) tasks, online reports, issued codes and tokens, and every request.
// Answers follow from that state and the request, in the envelope the handlers parse:
// {"status":{"code":0,"message":"...","success":true},"result":...}; failures carry a nonzero code and a message.
package stubserver;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.baidu.mapapi.utils.DistanceUtil;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {

    private static final Gson GSON = new Gson();
    /** Filters of the notVerify list that, when sent non-empty, must equal the task's field. */
    private static final String[] TASK_FILTERS = {"mechanismsId", "executorId", "cropName", "plotsNum", "problem",
            "problemStatus", "problemType", "verifyType"};
    /** Paths of com.brivara.common.http.api requests that are only recorded and answered with their own fields. */
    private static final String[] ECHO_PATHS = {"rcbc/announcement/support", "rcbc/announcement/view",
            "rcbc/announcement/list", "gather/peasant/displayPeasantInfo", "gather/peasant/updatePwd",
            "gather/peasant/updatePhone", "gather/peasant/update", "user/logout", "user/info", "code/get",
            "ps/app/list/flash", "userOnlineTime/saveUserOnlineTimeBatch", "sms/sendValidateCode/",
            "listMechanismsInfoChildByIdAndLevels/"};

    private record Part(String fileName, byte[] data) {
    }

    private final int requestedPort;
    private final File zipDir;
    private final File uploadDir;
    private HttpServer server;
    private ExecutorService executor;

    private final JsonArray areas;
    private final List<JsonObject> areaTasks = new ArrayList<>();
    private final Map<String, JsonObject> tasks = new LinkedHashMap<>();
    private final Map<String, JsonObject> details = new HashMap<>();
    private final List<JsonObject> users = new ArrayList<>();
    private final List<JsonObject> apps = new ArrayList<>();
    private final List<JsonObject> places = new ArrayList<>();
    private final JsonObject versions;

    private final Map<String, File> uploads = new LinkedHashMap<>();
    private final List<JsonObject> fileStorage = new ArrayList<>();
    private final List<JsonObject> miniProgramCallBacks = new ArrayList<>();
    private final List<Map<String, String>> onlineReports = new ArrayList<>();
    private final List<Map<String, String>> requests = new ArrayList<>();
    private final Map<String, JsonObject> authorizeCodes = new HashMap<>();
    private final Map<String, JsonObject> accessTokens = new HashMap<>();
    private final Set<String> usedWechatCodes = new HashSet<>();

    /**
     * @param port     0 picks a free port on start
     * @param seedJson areas, areaTasks, tasks (each with an optional detail), users, apps, places, versions; null = empty
     * @param zipDir   folder whose files are served under download/&lt;name&gt; (map zips, plug-in and update APKs)
     */
    public StubServer(int port, File seedJson, File zipDir) throws IOException {
        this.requestedPort = port;
        this.zipDir = zipDir;
        this.uploadDir = Files.createTempDirectory("stubserver-uploads").toFile();
        JsonObject seed = seedJson == null ? new JsonObject()
                : JsonParser.parseString(Files.readString(seedJson.toPath())).getAsJsonObject();
        areas = seed.has("areas") ? seed.getAsJsonArray("areas") : new JsonArray();
        versions = seed.has("versions") ? seed.getAsJsonObject("versions") : new JsonObject();
        addAll(seed, "areaTasks", areaTasks);
        addAll(seed, "users", users);
        addAll(seed, "apps", apps);
        addAll(seed, "places", places);
        List<JsonObject> seededTasks = new ArrayList<>();
        addAll(seed, "tasks", seededTasks);
        for (JsonObject task : seededTasks) {
            String id = str(task, "id");
            // The detail repeats the task's fields unless the seed's detail gives its own, and is keyed by task id.
            JsonObject detail = task.has("detail") ? task.getAsJsonObject("detail").deepCopy() : new JsonObject();
            task.remove("detail");
            for (String key : task.keySet()) {
                if (!key.equals("id") && !key.equals("areaTaskId") && !detail.has(key)) {
                    detail.add(key, task.get(key));
                }
            }
            detail.addProperty("taskVerifyInfoId", id);
            tasks.put(id, task);
            details.put(id, detail);
        }
    }

    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", requestedPort), 0);
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Every saveUserOnLine report: its body fields plus "authorization" (the header as sent). */
    public synchronized List<Map<String, String>> onlineReports() {
        return new ArrayList<>(onlineReports);
    }

    /** Every request: method, path, query, authorization, contentType, params (query + body fields as JSON). */
    public synchronized List<Map<String, String>> requests() {
        return new ArrayList<>(requests);
    }

    /** Uploaded files by the path addUpload answered. */
    public synchronized Map<String, File> uploads() {
        return new LinkedHashMap<>(uploads);
    }

    public static void main(String[] args) throws IOException {
        StubServer stub = new StubServer(Integer.parseInt(args[0]), new File(args[1]), new File(args[2]));
        stub.start();
        System.out.println("StubServer listening on http://127.0.0.1:" + stub.port());
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("(.)/+$", "$1");
            byte[] body = ex.getRequestBody().readAllBytes();
            JsonObject params = new JsonObject();
            List<Part> files = new ArrayList<>();
            parseForm(ex.getRequestURI().getRawQuery(), params);
            String contentType = ex.getRequestHeaders().getFirst("Content-Type");
            contentType = contentType == null ? "" : contentType;
            String text = new String(body, StandardCharsets.UTF_8);
            if (contentType.startsWith("multipart/")) {
                parseMultipart(body, contentType, params, files);
            } else if (contentType.contains("json") || text.trim().startsWith("{")) {
                JsonElement json = text.isBlank() ? new JsonObject() : JsonParser.parseString(text);
                if (json.isJsonObject()) {
                    json.getAsJsonObject().entrySet().forEach(e -> params.add(e.getKey(), e.getValue()));
                }
            } else {
                parseForm(text, params);
            }
            String authorization = ex.getRequestHeaders().getFirst("Authorization");
            synchronized (this) {
                Map<String, String> record = new LinkedHashMap<>();
                record.put("method", ex.getRequestMethod());
                record.put("path", path);
                record.put("query", ex.getRequestURI().getRawQuery());
                record.put("authorization", authorization);
                record.put("contentType", contentType);
                record.put("params", params.toString());
                requests.add(record);
            }
            if (path.contains("/download/")) {
                serveFile(ex, path.substring(path.lastIndexOf('/') + 1));
                return;
            }
            JsonElement answer;
            synchronized (this) {
                answer = route(path, params, files, authorization);
                answer = answer == null ? null : answer.deepCopy();
            }
            if (answer == null) {
                send(ex, 404, fail(404, "no such path: " + path));
            } else {
                send(ex, 200, answer);
            }
        } catch (RuntimeException e) {
            send(ex, 400, fail(400, e.toString()));
        } finally {
            ex.close();
        }
    }

    private JsonElement route(String path, JsonObject p, List<Part> files, String authorization) throws IOException {
        if (path.endsWith("area.json")) {
            return areas;
        } else if (path.endsWith("task/verify/verify/list/app")) {
            return areaTaskList(p);
        } else if (path.endsWith("task/verify/verify/list/son/notVerify")) {
            return notVerifyList(p);
        } else if (path.endsWith("task/verify/details")) {
            JsonObject detail = details.get(str(p, "id"));
            return detail == null ? fail(1, "任务不存在: " + str(p, "id")) : ok(detail);
        } else if (path.endsWith("addUpload")) {
            return upload(files);
        } else if (path.endsWith("saveFileStorage")) {
            return saveFileStorage(p);
        } else if (path.endsWith("getFileStorage")) {
            JsonArray hits = new JsonArray();
            fileStorage.stream().filter(f -> str(f, "sourceId").equals(str(p, "sourceId"))).forEach(hits::add);
            return ok(hits);
        } else if (path.endsWith("task/verify/update")) {
            return updateTask(p);
        } else if (path.endsWith("rbac/user/saveUserOnLine")) {
            Map<String, String> report = new LinkedHashMap<>();
            p.keySet().forEach(k -> report.put(k, str(p, k)));
            report.put("authorization", authorization);
            onlineReports.add(report);
            // The answer is how many reports this phone has made so far.
            return ok(new JsonPrimitive(onlineReports.stream().filter(r -> str(p, "phone").equals(r.get("phone"))).count()));
        } else if (path.contains("oauth2/getAuthorizeCode/")) {
            return authorizeCode(path.substring(path.indexOf("oauth2/getAuthorizeCode/") + 24), bearer(authorization));
        } else if (path.endsWith("oauth2/getToken")) {
            return token(p);
        } else if (path.endsWith("oauth2/getUserInfo")) {
            JsonObject user = userByToken(str(p, "token"));
            return user == null ? fail(401, "token 无效") : ok(without(user, "token"));
        } else if (path.endsWith("oauth2/getAppVersion")) {
            JsonObject app = appById(str(p, "appId"));
            if (userByToken(str(p, "token")) == null) {
                return fail(401, "token 无效");
            }
            return app == null ? fail(1001, "应用不存在: " + str(p, "appId")) : ok(without(app, "appSecret"));
        } else if (path.endsWith("wechatMiniCallBack/save")) {
            if (str(p, "appId").isEmpty() || str(p, "userId").isEmpty()) {
                return fail(1, "appId 和 userId 不能为空");
            }
            miniProgramCallBacks.add(p);
            JsonObject saved = p.deepCopy();
            saved.addProperty("id", miniProgramCallBacks.size());
            return ok(saved);
        } else if (path.endsWith("sns/oauth2/access_token")) {
            return wechatAccessToken(p);
        } else if (path.endsWith("geoconv/v1")) {
            return geoconv(p);
        } else if (path.endsWith("reverse_geocoding/v3")) {
            return reverseGeocode(p);
        } else if (path.endsWith("version/web/select/last/version")) {
            JsonElement version = versions.get(str(p, "type"));
            if (version == null) {
                return fail(1, "暂无版本: " + str(p, "type"));
            }
            return ok(new JsonPrimitive(version.isJsonPrimitive() ? version.getAsString() : version.toString()));
        }
        for (String echo : ECHO_PATHS) {
            if (echo.endsWith("/") ? path.contains(echo) : path.endsWith(echo)) {
                return ok(p);
            }
        }
        return null;
    }

    /** Area tasks of the asked taskType (tasks seeded without one match any), paged as asked. */
    private JsonObject areaTaskList(JsonObject p) {
        String type = str(p, "taskType");
        return ok(page(areaTasks.stream().filter(t -> type.isEmpty() || !t.has("taskType")
                || str(t, "taskType").equals(type)).toList(), p));
    }

    /**
     * Tasks of area task "id" whose verifyState is verify_state ("0", not verified, when not sent); each filter
     * in TASK_FILTERS sent non-empty must match (mechanismsId "0" means every organisation).
     */
    private JsonObject notVerifyList(JsonObject p) {
        String area = str(p, "id");
        if (area.isEmpty()) {
            return fail(1, "id 不能为空");
        }
        String state = str(p, "verify_state").isEmpty() ? "0" : str(p, "verify_state");
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject task : tasks.values()) {
            boolean match = str(task, "areaTaskId").equals(area) && str(task, "verifyState").equals(state);
            for (String key : TASK_FILTERS) {
                String wanted = str(p, key);
                if (!wanted.isEmpty() && !(key.equals("mechanismsId") && wanted.equals("0"))) {
                    match &= str(task, key).equals(wanted);
                }
            }
            if (match) {
                hits.add(task);
            }
        }
        return ok(page(hits, p));
    }

    private JsonObject upload(List<Part> files) throws IOException {
        if (files.isEmpty()) {
            return fail(1, "没有上传文件");
        }
        Part part = files.get(0);
        String name = (uploads.size() + 1) + "_" + part.fileName().replaceAll(".*[/\\\\]", "");
        File stored = new File(uploadDir, name);
        Files.write(stored.toPath(), part.data());
        uploads.put("upload/" + name, stored);
        return ok(obj("path", "upload/" + name));
    }

    /** Records fileStorageReqInfoDtos; every path must be one addUpload answered. */
    private JsonObject saveFileStorage(JsonObject p) {
        JsonArray dtos = p.has("fileStorageReqInfoDtos") ? p.getAsJsonArray("fileStorageReqInfoDtos") : new JsonArray();
        if (dtos.isEmpty()) {
            return fail(1, "fileStorageReqInfoDtos 不能为空");
        }
        for (JsonElement dto : dtos) {
            if (!uploads.containsKey(str(dto.getAsJsonObject(), "path"))) {
                return fail(1, "文件未上传: " + str(dto.getAsJsonObject(), "path"));
            }
        }
        dtos.forEach(dto -> fileStorage.add(dto.getAsJsonObject()));
        return ok(obj("count", dtos.size()));
    }

    /** Saves the sent detail over the stored one and marks the task verified (verifyState "1"). */
    private JsonObject updateTask(JsonObject p) {
        String id = str(p, "taskVerifyInfoId");
        JsonObject task = tasks.get(id);
        if (task == null) {
            return fail(1, "任务不存在: " + id);
        }
        if (p.has("file") && p.get("file").isJsonArray()) {
            for (JsonElement file : p.getAsJsonArray("file")) {
                if (!uploads.containsKey(str(file.getAsJsonObject(), "path"))) {
                    return fail(1, "文件未上传: " + str(file.getAsJsonObject(), "path"));
                }
            }
        }
        JsonObject detail = details.get(id);
        p.entrySet().forEach(e -> detail.add(e.getKey(), e.getValue()));
        detail.addProperty("verifyState", "1");
        task.addProperty("verifyState", "1");
        return ok(detail);
    }

    /** A one-time code for the user of the bearer token, derived from the token, the client id and a counter. */
    private JsonObject authorizeCode(String clientId, String token) {
        JsonObject user = userByToken(token);
        if (user == null) {
            return fail(401, "token 无效");
        }
        String code = hash(token + "|" + clientId + "|" + authorizeCodes.size()).substring(0, 16);
        authorizeCodes.put(code, user);
        return ok(obj("code", code));
    }

    /** clientId + clientSecret of a seeded app and an unused authorize code give an access token for its user. */
    private JsonObject token(JsonObject p) {
        JsonObject app = appById(str(p, "clientId"));
        if (app == null) {
            return fail(1001, "应用不存在: " + str(p, "clientId"));
        }
        if (!str(app, "appSecret").equals(str(p, "clientSecret"))) {
            return fail(1002, "appSecret 错误");
        }
        JsonObject user = authorizeCodes.remove(str(p, "code"));
        if (user == null) {
            return fail(1003, "code 无效或已使用");
        }
        String accessToken = hash(str(p, "code") + "|" + str(p, "clientId") + "|" + str(user, "id"));
        accessTokens.put(accessToken, user);
        return ok(obj("accessToken", accessToken, "userId", str(user, "id")));
    }

    /** WeChat's code exchange: each code works once; the openid is derived from appid and code. */
    private JsonObject wechatAccessToken(JsonObject p) {
        // WeChat's public sns/oauth2/access_token endpoint also needs the app secret and
        // grant_type and refuses an unknown appid, but this stub reads only appid and code, so any
        // appid is accepted and the secret is never checked.
        String appId = str(p, "appid");
        String code = str(p, "code");
        if (appId.isEmpty() || code.isEmpty()) {
            return appId.isEmpty() ? obj("errcode", 41002, "errmsg", "appid missing")
                    : obj("errcode", 41008, "errmsg", "missing code");
        } else if (!usedWechatCodes.add(appId + "|" + code)) {
            return obj("errcode", 40163, "errmsg", "code been used");
        }
        return obj("access_token", hash("access|" + appId + "|" + code), "expires_in", 7200,
                "refresh_token", hash("refresh|" + appId + "|" + code),
                "openid", "o" + hash("openid|" + appId + "|" + code).substring(0, 27), "scope", "snsapi_userinfo");
    }

    /** Baidu geoconv: coords "x,y;x,y" (lng,lat) from 1 (WGS-84) or 3 (GCJ-02) to 3 or 5 (BD-09); from == to is kept. */
    private JsonObject geoconv(JsonObject p) {
        // Baidu's public geoconv service also needs an ak key, which this stub never reads. The
        // stub converts locally with the map SDK's CoordinateConverter rather than asking the
        // service.
        String from = str(p, "from").isEmpty() ? "1" : str(p, "from");
        String to = str(p, "to").isEmpty() ? "5" : str(p, "to");
        if (!from.equals(to) && !(from.matches("[13]") && to.matches("[35]"))) {
            return obj("status", from.matches("[135]") ? 22 : 21, "message", "unsupported from/to: " + from + "/" + to);
        }
        JsonArray result = new JsonArray();
        try {
            for (String pair : str(p, "coords").split(";")) {
                String[] xy = pair.split(",");
                LatLng point = new LatLng(Double.parseDouble(xy[1].trim()), Double.parseDouble(xy[0].trim()));
                if (!from.equals(to)) {
                    point = from.equals("1") ? CoordinateConverter.wgs84ToGcj02(point) : point;
                    point = to.equals("5") ? new CoordinateConverter().from(CoordinateConverter.CoordType.COMMON)
                            .coord(point).convert() : point;
                }
                result.add(obj("x", point.longitude, "y", point.latitude));
            }
        } catch (RuntimeException e) {
            return obj("status", 24, "message", "coords format error");
        }
        return obj("status", 0, "result", result);
    }

    /** Baidu reverse geocoding: location "lat,lng" answered with the nearest seeded place. */
    private JsonObject reverseGeocode(JsonObject p) {
        // Baidu's public reverse geocoding also needs an ak key, which is not read here, and
        // answers with the address found at the point. This stub instead answers with the closest
        // entry of the seeded places, so with no places seeded every request gets status 1.
        double lat;
        double lng;
        try {
            String[] latLng = str(p, "location").split(",");
            lat = Double.parseDouble(latLng[0].trim());
            lng = Double.parseDouble(latLng[1].trim());
        } catch (RuntimeException e) {
            return obj("status", 2, "message", "Parameter Invalid");
        }
        JsonObject nearest = null;
        double best = Double.MAX_VALUE;
        for (JsonObject place : places) {
            double d = DistanceUtil.getDistance(new LatLng(lat, lng),
                    new LatLng(place.get("lat").getAsDouble(), place.get("lng").getAsDouble()));
            if (d < best) {
                best = d;
                nearest = place;
            }
        }
        if (nearest == null) {
            return obj("status", 1, "message", "no place data");
        }
        JsonObject component = new JsonObject();
        for (String key : new String[]{"country", "province", "city", "district", "street", "street_number", "adcode"}) {
            component.addProperty(key, str(nearest, key));
        }
        return obj("status", 0, "result", obj("location", obj("lng", lng, "lat", lat),
                "formatted_address", str(nearest, "province") + str(nearest, "city") + str(nearest, "district")
                        + str(nearest, "street") + str(nearest, "street_number"),
                "business", "", "addressComponent", component,
                "sematic_description", str(nearest, "name") + "附近" + Math.round(best) + "米",
                "cityCode", str(nearest, "cityCode")));
    }

    private void serveFile(HttpExchange ex, String name) throws IOException {
        File file = zipDir == null ? null : new File(zipDir, name);
        if (file == null || !file.isFile()) {
            send(ex, 404, fail(404, "文件不存在: " + name));
            return;
        }
        ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
        ex.sendResponseHeaders(200, file.length());
        try (OutputStream out = ex.getResponseBody()) {
            Files.copy(file.toPath(), out);
        }
    }

    /** The user of a seeded user token or of an access token getToken issued. */
    private JsonObject userByToken(String token) {
        return token.isEmpty() ? null : users.stream().filter(u -> str(u, "token").equals(token)).findFirst()
                .orElse(accessTokens.get(token));
    }

    private JsonObject appById(String appId) {
        return apps.stream().filter(a -> str(a, "appId").equals(appId)).findFirst().orElse(null);
    }

    private static JsonObject page(List<JsonObject> hits, JsonObject p) {
        int page = str(p, "page").isEmpty() ? 1 : Integer.parseInt(str(p, "page"));
        int limit = str(p, "limit").isEmpty() ? 10 : Integer.parseInt(str(p, "limit"));
        JsonArray data = new JsonArray();
        for (int i = Math.max(0, (page - 1) * limit); i < Math.min(hits.size(), page * limit); i++) {
            data.add(hits.get(i));
        }
        return obj("data", data, "count", hits.size(), "page", page, "limit", limit);
    }

    private static JsonObject ok(JsonElement result) {
        JsonObject answer = fail(0, "success");
        answer.add("result", result);
        return answer;
    }

    private static JsonObject fail(int code, String message) {
        return obj("status", obj("code", code, "message", message, "success", code == 0));
    }

    /** A JSON object of key, value, key, value, ...; values that are not JSON already go through gson. */
    private static JsonObject obj(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            Object value = keyValues[i + 1];
            o.add((String) keyValues[i], value instanceof JsonElement ? (JsonElement) value : GSON.toJsonTree(value));
        }
        return o;
    }

    private static void send(HttpExchange ex, int status, JsonElement json) throws IOException {
        byte[] bytes = json.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        ex.getResponseBody().write(bytes);
    }

    /** A field as text: "" when absent or null, the JSON text when not a primitive. */
    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static JsonObject without(JsonObject o, String key) {
        JsonObject copy = o.deepCopy();
        copy.remove(key);
        return copy;
    }

    private static String bearer(String header) {
        return header == null ? "" : header.startsWith("Bearer ") ? header.substring(7) : header;
    }

    private static void addAll(JsonObject seed, String key, List<JsonObject> into) {
        if (seed.has(key)) {
            seed.getAsJsonArray(key).forEach(e -> into.add(e.getAsJsonObject()));
        }
    }

    private static String hash(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            return HexFormat.of().formatHex(digest);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void parseForm(String text, JsonObject into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            into.addProperty(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    /** multipart/form-data: text fields go to params, file parts to files. */
    private static void parseMultipart(byte[] body, String contentType, JsonObject params, List<Part> files) {
        String boundary = contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "").split(";")[0];
        String s = new String(body, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary;
        int pos = s.indexOf(delimiter);
        while (pos >= 0 && !s.startsWith("--", pos + delimiter.length())) {
            int start = pos + delimiter.length() + 2;
            int next = s.indexOf("\r\n" + delimiter, start);
            if (next < 0) {
                break;
            }
            String part = s.substring(start, next);
            int split = part.indexOf("\r\n\r\n");
            String head = latin1ToUtf8(part.substring(0, split));
            String data = part.substring(split + 4);
            String name = attribute(head, "name");
            String fileName = attribute(head, "filename");
            if (fileName == null) {
                params.addProperty(name, latin1ToUtf8(data));
            } else {
                files.add(new Part(fileName, data.getBytes(StandardCharsets.ISO_8859_1)));
            }
            pos = next + 2;
        }
    }

    private static String attribute(String head, String key) {
        Matcher m = Pattern.compile("[;\\s]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static String latin1ToUtf8(String s) {
        return new String(s.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
    }
}
