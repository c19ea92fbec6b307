package cloud;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static cloud.CloudServer.o;
import static cloud.CloudServer.put;

/** IR hub: appliance types and the remotes saved under a hub (gate = the hub's device id). */
final class Infra {
    /** IR appliance type ids (tid) as the remote screens know them. */
    static final String[][] TYPES = {{"1", "机顶盒"}, {"2", "电视机"}, {"3", "DVD"}, {"5", "投影仪"}, {"6", "风扇"},
            {"7", "空调"}, {"8", "智能灯泡"}, {"10", "电视盒子"}, {"12", "扫地机"}, {"13", "音响"}, {"15", "空气净化器"}};

    static void routes(CloudServer s) {
        s.add("remote", "did", o("did", "ir1", "gate", "md40434", "pid", "2", "dvcnm", "客厅电视", "img", "", "validatecode", "",
                "appleinfo", "{\"rc_command\":{}}"));

        s.on("infra_catelist", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (String[] t : TYPES) l.add(o("tid", Integer.parseInt(t[0]), "name", t[1], "img", ""));
            return l;
        });
        s.on("remotelist", r -> s.where("remote", "gate", r.p("gate")));
        s.on("addremote", r -> put(s.save("remote", "did", r.p("did"), r, "pid", "gate", "appleinfo", "validatecode"), "dvcnm", r.p("dvcname")));
        s.on("chgdvcname", r -> {
            JsonObject x = s.find("remote", "did", r.p("did"));
            if (x == null) x = s.find("dev", "did", r.p("did"));
            if (x != null) x.addProperty("dvcnm", r.p("dvcnm"));
            return null;
        });
        // Deletes a remote (did) or, from legacy settings, a device (deviceid).
        s.on("unbind", r -> s.del("remote", "did", r.p("did")) | s.del("dev", "did", r.p("did") + r.p("deviceid")));
    }
}
