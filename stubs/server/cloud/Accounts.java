package cloud;

import com.google.gson.JsonObject;

import java.util.Random;

import static cloud.CloudServer.err;
import static cloud.CloudServer.o;
import static cloud.CloudServer.str;

/** Accounts, start-up calls (MQTT settings, update check), profile and uploads; legacy v1 login. */
final class Accounts {
    static final String CODE = "123456";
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
        s.on("reglogin", r -> o("did", "ls1", "userid", "lsuser1", "usertoken", "lstoken1"));
        s.on("config", r -> o("prefix", "tcp", "server", "127.0.0.1", "port", String.valueOf(s.mqttPort()),
                "clientid", "app_" + r.p("mac").replace(":", "") + "_" + s.nextId(), "salt", ""));
        s.on("get_app_version", r -> o("appver", "1.0", "dwnlnk", "", "forcible", "0", "updmemo", "", "waittime", "0", "reqsrc", r.p("reqsrc")));
        s.on("myinfo2", r -> {
            JsonObject u = user(s, r);
            return o("headpic", str(u, "headpic"), "nickname", str(u, "nickname"), "phone", str(u, "phone"), "showorder", "1");
        });
        s.on("altemex", r -> o("phone", str(user(s, r), "phone"), "pass", CODE));
        s.on("upload", r -> {
            String path = "http://127.0.0.1:" + s.port() + "/img/placeholder.png?upload=" + s.nextId();
            if (r.p("pictype").equals("headpic")) user(s, r).addProperty("headpic", path);
            return o("path", path);
        });
        s.on("lifelogin", r -> o("userid", "lsuser1", "usertoken", "lstoken1"));
        s.on("epadd", r -> new CloudServer.Res(0, "success", null).put("message", o("me", "ls" + s.nextId())));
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

    /** The user owning the request's token, else the first user. */
    static JsonObject user(CloudServer s, CloudServer.Req r) {
        JsonObject u = s.find("user", "token", r.p("token"));
        return u != null ? u : s.all("user").get(0);
    }
}
