// Stand-in for Espressif's ESP-Touch library's EsptouchTask (the app names it in its own package):
// the smart-config run, which reaches the stand-in LAN device (stubs/server/cloud/LanDevice).
package com.welvivel.modanapp.task;

import android.content.Context;

import com.welvivel.modanapp.utils.Constants;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Smart-config over UDP broadcast. Every 100 ms the credentials go to 255.255.255.255:7001 (or the
 * address of the local-network setting, Constants.lanHost) as "<ssid>\n<bssid>\n<password>" in
 * UTF-8; a device that joins answers to port 18266 with its 6-byte BSSID after one leading byte.
 * The run ends after expectCount distinct answers, after 58 s or on interrupt.
 */
public class EsptouchTask implements IEsptouchTask {

    private static final int SEND_PORT = 7001;
    private static final int LISTEN_PORT = 18266;
    private static final long TIMEOUT_MS = 58000;

    private final byte[] payload;
    private volatile boolean interrupted;
    private volatile DatagramSocket socket;
    private IEsptouchListener listener;

    public EsptouchTask(String apSsid, String apBssid, String apPassword, Context context) {
        // The credentials go out as one plain UTF-8 datagram and the context is ignored, unlike
        // ESP-Touch, which encodes them in the lengths of many UDP packets and uses the context to
        // find the phone's address.
        payload = (apSsid + "\n" + apBssid + "\n" + apPassword).getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public void setEsptouchListener(IEsptouchListener listener) {
        this.listener = listener;
    }

    @Override
    public List<IEsptouchResult> executeForResults(int expectCount) {
        List<IEsptouchResult> results = new ArrayList<>();
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        try (DatagramSocket s = new DatagramSocket(LISTEN_PORT)) {
            socket = s;
            s.setBroadcast(true);
            s.setSoTimeout(100);
            DatagramPacket out = new DatagramPacket(payload, payload.length,
                    InetAddress.getByName(Constants.lanHost("255.255.255.255")), SEND_PORT);
            byte[] buffer = new byte[64];
            while (!interrupted && results.size() < expectCount && System.currentTimeMillis() < end) {
                s.send(out);
                DatagramPacket in = new DatagramPacket(buffer, buffer.length);
                try {
                    s.receive(in);
                } catch (SocketTimeoutException e) {
                    continue;
                }
                if (in.getLength() < 7) {
                    continue;
                }
                StringBuilder bssid = new StringBuilder();
                for (int i = 1; i < 7; i++) {
                    bssid.append(String.format("%02x", buffer[i] & 0xff));
                }
                if (!contains(results, bssid.toString())) {
                    // The address comes from the sender of the answer, and an answer of seven
                    // bytes is enough, unlike ESP-Touch, which reads the device's IP from the
                    // bytes after the BSSID.
                    Result result = new Result(true, false, bssid.toString(), in.getAddress());
                    results.add(result);
                    if (listener != null) {
                        listener.onEsptouchResultAdded(result);
                    }
                }
            }
        } catch (Exception e) {
            if (!interrupted) {
                e.printStackTrace();
            }
        } finally {
            socket = null;
        }
        if (results.isEmpty()) {
            results.add(new Result(false, interrupted, null, null));
        }
        return results;
    }

    private static boolean contains(List<IEsptouchResult> results, String bssid) {
        for (IEsptouchResult r : results) {
            if (bssid.equals(r.getBssid())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void interrupt() {
        interrupted = true;
        DatagramSocket s = socket;
        if (s != null) {
            s.close();
        }
    }

    private static class Result implements IEsptouchResult {
        private final boolean suc;
        private final boolean cancelled;
        private final String bssid;
        private final InetAddress address;

        Result(boolean suc, boolean cancelled, String bssid, InetAddress address) {
            this.suc = suc;
            this.cancelled = cancelled;
            this.bssid = bssid;
            this.address = address;
        }

        @Override
        public boolean isSuc() {
            return suc;
        }

        @Override
        public boolean isCancelled() {
            return cancelled;
        }

        @Override
        public String getBssid() {
            return bssid;
        }

        @Override
        public InetAddress getInetAddress() {
            return address;
        }
    }
}
