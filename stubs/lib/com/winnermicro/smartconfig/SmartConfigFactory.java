// Stand-in for the WinnerMicro smartconfig SDK's factory: a OneShot run hands the network to the
// device nearby (device.NearbyDevice); a device that joins answers the phone with its MAC over UDP
// (port 65534 of this host). The run lasts until stop() or its time is up, and throws
// OneShotException 104 (timed out) when no device joined.
package com.winnermicro.smartconfig;

import android.content.Context;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

import device.NearbyDevice;

public class SmartConfigFactory {

    public IOneShotConfig createOneShotConfig(ConfigType type) {
        return new IOneShotConfig() {
            private boolean stopped;

            @Override
            public void start(String ssid, String password, int timeoutSeconds, Context context)
                    throws OneShotException {
                synchronized (this) {
                    stopped = false;
                }
                long end = System.currentTimeMillis() + timeoutSeconds * 1000L;
                String mac = NearbyDevice.join(context, ssid, password);
                if (mac != null) {
                    try (DatagramSocket s = new DatagramSocket()) {
                        byte[] b = mac.getBytes();
                        s.send(new DatagramPacket(b, b.length, InetAddress.getLoopbackAddress(), 65534));
                    } catch (Exception e) {
                        mac = null;
                    }
                }
                synchronized (this) {
                    long left;
                    while (!stopped && (left = end - System.currentTimeMillis()) > 0) {
                        try {
                            wait(left);
                        } catch (InterruptedException e) {
                            Thread.currentThread().interrupt();
                            return;
                        }
                    }
                    if (mac == null && !stopped) {
                        throw new OneShotException(104, "oneshot timed out, no device found");
                    }
                }
            }

            @Override
            public synchronized void stop() {
                stopped = true;
                notifyAll();
            }
        };
    }
}
