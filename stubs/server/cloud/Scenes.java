package cloud;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import static cloud.CloudServer.json;
import static cloud.CloudServer.o;
import static cloud.CloudServer.str;

/** Rooms, scenes (with device schedules), lock-triggered scenes and linkage rules. */
final class Scenes {
    /** Functions a scene or linkage can set: key, name, funvalue (range or two states). */
    static final String[][] FUNS = {
            {"power", "开关", "{\"v\":{\"zero\":\"关\",\"first\":\"开\"}}"},
            {"setTemp", "设定温度", "{\"v\":{\"min\":\"16\",\"max\":\"30\"}}"},
    };

    /** A 1x1 grey PNG: the placeholder picture of room icons, room backgrounds and scene covers. */
    static final byte[] PNG = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAAAAAA6fptVAAAACklEQVR4nGM4AAAAwgDBUl5XUQAAAABJRU5ErkJggg==");

    static void routes(CloudServer s) {
        s.routes.put("/img/placeholder.png", r -> PNG);
        String[] rooms = {"客厅", "卧室", "厨房"};
        for (int i = 0; i < rooms.length; i++) s.add("room", "rid", o("rid", i + 1, "id", i + 1, "nm", rooms[i], "img", "", "bkimg", "", "vdodid", ""));
        s.add("scene", "sid", o("sid", 11, "nm", "回家模式", "cover", "", "rid", "", "vdodid", "", "startflg", "0", "std", "0"));
        s.add("scene", "sid", o("sid", 12, "nm", "睡眠模式", "cover", "", "rid", "2", "vdodid", "", "startflg", "0", "std", "0"));
        s.add("scndvc", "ssdid", o("ssdid", 111, "scnid", "11", "did", "md40303", "schid", "1111", "schnm", "power:1",
                "type", "1", "schtime", "18:00", "lbl", "18:00", "weeks", "1,2,3,4,5", "enableflg", "1", "cntdown", ""));
        s.add("link", "lnkid", o("lnkid", 21, "lnknm", "温度过高开风扇", "sts", "1",
                "conds", json("[{\"did\":\"md40324\",\"att\":\"temp\",\"sec\":\"偏热\",\"secjson\":\"{\\\"sec\\\":\\\"偏热\\\",\\\"min\\\":\\\"26\\\",\\\"max\\\":\\\"50\\\"}\"}]"),
                "acts", json("[{\"did\":\"md40378\",\"att\":\"power\",\"cntdown\":\"0\",\"val\":\"1\",\"atype\":\"enum\",\"actnm\":\"开\"}]")));

        // Rooms
        s.on("myroom", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject room : s.mine("room")) l.add(room(s, room));
            return l;
        });
        s.on("newroom", r -> {
            JsonObject room = s.save("room", "rid", r.p("rid"), r, "nm", "bkimg", "img");
            room.add("id", room.get("rid"));
            return room(s, room);
        });
        s.on("delroom", r -> {
            s.mine("room", "rid", r.p("rid"));
            for (JsonObject d : s.where("dev", "rid", r.p("rid"))) d.addProperty("rid", "");
            return s.del("room", "rid", r.p("rid"));
        });
        s.on("roomicon", r -> {
            List<JsonObject> l = new ArrayList<>();
            String img = "http://127.0.0.1:" + s.port() + "/img/placeholder.png";
            for (int i = 1; i <= 4; i++) l.add(o("id", String.valueOf(i), "nm", "图标" + i, "img", img + "?icon=" + i, "bkimg", img + "?bg=" + i));
            return l;
        });
        s.on("roomdvclist", r -> {
            JsonObject room = s.mine("room", "rid", r.p("rid"));
            return new CloudServer.Res(10000, "ok", Devices.list(s, s.where("dev", "rid", r.p("rid")))).put("other", room(s, room));
        });
        s.on("roomadddevice", r -> {
            for (String did : r.p("did").split(",")) setRoom(s, "did", did, r.p("rid"));
            return null;
        });
        s.on("room_deldevice", r -> setRoom(s, "rmdid", r.p("rdid"), ""));
        s.on("roomvideo", r -> {
            JsonObject room = s.mine("room", "rid", r.p("rid")), cam = s.find("dev", "did", r.p("vdodid"));
            room.addProperty("vdodid", cam == null ? "" : r.p("vdodid"));
            return null;
        });
        s.on("powerall", r -> {
            for (JsonObject d : s.where("dev", "rid", r.p("rid"))) s.control(d, o("power", r.i("power", 0)));
            return null;
        });

        // Scenes
        s.on("myscene", r -> {
            List<JsonObject> l = s.mine("scene");
            l.removeIf(sc -> !r.p("rid").isEmpty() && !str(sc, "rid").equals(r.p("rid")));
            return l;
        });
        s.on("newscene", r -> {
            JsonObject sc = s.save("scene", "sid", r.p("scnid"), r, "nm", "cover", "vdodid", "rid");
            if (!sc.has("startflg")) sc.addProperty("startflg", "0");
            if (!sc.has("std")) sc.addProperty("std", "0");
            return o("id", sc.get("sid"), "nm", sc.get("nm"), "cover", sc.get("cover"), "vdodid", sc.get("vdodid"), "catelis", List.of());
        });
        s.on("delscene", r -> {
            s.mine("scene", "sid", r.p("scnid"));
            s.del("scndvc", "scnid", r.p("scnid"));
            return s.del("scene", "sid", r.p("scnid"));
        });
        s.on("adddevice", r -> {
            for (String did : r.p("did").split(","))
                if (!did.isEmpty() && s.where("scndvc", "scnid", r.p("scnid")).stream().noneMatch(x -> str(x, "did").equals(did)))
                    s.add("scndvc", "ssdid", o("scnid", r.p("scnid"), "did", did, "enableflg", "1", "type", "1"));
            return null;
        });
        s.on("scndvclist", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject x : s.where("scndvc", "scnid", r.p("scnid"))) {
                JsonObject d = s.find("dev", "did", str(x, "did"));
                if (d == null) continue;
                JsonObject e = Devices.list(s, List.of(d)).get(0);
                x.entrySet().forEach(kv -> e.add(kv.getKey(), kv.getValue()));
                l.add(e);
            }
            return l;
        });
        s.on("enablesch", r -> s.update("scndvc", "ssdid", r.p("ssdid"), r, "enableflg"));
        s.on("deldevice", r -> s.del("scndvc", "ssdid", r.p("ssdid")));
        s.on("dvcschedule", r -> {
            JsonObject x = s.save("scndvc", "ssdid", r.p("ssdid"), r, "did", "schnm", "type", "weeks", "enableflg", "schtime", "cntdown");
            x.addProperty("schid", r.p("schid").isEmpty() ? String.valueOf(s.nextId()) : r.p("schid"));
            x.addProperty("lbl", r.p("schtime").isEmpty() ? r.p("cntdown") : r.p("schtime"));
            return null;
        });
        s.on("scnfunlist", r -> List.of(o("fun", "power:1", "fnm", "打开"), o("fun", "power:0", "fnm", "关闭")));
        s.on("startscn", r -> {
            JsonObject sc = s.mine("scene", "sid", r.p("scnid"));
            String flg = r.p("startflg").isEmpty() ? "1" : r.p("startflg");
            sc.addProperty("startflg", flg);
            if (flg.equals("1")) for (JsonObject x : s.where("scndvc", "scnid", r.p("scnid"))) {
                JsonObject d = s.find("dev", "did", str(x, "did"));
                String[] kv = str(x, "schnm").split(":");
                if (d != null && kv.length == 2 && !str(x, "enableflg").equals("0")) s.control(d, o(kv[0], json(kv[1])));
            }
            return null;
        });
        s.on("scn_myscene", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject sc : s.mine("scene")) {
                boolean on = s.where("lockscn", "did", r.p("did")).stream().anyMatch(x -> str(x, "scnid").equals(str(sc, "sid")));
                l.add(o("scnid", sc.get("sid"), "nm", sc.get("nm"), "cover", sc.get("cover"), "flg", on ? "1" : "0"));
            }
            return l;
        });
        s.on("bindscn", r -> {
            JsonObject face = s.find("face", "guid", r.p("guid"));
            if (face != null) {
                face.addProperty("sceneid", r.p("sceneid"));
                return face;
            }
            for (String id : r.p("sceneid").split(",")) {
                s.all("lockscn").removeIf(x -> str(x, "did").equals(r.p("devicekey")) && str(x, "scnid").equals(id));
                if (!r.p("flg").equals("0") && !id.isEmpty()) s.add("lockscn", "id", o("did", r.p("devicekey"), "scnid", id));
            }
            return null;
        });

        // Linkage rules
        s.on("mylinkage", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject k : s.mine("link")) l.add(CloudServer.copy(k, "conds", "acts"));
            return l;
        });
        s.on("efflinkage", r -> s.update("link", "lnkid", r.p("lnkid"), r, "sts"));
        s.on("dellinkage", r -> s.all("link").remove(s.mine("link", "lnkid", r.p("lnkid"))));
        s.on("savelinkage", r -> {
            JsonObject k = s.save("link", "lnkid", r.p("lnkid"), r, "lnknm");
            if (!k.has("sts")) k.addProperty("sts", "1");
            k.add("conds", json(r.p("conds")));
            k.add("acts", json(r.p("acts")));
            return null;
        });
        s.on("linkageinfo", r -> {
            JsonObject k = s.mine("link", "lnkid", r.p("lnkid")).deepCopy();
            for (String part : new String[]{"conds", "acts"})
                for (JsonElement e : k.getAsJsonArray(part)) {
                    JsonObject c = e.getAsJsonObject(), d = s.find("dev", "did", str(c, "did"));
                    c.addProperty("dvcnm", d == null ? "" : str(d, "dvcnm"));
                    c.addProperty("img", d == null ? "" : str(d, "img"));
                    c.addProperty("pid", d == null ? "" : str(d, "panelid"));
                    for (String[] f : FUNS) if (f[0].equals(str(c, "att"))) c.addProperty("fnm", f[1]);
                }
            return k;
        });
        s.on("sensorlist", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject d : Devices.visible(s, s.me())) {
                String cate = str(d, "cate");
                if (cate.equals("XFJ") || cate.equals("WKQ")) l.add(sensor(d, "温度", "temp"));
                if (cate.equals("XFJ") || cate.equals("CSJ")) l.add(sensor(d, "湿度", "humi"));
                if (cate.equals("XFJ")) l.add(sensor(d, "pm2.5", "pm25"));
            }
            return l;
        });
        // The app reads this list from the text of data, so it goes as a JSON string.
        s.on("sectlist", r -> CloudServer.GSON.toJson(List.of(o("nm", "偏低", "min", "0", "max", "18", "fp", r.p("sectnm")),
                o("nm", "适中", "min", "18", "max", "26", "fp", r.p("sectnm")), o("nm", "偏热", "min", "26", "max", "50", "fp", r.p("sectnm")))));
        s.on("actlist", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject d : Devices.visible(s, s.me()))
                if (!str(d, "cate").equals("AF") && !str(d, "cate").equals("MS"))
                    l.add(o("did", d.get("did"), "dvcnm", d.get("dvcnm"), "img", d.get("img"), "pid", d.get("panelid")));
            return l;
        });
        s.on("funlist", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (String[] f : FUNS) l.add(o("fp", f[0], "fnm", f[1], "nm", f[1], "funvalue", f[2], "min", "", "max", ""));
            return l;
        });
    }

    /** A room with its device counts (on / off). */
    private static JsonObject room(CloudServer s, JsonObject room) {
        JsonObject v = room.deepCopy();
        int on = 0, n = 0;
        for (JsonObject e : Devices.list(s, s.where("dev", "rid", str(room, "rid")))) {
            n++;
            if (str(e, "ison").equals("1")) on++;
        }
        v.addProperty("onqty", String.valueOf(on));
        v.addProperty("offqty", String.valueOf(n - on));
        JsonObject cam = s.find("dev", "did", str(room, "vdodid"));
        v.addProperty("vdonm", cam == null ? "" : str(cam, "dvcnm"));
        v.addProperty("vdochannelno", cam == null ? "" : str(cam, "channelno"));
        v.addProperty("vdovalidatecode", cam == null ? "" : str(cam, "validatecode"));
        return v;
    }

    private static boolean setRoom(CloudServer s, String key, String id, String rid) {
        JsonObject d = s.find("dev", key, id);
        if (d != null) d.addProperty("rid", rid);
        return d != null;
    }

    private static JsonObject sensor(JsonObject d, String nm, String sectnm) {
        return o("did", d.get("did"), "dvcnm", d.get("dvcnm"), "img", d.get("img"), "nm", nm, "sectnm", sectnm);
    }
}
