/*
 * Seeds a CloudServer with sample goods, a delivery address, two orders, two device alarm
 * messages, a feedback entry and three recipes, then registers handlers that read request values
 * through r.p and r.i and answer from those collections. Per-user data goes through s.mine.
 * Messages are limited to devices that Devices.visible returns for the current user. Orders carry
 * a status string that cancel, confirm and the /test/ship route overwrite. Recipe list items get a
 * cmd JSON built from their params, and region names come from the fixed REGIONS table.
 */
package cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static cloud.CloudServer.err;
import static cloud.CloudServer.json;
import static cloud.CloudServer.now;
import static cloud.CloudServer.o;
import static cloud.CloudServer.put;
import static cloud.CloudServer.str;

/** Shop (goods, orders, payment, addresses), messages, feedback, articles and recipes. */
final class Shop {
    /** Region id, name, parent id. */
    static final String[][] REGIONS = {{"110000", "北京", "0"}, {"110100", "北京市", "110000"}, {"110101", "东城区", "110100"},
            {"110105", "朝阳区", "110100"}, {"310000", "上海", "0"}, {"310100", "上海市", "310000"}, {"310101", "黄浦区", "310100"},
            {"310115", "浦东新区", "310100"}};
    static final String RECIPE_SET = "[{\"funcparam\":\"setTemp\",\"funcname\":\"温度\",\"funparam\":\"setTemp\",\"funcval\":\"180\","
            + "\"min\":\"40\",\"max\":\"230\",\"step\":\"5\"},{\"funcparam\":\"a_timing\",\"funcname\":\"时间\",\"funparam\":\"a_timing\","
            + "\"funcval\":\"20\",\"min\":\"1\",\"max\":\"120\",\"step\":\"1\"}]";

    static void routes(CloudServer s) {
        s.add("goods", "specid", o("specid", 51, "gid", "1", "goodsnm", "智能取暖器", "content", "标准版", "finalprice", "199.00",
                "imgurl", "", "isdefault", "1", "maxlimit", "5", "stock", "100"));
        s.add("goods", "specid", o("specid", 52, "gid", "1", "goodsnm", "智能取暖器", "content", "豪华版", "finalprice", "299.00",
                "imgurl", "", "isdefault", "0", "maxlimit", "5", "stock", "100"));
        s.add("addr", "aid", o("aid", 31, "linkman", "张三", "linkmobile", "13800000000", "linkarea", 110105,
                "linkaddr", "建国路1号", "mergername", merger("110105"), "isdefault", "1"));
        order(s, s.all("addr").get(0), s.all("goods").get(0), 1);
        order(s, s.all("addr").get(0), s.all("goods").get(1), 2);
        alarm(s, s.get("dev", "did", "md40443"), "门磁传感器报警");
        alarm(s, s.get("dev", "did", "md40449"), "烟雾传感器报警");
        s.add("advice", "id", o("id", 81, "content", "希望支持更多设备", "linkname", "测试用户", "linkphone", "13800000000",
                "linkemail", "", "create_date", now(), "feedbacksts", "2", "information", "感谢建议，我们会尽快支持", "feedback_date", now()));
        String[][] cats = {{"41", "家常菜"}, {"42", "烘焙"}, {"43", "小吃"}};
        for (String[] c : cats) s.add("menucat", "mcid", o("mcid", c[0], "name", c[1]));
        String[][] menus = {{"401", "41", "香酥鸡翅", "鸡翅"}, {"402", "42", "葡式蛋挞", "蛋挞皮"}, {"403", "43", "薯条", "土豆"}};
        for (String[] m : menus)
            s.add("menu", "mid", o("mid", Integer.parseInt(m[0]), "mcid", m[1], "pid", "", "title", m[2], "author", "魔蛋厨房",
                    "coverimg", "", "thumbnail", "", "note", "", "headpic", "", "own", "0", "sts", "1", "attrid", "1",
                    "ingredient", "[{\"nm\":\"" + m[3] + "\",\"number\":\"500g\"}]", "params", json(RECIPE_SET),
                    "list", json("[{\"fid\":\"1\",\"descrp\":\"备料\",\"img\":\"\"},{\"fid\":\"2\",\"descrp\":\"放入锅中烹饪\",\"img\":\"\"}]")));

        // Goods, orders and payment (payment answers leave the order unpaid; a run ships a paid order with
        // /test/ship?orderno=..)
        s.on("speclist", r -> {
            List<JsonObject> l = s.where("goods", "gid", r.p("gid"));
            return l.isEmpty() || r.p("gid").isEmpty() ? err(30003, "商品不存在") : l;
        });
        s.on("genorder", r -> {
            JsonObject a = s.mine("addr").stream().filter(x -> str(x, "aid").equals(r.p("aid"))).findFirst().orElse(null);
            JsonObject g = s.find("goods", "specid", r.p("gsid"));
            if (a == null || g == null) return err(30001, a == null ? "请选择收货地址" : "商品规格不存在");
            return order(s, a, g, Math.max(1, r.i("amount", 1)));
        });
        s.on("orderlist", r -> {
            List<JsonObject> l = s.mine("order");
            l.removeIf(x -> !r.p("status").isEmpty() && !str(x, "status").equals(r.p("status")));
            Collections.reverse(l);
            return l;
        });
        s.on("orderinfo", r -> s.mine("order", "orderno", r.p("orderno")));
        s.on("cancel", r -> status(s, r, "8"));
        s.on("confirm", r -> put(status(s, r, "9"), "completedate", now()));
        s.on("rmorder", r -> s.all("order").remove(s.mine("order", "orderno", r.p("orderno"))));
        s.routes.put("/test/ship", r -> put(put(put(s.get("order", "orderno", r.p("orderno")), "status", "2"), "paydate", now()), "senddate", now()));
        s.on("wxpaypare", r -> o("appid", "wx0000000000000000", "partnerid", "1900000000", "prepayid", "wx" + r.p("orderno"),
                "noncestr", "n" + s.nextId(), "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "packageValue", "Sign=WXPay", "sign", "0"));
        s.on("alipayprepare", r -> o("orderString", "app_id=2021000000000000&out_trade_no=" + r.p("orderno")));

        // Delivery addresses and the region picker (read from the text of data, so sent as JSON strings)
        s.on("addrlist", r -> s.mine("addr"));
        s.on("addrinfo", r -> s.mine("addr", "aid", r.p("aid")));
        s.on("saveaddr", r -> {
            JsonObject a = s.save("addr", "aid", r.p("aid"), r, "linkman", "linkmobile", "linkaddr");
            a.addProperty("linkarea", r.i("linkarea", 0));
            a.addProperty("mergername", merger(r.p("linkarea")));
            if (!a.has("isdefault")) a.addProperty("isdefault", s.mine("addr").size() == 1 ? "1" : "0");
            return a;
        });
        s.on("rmaddr", r -> s.all("addr").remove(s.mine("addr", "aid", r.p("aid"))));
        s.on("setdefault", r -> {
            s.mine("addr", "aid", r.p("aid"));
            for (JsonObject a : s.mine("addr")) a.addProperty("isdefault", str(a, "aid").equals(r.p("aid")) ? "1" : "0");
            return null;
        });
        s.on("getprovince", r -> regions("0"));
        s.on("getcity getarea", r -> regions(r.p("id")));

        // Messages (those of the user's devices, own or shared; the view button for the ones the user owns) and feedback
        s.on("getmsgpagelist", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject m : msgs(s))
                l.add(put(m.deepCopy(), "isowner", str(s.find("dev", "did", str(m, "did")), "uid").equals(s.uid) ? "1" : "0"));
            return new CloudServer.Res(10000, "ok", CloudServer.page(l, r))
                    .put("toReadTotal", String.valueOf(l.stream().filter(m -> str(m, "sts").equals("0")).count()));
        });
        s.on("readallmsg", r -> {
            for (JsonObject m : msgs(s)) m.addProperty("sts", "1");
            return null;
        });
        s.on("rmallmsg", r -> {
            s.all("msg").removeAll(msgs(s));
            return null;
        });
        s.on("rmmsg", r -> s.all("msg").remove(msg(s, r.p("mid"))));
        s.on("updatemsg", r -> put(msg(s, r.p("mid")), "sts", r.p("sts")));
        s.on("findadvice", r -> s.mine("advice"));
        s.on("doadvice", r -> put(put(s.save("advice", "id", "", r, "content", "linkphone", "linkemail", "linkname"),
                "create_date", now()), "feedbacksts", "1"));
        s.on("artlist", r -> CloudServer.page(List.of(o("id", "1", "title", "冬季取暖小贴士", "author", "魔蛋", "cover", "",
                "intro", "如何安全使用取暖器", "relstime", CloudServer.day(-1), "visitation", "128")), r));

        // Recipes: categories, recommended, mine (sts "0" draft, "1" finished), favourites and the editor
        s.on("getmenucatglist", r -> s.all("menucat"));
        s.on("getmenulist2", r -> CloudServer.page(menus(s.where("menu", "own", "0"), "mcid", r.p("mcid"), "", ""), r));
        s.on("menu_list", r -> CloudServer.page(menus(s.where("menu", "own", "0"), "", "", "", ""), r));
        s.on("getusermenulist getusermenulist2", r ->
                CloudServer.page(menus(s.where("menu", "own", "1"), "pid", r.p("pid"), "sts", r.p("sts")), r));
        s.on("collectlist", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : s.all("collect")) {
                JsonObject m = s.find("menu", "mid", str(c, "mid"));
                if (m != null) l.add(m);
            }
            return CloudServer.page(menus(l, "", "", "", ""), r);
        });
        s.on("food food2", r -> {
            JsonObject m = s.find("menu", "mid", r.p("mid"));
            if (m == null) return err(30002, "菜谱不存在");
            JsonObject c = s.find("collect", "mid", r.p("mid"));
            return o("mid", m.get("mid"), "title", m.get("title"), "note", m.get("note"), "mcid", m.get("mcid"),
                    "collectid", c == null ? "" : str(c, "collectid"), "ingredient", m.get("ingredient"),
                    "ingrForAndroid", json(str(m, "ingredient")), "introList", m.get("list"),
                    "attrList", List.of(o("attrid", str(m, "attrid"), "attrname", "默认", "cmd", cmd(m), "defaultflag", "1")));
        });
        s.on("addcollect", r -> {
            s.del("collect", "mid", r.p("mid"));
            return s.add("collect", "collectid", o("mid", r.p("mid"), "pid", r.p("pid")));
        });
        s.on("cancelcollect", r -> s.del("collect", "mid", r.p("mid")) | s.del("collect", "collectid", r.p("collectid")));
        s.on("addmenuone addmenuone2", r -> {
            JsonObject m = s.save("menu", "mid", r.p("mid"), r, "pid", "title", "author", "note", "mcid", "ingredient", "coverimg", "thumbnail");
            if (!r.p("thumbnail").isEmpty()) m.addProperty("coverimg", r.p("thumbnail"));
            m.add("list", json(r.p("list").isEmpty() ? "[]" : r.p("list")));
            for (String k : new String[]{"own", "sts"}) if (!m.has(k)) m.addProperty(k, k.equals("own") ? "1" : "0");
            if (!m.has("params")) m.add("params", json(RECIPE_SET));
            return CloudServer.GSON.toJson(menus(List.of(m), "", "", "", "").get(0));
        });
        s.on("addmenutwo", r -> {
            JsonObject m = s.update("menu", "mid", r.p("mid"), r, "attrid");
            if (m == null) return err(30002, "菜谱不存在");
            if (!r.p("list").isEmpty()) m.add("params", json(r.p("list")));
            m.addProperty("sts", "1");
            return null;
        });
        s.on("getusermenufun", r -> {
            JsonObject m = s.find("menu", "mid", r.p("mid"));
            return new CloudServer.Res(10000, "ok", m == null ? json(RECIPE_SET) : m.get("params")).put("other", json(RECIPE_SET));
        });
        s.on("delusermenu", r -> s.del("menu", "mid", r.p("mid")));
    }

    /** The messages of the current user's devices, own or shared. */
    private static List<JsonObject> msgs(CloudServer s) {
        List<JsonObject> devs = Devices.visible(s, s.me()), l = new ArrayList<>();
        for (JsonObject m : s.all("msg")) if (devs.stream().anyMatch(d -> str(d, "did").equals(str(m, "did")))) l.add(m);
        return l;
    }

    /** The current user's message mid; another's answers an error. */
    private static JsonObject msg(CloudServer s, String mid) {
        for (JsonObject m : msgs(s)) if (str(m, "mid").equals(mid)) return m;
        throw new CloudServer.Missing(mid);
    }

    /** A device's alarm as a message to the device's users (its owner and those it is shared with). */
    static void alarm(CloudServer s, JsonObject d, String alert) {
        int mid = s.nextId();
        s.add("msg", "mid", o("mid", mid, "msgid", "m" + mid, "title", "安防提醒", "alert", alert, "sts", "0", "create_date", now(),
                "did", d.get("did"), "isnative", d.get("isnative"), "content", o("did", d.get("did"), "dvcnm", d.get("dvcnm"),
                        "type", "0", "pid", d.get("panelid"), "uid", d.get("uid"), "pushPermit", "1")));
    }

    private static JsonObject order(CloudServer s, JsonObject a, JsonObject g, int amount) {
        String total = String.format("%.2f", Double.parseDouble(str(g, "finalprice")) * amount);
        return s.add("order", "oid", o("orderno", "MD" + System.currentTimeMillis() + s.nextId(), "status", "0",
                "aid", a.get("aid"), "gid", g.get("gid"), "gsid", g.get("specid"), "goodsnm", g.get("goodsnm"), "gsnm", g.get("content"),
                "imgurl", g.get("imgurl"), "brief", "", "amount", String.valueOf(amount), "oneprice", g.get("finalprice"),
                "totalprice", total, "orderprice", total, "freight", "0.00", "linkman", a.get("linkman"),
                "linkmobile", a.get("linkmobile"), "linkarea", str(a, "linkarea"), "linkaddr", a.get("linkaddr"),
                "mergername", a.get("mergername"), "create_date", now(), "update_date", now(), "paydate", "", "senddate", "",
                "completedate", "", "expcompany", "", "expno", ""));
    }

    private static JsonObject status(CloudServer s, CloudServer.Req r, String status) {
        return put(s.mine("order", "orderno", r.p("orderno")), "status", status);
    }

    private static String regions(String parent) {
        JsonArray a = new JsonArray();
        for (String[] x : REGIONS) if (x[2].equals(parent)) a.add(o("id", x[0], "name", x[1]));
        return a.toString();
    }

    /** Names from province to the region id, e.g. "北京,北京市,朝阳区". */
    private static String merger(String id) {
        for (String[] x : REGIONS) if (x[0].equals(id)) return x[2].equals("0") ? x[1] : merger(x[2]) + "," + x[1];
        return "";
    }

    /** Recipes whose fields k1, k2 equal v1, v2 (a blank value matches all), as list items with their cmd. */
    private static List<JsonObject> menus(List<JsonObject> all, String k1, String v1, String k2, String v2) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject m : all)
            if ((v1.isEmpty() || str(m, k1).equals(v1)) && (v2.isEmpty() || str(m, k2).equals(v2)))
                l.add(put(CloudServer.copy(m, "params", "list"), "cmd", cmd(m)));
        return l;
    }

    /** The device command that runs the recipe: power and run on, its title, plus each parameter's value. */
    private static String cmd(JsonObject m) {
        JsonObject c = o("power", 1, "run", 1, "mn_title", str(m, "title"));
        JsonElement p = m.get("params");
        if (p != null && p.isJsonArray())
            for (JsonElement e : p.getAsJsonArray())
                if (e.isJsonObject()) c.add(str(e.getAsJsonObject(), "funcparam"), json(str(e.getAsJsonObject(), "funcval")));
        return c.toString();
    }
}
