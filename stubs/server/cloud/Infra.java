package cloud;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import static cloud.CloudServer.err;
import static cloud.CloudServer.o;
import static cloud.CloudServer.put;
import static cloud.CloudServer.str;

/**
 * IR hub: appliance types and the remotes saved under a hub (gate = the hub's device id). It also
 * plays the IR SDK's clouds (yk_*): the hubs (MAC = device id), the codes a hub sends, and a small
 * code library of BRANDS for every type, two remotes each.
 */
final class Infra {
    /** IR appliance type ids (tid) as the remote screens know them. */
    static final String[][] TYPES = {{"1", "机顶盒"}, {"2", "电视机"}, {"3", "DVD"}, {"5", "投影仪"}, {"6", "风扇"},
            {"7", "空调"}, {"8", "智能灯泡"}, {"10", "电视盒子"}, {"12", "扫地机"}, {"13", "音响"}, {"15", "空气净化器"}};

    static final String[] BRANDS = {"海尔", "美的", "格力", "创维", "索尼"};

    /** The key names of a type's remotes, as its remote screen sends them. */
    static String keys(int tid) {
        String pad = " ok up down left right", tv = " vol+ vol- mute" + pad, digits = " 0 1 2 3 4 5 6 7 8 9";
        switch (tid) {
            case 1: return "power boot ch+ ch- play ff rew tv" + digits + tv;
            case 2: case 3: return "power boot back ch+ ch- exit" + digits + tv;
            case 5: case 10: return "power boot back menu" + tv;
            case 6: return "power fanspeed mode oscillation timer";
            case 7: return air();
            case 8: return "power poweroff lightness+ lightness-";
            case 12: return "power boot" + pad;
            case 13: return "power play previous next" + tv;
            default: return "power fanspeed anion sleep sterilize timer";
        }
    }

    /** Air conditioner keys (command version 3): on, off, auto and cool / heat at 16-30, each with fan speed 0-3 and both sweeps. */
    private static String air() {
        List<String> modes = new ArrayList<>(List.of("aa"));
        for (int t = 16; t <= 30; t++) {
            modes.add("ar" + t);
            modes.add("ah" + t);
        }
        StringBuilder b = new StringBuilder("on off");
        for (String m : modes) {
            for (int k = 0; k < 16; k++) b.append(' ').append(m).append("_s").append(k / 4).append("_u").append(k / 2 % 2).append("_l").append(k % 2);
        }
        return b.toString();
    }

    /** Remote rid "tid-bid-n" of the code library; its codes are made from its id and the key name. Null when there is none. */
    static JsonObject remote(String rid) {
        String[] p = rid.split("-");
        if (!rid.matches("\\d+-[1-" + BRANDS.length + "]-[12]") || Arrays.stream(TYPES).noneMatch(t -> t[0].equals(p[0]))) return null;
        int tid = Integer.parseInt(p[0]), bid = Integer.parseInt(p[1]);
        JsonObject codes = new JsonObject();
        for (String k : keys(tid).split(" ")) {
            // Base64 of whole 3-byte groups: what follows the first two characters is Base64 too, as the
            // app checks before sending a code with or without its two-character prefix.
            StringBuilder raw = new StringBuilder(rid + "/" + k);
            while (raw.length() % 3 != 0) raw.append('/');
            codes.add(k, o("kn", k, "srcCode", Base64.getEncoder().encodeToString(raw.toString().getBytes(StandardCharsets.UTF_8))));
        }
        return o("rid", rid, "name", BRANDS[bid - 1], "rmodel", "RC-" + rid, "t_id", tid, "codeset", Integer.parseInt(p[2]),
                "zip", 1, "version", tid == 7 ? 3 : 1, "rc_command", codes);
    }

    /** The library's remotes of a type and brand; with a key, those whose code of the key is the request's code. */
    static JsonObject remotes(CloudServer.Req r, String key) {
        List<JsonObject> l = new ArrayList<>();
        for (String n : new String[]{"1", "2"}) {
            JsonObject x = remote(r.p("tid") + "-" + r.p("bid") + "-" + n), codes = x == null ? null : x.getAsJsonObject("rc_command");
            if (x != null && (key.isEmpty() || codes.has(key) && str(codes.getAsJsonObject(key), "srcCode").equals(r.p("code")))) l.add(x);
        }
        return o("rs", l);
    }

    static void routes(CloudServer s) {
        String[][] seed = {{"ir1", "2-4-1", "客厅电视"}, {"ir2", "7-3-1", "卧室空调"}, {"ir3", "6-2-1", "书房风扇"}};
        for (String[] x : seed) {
            s.add("remote", "did", o("did", x[0], "gate", "md40434", "pid", x[1].split("-")[0], "dvcnm", x[2], "img", "",
                    "validatecode", "", "appleinfo", remote(x[1]).toString()));
        }

        s.on("yk_hubs", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject d : s.where("dev", "panelid", "40434")) {
                if (str(d, "isonline").equals("1")) l.add(o("mac", str(d, "did"), "did", str(d, "did"), "product_key", str(d, "pid")));
            }
            return l;
        });
        // The hub keeps the last code it sent as state "ir".
        s.on("yk_send", r -> {
            JsonObject hub = s.find("dev", "did", r.p("mac"));
            if (hub == null) return err(20001, "设备不存在");
            s.control(hub, o("ir", r.p("code")));
            return null;
        });
        s.on("yk_types", r -> o("rs", infraTypes()));
        s.on("yk_brands", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (int i = 0; i < BRANDS.length; i++) l.add(o("bid", i + 1, "name", BRANDS[i], "common", 0));
            return o("rs", l);
        });
        s.on("yk_remotes", r -> remotes(r, ""));
        // One-key match: the code the hub learned from the user's remote, compared with the library's.
        s.on("yk_onekey", r -> remotes(r, r.p("key")));
        s.on("yk_remote", r -> {
            JsonObject x = remote(r.p("rid"));
            return x != null ? x : err(20001, "遥控器不存在");
        });

        s.on("infra_catelist", r -> infraTypes());
        s.on("remotelist", r -> s.where("remote", "gate", r.p("gate")));
        s.on("addremote", r -> put(s.save("remote", "did", r.p("did"), r, "pid", "gate", "appleinfo", "validatecode"), "dvcnm", r.p("dvcname")));
        s.on("chgdvcname", r -> {
            if (r.p("dvcnm").trim().isEmpty()) return err(20003, "设备名称不能为空");
            JsonObject x = s.find("remote", "did", r.p("did"));
            if (x == null) x = s.find("dev", "did", r.p("did"));
            if (x != null) x.addProperty("dvcnm", r.p("dvcnm"));
            return null;
        });
        // Deletes a remote (did) or, from legacy settings, a device (deviceid).
        s.on("unbind", r -> s.del("remote", "did", r.p("did")) | s.del("dev", "did", r.p("did") + r.p("deviceid")));
    }

    static List<JsonObject> infraTypes() {
        List<JsonObject> l = new ArrayList<>();
        for (String[] t : TYPES) l.add(o("tid", Integer.parseInt(t[0]), "name", t[1], "img", ""));
        return l;
    }
}
