package com.welvivel.modanapp.widget;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Arrays;

/**
 * UDP link to a device in configuration mode. connect opens a socket bound to the device's
 * address and port on a background thread and reports the result; every datagram the device sends
 * back is handed to the listener with its length and the tag of the last command sent.
 */
public class UdpClient {

    private static final UdpClient INSTANCE = new UdpClient();

    private volatile DatagramSocket socket;
    private volatile OnDataReceiveListener listener;
    private volatile int lastTag;

    public static UdpClient getInstance() {
        return INSTANCE;
    }

    public void connect(final String host, final int port) {
        disconnect();
        new Thread(new Runnable() {
            @Override
            public void run() {
                DatagramSocket s;
                try {
                    s = new DatagramSocket();
                    s.connect(InetAddress.getByName(host), port);
                } catch (Exception e) {
                    if (listener != null) {
                        listener.onConnectFail();
                    }
                    return;
                }
                socket = s;
                if (listener != null) {
                    listener.onConnectSuccess();
                }
                receive(s);
            }
        }).start();
    }

    private void receive(DatagramSocket s) {
        byte[] buffer = new byte[2048];
        while (socket == s) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                s.receive(packet);
            } catch (Exception e) {
                return;
            }
            if (listener != null) {
                listener.onDataReceive(Arrays.copyOf(buffer, packet.getLength()), packet.getLength(), lastTag);
            }
        }
    }

    public boolean isConnect() {
        return socket != null;
    }

    /**
     * Sends the bytes on a background thread; tag is handed back with the replies that follow.
     */
    public void sendByteCmd(final byte[] data, int tag) {
        final DatagramSocket s = socket;
        if (s == null) {
            return;
        }
        lastTag = tag;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    s.send(new DatagramPacket(data, data.length));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    public void setOnDataReceiveListener(OnDataReceiveListener listener) {
        this.listener = listener;
    }

    public void disconnect() {
        DatagramSocket s = socket;
        socket = null;
        if (s != null) {
            s.close();
        }
    }

    public interface OnDataReceiveListener {
        void onConnectSuccess();

        void onConnectFail();

        void onDataReceive(byte[] buffer, int len, int dataType);
    }
}
