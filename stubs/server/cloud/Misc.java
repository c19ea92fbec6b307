package cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

import static cloud.CloudServer.day;
import static cloud.CloudServer.err;
import static cloud.CloudServer.json;
import static cloud.CloudServer.now;
import static cloud.CloudServer.o;
import static cloud.CloudServer.put;
import static cloud.CloudServer.str;

/** Device-family services: timers, modes, drinking, energy, locks and sensors, faces, scale, pillow, camera, voice, speaker. */
final class Misc {
    static final String PILLOW = "A4C138040454";
    static final String MODE_SET = "[{\"funcparam\":\"setTemp\",\"funcname\":\"温度\",\"funparam\":\"setTemp\",\"funcval\":\"%s\","
            + "\"min\":\"25\",\"max\":\"100\",\"step\":\"1\"},{\"funcparam\":\"setVolume\",\"funcname\":\"水量\","
            + "\"funparam\":\"setVolume\",\"funcval\":\"%s\",\"min\":\"50\",\"max\":\"1000\",\"step\":\"50\"}]";
    /** Today's weather by district (the address picker's): temperature, humidity, PM2.5, air quality. */
    static final String[][] WEATHER = {{"东城区", "21", "40", "38", "良"}, {"朝阳区", "22", "45", "35", "良"},
            {"黄浦区", "25", "62", "18", "优"}, {"浦东新区", "24", "66", "22", "优"}};

    static void routes(CloudServer s) {
        String[][] modes = {{"泡茶", "85", "200"}, {"冲奶", "45", "150"}, {"常温", "25", "250"}};
        for (int i = 0; i < modes.length; i++)
            s.add("mode", "pmid", o("pid", "", "is_sys", "1", "modelname", modes[i][0], "subMode", String.valueOf(i + 1),
                    "selecticon", "", "thumbnail", "", "bgimg", "", "setList", json(String.format(MODE_SET, modes[i][1], modes[i][2]))));
        String[] fanModes = {"自然风", "睡眠风", "强劲风"};
        for (int i = 0; i < fanModes.length; i++)
            s.add("mode", "pmid", o("pid", "", "is_sys", "1", "cate", "DFS", "modelname", fanModes[i], "subMode", String.valueOf(i + 1),
                    "selecticon", "", "thumbnail", "", "bgimg", "", "setList", json("[{\"funcparam\":\"wind\",\"funcname\":\"风速\",\"funcval\":\"" + (i * 4 + 2) + "\"}]")));
        for (JsonObject d : new ArrayList<>(s.all("dev")))
            if (str(d, "cate").equals("AF") || str(d, "cate").equals("MS"))
                for (int i = 1; i <= 2; i++) record(s, d, day(-i) + " 08:0" + i + ":00", kind(d));
        // A lock also raised an alarm three nights ago.
        for (JsonObject d : s.where("dev", "cate", "MS")) record(s, d, day(-3) + " 23:10:00", "warn");
        // Closed at the start: the door magnet reads mdsts 2 (3 open), the lock 1 (2 open).
        for (String[] c : new String[][]{{"md40443", "2"}, {"md40397", "1"}})
            if (s.find("dev", "did", c[0]) != null) s.find("dev", "did", c[0]).getAsJsonObject("st").addProperty("mdsts", c[1]);
        // A week of drink records for each dispenser and tea bar; credit records for pay-per-use dispensers.
        for (JsonObject d : s.all("dev")) {
            if (!str(d, "cate").equals("YSJ") && !str(d, "cate").equals("CBJ")) continue;
            for (int i = 7; i >= 1; i--) s.add("drink", "id", o("did", str(d, "did"), "date", day(-i), "pflow", 2000, "tflow", 2400 - 200 * i));
            if (str(d, "panelid").matches("40390|40399"))
                for (int i = 3, remain = 0; i >= 1; i--) {
                    int add = i == 3 ? 10000 : 0;
                    remain += add - 1500;
                    s.add("charge", "id", o("did", str(d, "did"), "date", day(-i), "cflow", add, "tflow", 1500, "remain", remain));
                }
        }

        // Weekly timers (week "0" = Sunday .. "6")
        s.on("gettiming", r -> timers(s, r.p("did")));
        s.on("timing", r -> {
            JsonObject w = timers(s, r.p("did")).get(r.i("week", 0));
            String type = r.p("type");
            if (type.equals("add") || type.equals("del")) {
                JsonArray times = new JsonArray();
                for (int i = 1; i <= 24; i++) if (!r.p("t" + i).isEmpty()) times.add(json(r.p("t" + i)));
                w.add("times", times);
            }
            w.addProperty("isok", type.equals("yes") || type.equals("add") ? "1" : "0");
            if (r.p.containsKey("arg1")) w.addProperty("arg1", r.p("arg1"));
            return null;
        });

        // Modes of dispensers, tea bars and fans
        s.on("listmodel", r -> {
            List<JsonObject> l = sysModes(s, r.p("pid"));
            if (!r.p("pid").isEmpty()) l.addAll(s.where("mode", "pid", r.p("pid")));
            return l;
        });
        s.on("addmodel", r -> {
            JsonObject m = s.save("mode", "pmid", r.p("pmid"), r, "modelname", "pid");
            if (!m.has("is_sys")) m.addProperty("is_sys", "0");
            if (!m.has("subMode")) m.addProperty("subMode", String.valueOf(s.nextId()));
            if (!r.p("parameters").isEmpty()) m.add("setList", json(r.p("parameters")));
            return m;
        });
        s.on("delmodel", r -> s.del("mode", "pmid", r.p("pmid")));
        s.on("copysysmodel", r -> {
            if (!s.where("mode", "pid", r.p("pid")).isEmpty()) return err(20000, "已复制系统模式");
            for (JsonObject m : sysModes(s, r.p("pid"))) {
                JsonObject c = CloudServer.copy(m, "pmid");
                c.addProperty("pid", r.p("pid"));
                c.addProperty("is_sys", "0");
                s.add("mode", "pmid", c);
            }
            return null;
        });

        // Drinking (dispensers) and energy (sockets)
        s.on("daydrink", r -> {
            int plan = plan(s, r), drunk = state(s, r).get("tflow").getAsInt();
            return o("pflow", plan, "tflow", drunk, "remain", Math.max(0, plan - drunk));
        });
        s.on("drinklist", r -> s.where("drink", "did", r.p("did")));
        s.on("setplanwater", r -> s.update("dev", "did", r.p("did"), r, "pflow"));
        s.on("chargelist", r -> s.where("charge", "did", r.p("did")));
        // Energy: Wh a metering socket used each day of the last 60; rmpower clears its record
        for (JsonObject d : s.where("dev", "panelid", "40456"))
            for (int i = 59; i >= 0; i--) s.add("energy", "eid", o("did", str(d, "did"), "day", day(-i), "power", 300 + i * 37 % 900));
        s.on("getdaypower", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject e : s.where("energy", "did", r.p("did"))) if (str(e, "day").compareTo(r.p("startDate")) >= 0) l.add(e);
            return l;
        });
        s.on("getmonthpower", r -> List.of(o("day", r.p("startDate"), "power", energy(s, r, r.p("startDate").replaceAll("-\\d+$", "")))));
        s.on("gettotalpower", r -> o("total", energy(s, r, "")));
        s.on("rmpower", r -> s.del("energy", "did", r.p("did")));

        // Locks and security sensors
        s.on("gettmppass", r -> {
            JsonObject p = s.find("pass", "did", r.p("did"));
            return p != null ? p : o("did", r.p("did"), "battery", "85", "pass", "", "ftime", "", "ttime", "", "times", "", "time", "30");
        });
        s.on("settmppass", r -> put(s.save("pass", "did", r.p("did"), r, "pass", "ftime", "ttime", "times", "gatedid"), "battery", "85"));
        // Records of a device by kind: a lock's unlocks, alarms, a siren's soundings, and all of them
        s.on("lockhis warnhis allhis actwarnhis", r -> {
            List<JsonObject> l = s.where("his", "did", r.p("did"));
            String kind = r.path.substring(5, r.path.length() - 3);
            l.removeIf(x -> !kind.equals("all") && !str(x, "kind").equals(kind));
            l.sort((a, b) -> str(b, "optime").compareTo(str(a, "optime")));
            return CloudServer.page(l, r);
        });
        // A device's own report of its state as it publishes it (a run or a test calls it): the state is set and published;
        // an alarm as the device's page reads it adds an alarm record and a message to the device's users, a lock's
        // opening (mdsts 2) an unlock record of the way it was opened (way, e.g. 指纹开锁)
        s.routes.put("/dev/report", r -> {
            JsonObject d = s.get("dev", "did", r.p("did")), st = json(r.p("st")).getAsJsonObject();
            s.control(d, st);
            if (str(d, "cate").equals("MS") && str(st, "mdsts").equals("2")) put(record(s, d, now(), "lock"), "opcnt", r.p("way"));
            if (alarm(d, st)) {
                record(s, d, now(), kind(d).equals("lock") ? "warn" : kind(d));
                Shop.alarm(s, d, str(d, "dvcnm") + "报警");
            }
            return null;
        });
        s.on("alarm", r -> {
            JsonObject d = s.find("dev", "did", r.p("did"));
            if (d == null) return err(20001, "设备不存在");
            record(s, d, now(), "actwarn");
            s.control(d, o("mdsts", 1));
            return null;
        });
        s.on("stop_alarm", r -> {
            JsonObject d = s.find("dev", "did", r.p("did"));
            if (d != null) s.control(d, o("mdsts", 0));
            return null;
        });
        s.on("getatt", r -> {
            JsonObject d = s.find("dev", "did", r.p("did"));
            return o("time", d == null || str(d, "time").isEmpty() ? "30" : str(d, "time"));
        });
        s.on("setatt", r -> s.update("dev", "did", r.p("did"), r, "time"));
        s.on("lnklist", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject d : Devices.visible(s, s.me())) {
                if (!str(d, "panelid").equals("40447")) continue;
                boolean on = s.where("lnk", "did", r.p("did")).stream().anyMatch(x -> str(x, "lnkdid").equals(str(d, "did")) && str(x, "sts").equals("1"));
                l.add(o("did", d.get("did"), "dvcnm", d.get("dvcnm"), "gateway", d.get("gateway"), "pic", d.get("pic"), "pid", d.get("panelid").getAsInt(), "sts", on ? "1" : "0"));
            }
            return l;
        });
        s.on("lnkset", r -> {
            s.all("lnk").removeIf(x -> str(x, "did").equals(r.p("did")) && str(x, "lnkdid").equals(r.p("lnkdid")));
            return s.add("lnk", "id", o("did", r.p("did"), "lnkdid", r.p("lnkdid"), "lnkgate", r.p("lnkgate"), "sts", r.p("sts")));
        });

        // Face terminal
        s.on("facelist", r -> o("list", s.where("face", "devicekey", r.p("devicekey"))));
        s.on("addface", r -> {
            for (JsonObject f : s.where("face", "devicekey", r.p("devicekey")))
                if (str(f, "name").equals(r.p("name")) && !str(f, "guid").equals(r.p("guid"))) return err(10001, "该人员已存在");
            JsonObject f = s.save("face", "guid", r.p("guid"), r, "name", "img", "devicekey", "sceneid");
            StringBuilder names = new StringBuilder();
            for (String id : r.p("sceneid").split(",")) {
                JsonObject sc = s.find("scene", "sid", id);
                if (sc != null) names.append(names.length() > 0 ? "," : "").append(str(sc, "nm"));
            }
            f.addProperty("scenenm", names.toString());
            return f;
        });
        // The terminal reports that it recognised an enrolled face (guid): an attendance record
        s.routes.put("/dev/recognised", r -> {
            JsonObject f = s.find("face", "guid", r.p("guid"));
            if (f == null || !str(f, "devicekey").equals(r.p("devicekey"))) return err(10002, "人员不存在");
            return s.add("attend", "id", o("devicekey", r.p("devicekey"), "name", str(f, "name"), "img", str(f, "img"), "create_date", now()));
        });
        s.on("deleteface", r -> s.del("face", "guid", r.p("guid")));
        s.on("attendancetoday", r -> CloudServer.page(s.where("attend", "devicekey", r.p("devicekey")), r));

        // Body-fat scale
        s.on("getattr", r -> {
            JsonObject a = s.find("scaleattr", "did", r.p("did"));
            return a != null ? a : o("did", r.p("did"), "attr1", null);
        });
        s.on("setattr", r -> {
            s.del("scaleattr", "did", r.p("did"));
            return s.add("scaleattr", "did", o("did", r.p("did"), "attr1", json(r.p("attr1"))));
        });
        s.on("setscaleparam", r -> s.add("scale", "id", o("mobile", r.p("mobile"), "params", json(r.p("params")), "start_date", r.p("start_date"))));

        // Sleep pillow: a BLE device (its id is its MAC) with the nights it reported over 40 days
        JsonObject pillow = s.find("dev", "did", "md40454");
        if (pillow != null) for (String k : new String[]{"did", "rmdid"}) pillow.addProperty(k, PILLOW);
        for (int i = 1; i <= 40; i++) s.add("sleep", "dayid", night(i));
        s.on("set_stop_pillow_data", r -> {
            JsonElement e = json(r.p("data"));
            for (JsonElement x : e.isJsonArray() ? e.getAsJsonArray() : List.of(e))
                if (x.isJsonObject()) {
                    JsonObject rep = x.getAsJsonObject();
                    rep.addProperty("did", r.p("did"));
                    if (!rep.has("report_date")) rep.addProperty("report_date", day(-1));
                    s.add("sleep", "dayid", rep);
                }
            return null;
        });
        s.on("stop_pillow_data", r -> reports(s, r.p("did"), r.p("reportdate"), r.p("reportdate")));
        s.on("stop_pillow_data_2", r -> {
            List<JsonObject> days = reports(s, r.p("did"), r.p("startdate"), r.p("enddate"));
            JsonObject avg = o("snore", 0, "body_move_times", 0, "body_revolve_times", 0, "breakX", 0);
            int minutes = 0;
            for (String k : new String[]{"score", "heart_beat_avg", "breath_avg"}) {
                double sum = 0;
                for (JsonObject d : days) sum += d.get(k).getAsDouble();
                avg.addProperty(k, days.isEmpty() ? 0 : sum / days.size());
            }
            for (JsonObject d : days) minutes += d.get("sleep_time_hour").getAsInt() * 60 + d.get("sleep_time_minute").getAsInt();
            minutes = days.isEmpty() ? 0 : minutes / days.size();
            avg.addProperty("sleep_time_hour", minutes / 60);
            avg.addProperty("sleep_time_minute", minutes % 60);
            return o("avgdata", avg, "daydata", days);
        });

        // Camera
        s.on("getshapshotpage", r -> CloudServer.page(s.where("snap", "did", r.p("did")), r));
        s.on("savesnapshot", r -> {
            JsonObject d = s.find("dev", "did", r.p("did"));
            JsonObject p = s.save("snap", "id", r.p("snapid"), r, "did", "happendate", "create_date", "img", "title", "content");
            p.addProperty("vdonm", d == null ? "" : str(d, "dvcnm"));
            return p;
        });
        s.on("rmsnapshot", r -> s.del("snap", "id", r.p("snapid")));
        s.on("fullday_set", r -> s.update("dev", "did", r.p("deviceSerial"), r, "enable"));
        s.on("video_list", r -> {
            List<JsonObject> l = Devices.visible(s, s.me());
            l.removeIf(d -> !str(d, "cate").equals("SXT"));
            return Devices.list(s, l);
        });
        JsonObject ai = o("uid", "1", "vdodid", "md40345", "visible", "1");
        s.on("getaiinfo", r -> {
            JsonObject cam = s.find("dev", "did", str(ai, "vdodid")), v = ai.deepCopy();
            v.addProperty("vdonm", cam == null ? "" : str(cam, "dvcnm"));
            v.addProperty("vdochannelno", cam == null ? "" : str(cam, "channelno"));
            v.addProperty("vdovalidatecode", cam == null ? "" : str(cam, "validatecode"));
            return v;
        });
        s.on("setaivdo", r -> {
            ai.addProperty("vdodid", r.p("vdodid"));
            ai.addProperty("visible", r.p("visible"));
            return ai;
        });

        // Weather and the voice assistant (the reply is the envelope's msg)
        s.on("weather", r -> {
            for (String[] w : WEATHER) if (w[0].equals(r.p("city"))) return o("temp", w[1], "humidity", w[2], "pm25", w[3], "quality", w[4]);
            return err(20004, "暂无该地区天气");
        });
        s.on("iflyai", r -> {
            String text = r.p("text").isEmpty() ? r.p("sceneword") : r.p("text");
            for (JsonObject sc : s.mine("scene"))
                if (text.contains(str(sc, "nm"))) {
                    s.routes.get("/app/startscn").on(req("scnid", str(sc, "sid")));
                    return new CloudServer.Res(10000, "已为您执行" + str(sc, "nm"), null);
                }
            JsonObject d = s.find("dev", "did", r.p("did"));
            for (JsonObject x : Devices.visible(s, s.me())) if (d == null && text.contains(str(x, "dvcnm"))) d = x;
            boolean off = text.contains("关");
            if (d == null || !off && !text.contains("开")) return new CloudServer.Res(10000, "抱歉，我没有听懂：" + text, null);
            s.control(d, o("power", off ? 0 : 1));
            return new CloudServer.Res(10000, "好的，已" + (off ? "关闭" : "打开") + str(d, "dvcnm"), null);
        });

        // The speaker vendor's cloud (envelope status/controlInfo): a speaker's udid is its did; its play list,
        // song, play state and volume; an unknown speaker answers 400014 (offline)
        s.routes.put("/unioneaudioservice", r -> {
            JsonObject in = r.body.getAsJsonObject("data"), d = speaker(s, in);
            if (d == null) return unione(400014, null);
            JsonObject st = d.getAsJsonObject("st");
            JsonArray list = d.has("playlist") ? d.getAsJsonArray("playlist") : new JsonArray();
            JsonObject song = new JsonObject();
            for (JsonElement e : list) if (str(e.getAsJsonObject(), "id").equals(str(st, "audioId"))) song = e.getAsJsonObject();
            switch (r.p("command")) {
                case "uploadAudioList":
                    d.add("playlist", in.get("list"));
                    JsonElement first = in.getAsJsonArray("list").get(0);
                    for (JsonElement e : in.getAsJsonArray("list")) if (str(e.getAsJsonObject(), "selected").equals("1")) first = e;
                    s.control(d, o("audioId", str(first.getAsJsonObject(), "id"), "dataType", str(in, "dataType"), "playState", "play"));
                    return unione(0, null);
                case "changePlayState":
                    s.control(d, o("playState", str(in, "controlCmd")));
                    return unione(0, null);
                case "getAudioStatus":
                    return unione(0, o("audioId", st.get("audioId"), "title", song.get("title"), "artist", song.get("artist"),
                            "imgUrl", song.get("imgUrl"), "url", song.get("url"), "dataType", st.get("dataType"), "playState", st.get("playState")));
                case "getCurrentAudioList":
                    JsonArray page = new JsonArray();
                    int from = Math.max(0, in.get("startIndex").getAsInt() - 1);
                    for (int i = from; i < Math.min(list.size(), from + in.get("pageSize").getAsInt()); i++) page.add(list.get(i));
                    return unione(0, o("result", page));
                case "getAudioCollectedStatus":
                    // Nothing in the app collects audio on the speaker (no caller of collectAudio)
                    return unione(0, o("id", in.get("id"), "collected", false));
                default:
                    return unione(400001, null);
            }
        });
        s.on("unione/device", r -> {
            JsonObject in = r.body.getAsJsonObject("data"), d = speaker(s, in);
            if (d == null) return unione(400014, null);
            s.control(d, o("musicVolume", in.get("musicVolume"), "alarmVolume", in.get("alarmVolume")));
            return unione(0, in);
        });
        // The speaker vendor's accounts (spkacct, by phone): a password login with a user's phone and the speaker
        // password issued to that user (/app/altemex) gets a new session, any other fails. Its device cloud binds a
        // speaker's udid to the account of the request's session and lists the account's speakers; the seeded
        // speakers are bound to their owners' accounts.
        for (JsonObject d : s.where("dev", "cate", "YX"))
            vendor(s, str(s.find("user", "id", str(d, "uid")), "phone")).getAsJsonArray("bound").add(str(d, "did"));
        s.routes.put("/unioneaccountservice", r -> {
            JsonObject in = r.body.getAsJsonObject("data"), u = s.find("user", "phone", str(in, "phone"));
            if (u == null || !u.has("spkpass") || !str(u, "spkpass").equals(str(in, "password")))
                return new CloudServer.Res(10000, "ok", null).put("returnCode", 100101).put("message", "账号或密码错误");
            String session = "flush" + s.nextId();
            vendor(s, str(u, "phone")).getAsJsonArray("sessions").add(session);
            return new CloudServer.Res(10000, "ok", null).put("returnCode", 0).put("message", "ok").put("result", o("flushToken", session));
        });
        s.routes.put("/unionebindservice", r -> {
            JsonPrimitive session = new JsonPrimitive(str(r.body.getAsJsonObject("tcl"), "token").replaceFirst("^access-", ""));
            JsonObject a = null;
            for (JsonObject x : s.all("spkacct")) if (x.getAsJsonArray("sessions").contains(session)) a = x;
            if (a == null) return unione(409001, null);
            JsonArray bound = a.getAsJsonArray("bound");
            switch (r.p("command")) {
                case "bindDevice":
                    JsonPrimitive udid = new JsonPrimitive(str(r.body.getAsJsonObject("data"), "udid"));
                    if (udid.getAsString().isEmpty()) return unione(400001, null);
                    if (!bound.contains(udid)) bound.add(udid);
                    return unione(0, null);
                case "getBindDevices":
                    JsonArray devices = new JsonArray();
                    for (JsonElement e : bound) devices.add(o("udid", str(e), "isActive", true));
                    return unione(0, o("devices", devices));
                default:
                    return unione(400001, null);
            }
        });
    }

    private static JsonObject speaker(CloudServer s, JsonObject in) {
        JsonObject d = s.find("dev", "did", str(in, "udid"));
        return d != null && str(d, "cate").equals("YX") ? d : null;
    }

    /** The speaker vendor's account of the phone, with its bound udids and its sessions; added when there is none. */
    private static JsonObject vendor(CloudServer s, String phone) {
        JsonObject a = s.find("spkacct", "phone", phone);
        return a != null ? a : s.add("spkacct", "phone", o("phone", phone, "bound", new JsonArray(), "sessions", new JsonArray()));
    }

    private static CloudServer.Res unione(int status, Object controlInfo) {
        return new CloudServer.Res(10000, "ok", null).put("status", status).put("controlInfo", controlInfo);
    }

    private static CloudServer.Req req(String k, String v) {
        CloudServer.Req r = new CloudServer.Req("");
        r.p.put(k, v);
        return r;
    }

    private static JsonObject state(CloudServer s, CloudServer.Req r) {
        JsonObject d = s.find("dev", "did", r.p("did"));
        return d == null ? json(Devices.STATE).getAsJsonObject() : d.getAsJsonObject("st");
    }

    private static int plan(CloudServer s, CloudServer.Req r) {
        JsonObject d = s.find("dev", "did", r.p("did"));
        return d == null || str(d, "pflow").isEmpty() ? 2000 : Integer.parseInt(str(d, "pflow"));
    }

    /** Wh the request's device used on the days whose date starts with prefix. */
    private static int energy(CloudServer s, CloudServer.Req r, String prefix) {
        int sum = 0;
        for (JsonObject e : s.where("energy", "did", r.p("did"))) if (str(e, "day").startsWith(prefix)) sum += e.get("power").getAsInt();
        return sum;
    }

    /** The system modes of the product pid: the fans' own, or the dispensers' and tea bars'. */
    private static List<JsonObject> sysModes(CloudServer s, String pid) {
        JsonObject d = s.find("dev", "pid", pid);
        String cate = d != null && str(d, "cate").equals("DFS") ? "DFS" : "";
        List<JsonObject> l = s.where("mode", "is_sys", "1");
        l.removeIf(m -> !str(m, "cate").equals(cate));
        return l;
    }

    private static List<JsonObject> timers(CloudServer s, String did) {
        List<JsonObject> l = s.where("timer", "did", did);
        for (int w = l.size(); w < 7; w++) l.add(s.add("timer", "id", o("did", did, "week", String.valueOf(w), "isok", "0", "arg1", "", "times", List.of())));
        return l;
    }

    /** The kind of a device's records: a lock's unlocks, a siren's soundings, a sensor's alarms. */
    private static String kind(JsonObject d) {
        return str(d, "cate").equals("MS") ? "lock" : str(d, "panelid").equals("40447") ? "actwarn" : "warn";
    }

    /** Whether a reported state is an alarm as the device's page reads it: a sensor's mdsts 1 (the door sensor's 3, open), a lock's alarm 1. */
    private static boolean alarm(JsonObject d, JsonObject st) {
        if (str(d, "cate").equals("MS")) return str(st, "alarm").equals("1");
        return str(d, "cate").equals("AF") && str(st, "mdsts").equals(str(d, "panelid").equals("40443") ? "3" : "1");
    }

    private static JsonObject record(CloudServer s, JsonObject d, String time, String kind) {
        return s.add("his", "id", o("did", d.get("did"), "kind", kind, "optime", time, "opcnt", kind.equals("lock") ? "指纹开锁" : "触发报警",
                "actdid", d.get("did"), "actdvc", d.get("dvcnm"), "panelid", d.get("panelid")));
    }

    /** The pillow's reports between two dates (yyyy-MM-dd), oldest first. */
    private static List<JsonObject> reports(CloudServer s, String did, String from, String to) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject x : s.where("sleep", "did", did)) {
            String d = str(x, "report_date");
            if (d.compareTo(from) >= 0 && d.compareTo(to) <= 0) l.add(x);
        }
        l.sort((a, b) -> str(a, "report_date").compareTo(str(b, "report_date")));
        return l;
    }

    /**
     * The night reported i days ago: in bed 23:00-06:30, stages (1 deep, 2 light, 3 REM) as
     * minutes from 23:00; score, heart and breath rates vary with i.
     */
    private static JsonObject night(int i) {
        String date = day(-i);
        long t0 = java.time.LocalDate.parse(date).atTime(23, 0).atZone(java.time.ZoneId.systemDefault()).toEpochSecond();
        int[][] stages = {{20, 2}, {110, 1}, {230, 2}, {290, 1}, {300, 3}, {450, 2}};
        List<JsonObject> data = new ArrayList<>();
        List<JsonObject> hours = new ArrayList<>();
        int from = 0, heart = 56 + i % 9, breath = 13 + i % 5, score = 60 + i * 7 % 40;
        for (int[] st : stages) {
            data.add(o("start", t0 + from * 60L, "end", t0 + st[0] * 60L, "status", String.valueOf(st[1])));
            from = st[0];
        }
        for (int h = 0; h < 8; h++) hours.add(o("heart_beat", heart + h % 3 - 1, "breath", breath + h % 2, "move", h % 2));
        return o("did", PILLOW, "report_date", date, "time_start", t0, "time_end", t0 + 450 * 60L, "valid", "1",
                "score", score, "deep_score", 80, "rem_score", 70, "snore_count_score", 90, "sleep_during_time_score", 85,
                "away_bed_score", 95, "asleep_time_score", 75, "heart_beat_avg", heart, "breath_avg", breath,
                "sleep_time_hour", 7, "sleep_time_minute", 10, "sleep_start", "23:20", "sleep_end", "06:30",
                "sleep_data", data, "hours", hours, "sleep_param", List.of(), "sleep_act", List.of());
    }
}
