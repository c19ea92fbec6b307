// Stand-in for a Wi-Fi device near the phone that waits to be set up: a provisioning run hands it a
// network name and password; when they open a network the phone has saved, it joins that network
// and, as a real module does once online, reports itself (a new MAC) to the cloud at the app's
// server setting ("modan.server", else MODAN_SERVER), with its product when a run switched on a
// device of one (switchOn). Once joined it answers one LAN scan for a product as a device of that
// product, and reports that product to the cloud too.
package device;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

public final class NearbyDevice {

    private static volatile String joined;
    private static volatile String product;

    private NearbyDevice() {
    }

    /** A device of this product (its panel id) is switched on and waits to be set up; joining takes it. */
    public static void switchOn(String productId) {
        product = productId;
    }

    /** Joins and reports; the device's MAC, or null when it cannot join or reach the cloud. Blocks. */
    public static String join(Context context, String ssid, String password) {
        if (!opens(context, ssid, password)) {
            return null;
        }
        String mac = String.format("%012X", ThreadLocalRandom.current().nextLong(1L << 48)), pid = product;
        try {
            if (!report("mac=" + mac + "&ssid=" + URLEncoder.encode(ssid, "UTF-8") + (pid == null ? "" : "&pid=" + pid))) {
                return null;
            }
        } catch (Exception e) {
            return null;
        }
        joined = mac;
        product = null;
        return mac;
    }

    /** Answers a LAN scan for a product: the MAC of the device that joined, or null. */
    public static String answer(String productId) {
        String mac = joined;
        if (mac == null || !report("mac=" + mac + "&pid=" + productId)) {
            return null;
        }
        joined = null;
        return mac;
    }

    private static boolean report(String form) {
        String host = System.getProperty("modan.server", System.getenv("MODAN_SERVER"));
        try {
            HttpURLConnection c = (HttpURLConnection) new URL((host == null || host.isEmpty()
                    ? "http://127.0.0.1:8080" : host) + "/dev/online").openConnection();
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
            return c.getResponseCode() == HttpURLConnection.HTTP_OK;
        } catch (Exception e) {
            return false;
        }
    }

    private static boolean opens(Context context, String ssid, String password) {
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        List<WifiConfiguration> saved = wifi.getConfiguredNetworks();
        for (int i = 0; saved != null && i < saved.size(); i++) {
            WifiConfiguration c = saved.get(i);
            if (("\"" + ssid + "\"").equals(c.SSID)) {
                return c.preSharedKey == null ? password.isEmpty() : c.preSharedKey.equals("\"" + password + "\"");
            }
        }
        return false;
    }
}
