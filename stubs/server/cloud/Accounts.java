package cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Random;

import static cloud.CloudServer.err;
import static cloud.CloudServer.o;
import static cloud.CloudServer.str;

/** Accounts, start-up calls (MQTT settings, update check), profile and uploads; legacy v1 login. */
final class Accounts {
    private static final Random RANDOM = new Random();

    static void routes(CloudServer s) {
        s.add("user", "id", o("id", 1, "phone", "13800000000", "passwd", "123456", "token", "tok1",
                "nickname", "测试用户", "headpic", ""));
        s.add("user", "id", o("id", 2, "phone", "13900000000", "passwd", "123456", "token", "tok2",
                "nickname", "家人", "headpic", ""));

        s.on("login", r -> {
            JsonObject u = s.find("user", "phone", r.p("phone"));
            String pw = r.p("passwd") + r.p("password") + r.p("pwd");
            if (u == null) return err(20002, "账号不存在");
            if (pw.isEmpty() ? !sent(s, r) : !pw.equals(str(u, "passwd"))) return err(20001, "账号或密码错误");
            return CloudServer.copy(u, "passwd");
        });
        s.on("sendcode third_send_code", r -> send(s, r, new CloudServer.Res(10000, "验证码已发送", null)));
        // legacy SMS login: the request id that the login sends back with the code
        s.on("message", r -> send(s, r, o("code", "sms" + s.nextId())));
        s.on("third_check", r -> sent(s, r) ? null : err(20003, "验证码错误"));
        s.on("regist third_register", r -> {
            if (r.p.containsKey("verifycode") && !sent(s, r)) return err(20003, "验证码错误");
            if (s.find("user", "phone", r.p("phone")) != null) return err(20004, "该账号已注册");
            JsonObject u = s.add("user", "id", o("phone", r.p("phone"), "passwd", r.p("passwd"), "nickname", r.p("phone"), "headpic", ""));
            u.addProperty("token", "tok" + str(u, "id"));
            return new CloudServer.Res(10000, "注册成功", CloudServer.copy(u, "passwd"));
        });
        s.on("forgotpass", r -> {
            JsonObject u = s.find("user", "phone", r.p("phone"));
            if (u == null) return err(20002, "账号不存在");
            if (!sent(s, r)) return err(20003, "验证码错误");
            u.addProperty("passwd", r.p("passwd"));
            return new CloudServer.Res(10000, "密码已重置", null);
        });
        // The LifeSmart account of a user (reglogin, lifelogin by phone): issued on the first call and kept
        s.on("reglogin", r -> {
            JsonObject u = life(s, user(s, r));
            return o("did", u.get("lsdid"), "userid", u.get("lsuser"), "usertoken", u.get("lstoken"));
        });
        s.on("config", r -> o("prefix", "tcp", "server", "127.0.0.1", "port", String.valueOf(s.mqttPort()),
                "clientid", "app_" + r.p("mac").replace(":", "") + "_" + s.nextId(), "salt", ""));
        // The published app version: a run sets it with /test/version?appver=..&updmemo=..&dwnlnk=..&forcible=..
        s.add("version", "id", o("id", 1, "appver", "1.0", "dwnlnk", "", "forcible", "0", "updmemo", "", "waittime", "0"));
        s.routes.put("/test/version", r -> s.update("version", "id", "1", r, "appver", "dwnlnk", "forcible", "updmemo"));
        s.on("get_app_version", r -> CloudServer.put(s.all("version").get(0).deepCopy(), "reqsrc", r.p("reqsrc")));
        s.on("myinfo2", r -> {
            JsonObject u = user(s, r);
            return o("headpic", str(u, "headpic"), "nickname", str(u, "nickname"), "phone", str(u, "phone"), "showorder", "1");
        });
        // The speaker account of a user: its password is issued on the first call and kept
        s.on("altemex", r -> {
            JsonObject u = user(s, r);
            if (!u.has("spkpass")) u.addProperty("spkpass", String.format("%06d", RANDOM.nextInt(1000000)));
            return o("phone", str(u, "phone"), "pass", str(u, "spkpass"));
        });
        s.on("upload", r -> {
            String path = "http://127.0.0.1:" + s.port() + "/img/placeholder.png?upload=" + s.nextId();
            if (r.p("pictype").equals("headpic")) user(s, r).addProperty("headpic", path);
            return o("path", path);
        });
        s.on("lifelogin", r -> {
            JsonObject u = s.find("user", "phone", r.p("phone"));
            if (u == null) return err(20002, "账号不存在");
            life(s, u);
            return o("userid", u.get("lsuser"), "usertoken", u.get("lstoken"));
        });
        // LifeSmart EpAdd: the account (system.userid) adds a sub-device to its gateway params.agt, a
        // gateway the account's user holds or is shared; it answers the sub-device's id "me".
        s.on("epadd", r -> {
            JsonObject u = s.find("user", "lsuser", str(r.body.getAsJsonObject("system"), "userid"));
            if (u == null) return new CloudServer.Res(10005, "fail", null).put("message", "用户没有授权");
            String agt = str(r.body.getAsJsonObject("params"), "agt");
            JsonObject g = null;
            for (JsonObject d : Devices.visible(s, str(u, "id"))) if (str(d, "did").equals(agt) && str(d, "cate").equals("WG")) g = d;
            if (g == null) return new CloudServer.Res(10019, "fail", null).put("message", "请求对象不存在");
            String me = "ls" + s.nextId();
            if (!g.has("subs")) g.add("subs", new JsonArray());
            g.getAsJsonArray("subs").add(me);
            return new CloudServer.Res(0, "success", null).put("message", o("me", me));
        });
    }

    private static String code(CloudServer.Req r) {
        return r.p("verifycode").isEmpty() ? r.p("code") : r.p("verifycode");
    }

    /** Sends a new random code to the request's phone or e-mail address: the stand-in prints it. */
    private static Object send(CloudServer s, CloudServer.Req r, Object answer) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        s.del("sms", "to", r.p("phone"));
        s.add("sms", "to", o("to", r.p("phone"), "code", code));
        System.out.println("cloud: code for " + r.p("phone") + " " + code);
        return answer;
    }

    /** True when the request carries the code last sent to its phone or e-mail address. */
    private static boolean sent(CloudServer s, CloudServer.Req r) {
        JsonObject sms = s.find("sms", "to", r.p("phone"));
        return sms != null && str(sms, "code").equals(code(r));
    }

    /** The user whose request it is; without a known token the request answers 90002. */
    static JsonObject user(CloudServer s, CloudServer.Req r) {
        return s.find("user", "id", s.me());
    }

    /** The user with a LifeSmart account (did, userid, usertoken), issued on the first call. */
    private static JsonObject life(CloudServer s, JsonObject u) {
        if (!u.has("lsuser")) {
            u.addProperty("lsdid", "ls" + s.nextId());
            u.addProperty("lsuser", "lsu" + str(u, "id"));
            u.addProperty("lstoken", String.format("%016x", RANDOM.nextLong()));
        }
        return u;
    }
}
