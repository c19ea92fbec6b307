package cloud;

// Stand-in for the app's cloud backend: the HTTP API ("/app/<constant>", envelope code/msg/data)
// over in-memory state, and an embedded MQTT broker that carries device state on smt/<did>/status.

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
import io.netty.buffer.Unpooled;
import io.netty.handler.codec.mqtt.MqttMessageBuilders;
import io.netty.handler.codec.mqtt.MqttQoS;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class CloudServer {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final Pattern PART_NAME = Pattern.compile("[; ]name=\"([^\"]*)\"");
    /** Calls made before a log-in: the app sends no token of a user with them. */
    private static final List<String> OPEN = List.of("login", "sendcode", "third_send_code", "message", "third_check",
            "regist", "third_register", "forgotpass", "get_app_version");
    /** Collections whose entries belong to a user (uid): a new entry belongs to the user whose request adds it. */
    private static final List<String> OWNED = List.of("dev", "room", "scene", "link", "order", "addr", "advice");

    interface H {
        Object on(Req r) throws Exception;
    }

    /** A request: the path and every parameter from the query, a form, JSON or multipart body. */
    static final class Req {
        final String path;
        final Map<String, String> p = new HashMap<>();
        JsonObject body = new JsonObject();

        Req(String path) {
            this.path = path;
        }

        /** The parameter, "" when absent or sent as the text "null". */
        String p(String k) {
            String v = p.get(k);
            return v == null || v.equals("null") ? "" : v;
        }

        int i(String k, int def) {
            try {
                return Integer.parseInt(p(k).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    /** Answered with code 90002 (the app logs in again): the request's token is none the stand-in issued. */
    static final class Expired extends RuntimeException {
    }

    /** Answered with an error: the request names an entity that the stand-in (or its user) does not hold. */
    static final class Missing extends RuntimeException {
        Missing(String what) {
            super(what);
        }
    }

    /** An answer with its own code; extra top-level fields go into env (e.g. "other"). */
    static final class Res {
        final int code;
        final String msg;
        final Object data;
        final JsonObject env = new JsonObject();

        Res(int code, String msg, Object data) {
            this.code = code;
            this.msg = msg;
            this.data = data;
        }

        Res put(String k, Object v) {
            env.add(k, GSON.toJsonTree(v));
            return this;
        }
    }

    final Map<String, H> routes = new HashMap<>();
    private final Map<String, List<JsonObject>> db = new HashMap<>();
    private int seq = 1000;
    /** The id of the user whose request is being answered, "" for no known token; the seeded user "1" while seeding. */
    String uid = "1";
    private HttpServer http;
    private Server mqtt;
    private int mqttPort;
    private int xcPort;

    public static CloudServer start(int port) throws IOException {
        CloudServer s = new CloudServer();
        s.seed();
        s.mqttPort = freePort();
        Properties pr = new Properties();
        pr.setProperty("host", "127.0.0.1");
        pr.setProperty("port", String.valueOf(s.mqttPort));
        pr.setProperty("allow_anonymous", "true");
        pr.setProperty("persistence_enabled", "false");
        pr.setProperty("telemetry_enabled", "false");
        // TLS for the legacy xc clients; the app trusts this key's certificate (assets/xctest.crt)
        s.xcPort = freePort();
        pr.setProperty("ssl_port", String.valueOf(s.xcPort));
        pr.setProperty("jks_path", "cloud/xc.jks");
        pr.setProperty("key_store_password", "xcbroker");
        pr.setProperty("key_manager_password", "xcbroker");
        s.mqtt = new Server();
        s.mqtt.startServer(new MemoryConfig(pr), List.of(Legacy.broker(s)));
        s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        s.http.createContext("/", s::handle);
        s.http.start();
        LanDevice.start(s);
        return s;
    }

    /** Routes and the first state; /test/reset puts the state back to it (tests start from it). */
    private synchronized void seed() {
        db.clear();
        seq = 1000;
        uid = "1";
        Accounts.routes(this);
        Devices.routes(this);
        Scenes.routes(this);
        Misc.routes(this);
        Shop.routes(this);
        Infra.routes(this);
        Legacy.routes(this);
        routes.put("/test/reset", r -> {
            seed();
            return null;
        });
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public int mqttPort() {
        return mqttPort;
    }

    public int xcPort() {
        return xcPort;
    }

    public void stop() {
        http.stop(0);
        mqtt.stopServer();
    }

    public static void main(String[] args) throws IOException {
        CloudServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("cloud http port " + s.port() + ", mqtt port " + s.mqttPort());
    }

    private static int freePort() throws IOException {
        try (ServerSocket ss = new ServerSocket(0)) {
            return ss.getLocalPort();
        }
    }

    /** Registers a handler under /app/<name> for each space-separated name. */
    void on(String names, H h) {
        for (String n : names.split(" ")) routes.put("/app/" + n, h);
    }

    private void handle(HttpExchange ex) throws IOException {
        Req r = parse(ex);
        H h = routes.get(r.path);
        Object out;
        try {
            if (h == null) System.out.println("cloud: no handler for " + r.path + " " + r.p);
            // one request at a time, also against the broker's legacy device commands (Legacy.broker)
            synchronized (this) {
                JsonObject u = find("user", "token", r.p("token"));
                uid = u == null || r.p("token").isEmpty() ? "" : str(u, "id");
                // the app's own calls (appid) need a log-in, but for the calls made before one
                if (uid.isEmpty() && r.p.containsKey("appid") && !OPEN.contains(r.path.replace("/app/", ""))) throw new Expired();
                out = h == null ? err(40400, "接口不存在: " + r.path) : h.on(r);
            }
        } catch (Expired e) {
            out = err(90002, "登录已过期，请重新登录");
        } catch (Missing e) {
            out = err(20001, e.getMessage() + "不存在");
        } catch (Exception e) {
            e.printStackTrace();
            out = new Res(50000, String.valueOf(e), null);
        }
        // a delete that found nothing to delete
        if (Boolean.FALSE.equals(out)) out = err(20001, "数据不存在");
        if (out instanceof byte[]) {
            send(ex, "application/octet-stream", (byte[]) out);
            return;
        }
        Res res = out instanceof Res ? (Res) out : new Res(r.p.containsKey("xc-sign") ? 0 : 10000, "ok", out);
        JsonObject env = new JsonObject();
        env.addProperty("code", res.code);
        env.addProperty("msg", res.msg);
        env.add("data", res.data == null ? new JsonObject() : GSON.toJsonTree(res.data));
        res.env.entrySet().forEach(e -> env.add(e.getKey(), e.getValue()));
        send(ex, "application/json;charset=utf-8", env.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, b.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(b);
        }
    }

    private static Req parse(HttpExchange ex) throws IOException {
        Req r = new Req(ex.getRequestURI().getPath().toLowerCase().replaceAll("/+$", ""));
        form(r, ex.getRequestURI().getRawQuery());
        String s = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
        String t = s.trim();
        if (t.startsWith("--")) {
            String boundary = t.substring(0, t.indexOf("\r\n"));
            for (String part : t.split(Pattern.quote(boundary))) {
                int h = part.indexOf("\r\n\r\n");
                Matcher m = PART_NAME.matcher(h < 0 ? "" : part.substring(0, h));
                if (!m.find()) continue;
                String v = part.substring(h + 4).replaceAll("\r\n$", "");
                r.p.put(m.group(1), part.substring(0, h).contains("filename=") ? "file" : utf8(v));
            }
        } else if (t.startsWith("{")) {
            r.body = JsonParser.parseString(utf8(t)).getAsJsonObject();
            r.body.entrySet().forEach(e -> r.p.put(e.getKey(), str(e.getValue())));
        } else {
            form(r, utf8(s));
        }
        return r;
    }

    private static void form(Req r, String q) {
        if (q == null) return;
        for (String kv : q.split("&")) {
            int i = kv.indexOf('=');
            if (!kv.isEmpty()) r.p.put(dec(i < 0 ? kv : kv.substring(0, i)), i < 0 ? "" : dec(kv.substring(i + 1)));
        }
    }

    private static String dec(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IllegalArgumentException | IOException e) {
            return s;
        }
    }

    private static String utf8(String iso) {
        return new String(iso.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
    }

    /** Publishes the device's whole state as flat JSON on smt/<did>/status. */
    void publish(JsonObject dev) {
        send("smt/" + str(dev, "did") + "/status", dev.getAsJsonObject("st").toString());
    }

    void send(String topic, String text) {
        mqtt.internalPublish(MqttMessageBuilders.publish().topicName(topic).qos(MqttQoS.AT_MOST_ONCE).retained(false)
                .payload(Unpooled.copiedBuffer(text.getBytes(StandardCharsets.UTF_8))).build(), "cloud");
    }

    /** Merges the command's keys into the device state and publishes the new state. */
    void control(JsonObject dev, JsonObject cmd) {
        JsonObject st = dev.getAsJsonObject("st");
        cmd.entrySet().forEach(e -> st.add(e.getKey(), e.getValue()));
        // A wall switch is on while any of its gangs is on; switching it as a whole switches every gang
        if (cmd.has("power1") || cmd.has("power2") || cmd.has("power3"))
            st.addProperty("power", (str(st, "power1") + str(st, "power2") + str(st, "power3")).contains("1") ? 1 : 0);
        else if (cmd.has("power") && str(dev, "cate").equals("KG"))
            for (String g : new String[]{"power1", "power2", "power3"}) st.add(g, cmd.get("power"));
        publish(dev);
    }

    // ---- in-memory collections ----

    List<JsonObject> all(String c) {
        return db.computeIfAbsent(c, k -> new ArrayList<>());
    }

    JsonObject find(String c, String k, String v) {
        for (JsonObject o : all(c)) if (str(o, k).equals(v)) return o;
        return null;
    }

    List<JsonObject> where(String c, String k, String v) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : all(c)) if (v.isEmpty() || str(o, k).equals(v)) l.add(o);
        return l;
    }

    /** Adds o, giving it a new numeric id under key unless it has one, and an owner (uid) where it is a user's. */
    JsonObject add(String c, String key, JsonObject o) {
        if (!o.has(key)) o.addProperty(key, ++seq);
        if (OWNED.contains(c) && !o.has("uid")) o.addProperty("uid", uid);
        all(c).add(o);
        return o;
    }

    /** The entity whose k is v; a request that names none answers an error. */
    JsonObject get(String c, String k, String v) {
        JsonObject o = find(c, k, v);
        if (o == null) throw new Missing(v);
        return o;
    }

    /** The id of the user whose request it is; without a known token the request answers 90002. */
    String me() {
        if (uid.isEmpty()) throw new Expired();
        return uid;
    }

    /** The current user's entries of c. */
    List<JsonObject> mine(String c) {
        return where(c, "uid", me());
    }

    /** The current user's entry of c whose k is v; one the user does not hold answers an error. */
    JsonObject mine(String c, String k, String v) {
        for (JsonObject o : mine(c)) if (str(o, k).equals(v)) return o;
        throw new Missing(v);
    }

    boolean del(String c, String k, String v) {
        return all(c).removeIf(o -> str(o, k).equals(v));
    }

    /** Sets the request's given fields on the entity whose key is id; an unknown id answers an error. */
    JsonObject update(String c, String key, String id, Req r, String... fields) {
        JsonObject o = get(c, key, id);
        for (String f : fields) if (r.p.containsKey(f)) o.addProperty(f, r.p(f));
        return o;
    }

    /** Updates the entity whose key is id, or adds a new one with the request's given fields. */
    JsonObject save(String c, String key, String id, Req r, String... fields) {
        boolean given = !id.isEmpty() && !id.equals("0");
        JsonObject o = given ? find(c, key, id) : null;
        return update(c, key, str(o != null ? o : add(c, key, given ? o(key, id) : new JsonObject()), key), r, fields);
    }

    int nextId() {
        return ++seq;
    }

    // ---- JSON helpers ----

    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    /** Sets o[k] = v and returns o. */
    static JsonObject put(JsonObject o, String k, Object v) {
        o.add(k, GSON.toJsonTree(v));
        return o;
    }

    static String str(JsonObject o, String k) {
        return str(o.get(k));
    }

    static String str(JsonElement e) {
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** Parses JSON text, or keeps it as a string when it is not JSON. */
    static JsonElement json(String s) {
        try {
            JsonElement e = JsonParser.parseString(s);
            return e.isJsonNull() ? new JsonPrimitive(s) : e;
        } catch (RuntimeException e) {
            return new JsonPrimitive(s);
        }
    }

    /** A copy of o without the named keys. */
    static JsonObject copy(JsonObject o, String... drop) {
        JsonObject c = o.deepCopy();
        for (String d : drop) c.remove(d);
        return c;
    }

    /** One page (10 items) of a list as {list, hasNextPage, pageNum, nextPage, total}. */
    static JsonObject page(List<?> items, Req r) {
        int n = Math.max(1, r.i("page", 1)), from = Math.min(items.size(), (n - 1) * 10);
        boolean more = items.size() > n * 10;
        return o("list", items.subList(from, Math.min(items.size(), n * 10)), "hasNextPage", more,
                "pageNum", n, "nextPage", more ? n + 1 : 0, "total", items.size());
    }

    static Res err(int code, String msg) {
        return new Res(code, msg, null);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String day(int offset) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + offset * 86400000L));
    }
}
