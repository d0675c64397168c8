package com.landeto.bkie.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stands in for the app's API server, which cannot be had and is not rebuilt here: a small
 * in-memory replacement on 127.0.0.1 (free port), seeded from seed.json beside this class. It
 * serves the Retrofit surface of com.zalneto.data.net.Api (ApiRoutes) and the Volley services whose
 * paths are the R.string.service_* values (LegacyRoutes), in the envelope the app parses:
 * {"response":{"status":int,"code":"numeric string","message":...},"data":...}. A wrong or
 * missing session token on a call that needs a session gets HTTP 401 with code "77".
 * The chat socket (ChatSocket) listens beside it. Test class path only; not part of the app.
 */
public final class StubServer {

    /** Who may call a route: anyone (token ignored), anyone with a valid or no token, a session. */
    enum Access { OPEN, ANY, SESSION }

    /** One request as the handlers see it. */
    static final class Call {
        final String base;
        final String[] args;
        final Map<String, String> query;
        final JsonObject body;
        final HttpExchange exchange;
        JsonObject me;
        String token;
        byte[] raw;
        int status = 200;
        String message = "OK";

        Call(String base, String[] args, Map<String, String> query, JsonObject body, HttpExchange exchange) {
            this.base = base;
            this.args = args;
            this.query = query;
            this.body = body;
            this.exchange = exchange;
        }

        String arg(int i) {
            return args[i];
        }

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        String str(String key) {
            return Store.s(body, key);
        }

        String need(String key) {
            String v = str(key);
            if (v == null || v.trim().isEmpty()) throw new Fail(400, "400", "Missing " + key);
            return v;
        }

        String meId() {
            return Store.id(me);
        }

        /** Session user, or device id for guests: who answered a poll, for instance. */
        String who() {
            return me != null ? meId() : "device:" + header("Device-Id");
        }
    }

    /** A failed call: HTTP status, envelope code and message. */
    static final class Fail extends RuntimeException {
        final int status;
        final String code;

        Fail(int status, String code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    static Fail fail(int status, String message) {
        return new Fail(status, String.valueOf(status), message);
    }

    /** A reply sent as is, without the envelope (images, pages, redirects, the instalment simulator). */
    static final class Raw {
        final int status;
        final String type, location;
        final byte[] bytes;

        Raw(int status, String type, byte[] bytes, String location) {
            this.status = status;
            this.type = type;
            this.bytes = bytes;
            this.location = location;
        }
    }

    interface Handler {
        Object handle(Call c) throws Exception;
    }

    private static final class Route {
        final String method;
        final Pattern path;
        final Access access;
        final Handler handler;

        Route(String method, String path, Access access, Handler handler) {
            this.method = method;
            this.path = Pattern.compile(path.replace("{}", "([^/]+)"));
            this.access = access;
            this.handler = handler;
        }
    }

    static final Gson GSON = new Gson();
    private final List<Route> routes = new ArrayList<>();
    /** The headers of the last request to each path, as the app sent them. */
    private final Map<String, Headers> lastHeaders = new ConcurrentHashMap<>();
    private final Store store;
    private HttpServer server;
    private ChatSocket chat;

    public StubServer() {
        this(Store.seeded());
    }

    public StubServer(Store store) {
        this.store = store;
        ApiRoutes.register(this, store);
        LegacyRoutes.register(this, store);
        AwsRoutes.register(this, store);
        UploadRoutes.register(this, store);
    }

    void on(String method, String path, Access access, Handler handler) {
        routes.add(new Route(method, path, access, handler));
    }

    public StubServer start() throws IOException, InterruptedException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        chat = new ChatSocket(store).open();
        return this;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** The chat socket's base URL, the value of the bkie.chat.url setting. */
    public String chatUrl() {
        return chat.url();
    }

    public Store store() {
        return store;
    }

    public Headers lastHeaders(String path) {
        return lastHeaders.get(path);
    }

    public static void main(String[] args) throws Exception {
        StubServer s = new StubServer().start();
        System.out.println(s.baseUrl());
    }

    private void serve(HttpExchange ex) throws IOException {
        Object out;
        try {
            out = dispatch(ex);
        } catch (Fail f) {
            out = envelope(f.status, f.code, f.getMessage(), JsonNull.INSTANCE);
        } catch (Exception e) {
            out = envelope(500, "500", "Server error: " + e, JsonNull.INSTANCE);
        }
        Raw raw = out instanceof Raw ? (Raw) out : new Raw(((JsonObject) out).getAsJsonObject("response").get("status").getAsInt(),
                "application/json; charset=utf-8", out.toString().getBytes(StandardCharsets.UTF_8), null);
        ex.getResponseHeaders().set("Content-Type", raw.type);
        if (raw.location != null) ex.getResponseHeaders().set("Location", raw.location);
        ex.sendResponseHeaders(raw.status, raw.bytes.length == 0 ? -1 : raw.bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(raw.bytes);
        }
    }

    private Object dispatch(HttpExchange ex) throws Exception {
        String method = ex.getRequestMethod(), path = ex.getRequestURI().getRawPath().replaceFirst("^/+", "");
        lastHeaders.put(path, ex.getRequestHeaders());
        Map<String, String> query = new HashMap<>();
        String rawQuery = ex.getRequestURI().getRawQuery();
        if (rawQuery != null) for (String pair : rawQuery.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            byte[] b = new byte[4096];
            for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
        }
        String text = buf.toString("UTF-8").trim();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        boolean multipart = type.startsWith("multipart/") || type.startsWith("image/") || type.startsWith("application/octet-stream");
        JsonElement parsed = text.isEmpty() || multipart ? null : new JsonParser().parse(text);
        JsonObject body = parsed != null && parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
        boolean pathKnown = false;
        for (Route r : routes) {
            Matcher m = r.path.matcher(path);
            if (!m.matches()) continue;
            pathKnown = true;
            if (!r.method.equals(method)) continue;
            String[] args = new String[m.groupCount()];
            for (int i = 0; i < args.length; i++) args[i] = URLDecoder.decode(m.group(i + 1), "UTF-8");
            Call c = new Call("http://127.0.0.1:" + port() + "/", args, query, body, ex);
            c.raw = buf.toByteArray();
            synchronized (store) {
                if (r.access != Access.OPEN) c.me = sessionUser(c, r.access == Access.SESSION);
                Object data = r.handler.handle(c);
                return data instanceof Raw ? data : envelope(c.status, String.valueOf(c.status), c.message,
                        data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
            }
        }
        throw pathKnown ? new Fail(405, "405", method + " not allowed on " + path) : new Fail(404, "404", "No such service: " + path);
    }

    /** The user of the Authorization token; 401/77 when it is wrong, or missing where a session is needed. */
    private JsonObject sessionUser(Call c, boolean required) {
        String token = c.header("Authorization"), userId = c.header("User-Id");
        if (token != null) token = token.replaceFirst("^Bearer ", "").trim();
        if (token == null || token.isEmpty()) {
            if (required) throw new Fail(401, "77", "Please log in again");
            return null;
        }
        String owner = store.sessions.get(token);
        c.token = token;
        if (owner == null || (userId != null && !userId.isEmpty() && !userId.equals(owner)))
            throw new Fail(401, "77", "Your session has expired, please log in again");
        return store.user(owner);
    }

    static JsonObject envelope(int status, String code, String message, JsonElement data) {
        JsonObject response = new JsonObject(), o = new JsonObject();
        response.addProperty("status", status);
        response.addProperty("code", code);
        response.addProperty("message", message);
        o.add("response", response);
        o.add("data", data);
        return o;
    }
}
