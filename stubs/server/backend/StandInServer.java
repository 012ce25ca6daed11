// Stand-in for the car-sharing backend (a server that commands cars); the real one is not served.
package backend;

import com.alibaba.fastjson.JSON;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the car-sharing backend, a server that commands cars and is not served. Plain JVM
 * code on a free localhost port with in-memory state. Each endpoint answers
 * {"code":200,"desc":"","modelData":{...}} (application/json;charset=UTF-8) built from what the
 * app sent; another code carries its desc; a path with no endpoint is an HTTP 404.
 * The API and the image host both map onto this one server (IntentKeys.host).
 */
public class StandInServer {

    /** One request as it arrived: path, query, headers, form or multipart fields, and files. */
    public static class Call {
        public final String path;
        public final Headers headers;
        public final Map<String, String> query = new LinkedHashMap<>();
        public final Map<String, String> params = new LinkedHashMap<>();
        /** Multipart files: field name and file name, in the order they came. */
        public final List<String[]> files = new ArrayList<>();
        final List<byte[]> fileData = new ArrayList<>();

        Call(String path, Headers headers) {
            this.path = path;
            this.headers = headers;
        }

        public String token() {
            String t = headers.getFirst("Authorization");
            return t == null ? "" : t;
        }
    }

    /** A business error: answered with this code and desc. */
    public static class Fail extends RuntimeException {
        final int code;

        public Fail(int code, String desc) {
            super(desc);
            this.code = code;
        }
    }

    public interface Endpoint {
        Map<String, Object> answer(Call call);
    }

    public static final int TOKEN_FAIL = 1003;

    private final HttpServer http;
    private final Map<String, Endpoint> endpoints = new ConcurrentHashMap<>();
    public final List<Call> calls = new CopyOnWriteArrayList<>();

    // in-memory state
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private final Map<String, Map<String, Object>> users = new ConcurrentHashMap<>();
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final Map<String, byte[]> uploads = new ConcurrentHashMap<>();

    private StandInServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
        on("/app/smsCode.json", this::smsCode);
        on("/user/login.json", this::login);
        on("/user/tokenValidate.json", c -> model("userInfo", user(c)));
        on("/user/pushToken.json", c -> {
            user(c).put("pushToken", c.params.get("pushToken"));
            return model();
        });
        on("/app/update.json", c -> model());
        on("/asyncUpload.json", this::upload);
        on("/orderUpload.json", this::upload);
        AccountEndpoints.register(this);
        PayEndpoints.register(this);
        WalletEndpoints.register(this);
        OcrEndpoints.register(this);
        HomeEndpoints.register(this);
        ModuleEndpoints.register(this);
        OrderEndpoints.register(this);
        StartEndpoints.register(this);
    }

    public static StandInServer start() throws IOException {
        StandInServer s = new StandInServer();
        s.http.start();
        return s;
    }

    /** What IntentKeys.host is set to. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Adds or replaces the endpoint at a path such as "/order/wait.json". */
    public void on(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    /** Serves these bytes at a path, as the image host serves its files. */
    public void serve(String path, byte[] data) {
        uploads.put(path, data);
    }

    /** The last call that reached a path, or null. */
    public Call last(String path) {
        for (int i = calls.size() - 1; i >= 0; i--) {
            if (calls.get(i).path.equals(path)) return calls.get(i);
        }
        return null;
    }

    public static Map<String, Object> model(Object... keyValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) m.put((String) keyValues[i], keyValues[i + 1]);
        return m;
    }

    /** The user whose token the call carries; else code 1003. */
    public Map<String, Object> user(Call c) {
        return user(c.token());
    }

    /** The user a token names, as the server keeps it (a test may set the user's switches); else code 1003. */
    public Map<String, Object> user(String token) {
        String sim = tokens.get(token);
        if (sim == null) throw new Fail(TOKEN_FAIL, "登录已失效，请重新登录");
        return users.get(sim);
    }

    /** The call's token is refused from now on, like any unknown one. */
    void logout(Call c) {
        user(c);
        tokens.remove(c.token());
    }

    /** A plain page with this body, as the server's pages are. */
    static byte[] page(String body) {
        return ("<html><head><meta charset=\"utf-8\"></head><body>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8);
    }

    // ---- endpoints ----

    /** The code "sent by SMS" is the phone's last four digits. */
    private Map<String, Object> smsCode(Call c) {
        String sim = c.params.get("sim");
        if (sim == null || !sim.matches("1\\d{10}")) throw new Fail(1001, "手机号码有误");
        smsCodes.put(sim, sim.substring(7));
        return model();
    }

    private Map<String, Object> login(Call c) {
        String sim = c.params.get("sim");
        String code = smsCodes.get(sim == null ? "" : sim);
        if (code == null || !code.equals(c.params.get("code"))) throw new Fail(1002, "验证码错误");
        Map<String, Object> user = users.computeIfAbsent(sim, s -> model("sim", s, "nickName", "用户" + s.substring(7),
                "headImg", "", "verifyCredit", "0", "verifyCard", "0", "verifyLicense", "0"));
        String token = UUID.randomUUID().toString();
        tokens.put(token, sim);
        return model("token", token, "userInfo", user);
    }

    /** Stores each file; answers the first one's url (served back here) and filePath. */
    private Map<String, Object> upload(Call c) {
        if (c.files.isEmpty()) throw new Fail(1400, "没有上传文件");
        List<Map<String, Object>> stored = new ArrayList<>();
        for (int i = 0; i < c.files.size(); i++) {
            String filePath = "/uploads/" + UUID.randomUUID() + "/" + c.files.get(i)[1];
            uploads.put(filePath, c.fileData.get(i));
            stored.add(model("name", c.files.get(i)[0], "filePath", filePath, "url", url() + filePath));
        }
        Map<String, Object> first = model();
        first.putAll(stored.get(0));
        first.put("files", stored);
        return first;
    }

    // ---- transport ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] stored = uploads.get(path);
            if (stored != null) {
                String type = URLConnection.guessContentTypeFromName(path);
                send(ex, 200, type == null ? "application/octet-stream" : type, stored);
                return;
            }
            Call call = new Call(path, ex.getRequestHeaders());
            parseForm(ex.getRequestURI().getRawQuery(), call.query);
            byte[] body = readAll(ex.getRequestBody());
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("multipart/form-data")) {
                parseMultipart(body, type, call);
            } else {
                parseForm(new String(body, StandardCharsets.UTF_8), call.params);
            }
            calls.add(call);
            Endpoint endpoint = endpoints.get(path);
            if (endpoint == null) {
                send(ex, 404, "text/plain", ("no endpoint " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Map<String, Object> answer = model("code", 200, "desc", "", "modelData", null);
            try {
                answer.put("modelData", endpoint.answer(call));
            } catch (Fail f) {
                answer.put("code", f.code);
                answer.put("desc", f.getMessage());
                answer.put("modelData", model());
            }
            send(ex, 200, "application/json;charset=UTF-8", JSON.toJSONString(answer).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void parseForm(String s, Map<String, String> into) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) continue;
            into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static final Pattern NAME = Pattern.compile("[;\\s]name=\"([^\"]*)\"");
    private static final Pattern FILE_NAME = Pattern.compile("filename=\"([^\"]*)\"");

    /** Bytes are read as ISO-8859-1 so that splitting keeps every byte of a file. */
    private static void parseMultipart(byte[] body, String type, Call call) {
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "").split(";")[0];
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            String content = part.substring(split + 4, part.length() - 2);
            Matcher name = NAME.matcher(head);
            if (!name.find()) continue;
            Matcher file = FILE_NAME.matcher(head);
            if (file.find()) {
                call.files.add(new String[]{name.group(1), file.group(1)});
                call.fileData.add(content.getBytes(StandardCharsets.ISO_8859_1));
            } else {
                call.params.put(name.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }
}
