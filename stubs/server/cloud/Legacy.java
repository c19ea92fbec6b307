package cloud;

import com.google.gson.JsonObject;
import io.moquette.interception.AbstractInterceptHandler;
import io.moquette.interception.InterceptHandler;
import io.moquette.interception.messages.InterceptPublishMessage;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static cloud.CloudServer.err;
import static cloud.CloudServer.json;
import static cloud.CloudServer.o;
import static cloud.CloudServer.str;

/**
 * Legacy v1. The xc device cloud: calls signed with xc-sign (code 0); its devices take commands on
 * their own MQTT topic over TLS ({"clientId", "params"}) and answer on "control" with their whole
 * state. And the legacy calls to the own platform (sign and signdata, code 10000).
 */
final class Legacy {
    static final String[][] CATEGORIES = {{"10", "取暖器"}, {"11", "除湿机"}, {"12", "新风机"}, {"13", "净水器"},
            {"14", "窗帘"}, {"15", "理疗仪"}, {"16", "网关"}};
    /** Product id, name, category, first state. */
    static final String[][] PRODUCTS = {
            {"377", "取暖器", "10", "{\"switch\":0,\"level\":1,\"temperature\":18,\"setTemperature\":22,\"lock\":0,"
                    + "\"error\":0,\"a_timing\":0,\"reqTiming\":\"[1,224,127,480,22]\"}"},
            {"381755", "除湿机", "11", "{\"switch\":0,\"mode\":0,\"wind\":1,\"humidity\":70,\"setHumidity\":50,"
                    + "\"temperature\":24,\"a_timing\":0,\"waterFull\":0,\"defrost\":0,\"alarm\":0}"},
            {"358", "新风机", "12", "{\"switch\":1,\"wind\":1,\"anion\":0,\"sleep\":0,\"airQuality\":1,\"filterPercent\":80}"},
            {"381734", "净水器", "13", "{\"switch\":1,\"wash\":0,\"devState\":0,\"sterilization\":0,\"inputTds\":200,"
                    + "\"outputTds\":10,\"filter1Day\":90,\"filter2Day\":90,\"filter3Day\":90,\"filter4Day\":90}"},
            {"381745", "厨下净水器", "13", "{\"state\":0,\"wash\":0,\"inputTds\":200,\"outputTds\":10,\"filter1\":80,"
                    + "\"filter2\":80,\"filter3\":80,\"filter4\":80}"},
            {"381749", "窗帘", "14", "{\"check\":0}"},
            {"381767", "理疗仪", "15", "{\"use\":0}"},
            {"352", "网关", "16", "{}"},
    };
    static final String RN_VERSION = "1.0.1";
    /** Client ids are never given twice, also not after a reset: a second client of one id ends the first one's connection. */
    private static int clients;

    static void routes(CloudServer s) {
        for (String[] p : PRODUCTS) bind(s, "xc" + p[0], p);
        s.find("xdev", "deviceId", "xc381749").addProperty("gateway", "xc352");

        // The xc cloud registers the app as a client: its MQTT session, subscribed to the state topics.
        s.on("init", r -> {
            String id = "xc" + ++clients;
            session(s, id);
            return o("clientId", id, "clientKey", "k" + id, "liveServerUrl", "127.0.0.1:" + s.xcPort());
        });
        s.on("device_list", r -> o("devices", list(s.all("xdev"))));
        s.on("wglist", r -> o("devices", list(s.where("xdev", "gateway", r.p("gatewayId")))));
        s.on("product_detail", r -> {
            JsonObject d = s.find("xdev", "deviceId", r.p("deviceId"));
            return o("device", d == null ? null : o("deviceId", d.get("deviceId"), "deviceName", d.get("deviceName"),
                    "productId", str(d, "productId"), "top", 0, "update", 0));
        });
        s.on("paramater_list", r -> {
            JsonObject d = s.find("xdev", "deviceId", r.p("deviceId"));
            return d == null ? err(40004, "设备不存在") : o("params", d.get("st"));
        });
        s.on("product_unbind", r -> s.del("xdev", "deviceId", r.p("deviceId")) ? null : err(40004, "设备不存在"));
        s.on("product_list", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (String[] c : CATEGORIES) l.add(o("categoryId", c[0], "categoryCode", c[0], "categoryName", c[1]));
            return o("list", l);
        });
        s.on("product_list_sub", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (String[] p : PRODUCTS) if (p[2].equals(r.p("categoryId"))) l.add(o("productId", p[0], "productName", p[1], "productImage", ""));
            return o("products", l);
        });
        s.on("product_help", r -> product(r.p("productId")) == null ? err(40004, "产品不存在") : o("help", o("xConfigKey", "xk" + r.p("productId"))));
        // A provisioned device that has reported itself (by its MAC, with its product) is bound.
        s.on("product_bind", r -> {
            JsonObject d = s.find("online", "mac", r.p("deviceId"));
            if (d == null || product(str(d, "pid")) == null) return err(80004, "设备尚未联网");
            s.all("online").remove(d);
            return bind(s, r.p("deviceId"), product(str(d, "pid")));
        });
        s.on("rn", r -> {
            int v = RN_VERSION.equals(r.p("version")) ? 0 : 1;
            return product(r.p("productId")) == null ? o("upgrade", 2) : o("upgrade", v, "version", RN_VERSION,
                    "downloadUrl", "http://127.0.0.1:" + s.port() + "/app/xcrn/" + r.p("productId") + ".zip");
        });
        for (String[] p : PRODUCTS) s.on("xcrn/" + p[0] + ".zip", r -> bundle(p[0]));

        // The own platform: the vendor heaters bound by the legacy app, and names given to xc devices.
        s.on("mybind", r -> s.add("mydev", "deviceId", o("deviceId", r.p("deviceid"), "deviceName", r.p("devicename"),
                "productId", 123456, "productImage", "", "status", 1)));
        CloudServer.H current = s.routes.get("/app/mylist"), unbind = s.routes.get("/app/unbind");
        s.on("mylist", r -> r.p.containsKey("signdata") ? s.all("mydev") : current.on(r));
        s.on("unbind", r -> r.p.containsKey("signdata") ? s.del("mydev", "deviceId", r.p("deviceid")) : unbind.on(r));
        s.on("remane", r -> {
            s.del("xname", "id", r.p("deviceid"));
            s.add("xname", "id", o("id", r.p("deviceid"), "name", r.p("devicename")));
            JsonObject d = s.find("mydev", "deviceId", r.p("deviceid"));
            if (d != null) d.addProperty("deviceName", r.p("devicename"));
            return new CloudServer.Res(10000, "修改成功", null);
        });
        s.on("mylistname", r -> {
            JsonObject names = new JsonObject();
            for (String id : r.p("deviceids").split(",")) {
                JsonObject n = s.find("xname", "id", id);
                if (n != null) names.add(id, n.get("name"));
            }
            return names;
        });
    }

    /** The broker side of the xc devices: a command on a device's topic changes it; it answers on "control". */
    static InterceptHandler broker(CloudServer s) {
        return new AbstractInterceptHandler() {
            @Override
            public String getID() {
                return "xc-devices";
            }

            @Override
            public void onSessionLoopError(Throwable error) {
            }

            @Override
            public void onPublish(InterceptPublishMessage m) {
                String text = m.getPayload().toString(StandardCharsets.UTF_8);
                super.onPublish(m);
                synchronized (s) {
                    JsonObject d = s.find("xdev", "deviceId", m.getTopicName());
                    if (d == null) return;
                    JsonObject params = json(text).getAsJsonObject().getAsJsonObject("params"), st = d.getAsJsonObject("st");
                    // reqTiming asks for the state only
                    if (params.has("t_timing") || params.has("t_index")) timer(st, params);
                    else if (!params.has("reqTiming")) params.entrySet().forEach(e -> st.add(e.getKey(), e.getValue()));
                    s.send("control", o("code", 0, "senderId", str(d, "deviceId"), "snapshot", st.toString()).toString());
                }
            }
        };
    }

    /** Weekly timers as the heater keeps them: "[index,parameter,week,minute,temperature],..."; parameter 1 deletes. */
    private static void timer(JsonObject st, JsonObject p) {
        List<String> l = new ArrayList<>();
        int next = 1;
        for (String t : str(st, "reqTiming").replaceAll("^\\[|]$", "").split("],\\[")) {
            if (t.isEmpty()) continue;
            String index = t.split(",")[0];
            next = Math.max(next, Integer.parseInt(index) + 1);
            if (!(p.has("t_index") && str(p, "t_index").equals(index))) l.add("[" + t + "]");
        }
        if (!str(p, "t_parameter").equals("1"))
            l.add("[" + (p.has("t_index") ? str(p, "t_index") : next) + "," + str(p, "t_parameter") + "," + str(p, "t_week")
                    + "," + str(p, "t_timing") + "," + str(p, "t_temp") + "]");
        st.addProperty("reqTiming", String.join(",", l));
    }

    /** Opens a client's lasting session on the broker with its subscriptions, as the xc cloud does for a new client. */
    private static void session(CloudServer s, String clientId) throws Exception {
        MqttClient c = new MqttClient("tcp://127.0.0.1:" + s.mqttPort(), clientId, new MemoryPersistence());
        MqttConnectOptions options = new MqttConnectOptions();
        options.setCleanSession(false);
        c.connect(options);
        c.subscribe(new String[]{"control", "snapshot"}, new int[]{0, 0});
        c.disconnect();
        c.close();
    }

    private static String[] product(String pid) {
        for (String[] p : PRODUCTS) if (p[0].equals(pid)) return p;
        return null;
    }

    private static JsonObject bind(CloudServer s, String did, String[] p) {
        return s.add("xdev", "deviceId", o("deviceId", did, "deviceName", p[1], "productId", Integer.parseInt(p[0]),
                "productImage", "", "status", 1, "st", json(p[3])));
    }

    /** Devices as the legacy lists read them (DeviceListVo): the state as JSON text in snapshot. */
    private static List<JsonObject> list(List<JsonObject> devs) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject d : devs) {
            JsonObject v = CloudServer.copy(d, "st", "gateway");
            v.addProperty("snapshot", d.get("st").toString());
            l.add(v);
        }
        return l;
    }

    /** A product's React Native panel: a zip holding <pid>.jsbundle. */
    private static byte[] bundle(String pid) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        try (ZipOutputStream z = new ZipOutputStream(b)) {
            z.putNextEntry(new ZipEntry(pid + ".jsbundle"));
            z.write(("AppRegistry.registerComponent('" + pid + "');").getBytes(StandardCharsets.UTF_8));
        }
        return b.toByteArray();
    }
}
