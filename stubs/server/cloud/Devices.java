package cloud;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static cloud.CloudServer.err;
import static cloud.CloudServer.json;
import static cloud.CloudServer.o;
import static cloud.CloudServer.put;
import static cloud.CloudServer.str;

/** Home and devices: the device list, state and control, sharing, the product catalogue and binding. */
final class Devices {
    /** Category, name, room id, network protocol, state overrides, panel ids. */
    static final String[][] FAMILIES = {
            {"NFQ", "取暖器", "2", "1", "{\"xx1\":1}", "40303 40322 40328 40330 40331 40344 40380 40384 40385 40394 40395 40400 40401 40407 40416 40461 40467 40476"},
            {"WKQ", "温控器", "2", "7", "{}", "40441 40442 40446"},
            {"XFJ", "新风机", "1", "1", "{}", "40324 40325 40408"},
            {"CSJ", "除湿机", "1", "1", "{}", "40311 40455 40348"},
            {"DFS", "电风扇", "1", "2", "{}", "40378 40409 40410 40457 40460 40465"},
            {"YSJ", "饮水机", "3", "1", "{\"setTemp\":45,\"water\":0}", "40370 40387 40389 40390 40399 40402 40403"},
            {"CBJ", "茶吧机", "3", "1", "{\"setTemp\":45,\"water1\":0,\"water2\":0}", "40388 40453 40471"},
            {"JSQ", "净水器", "3", "1", "{\"permit\":0}", "40326 40327 40351 40367 40440"},
            {"CFDQ", "厨房电器", "3", "1", "{\"setTemp\":180}", "40347 40342 40365 40381 40391 40398 40470"},
            {"YWHL", "衣物护理", "1", "1", "{}", "40329 40436"},
            {"KG", "开关插座", "1", "7", "{\"userfun\":[{\"fnm\":\"全部\"},{\"fnm\":\"客厅灯\"},{\"fnm\":\"餐厅灯\"},{\"fnm\":\"廊灯\"}]}",
                    "40319 40350 40353 40354 40356 40357 40361 40374 40375 40376 40382 40456 40459 40462 40468 40469 40474"},
            {"CL", "窗帘", "1", "7", "{}", "40379 40383 40493 40352 40363 40364"},
            {"AF", "安防传感器", "1", "7", "{}", "40443 40444 40447 40449 40450 40451 40452"},
            {"MS", "智能门锁", "1", "7", "{}", "40397 40411"},
            {"KQJ", "人脸考勤机", "1", "1", "{}", "40439"},
            {"JKTZC", "体脂秤", "2", "4", "{}", "40466"},
            {"SMZT", "止鼾枕", "2", "4", "{}", "40454"},
            {"SXT", "摄像头", "1", "3", "{}", "40345"},
            {"HW", "红外遥控", "1", "6", "{}", "40434 40360"},
            {"YX", "智能音箱", "1", "12", "{}", "40477"},
            {"WG", "网关", "1", "1", "{}", "40392 40349"},
    };
    static final String GATEWAY = "md40392";
    /** The catalogue's brands, by id from 1: every product is the maker's own. */
    static final String[] BRANDS = {"魔蛋"};
    /** Families whose devices have no power switch in the lists. */
    static final List<String> NO_POWER = List.of("AF", "MS", "KQJ", "JKTZC", "SMZT", "SXT", "HW", "WG");
    /** Every state key a device page reads, with a value inside each page's range. */
    static final String STATE = "{\"power\":0,\"power1\":0,\"power2\":0,\"power3\":0,\"a_timing\":0,\"a_timing1\":0,"
            + "\"a_timing2\":0,\"a_timing3\":0,\"setTemp\":25,\"temp\":22,\"level\":1,\"lock\":0,\"dark\":0,\"error\":0,"
            + "\"error1\":0,\"error2\":0,\"ECO\":0,\"powerSave\":0,\"xx1\":0,\"mode\":1,\"subMode\":1,\"modeSet\":1,\"wind\":1,"
            + "\"speed\":1,\"anion\":0,\"sleep\":0,\"pm25\":35,\"airQuality\":1,\"filterLife\":80,\"filterSet\":0,\"humi\":55,"
            + "\"setHumi\":50,\"dump\":0,\"waterFull\":0,\"defrost\":0,\"shake\":0,\"shakeAngle\":1,\"charge\":0,\"elec\":80,"
            + "\"cool\":0,\"setVolume\":200,\"waterTemp\":25,\"hotTemp\":90,\"coldTemp\":10,\"tds\":10,\"flow\":0,\"pflow\":0,"
            + "\"tflow\":0,\"permit\":1,\"water\":100,\"lxPercent\":50,\"heat\":0,\"heat1\":0,\"setTemp1\":45,\"temp1\":25,"
            + "\"temp2\":25,\"water1\":1,\"water2\":1,\"setWater1\":1,\"setWater2\":1,\"setFlag\":0,\"loveTemp\":45,"
            + "\"loveVol\":200,\"clean\":0,\"filter1\":80,\"filter2\":80,\"filter3\":80,\"filter4\":80,\"filter5\":80,"
            + "\"rawTds\":200,\"pureTds\":10,\"state\":0,\"wash\":0,\"gift\":0,\"run\":0,\"runTime\":10,\"door\":0,\"pan\":0,"
            + "\"stir\":0,\"custom\":0,\"mn_title\":\"\",\"iron\":0,\"light\":0,\"uv\":0,\"userfun\":[],\"AC_V\":220,"
            + "\"AC_I\":0,\"AC_P\":0,\"AC_Wh\":0,\"consume\":0,\"num\":1,\"action\":0,\"position\":0,\"mdsts\":0,\"use\":0,"
            + "\"airSwitch\":0,\"heatSwitch\":0,\"orgLed\":0,\"blueLed\":0,\"TCLed\":0,\"TCColour\":1,\"setHeatA\":1,"
            + "\"setHeatB\":1,\"setTempA\":25,\"setTempB\":25,\"tempA\":22,\"tempB\":22,\"setTempMode\":0,\"timeOn\":0,"
            + "\"timeOff\":0}";

    static void routes(CloudServer s) {
        for (String[] f : FAMILIES) for (String pid : f[5].split(" ")) bind(s, "md" + pid, pid, f[1] + pid.substring(3)).addProperty("rid", f[2]);

        bind(s, "md40303off", "40303", "卧室取暖器").addProperty("isonline", "0");
        bind(s, "md40303rn", "40303", "取暖器(RN面板)").addProperty("isnative", "0");
        s.on("mylist", r -> list(s, visible(s, s.me())));
        s.on("dvcinfo", r -> {
            JsonObject d = r.p("cmd").isEmpty() ? s.find("dev", "did", r.p("did")) : commanded(s, r.p("did"));
            if (d == null) return err(20001, "设备不存在");
            if (!r.p("cmd").isEmpty()) s.control(d, json(r.p("cmd")).getAsJsonObject());
            JsonObject v = d.getAsJsonObject("st").deepCopy();
            for (String k : new String[]{"did", "dvcnm", "panelid", "cate", "isonline", "isshow"}) v.add(k, d.get(k));
            v.addProperty("gatedid", str(d, "gateway"));
            return v;
        });
        s.on("control", r -> {
            s.control(commanded(s, r.p("did")), json(r.p("cmd")).getAsJsonObject());
            return null;
        });
        s.on("dvcdtlinfo", r -> view(s, held(s, r.p("did"))));
        s.on("chgdvcext", r -> s.update("dev", "did", r.p("did"), r, "tmallflag", "tmallplace"));
        s.on("getdict", r -> List.of(o("content", "客厅"), o("content", "卧室"), o("content", "厨房"), o("content", "书房")));
        s.on("getrn", r -> o("version", "1", "url", "http://127.0.0.1:" + s.port() + "/app/rnzip/md_" + r.p("pid") + ".zip",
                "md5", String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(rnZip(r.p("pid")))))));
        for (String[] f : FAMILIES) for (String pid : f[5].split(" ")) s.on("rnzip/md_" + pid + ".zip", r -> rnZip(pid));

        s.on("grant_list", r -> s.where("grant", "did", held(s, r.p("did")).get("did").getAsString()));
        s.on("grant_dvcadd", r -> {
            held(s, r.p("did"));
            JsonObject u = s.find("user", "phone", r.p("phone"));
            if (u == null) return err(20002, "该用户未注册");
            return s.add("grant", "gid", o("did", r.p("did"), "uid", str(u, "id"), "phone", r.p("phone"), "headpic", str(u, "headpic")));
        });
        s.on("grant_dvcdel", r -> s.all("grant").removeIf(g -> str(g, "did").equals(r.p("did")) && str(g, "uid").equals(r.p("uid"))));

        JsonObject dealer = o("dealerid", "71", "dealername", "示例经销商", "linktel", "4008000000");
        s.on("getdealerinfo getdealerbydid", r -> dealer);
        s.on("binddealer purify_binddealer", r -> {
            JsonObject d = s.update("dev", "did", r.p("did"), r, "invitenum");
            if (d != null) d.addProperty("isshow", "0");
            return null;
        });

        s.on("catelist", r -> categories("cid", "nm"));
        s.on("brandlist", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject p : products(r.i("cid", -1), null))
                if (l.stream().noneMatch(b -> str(b, "bid").equals(str(p, "bid"))))
                    l.add(o("bid", str(p, "bid"), "cid", r.p("cid"), "nm", BRANDS[p.get("bid").getAsInt() - 1], "img", ""));
            return l;
        });
        s.on("productlist", r -> {
            List<JsonObject> l = products(r.i("cid", 0), null);
            l.removeIf(p -> !r.p("bid").isEmpty() && !str(p, "bid").equals(r.p("bid")));
            return l;
        });
        s.on("productzigbeelist", r -> products(0, "7"));
        s.on("product_list_for_ap", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (String ap : r.p("aps").split(",")) for (JsonObject p : products(0, null)) if (ap.equals("md" + str(p, "pid"))) l.add(p);
            return l;
        });
        s.on("netsetintro", r -> List.of(o("descrp", "长按设备开关5秒，指示灯快闪后开始配网", "img", "")));

        // Binding: the device the provisioning run (or serial number) names joins the list.
        // A provisioned Wi-Fi device reports itself here once online; FINDDEVICE then binds it
        // (a waiting one of the chosen product, with the given mac if any) under the product's panel id.
        s.routes.put("/dev/online", r -> s.save("online", "mac", r.p("mac"), r, "ssid", "pid"));
        s.on("finddevice", r -> {
            for (JsonObject d : s.where("online", "mac", r.p("mac"))) {
                if (!str(d, "pid").equals(r.p("type"))) continue;
                s.all("online").remove(d);
                return view(s, bind(s, str(d, "mac"), r.p("type"), ""));
            }
            return err(80004, "设备尚未联网");
        });
        s.on("smallapplelink pillow", r -> view(s, put(bound(s, r.p("did"), r.p("type"), ""), "appleinfo", r.p("appleinfo"))));
        s.on("bindnowifidevice", r -> view(s, bound(s, r.p("uuid"), r.p("pid"), "")));
        s.on("addfacedevice", r -> view(s, bound(s, r.p("devicekey"), r.p("pid"), r.p("dvcname"))));
        s.on("lifesmartadd", r -> view(s, put(bound(s, r.p("did"), r.p("pid"), ""), "gateway", r.p("gateway"))));
        s.on("ezvizadd", r -> s.find("dev", "did", r.p("deviceSerial")) != null ? err(20013, "设备已被添加")
                : view(s, put(bound(s, r.p("deviceSerial"), "40345", ""), "validatecode", r.p("validateCode"))));
        s.on("findzigbee", r -> {
            JsonObject g = s.find("dev", "did", r.p("gate"));
            if (g == null || !str(g.getAsJsonObject("st"), "permitJoin").equals("1")) return err(80005, "未发现设备");
            g.getAsJsonObject("st").addProperty("permitJoin", "0");
            return view(s, put(bound(s, "zb" + s.nextId(), r.p("type"), ""), "gateway", r.p("gate")));
        });
    }

    /** The React Native panel of a product: a zip holding md_<pid>.android.bundle. */
    static byte[] rnZip(String pid) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        try (ZipOutputStream z = new ZipOutputStream(b)) {
            ZipEntry e = new ZipEntry("md_" + pid + ".android.bundle");
            e.setTime(0);
            z.putNextEntry(e);
            // The bundle holds only a registerComponent call with the panel's name and no
            // component provider, so it registers no UI. A React Native panel bundle passes a
            // component provider as the second argument.
            z.write(("AppRegistry.registerComponent('md_" + pid + "');").getBytes(StandardCharsets.UTF_8));
        }
        return b.toByteArray();
    }

    /** A device's fields as the list screens read them (EquipmentVo). */
    static List<JsonObject> list(CloudServer s, List<JsonObject> devs) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject d : devs) {
            JsonObject e = CloudServer.copy(d, "st"), st = d.getAsJsonObject("st");
            boolean on = false;
            for (String k : new String[]{"power", "power1", "power2", "power3"}) {
                e.add(k, st.get(k));
                on |= str(st, k).equals("1");
            }
            e.addProperty("ison", on ? "1" : "0");
            e.addProperty("owner", str(d, "uid").equals(s.uid) ? "1" : "0");
            JsonObject room = s.find("room", "rid", str(d, "rid"));
            e.addProperty("roomnm", room == null ? "" : str(room, "nm"));
            l.add(e);
        }
        return l;
    }

    /** One device as list() shows it. */
    static JsonObject view(CloudServer s, JsonObject dev) {
        return list(s, List.of(dev)).get(0);
    }

    /** The devices of the user uid and those shared with the user. */
    static List<JsonObject> visible(CloudServer s, String uid) {
        List<JsonObject> l = s.where("dev", "uid", uid);
        for (JsonObject g : s.where("grant", "uid", uid)) {
            JsonObject d = s.find("dev", "did", str(g, "did"));
            if (d != null && !l.contains(d)) l.add(d);
        }
        return l;
    }

    /** The current user's device did, own or shared; one the user does not hold answers an error. */
    static JsonObject held(CloudServer s, String did) {
        for (JsonObject d : visible(s, s.me())) if (str(d, "did").equals(did)) return d;
        throw new CloudServer.Missing("设备" + did);
    }

    /** The device a command names: one the user holds; a call without a user (the camera vendor's cloud) names any device. */
    private static JsonObject commanded(CloudServer s, String did) {
        return s.uid.isEmpty() ? s.get("dev", "did", did) : held(s, did);
    }

    private static String[] family(String panelid) {
        for (String[] f : FAMILIES) if ((" " + f[5] + " ").contains(" " + panelid + " ")) return f;
        return FAMILIES[FAMILIES.length - 1];
    }

    /** Adds (or returns the existing) device did of the product panelid; a speaker's panel is a React Native one. */
    static JsonObject bind(CloudServer s, String did, String panelid, String name) {
        JsonObject d = s.find("dev", "did", did);
        if (d != null) return d;
        String[] f = family(panelid);
        JsonObject st = json(STATE).getAsJsonObject();
        for (var e : json(f[4]).getAsJsonObject().entrySet()) st.add(e.getKey(), e.getValue());
        boolean zigbee = f[3].equals("7");
        return s.add("dev", "did", o("did", did, "dvcnm", name.isEmpty() ? f[1] : name, "panelid", panelid, "pid", panelid,
                "type", panelid, "cate", f[0], "netprotocol", f[3], "isnative", f[0].equals("YX") ? "0" : "1", "isonline", "1",
                "isshow", "0", "rid", "", "gateway", zigbee ? GATEWAY : "", "pic", "", "img", "", "channelno", "1",
                "validatecode", "", "tmallflag", "0", "tmallplace", "", "haspower", NO_POWER.contains(f[0]) ? "0" : "1",
                "pwcnt", f[0].equals("KG") ? "3" : "", "dvcgs", f[0].equals("SXT") ? "2" : "1", "rmdid", did, "st", st));
    }

    private static JsonObject bound(CloudServer s, String did, String panelid, String name) {
        return bind(s, did.isEmpty() ? "md" + s.nextId() : did, panelid, name);
    }

    /** One category per family, numbered from 1, under the given id and name keys. */
    private static List<JsonObject> categories(String id, String name) {
        List<JsonObject> l = new ArrayList<>();
        for (int i = 0; i < FAMILIES.length; i++) l.add(o(id, String.valueOf(i + 1), name, FAMILIES[i][1], "cate", FAMILIES[i][0], "img", ""));
        return l;
    }

    /** The product catalogue: one product per panel id, of category cid (0 = all) and protocol (null = all). */
    private static List<JsonObject> products(int cid, String protocol) {
        List<JsonObject> l = new ArrayList<>();
        for (int i = 0; i < FAMILIES.length; i++) {
            String[] f = FAMILIES[i];
            if ((cid == 0 || cid == i + 1) && (protocol == null || protocol.equals(f[3])))
                for (String pid : f[5].split(" ")) l.add(o("pid", pid, "nm", f[1] + pid.substring(3), "cate", f[0], "bid", "1",
                        "cid", String.valueOf(i + 1), "type", pid, "netprotocol", f[3], "version", "1", "img", ""));
        }
        return l;
    }
}
