// Stand-in for the app's fleet and login servers and the push service (not rebuilt): answers paths from data.json, checks the logins, keeps posts and lock operation records, holds pushes for devices, logs requests.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.crypto.engines.SM2Engine;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.util.encoders.Hex;

/**
 * Run from the project folder, with bcprov on the class path: java -cp BCPROV stubs/backend/Backend.java [data file]
 * System properties: backend.host (127.0.0.1), backend.http (80), backend.https (443),
 * backend.keys (target/backend: keystore.p12 and truststore.p12, password "changeit").
 */
public class Backend {

    static final String LOGIN_PATH = "/app/login";
    static final String UC_LOGIN_PATH = "/v1/uc-unified-user/app/login/login_by_pwd";
    static final String UC_COOKIE_PATH = "/v1/uc-unified-session-api/token/get_system_cookie_by_uc_token";
    static final String PUSH_PATH = "/v3/push";
    static final String DEVICE_PUSHES_PATH = "/v3/device/pushes";
    static final String LOCK_LIST_PATH = "/BASIC/app/bluetoothEblock/getBluetoothElockListAll";
    static final String LOCK_RECORD_PATH = "/BL-MODULE-SMART-TRACE-WEB/app/bluetoothManage/saveBluetoothElockOperRecord";
    static final String LOCK_HISTORY_PATH = "/BL-MODULE-SMART-TRACE-WEB/app/bluetoothManage/listBluetoothleLockOprRecord";
    static final String STORE_PASS = "changeit";
    static final String[] CERT_NAMES = {"*.cloudfleet.example", "*.fleetregion.example",
            "iot.freightiot.example", "api.trace-cloud.example", "api.trace-hk.example", "apitest.trace-hk.example"};

    static Map<String, Object> data;
    static final Map<String, byte[]> keptBody = new ConcurrentHashMap<>();
    static final Map<String, String> keptType = new ConcurrentHashMap<>();
    static final List<Object> pushes = new ArrayList<>();
    static final List<Map<String, Object>> lockRecords = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public static void main(String[] args) throws Exception {
        Path dataFile = Path.of(args.length > 0 ? args[0] : "stubs/backend/data.json");
        data = (Map<String, Object>) new Json(Files.readString(dataFile)).value();
        pushes.addAll((List<Object>) data.getOrDefault("pushes", List.of()));
        String host = System.getProperty("backend.host", "127.0.0.1");
        int httpPort = Integer.getInteger("backend.http", 80);
        int httpsPort = Integer.getInteger("backend.https", 443);
        Path keys = Path.of(System.getProperty("backend.keys", "target/backend"));

        HttpServer http = HttpServer.create(new InetSocketAddress(host, httpPort), 0);
        HttpsServer https = HttpsServer.create(new InetSocketAddress(host, httpsPort), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(sslContext(keys)));
        for (HttpServer s : new HttpServer[]{http, https}) {
            s.createContext("/", Backend::handle);
            s.setExecutor(Executors.newCachedThreadPool());
            s.start();
        }
        System.out.println("backend: data " + dataFile + ", http " + host + ":" + httpPort + ", https " + host + ":" + httpsPort
                + ", trust store " + keys.resolve("truststore.p12").toAbsolutePath() + " (password " + STORE_PASS + ")");
    }

    // Makes a self-signed certificate for the server names once, and a trust store holding it.
    static SSLContext sslContext(Path dir) throws Exception {
        Path ks = dir.resolve("keystore.p12");
        Path ts = dir.resolve("truststore.p12");
        Path pem = dir.resolve("backend.pem");
        if (!Files.exists(ks) || !Files.exists(ts)) {
            Files.createDirectories(dir);
            Files.deleteIfExists(ks);
            Files.deleteIfExists(ts);
            StringBuilder san = new StringBuilder("SAN=dns:localhost,ip:127.0.0.1");
            for (String n : CERT_NAMES) {
                san.append(",dns:").append(n);
            }
            keytool("-genkeypair", "-alias", "backend", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                    "-dname", "CN=cloudfleet.example, O=Backend stand-in", "-ext", san.toString(),
                    "-storetype", "PKCS12", "-keystore", ks.toString(), "-storepass", STORE_PASS);
            keytool("-exportcert", "-rfc", "-alias", "backend", "-file", pem.toString(),
                    "-keystore", ks.toString(), "-storepass", STORE_PASS);
            keytool("-importcert", "-noprompt", "-alias", "backend", "-file", pem.toString(),
                    "-storetype", "PKCS12", "-keystore", ts.toString(), "-storepass", STORE_PASS);
        }
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(ks.toFile())) {
            store.load(in, STORE_PASS.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(store, STORE_PASS.toCharArray());
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    static void keytool(String... args) throws Exception {
        List<String> cmd = new ArrayList<>();
        cmd.add(Path.of(System.getProperty("java.home"), "bin", "keytool").toString());
        cmd.addAll(List.of(args));
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (p.waitFor() != 0) {
            throw new IOException("keytool failed: " + out);
        }
    }

    @SuppressWarnings("unchecked")
    static void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getRawPath();
            String query = ex.getRequestURI().getRawQuery();
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            String text = new String(body, StandardCharsets.UTF_8);
            System.out.println(method + " " + ex.getRequestHeaders().getFirst("Host") + path
                    + (query != null ? " params " + URLDecoder.decode(query, StandardCharsets.UTF_8) : "")
                    + (body.length > 0 ? " body " + (text.length() > 2000 ? text.substring(0, 2000) + "..." : text) : ""));

            if ("POST".equals(method) && LOGIN_PATH.equals(path)) {
                send(ex, 200, "application/json; charset=utf-8", login(text, type));
                return;
            }
            if ("POST".equals(method) && UC_LOGIN_PATH.equals(path)) {
                send(ex, 200, "application/json; charset=utf-8", ucLogin(text));
                return;
            }
            if ("POST".equals(method) && UC_COOKIE_PATH.equals(path)) {
                send(ex, 200, "application/json; charset=utf-8", ucCookies(ex.getRequestHeaders().getFirst("g7e6-uc-token")));
                return;
            }
            if ("POST".equals(method) && PUSH_PATH.equals(path)) {
                send(ex, 200, "application/json; charset=utf-8", reply(obj("sendno", "0", "msg_id", push(new Json(text).value()))));
                return;
            }
            if ("GET".equals(method) && DEVICE_PUSHES_PATH.equals(path)) {
                send(ex, 200, "application/json; charset=utf-8", reply(devicePushes(query)));
                return;
            }
            Object answer = data.containsKey(method + " " + path) ? data.get(method + " " + path) : data.get(path);
            if ("POST".equals(method) && LOCK_RECORD_PATH.equals(path)) {
                synchronized (lockRecords) {
                    for (Map<String, Object> r : (List<Map<String, Object>>) new Json(text).value()) {
                        // one record a lock, time and operation: the lock's own record of it and the app's are the same
                        lockRecords.removeIf(k -> List.of("commids", "operateTime", "operateType").stream()
                                .allMatch(f -> String.valueOf(k.get(f)).equals(String.valueOf(r.get(f)))));
                        lockRecords.add(r);
                    }
                }
            } else if ("POST".equals(method) && LOCK_HISTORY_PATH.equals(path)) {
                answer = lockHistory(answer, (Map<String, Object>) new Json(text).value());
            }
            if (!"GET".equals(method) && body.length > 0) {
                keptBody.put(path, body);
                keptType.put(path, type != null ? type : "application/octet-stream");
            }
            if (answer != null) {
                send(ex, 200, "application/json; charset=utf-8", reply(answer));
            } else if (keptBody.containsKey(path) && "GET".equals(method)) {
                send(ex, 200, keptType.get(path), keptBody.get(path));
            } else if (!"GET".equals(method)) {
                send(ex, 200, "application/json; charset=utf-8", reply(obj("code", 1, "message", "ok", "result", null)));
            } else {
                send(ex, 404, "application/json; charset=utf-8",
                        reply(obj("code", 0, "message", "no data for " + method + " " + path, "result", null)));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    // Checks userCode and userPassword (MD5 hex of the password) against the data file's accounts.
    @SuppressWarnings("unchecked")
    static byte[] login(String text, String type) throws Exception {
        Map<String, Object> req = new LinkedHashMap<>();
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            for (String pair : text.split("&")) {
                int i = pair.indexOf('=');
                if (i > 0) {
                    req.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
                }
            }
        } else if (!text.isBlank()) {
            req = (Map<String, Object>) new Json(text).value();
        }
        Map<String, Object> a = account("userCode", String.valueOf(req.get("userCode")));
        if (a != null && md5(String.valueOf(a.get("password"))).equalsIgnoreCase(String.valueOf(req.get("userPassword")))) {
            return reply(obj("code", 1, "message", "登录成功", "result", a.get("user")));
        }
        return reply(obj("code", 0, "message", "用户名或密码错误", "result", null));
    }

    /**
     * The login service's password login: password_sm2 is the password encrypted with the public key
     * of data.json's "sm2PrivateKey" (SM2, C1C3C2, hex without C1's leading 04). Answers the
     * account's ucToken and its tokenType ("UC" when the entry gives none).
     */
    @SuppressWarnings("unchecked")
    static byte[] ucLogin(String text) {
        Map<String, Object> req = (Map<String, Object>) new Json(text).value();
        Map<String, Object> a = account("userCode", String.valueOf(req.get("system_account")));
        String password;
        try {
            byte[] c = Hex.decode("04" + req.get("password_sm2"));
            SM2Engine engine = new SM2Engine(SM2Engine.Mode.C1C3C2);
            engine.init(false, new ECPrivateKeyParameters(new java.math.BigInteger(String.valueOf(data.get("sm2PrivateKey")), 16),
                    new ECDomainParameters(GMNamedCurves.getByName("sm2p256v1"))));
            password = new String(engine.processBlock(c, 0, c.length), StandardCharsets.UTF_8);
        } catch (Exception e) {
            password = null;
        }
        if (a == null || !String.valueOf(a.get("password")).equals(password)) {
            return reply(obj("code", 0, "sub_code", 1, "msg", "", "sub_msg", "账号或密码错误", "data", null));
        }
        return reply(obj("code", 0, "sub_code", 0, "msg", "", "data", obj("token", a.get("ucToken"), "token_type", a.getOrDefault("tokenType", "UC"),
                "quick_login_info", obj("quick_login_type", "DIRECT_LOGIN_ACCOUNT", "system_cookie", obj()))));
    }

    // The system session of the account that holds the uc_token: its token and its user as the UserInfo cookie.
    static byte[] ucCookies(String ucToken) {
        Map<String, Object> a = account("ucToken", ucToken);
        if (a == null) {
            return reply(obj("code", 1, "msg", "uc_token无效", "data", null));
        }
        Map<?, ?> user = (Map<?, ?>) a.get("user");
        StringBuilder info = new StringBuilder();
        Json.write(user, info);
        return reply(obj("code", 0, "sub_code", 0, "msg", "", "data", obj("cookies",
                List.of(obj("key", "token", "value", user.get("token")), obj("key", "UserInfo", "value", info.toString())))));
    }

    // A push as the push service's API takes it ({audience, notification, message}); its number is its msg_id.
    static String push(Object p) {
        synchronized (pushes) {
            pushes.add(p);
            pushes.notifyAll();
            return String.valueOf(pushes.size());
        }
    }

    /**
     * The device's fetch: the pushes from number "since" on (numbers count from 1) whose audience is "all" or
     * names one of its "tag" or "alias" parameters, each with its msg_id; waits up to "wait" seconds for one.
     * "next" is the number to ask from next time.
     */
    @SuppressWarnings("unchecked")
    static Map<String, Object> devicePushes(String query) throws InterruptedException {
        Map<String, List<String>> params = new LinkedHashMap<>();
        for (String pair : query != null ? query.split("&") : new String[0]) {
            int i = pair.indexOf('=');
            if (i > 0) {
                params.computeIfAbsent(pair.substring(0, i), k -> new ArrayList<>())
                        .add(URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
            }
        }
        int since = Integer.parseInt(params.getOrDefault("since", List.of("0")).get(0));
        long end = System.currentTimeMillis() + 1000L * Integer.parseInt(params.getOrDefault("wait", List.of("0")).get(0));
        List<Object> found = new ArrayList<>();
        synchronized (pushes) {
            while (true) {
                for (int i = since; i < pushes.size(); i++) {
                    Map<String, Object> p = (Map<String, Object>) pushes.get(i);
                    Object audience = p.get("audience");
                    boolean reaches = "all".equals(audience);
                    for (String key : new String[]{"tag", "alias"}) {
                        if (audience instanceof Map && ((Map<String, Object>) audience).get(key) instanceof List) {
                            for (Object name : (List<Object>) ((Map<String, Object>) audience).get(key)) {
                                reaches |= params.getOrDefault(key, List.of()).contains(String.valueOf(name));
                            }
                        }
                    }
                    if (reaches) {
                        Map<String, Object> m = new LinkedHashMap<>(p);
                        m.put("msg_id", String.valueOf(i + 1));
                        found.add(m);
                    }
                }
                since = pushes.size();
                long left = end - System.currentTimeMillis();
                if (!found.isEmpty() || left <= 0) {
                    return obj("pushes", found, "next", pushes.size());
                }
                pushes.wait(left);
            }
        }
    }

    /**
     * The lock history: the data file's entries, whatever is asked, and the operation records the app posted of the asked
     * plate and equipment code if given (operateType 1 sealed, 2 unsealed; the equipment code and plate from the data file's
     * lock list by commids, the place as longitude, latitude), newest first, pageParamNewVO's page.
     */
    @SuppressWarnings("unchecked")
    static Map<String, Object> lockHistory(Object listed, Map<String, Object> asked) {
        List<Map<String, Object>> all = new ArrayList<>();
        if (listed instanceof Map && ((Map<String, Object>) listed).get("result") instanceof Map) {
            all.addAll((List<Map<String, Object>>) ((Map<String, Object>) ((Map<String, Object>) listed).get("result")).get("content"));
        }
        Map<String, Map<String, Object>> locks = new LinkedHashMap<>();
        Object lockList = data.get(LOCK_LIST_PATH);
        for (Object o : lockList instanceof Map ? (List<Object>) ((Map<String, Object>) lockList).get("result") : List.of()) {
            locks.put(String.valueOf(((Map<String, Object>) o).get("commids")), (Map<String, Object>) o);
        }
        String plate = asked.get("vehicleNo") == null ? "" : String.valueOf(asked.get("vehicleNo"));
        String code = asked.get("equipCode") == null ? "" : String.valueOf(asked.get("equipCode"));
        synchronized (lockRecords) {
            for (Map<String, Object> r : lockRecords) {
                Map<String, Object> lock = locks.getOrDefault(String.valueOf(r.get("commids")), obj("equipCode", r.get("commids"), "regName", ""));
                if (!plate.isEmpty() && !plate.equals(lock.get("regName")) || !code.isEmpty() && !code.equals(lock.get("equipCode"))) {
                    continue;
                }
                boolean sealed = "1".equals(String.valueOf(r.get("operateType")));
                String place = String.format(Locale.ROOT, "%.5f, %.5f",
                        Double.parseDouble(String.valueOf(r.get("lon"))), Double.parseDouble(String.valueOf(r.get("lat"))));
                all.add(obj("operateType", r.get("operateType"), "equipCode", lock.get("equipCode"), "modifiedTimeStr", r.get("operateTime"),
                        "vehicleNo", lock.get("regName"), "location", place, "operateStatusStr", sealed ? "施封成功" : "解封成功",
                        "lockPicUrl", "", "vehiclePicUrl", ""));
            }
        }
        all.sort((a, b) -> String.valueOf(b.get("modifiedTimeStr")).compareTo(String.valueOf(a.get("modifiedTimeStr"))));
        Map<String, Object> page = (Map<String, Object>) asked.getOrDefault("pageParamNewVO", obj());
        int size = Integer.parseInt(String.valueOf(page.getOrDefault("pageSize", "20")));
        int from = Math.min(all.size(), (Integer.parseInt(String.valueOf(page.getOrDefault("curPage", "1"))) - 1) * size);
        return obj("code", 1, "message", "", "result", obj("totalPages", (all.size() + size - 1) / size,
                "content", all.subList(from, Math.min(all.size(), from + size))));
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> account(String key, String value) {
        for (Object o : (List<Object>) data.getOrDefault("accounts", List.of())) {
            if (String.valueOf(((Map<String, Object>) o).get(key)).equals(value)) {
                return (Map<String, Object>) o;
            }
        }
        return null;
    }

    static String md5(String s) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
            sb.append(String.format("%02x", b & 0xFF));
        }
        return sb.toString();
    }

    /**
     * A string value is sent as it stands; anything else is written as JSON. An object with
     * "result" and no "data" also gets "data": {"result": ...}, since some of the app's parsers
     * read the result under "data".
     */
    @SuppressWarnings("unchecked")
    static byte[] reply(Object answer) {
        if (answer instanceof String) {
            return ((String) answer).getBytes(StandardCharsets.UTF_8);
        }
        if (answer instanceof Map && ((Map<String, Object>) answer).containsKey("result")
                && !((Map<String, Object>) answer).containsKey("data")) {
            Map<String, Object> m = new LinkedHashMap<>((Map<String, Object>) answer);
            m.put("data", obj("result", m.get("result")));
            answer = m;
        }
        StringBuilder sb = new StringBuilder();
        Json.write(answer, sb);
        return sb.toString().getBytes(StandardCharsets.UTF_8);
    }

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** Minimal JSON reader (objects keep key order, numbers stay as their text) and writer. */
    static class Json {
        final String s;
        int i;

        Json(String s) {
            this.s = s;
        }

        Object value() {
            ws();
            char c = s.charAt(i);
            if (c == '{') {
                Map<String, Object> m = new LinkedHashMap<>();
                i++;
                ws();
                if (s.charAt(i) == '}') {
                    i++;
                    return m;
                }
                do {
                    ws();
                    String k = string();
                    ws();
                    expect(':');
                    m.put(k, value());
                    ws();
                } while (s.charAt(i++) == ',');
                check('}');
                return m;
            }
            if (c == '[') {
                List<Object> l = new ArrayList<>();
                i++;
                ws();
                if (s.charAt(i) == ']') {
                    i++;
                    return l;
                }
                do {
                    l.add(value());
                    ws();
                } while (s.charAt(i++) == ',');
                check(']');
                return l;
            }
            if (c == '"') {
                return string();
            }
            for (String w : new String[]{"true", "false", "null"}) {
                if (s.startsWith(w, i)) {
                    i += w.length();
                    return w.equals("null") ? null : Boolean.valueOf(w);
                }
            }
            int start = i;
            while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) {
                i++;
            }
            if (start == i) {
                throw new IllegalArgumentException("bad JSON at " + i);
            }
            return new Num(s.substring(start, i));
        }

        String string() {
            expect('"');
            StringBuilder sb = new StringBuilder();
            for (char c; (c = s.charAt(i++)) != '"'; ) {
                if (c == '\\') {
                    c = s.charAt(i++);
                    switch (c) {
                        case 'n': sb.append('\n'); break;
                        case 't': sb.append('\t'); break;
                        case 'r': sb.append('\r'); break;
                        case 'b': sb.append('\b'); break;
                        case 'f': sb.append('\f'); break;
                        case 'u': sb.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; break;
                        default: sb.append(c);
                    }
                } else {
                    sb.append(c);
                }
            }
            return sb.toString();
        }

        void ws() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) {
                i++;
            }
        }

        void expect(char c) {
            if (s.charAt(i++) != c) {
                throw new IllegalArgumentException("expected " + c + " at " + (i - 1));
            }
        }

        void check(char c) {
            if (s.charAt(i - 1) != c) {
                throw new IllegalArgumentException("expected " + c + " at " + (i - 1));
            }
        }

        @SuppressWarnings("unchecked")
        static void write(Object v, StringBuilder sb) {
            if (v instanceof Map) {
                sb.append('{');
                String sep = "";
                for (Map.Entry<String, Object> e : ((Map<String, Object>) v).entrySet()) {
                    sb.append(sep);
                    write(e.getKey(), sb);
                    sb.append(':');
                    write(e.getValue(), sb);
                    sep = ",";
                }
                sb.append('}');
            } else if (v instanceof List) {
                sb.append('[');
                String sep = "";
                for (Object o : (List<Object>) v) {
                    sb.append(sep);
                    write(o, sb);
                    sep = ",";
                }
                sb.append(']');
            } else if (v instanceof String) {
                sb.append('"');
                for (char c : ((String) v).toCharArray()) {
                    if (c == '"' || c == '\\') {
                        sb.append('\\').append(c);
                    } else if (c < 0x20) {
                        sb.append(String.format("\\u%04x", (int) c));
                    } else {
                        sb.append(c);
                    }
                }
                sb.append('"');
            } else {
                sb.append(v);
            }
        }
    }

    /** A JSON number kept as written. */
    static class Num {
        final String text;

        Num(String text) {
            this.text = text;
        }

        @Override
        public String toString() {
            return text;
        }
    }
}
