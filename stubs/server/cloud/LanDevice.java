package cloud;

// Stand-in for a Wi-Fi fan (product 40378, its access point "md40378") on the phone's local network,
// waiting to be set up at 127.0.0.1, where the app's local-network setting ("modan.lan") points in
// tests. It takes a network name and password over its access point (UDP 20000: {"SSID","Key"} in,
// {"recv","MAC","cate","type","pid"} back as receipt) or by ESP-Touch (UDP 7001:
// "<ssid>\n<bssid>\n<password>" in; once joined, a length byte and its 6-byte MAC back to port 18266).
// It joins only the network the tests' phone has saved, "home" with password "secret88" (as
// device.NearbyDevice joins only a saved network), and then reports itself online once, as /dev/online
// does; with other credentials it never comes online. Each reset of the cloud's state brings a new
// device (a new MAC).

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

import static cloud.CloudServer.o;
import static cloud.CloudServer.str;

final class LanDevice {
    private static final String PID = "40378";

    static void start(CloudServer s) {
        listen(s, 20000);
        listen(s, 7001);
    }

    private static void listen(CloudServer s, int port) {
        DatagramSocket socket;
        try {
            socket = new DatagramSocket(port, InetAddress.getLoopbackAddress());
        } catch (Exception e) {
            System.out.println("lan device: no port " + port + ": " + e);
            return;
        }
        Thread t = new Thread(() -> {
            byte[] b = new byte[1024];
            while (true) {
                DatagramPacket in = new DatagramPacket(b, b.length);
                try {
                    socket.receive(in);
                    String text = new String(b, 0, in.getLength(), StandardCharsets.UTF_8);
                    byte[] out = port == 20000 ? ap(s, text) : esptouch(s, text);
                    SocketAddress to = port == 20000 ? in.getSocketAddress()
                            : new InetSocketAddress(in.getAddress(), 18266);
                    if (out != null) socket.send(new DatagramPacket(out, out.length, to));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        t.setDaemon(true);
        t.start();
    }

    /** Credentials are acknowledged with the device's identity; other messages (recvCheck) get no answer. */
    private static byte[] ap(CloudServer s, String text) throws Exception {
        JsonElement e = CloudServer.json(text);
        if (!e.isJsonObject() || !e.getAsJsonObject().has("SSID")) return null;
        JsonObject d = device(s, str(e.getAsJsonObject(), "SSID"), str(e.getAsJsonObject(), "Key"));
        return o("recv", "ok", "MAC", str(d, "mac"), "cate", "DFS", "type", PID, "pid", PID).toString()
                .getBytes(StandardCharsets.UTF_8);
    }

    /** Once joined, the answer: a length byte and the MAC's 6 bytes. */
    private static byte[] esptouch(CloudServer s, String text) throws Exception {
        String[] f = text.split("\n", 3);
        if (f.length < 3) return null;
        JsonObject d = device(s, f[0], f[2]);
        if (str(d, "ssid").isEmpty()) return null;
        byte[] out = new byte[7];
        out[0] = (byte) text.length();
        for (int i = 0; i < 6; i++) out[i + 1] = (byte) Integer.parseInt(str(d, "mac").substring(2 * i, 2 * i + 2), 16);
        return out;
    }

    /** The device (new after a reset); the home network's name and password make it join and report online. */
    private static JsonObject device(CloudServer s, String ssid, String key) throws Exception {
        synchronized (s) {
            List<JsonObject> l = s.all("lan");
            if (l.isEmpty()) {
                l.add(o("mac", String.format("%012X", ThreadLocalRandom.current().nextLong(1L << 48)), "ssid", ""));
            }
            JsonObject d = l.get(0);
            if (str(d, "ssid").isEmpty() && ssid.equals("home") && key.equals("secret88")) {
                d.addProperty("ssid", ssid);
                CloudServer.Req r = new CloudServer.Req("/dev/online");
                r.p.put("mac", str(d, "mac"));
                r.p.put("ssid", ssid);
                r.p.put("pid", PID);
                s.routes.get("/dev/online").on(r);
            }
            return d;
        }
    }
}
