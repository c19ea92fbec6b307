package cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static cloud.CloudServer.day;
import static cloud.CloudServer.err;
import static cloud.CloudServer.json;
import static cloud.CloudServer.now;
import static cloud.CloudServer.o;
import static cloud.CloudServer.put;
import static cloud.CloudServer.str;

/** Device-family services: timers, modes, drinking, energy, locks and sensors, faces, scale, pillow, camera, voice. */
final class Misc {
    static final String MODE_SET = "[{\"funcparam\":\"setTemp\",\"funcname\":\"温度\",\"funparam\":\"setTemp\",\"funcval\":\"%s\","
            + "\"min\":\"25\",\"max\":\"100\",\"step\":\"1\"},{\"funcparam\":\"setVolume\",\"funcname\":\"水量\","
            + "\"funparam\":\"setVolume\",\"funcval\":\"%s\",\"min\":\"50\",\"max\":\"1000\",\"step\":\"50\"}]";

    static void routes(CloudServer s) {
        String[][] modes = {{"泡茶", "85", "200"}, {"冲奶", "45", "150"}, {"常温", "25", "250"}};
        for (int i = 0; i < modes.length; i++)
            s.add("mode", "pmid", o("pid", "", "is_sys", "1", "modelname", modes[i][0], "subMode", String.valueOf(i + 1),
                    "selecticon", "", "thumbnail", "", "bgimg", "", "setList", json(String.format(MODE_SET, modes[i][1], modes[i][2]))));
        for (JsonObject d : new ArrayList<>(s.all("dev")))
            if (str(d, "cate").equals("AF") || str(d, "cate").equals("MS"))
                for (int i = 1; i <= 2; i++) record(s, d, day(-i) + " 08:0" + i + ":00");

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
            List<JsonObject> l = s.where("mode", "is_sys", "1");
            if (!r.p("pid").isEmpty()) l.addAll(s.where("mode", "pid", r.p("pid")));
            return l;
        });
        s.on("addmodel", r -> {
            JsonObject m = s.save("mode", "pmid", r.p("pmid"), r, "modelname", "pid");
            if (!m.has("is_sys")) m.addProperty("is_sys", "0");
            if (!r.p("parameters").isEmpty()) m.add("setList", json(r.p("parameters")));
            return m;
        });
        s.on("delmodel", r -> s.del("mode", "pmid", r.p("pmid")));
        s.on("copysysmodel", r -> {
            if (!s.where("mode", "pid", r.p("pid")).isEmpty()) return err(20000, "已复制系统模式");
            for (JsonObject m : s.where("mode", "is_sys", "1")) {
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
        s.on("drinklist", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (int i = 6; i >= 0; i--) l.add(o("date", day(-i), "pflow", plan(s, r), "tflow", i == 0 ? state(s, r).get("tflow").getAsInt() : 1500));
            return l;
        });
        s.on("setplanwater", r -> s.update("dev", "did", r.p("did"), r, "pflow"));
        s.on("chargelist", r -> List.of(o("date", day(-1), "tflow", "100", "cflow", "50", "remain", str(state(s, r), "water"))));
        s.on("getdaypower getmonthpower", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (int i = 6; i >= 0; i--) l.add(power(s, r, day(-i)));
            return l;
        });
        s.on("gettotalpower", r -> power(s, r, day(0)));
        s.on("rmpower", r -> {
            JsonObject d = s.find("dev", "did", r.p("did"));
            if (d != null) d.addProperty("cleared", "1");
            return null;
        });

        // Locks and security sensors
        s.on("gettmppass", r -> {
            JsonObject p = s.find("pass", "did", r.p("did"));
            return p != null ? p : o("did", r.p("did"), "battery", "85", "pass", "", "ftime", "", "ttime", "", "times", "0", "time", "30");
        });
        s.on("settmppass", r -> put(s.save("pass", "did", r.p("did"), r, "pass", "ftime", "ttime", "times", "gatedid"), "battery", "85"));
        s.on("lockhis warnhis allhis actwarnhis", r -> {
            List<JsonObject> l = s.where("his", "did", r.p("did"));
            l.sort((a, b) -> str(b, "optime").compareTo(str(a, "optime")));
            return CloudServer.page(l, r);
        });
        s.on("alarm", r -> {
            JsonObject d = s.find("dev", "did", r.p("did"));
            if (d == null) return err(20001, "设备不存在");
            record(s, d, now());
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
            for (JsonObject d : s.where("dev", "panelid", "40447")) {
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
            s.add("attend", "id", o("devicekey", r.p("devicekey"), "name", r.p("name"), "img", r.p("img"), "create_date", now()));
            return f;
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

        // Sleep pillow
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
        s.on("stop_pillow_data_2", r -> o("avgdata", o("sleep_time_hour", 7, "sleep_time_minute", 30, "heart_beat_avg", 62,
                "breath_avg", 16, "score", 80, "snore", 0, "body_move_times", 5, "body_revolve_times", 3, "breakX", 0),
                "daydata", reports(s, r.p("did"), r.p("startdate"), r.p("enddate"))));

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
        s.on("video_list", r -> Devices.list(s, s.where("dev", "cate", "SXT")));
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
        s.on("weather", r -> o("temp", "22", "humidity", "45", "pm25", "35", "quality", "良"));
        s.on("iflyai", r -> {
            String text = r.p("text").isEmpty() ? r.p("sceneword") : r.p("text");
            for (JsonObject sc : s.all("scene"))
                if (text.contains(str(sc, "nm"))) {
                    s.routes.get("/app/startscn").on(req("scnid", str(sc, "sid")));
                    return new CloudServer.Res(10000, "已为您执行" + str(sc, "nm"), null);
                }
            JsonObject d = s.find("dev", "did", r.p("did"));
            for (JsonObject x : s.all("dev")) if (d == null && text.contains(str(x, "dvcnm"))) d = x;
            boolean off = text.contains("关");
            if (d == null || !off && !text.contains("开")) return new CloudServer.Res(10000, "抱歉，我没有听懂：" + text, null);
            s.control(d, o("power", off ? 0 : 1));
            return new CloudServer.Res(10000, "好的，已" + (off ? "关闭" : "打开") + str(d, "dvcnm"), null);
        });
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

    private static JsonObject power(CloudServer s, CloudServer.Req r, String day) {
        JsonObject d = s.find("dev", "did", r.p("did"));
        boolean cleared = d != null && str(d, "cleared").equals("1");
        return o("day", day, "power", cleared ? "0" : "1.2", "total", cleared ? "0" : "36.5");
    }

    private static List<JsonObject> timers(CloudServer s, String did) {
        List<JsonObject> l = s.where("timer", "did", did);
        for (int w = l.size(); w < 7; w++) l.add(s.add("timer", "id", o("did", did, "week", String.valueOf(w), "isok", "0", "arg1", "", "times", List.of())));
        return l;
    }

    private static void record(CloudServer s, JsonObject d, String time) {
        s.add("his", "id", o("did", d.get("did"), "optime", time, "opcnt", str(d, "cate").equals("MS") ? "指纹开锁" : "触发报警",
                "actdid", d.get("did"), "actdvc", d.get("dvcnm"), "panelid", d.get("panelid")));
    }

    /** The pillow's reports between two dates; a sample night when none was uploaded. */
    private static List<JsonObject> reports(CloudServer s, String did, String from, String to) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject x : s.where("sleep", "did", did)) {
            String d = str(x, "report_date");
            if (d.compareTo(from) >= 0 && d.compareTo(to) <= 0) l.add(x);
        }
        if (l.isEmpty()) l.add(o("did", did, "report_date", from, "score", 80, "heart_beat_avg", 62, "breath_avg", 16,
                "sleep_time_hour", 7, "sleep_time_minute", 30, "sleep_start", "23:00", "sleep_end", "06:30", "valid", "1",
                "sleep_data", List.of(), "sleep_param", List.of(), "hours", List.of(), "sleep_act", List.of()));
        return l;
    }
}
