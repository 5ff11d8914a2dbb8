package cn.beldaren.watch.peers;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.module.ModuleDescriptor;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the product's HTTP server (the other side of HttpManager, OkHttpUtils and
 * ApkUpdateManager): a small JDK HTTP server on 127.0.0.1 that keeps its state in memory and
 * answers with the {code, msg, data} envelope ("0" = success).
 * <p>
 * A session starts on login, a known WeChat/Xiaomi account, register or rebind: the answer sets
 * the cookies access_token and hmackey. GET requests then authenticate with the header
 * accessToken, POST requests with the cookie access_token. A request of a session to a path
 * SignInterceptor signs (not login/authorization/SMS, with a query) must carry the cookie
 * sign = Base64(HMAC-SHA1(hmackey, "k1=v1&k2=v2" sorted by name, empty values left out)), checked
 * with the key this server handed out. Files are stored as uploaded and served with their length.
 * <p>
 * A test (or a start runner) starts it and points Url at it:
 * <pre>
 *     LocalProductServer server = LocalProductServer.start();   // free loopback port
 *     Url.setBase(server.getBaseUrl());                         // every Url.* now targets it
 *     ...
 *     server.stop();
 * </pre>
 * What the outside services would hold (WeChat/Xiaomi sign-in codes, weather of a place, the
 * published app, OTA packages, developer codes) is given through the add/put/publish methods;
 * the SMS a user would read is {@link #getSmsCode(String)}.
 */
public class LocalProductServer {
    private final HttpServer mServer;
    private final Gson mGson = new Gson();
    private final SecureRandom mRandom = new SecureRandom();

    private final Map<String, JsonObject> mUsers = new HashMap<>();          // userId -> user info
    private final Map<String, String[]> mSignInCodes = new HashMap<>();      // code -> {source, openId, nick}
    private final Map<String, String> mXiaoMiRefreshTokens = new HashMap<>(); // refresh token -> openId
    private final Map<String, String> mThirdTokens = new HashMap<>();        // third-party token -> userId
    private final Map<String, String> mSmsCodes = new HashMap<>();           // phone -> code
    private final Map<String, String[]> mSessions = new HashMap<>();         // access_token -> {userId, hmackey}
    private final Map<String, byte[]> mFiles = new HashMap<>();
    private final Map<String, List<JsonObject>> mSteps = new HashMap<>();    // userId -> steps
    private final Map<String, JsonObject> mWeather = new HashMap<>();        // "lat,lng" -> data
    private final Map<String, List<String[]>> mOta = new HashMap<>();        // appName -> {version, fileId}
    private final Map<String, String> mKeyHashes = new HashMap<>();          // bleMac -> hash
    private final Map<String, String> mDeveloperCodes = new HashMap<>();     // code -> type
    private String[] mPublishedApp;                                          // {versionCode, fileId}
    private int mNextId = 1000;

    private LocalProductServer() throws IOException {
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        mServer.createContext("/", exchange -> {
            try {
                handle(exchange);
            } catch (Exception e) {
                send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            }
        });
    }

    public static LocalProductServer start() throws IOException {
        LocalProductServer server = new LocalProductServer();
        server.mServer.start();
        return server;
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + mServer.getAddress().getPort();
    }

    public void stop() {
        mServer.stop(0);
    }

    // ---- what the outside services hold ----

    /** A sign-in code the WeChat ("weixin") or Xiaomi ("xiaomi") app would hand to the phone. */
    public synchronized void addSignInCode(String source, String code, String openId, String nickname) {
        mSignInCodes.put(code, new String[]{source, openId, nickname});
    }

    public synchronized void putWeather(double lat, double lng, String city, String weather, int temperature, int min, int max) {
        JsonObject data = new JsonObject();
        data.addProperty("city", city);
        data.addProperty("weather", weather);
        data.addProperty("temperature", temperature);
        data.addProperty("minTemperature", min);
        data.addProperty("maxTemperature", max);
        mWeather.put(lat + "," + lng, data);
    }

    public synchronized void publishApp(int versionCode, byte[] apk) {
        mPublishedApp = new String[]{String.valueOf(versionCode), storeFile(apk)};
    }

    public synchronized void putOtaPackage(String appName, String version, byte[] file) {
        mOta.computeIfAbsent(appName, k -> new ArrayList<>()).add(new String[]{version, storeFile(file)});
    }

    public synchronized String putFile(byte[] bytes) {
        return storeFile(bytes);
    }

    public synchronized void addDeveloperCode(String code, String type) {
        mDeveloperCodes.put(code, type);
    }

    // ---- what a test reads back ----

    public synchronized String getSmsCode(String phone) {
        return mSmsCodes.get(phone);
    }

    public synchronized JsonObject getUser(String userId) {
        return mUsers.get(userId);
    }

    public synchronized byte[] getFile(String fileId) {
        return mFiles.get(fileId);
    }

    // ---- the endpoints ----

    private synchronized void handle(HttpExchange ex) throws Exception {
        String path = ex.getRequestURI().getPath();
        Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
        Map<String, String> cookies = parseCookies(ex);
        byte[] body = readAll(ex.getRequestBody());
        boolean get = "GET".equals(ex.getRequestMethod());
        String token = get ? ex.getRequestHeaders().getFirst("accessToken") : cookies.get("access_token");
        String[] session = token == null ? null : mSessions.get(token);
        if (session != null && !query.isEmpty() && !isUnsignedPath(path)
                && !sign(query, session[1]).equals(cookies.get("sign"))) {
            answer(ex, "E000000403", "签名错误", null);
            return;
        }
        switch (path) {
            case "/file/upload": {
                String id = storeFile(multipartFile(ex, body));
                answer(ex, "0", "success", mGson.toJsonTree(id));
                return;
            }
            case "/file/download":
            case "/developer/app/download": {
                byte[] file = mFiles.get(query.get("fileId"));
                if (file == null) {
                    send(ex, 404, "text/plain", new byte[0]);
                } else {
                    send(ex, 200, "application/octet-stream", file);
                }
                return;
            }
            case "/sendSmsCaptcha": {
                String phone = query.get("mobileNumber");
                if (phone == null || !phone.matches("1\\d{10}")) {
                    answer(ex, "E000030001", "手机号码格式错误", null);
                    return;
                }
                mSmsCodes.put(phone, String.valueOf(100000 + mRandom.nextInt(900000)));
                answer(ex, "0", "验证码已发送", null);
                return;
            }
            case "/weixin/authorization":
            case "/xiaomi/authorization":
                authorize(ex, path.startsWith("/weixin") ? "weixin" : "xiaomi", query.get("code"));
                return;
            case "/xiaomi/refresh": {
                String openId = mXiaoMiRefreshTokens.remove(query.get("refreshToken"));
                if (openId == null) {
                    answer(ex, "E000020002", "refreshToken无效", null);
                    return;
                }
                JsonObject data = thirdPartyTokens("xiaomi", openId, findUser("xiaomiOpenId", openId));
                answer(ex, "0", "success", data);
                return;
            }
            case "/login": {
                JsonObject req = json(body);
                String userId = mThirdTokens.get(str(req, "accessToken"));
                if (userId == null || !userId.equals(str(req, "userId"))) {
                    answer(ex, "E000000401", "登录失败", null);
                    return;
                }
                startSession(ex, userId);
                answer(ex, "0", "success", null);
                return;
            }
            case "/user/register": {
                JsonObject req = json(body);
                String phone = str(req, "mobileNumber");
                String sent = phone == null ? null : mSmsCodes.get(phone);
                if (sent == null || !sent.equals(str(req, "code"))) {
                    answer(ex, "E000010002", "验证码错误", null);
                    return;
                }
                mSmsCodes.remove(phone);
                String bound = findUser("mobileNumber", phone);
                if (bound != null) {
                    answer(ex, "E000010001", "该手机号已绑定其他账号", mUsers.get(bound));
                    return;
                }
                JsonObject user = new JsonObject();
                String userId = String.valueOf(mNextId++);
                user.addProperty("userId", userId);
                user.addProperty("mobileNumber", phone);
                user.addProperty(openIdField(str(req, "sourceType")), str(req, "openId"));
                mUsers.put(userId, user);
                startSession(ex, userId);
                answer(ex, "0", "success", user);
                return;
            }
            case "/user/rebind": {
                JsonObject req = json(body);
                String userId = findUser("mobileNumber", str(req, "mobileNumber"));
                if (userId == null) {
                    answer(ex, "E000010003", "手机号未注册", null);
                    return;
                }
                String field = openIdField(str(req, "sourceType"));
                String previous = findUser(field, str(req, "openId"));
                if (previous != null) {
                    mUsers.get(previous).remove(field);
                }
                mUsers.get(userId).addProperty(field, str(req, "openId"));
                startSession(ex, userId);
                answer(ex, "0", "success", mUsers.get(userId));
                return;
            }
            default:
                break;
        }
        // The rest belongs to a signed-in user, or is public
        switch (path) {
            case "/weather": {
                JsonObject data = mWeather.get(Double.parseDouble(query.get("lat")) + "," + Double.parseDouble(query.get("lng")));
                answer(ex, data == null ? "E000040001" : "0", data == null ? "该位置无天气数据" : "success", data);
                return;
            }
            case "/app/version": {
                if (mPublishedApp == null) {
                    answer(ex, "E000050001", "无版本信息", null);
                    return;
                }
                JsonObject data = new JsonObject();
                data.addProperty("appVersion", mPublishedApp[0]);
                data.addProperty("fileId", mPublishedApp[1]);
                answer(ex, "0", "success", data);
                return;
            }
            case "/ota/list": {
                JsonArray list = new JsonArray();
                String current = String.valueOf(query.get("version"));
                for (String[] p : mOta.getOrDefault(query.get("appName"), new ArrayList<>())) {
                    // Dotted versions compare part by part as numbers, so 1.10 is newer than 1.9.
                    if (current.isEmpty() || ModuleDescriptor.Version.parse(p[0]).compareTo(ModuleDescriptor.Version.parse(current)) > 0) {
                        JsonObject item = new JsonObject();
                        item.addProperty("version", p[0]);
                        item.addProperty("fileId", p[1]);
                        list.add(item);
                    }
                }
                answer(ex, "0", "success", list);
                return;
            }
            case "/key/hash": {
                JsonObject req = json(body);
                byte[] digest = MessageDigest.getInstance("SHA-256")
                        .digest((str(req, "key2") + str(req, "nonce")).getBytes(StandardCharsets.UTF_8));
                String hash = Base64.getEncoder().encodeToString(digest);
                mKeyHashes.put(str(req, "bleMac"), hash);
                answer(ex, "0", "success", mGson.toJsonTree(hash));
                return;
            }
            case "/key/hash/delete": {
                boolean known = mKeyHashes.remove(query.get("bleMac")) != null;
                answer(ex, known ? "0" : "E000060001", known ? "success" : "无该设备", null);
                return;
            }
            case "/developer/login": {
                boolean known = query.get("type") != null && query.get("type").equals(mDeveloperCodes.remove(query.get("code")));
                answer(ex, known ? "0" : "E000070001", known ? "success" : "二维码无效", null);
                return;
            }
            default:
                break;
        }
        if (!path.startsWith("/user/") && !path.startsWith("/step/")) {
            send(ex, 404, "text/plain", new byte[0]);
            return;
        }
        if (session == null) {
            answer(ex, "E000000401", "未登录", null);
            return;
        }
        String userId = session[0];
        switch (path) {
            case "/user/info":
                answer(ex, "0", "success", mUsers.get(userId));
                return;
            case "/user/update": {
                JsonObject req = json(body);
                for (Map.Entry<String, JsonElement> e : req.entrySet()) {
                    if (!e.getKey().equals("userId")) {
                        mUsers.get(userId).add(e.getKey(), e.getValue());
                    }
                }
                answer(ex, "0", "success", null);
                return;
            }
            case "/user/phone/replace": {
                String phone = query.get("newMobileNumber");
                String code = mSmsCodes.get(phone);
                if (code == null || !code.equals(query.get("code"))) {
                    answer(ex, "E000010002", "验证码错误", null);
                    return;
                }
                JsonObject user = mUsers.get(userId);
                boolean isReplace = query.get("oldMobileNumber").equals(str(user, "mobileNumber"));
                String other = findUser("mobileNumber", phone);
                if (isReplace) {
                    mSmsCodes.remove(phone);
                    if (other != null) {
                        mUsers.get(other).remove("mobileNumber");
                    }
                    user.addProperty("mobileNumber", phone);
                }
                JsonObject data = new JsonObject();
                data.addProperty("isReplace", isReplace);
                data.addProperty("type", other != null ? 2 : 1);
                answer(ex, "0", "success", data);
                return;
            }
            case "/step/upload": {
                JsonObject req = json(body);
                List<JsonObject> steps = mSteps.computeIfAbsent(userId, k -> new ArrayList<>());
                for (JsonElement e : req.getAsJsonArray("stepVOList")) {
                    steps.add(e.getAsJsonObject());
                }
                answer(ex, "0", "success", null);
                return;
            }
            case "/step/latestDate": {
                String latest = null;
                for (JsonObject s : mSteps.getOrDefault(userId, new ArrayList<>())) {
                    String date = str(s, "syncDate");
                    if (latest == null || date.compareTo(latest) > 0) {
                        latest = date;
                    }
                }
                answer(ex, "0", "success", latest == null ? null : mGson.toJsonTree(latest));
                return;
            }
            case "/step/all": {
                answer(ex, "0", "success", mGson.toJsonTree(mSteps.getOrDefault(userId, new ArrayList<>())));
                return;
            }
            default:
                send(ex, 404, "text/plain", new byte[0]);
        }
    }

    private void authorize(HttpExchange ex, String source, String code) throws IOException {
        String[] signIn = mSignInCodes.get(code);
        // A code the Xiaomi account stand-in issued is exchanged with it
        String xiaoMiAccount = signIn == null && source.equals("xiaomi") ? com.xiaomi.account.openauth.i_2.accountOfCode(code) : null;
        if (xiaoMiAccount != null) {
            signIn = new String[]{source, xiaoMiAccount, xiaoMiAccount};
        }
        if (signIn == null || !signIn[0].equals(source)) {
            answer(ex, "E000020001", "授权码无效", null);
            return;
        }
        mSignInCodes.remove(code);
        String userId = findUser(openIdField(source), signIn[1]);
        JsonObject data = thirdPartyTokens(source, signIn[1], userId);
        data.addProperty(source.equals("weixin") ? "nickname" : "miliaoNick", signIn[2]);
        data.addProperty(source.equals("weixin") ? "headimgurl" : "miliaoIcon", "");
        data.addProperty("nextStep", userId != null ? "login" : "register");
        if (userId != null) {
            data.add("userInfoVO", mUsers.get(userId));
            startSession(ex, userId);
        }
        answer(ex, "0", "success", data);
    }

    private JsonObject thirdPartyTokens(String source, String openId, String userId) {
        JsonObject data = new JsonObject();
        String accessToken = random();
        String refreshToken = random();
        data.addProperty("access_token", accessToken);
        data.addProperty("refresh_token", refreshToken);
        data.addProperty("expires_in", 7200);
        data.addProperty(source.equals("weixin") ? "openid" : "openId", openId);
        if (source.equals("xiaomi")) {
            data.addProperty("mac_key", random());
            data.addProperty("mac_algorithm", "HmacSha1");
            mXiaoMiRefreshTokens.put(refreshToken, openId);
        }
        if (userId != null) {
            mThirdTokens.put(accessToken, userId);
        }
        return data;
    }

    private void startSession(HttpExchange ex, String userId) {
        String token = random();
        String key = random();
        mSessions.put(token, new String[]{userId, key});
        ex.getResponseHeaders().add("Set-Cookie", "access_token=" + token + "; Path=/");
        ex.getResponseHeaders().add("Set-Cookie", "hmackey=" + key + "; Path=/");
    }

    private static boolean isUnsignedPath(String path) {
        return path.equals("/login") || path.equals("/user/register") || path.equals("/xiaomi/authorization")
                || path.equals("/weixin/authorization") || path.equals("/weixin/refresh")
                || path.equals("/xiaomi/refresh") || path.equals("/sendSmsCaptcha");
    }

    private static String sign(Map<String, String> query, String key) throws Exception {
        StringBuilder data = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(query).entrySet()) {
            if (!e.getValue().isEmpty()) {
                data.append(data.length() > 0 ? "&" : "").append(e.getKey()).append('=').append(e.getValue());
            }
        }
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        return Base64.getEncoder().encodeToString(mac.doFinal(data.toString().getBytes(StandardCharsets.UTF_8)));
    }

    private String findUser(String field, String value) {
        for (JsonObject user : mUsers.values()) {
            if (value != null && value.equals(str(user, field))) {
                return str(user, "userId");
            }
        }
        return null;
    }

    private static String openIdField(String sourceType) {
        return "xiaomi".equals(sourceType) ? "xiaomiOpenId" : "weixinOpenId";
    }

    private String storeFile(byte[] bytes) {
        String id = "f" + (mNextId++);
        mFiles.put(id, bytes);
        return id;
    }

    private String random() {
        byte[] b = new byte[12];
        mRandom.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) {
            s.append(String.format("%02x", x));
        }
        return s.toString();
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private JsonObject json(byte[] body) {
        return mGson.fromJson(new String(body, StandardCharsets.UTF_8), JsonObject.class);
    }

    /** The one file part of a multipart/form-data body. */
    private static byte[] multipartFile(HttpExchange ex, byte[] body) {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        byte[] boundary = ("\r\n--" + type.substring(type.indexOf("boundary=") + 9)).getBytes(StandardCharsets.UTF_8);
        int start = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.UTF_8), 0) + 4;
        int end = indexOf(body, boundary, start);
        byte[] file = new byte[end - start];
        System.arraycopy(body, start, file, 0, file.length);
        return file;
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        for (int i = from; i <= data.length - part.length; i++) {
            int j = 0;
            while (j < part.length && data[i + j] == part[j]) {
                j++;
            }
            if (j == part.length) {
                return i;
            }
        }
        return -1;
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw != null && !raw.isEmpty()) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                query.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    /** Cookie header pairs; a name sent twice keeps its last value. */
    private static Map<String, String> parseCookies(HttpExchange ex) {
        Map<String, String> cookies = new HashMap<>();
        String header = ex.getRequestHeaders().getFirst("Cookie");
        if (header != null) {
            for (String pair : header.split(";\\s*")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    cookies.put(pair.substring(0, eq), pair.substring(eq + 1));
                }
            }
        }
        return cookies;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private void answer(HttpExchange ex, String code, String msg, JsonElement data) throws IOException {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", code);
        envelope.addProperty("msg", msg);
        envelope.add("data", data);
        send(ex, 200, "application/json; charset=utf-8", mGson.toJson(envelope).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
