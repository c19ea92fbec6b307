/*
 * Standalone broadcast probe: main runs one UdpSearchAgt search, then a Timer has sendData
 * broadcast the same search text to port 12345 every second. Each run uses a fresh socket, waits
 * for one reply and then closes the socket.
 */
package com.welvivel.modanapp.activity.lifesmart;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Timer;
import java.util.TimerTask;

public class UdpCastDemo {
    static class MyTask extends TimerTask {
        public void run() {
            UdpCastDemo ud = new UdpCastDemo();
            try {
                ud.sendData();
            } catch (SocketException e) {
                e.printStackTrace();
            } catch (UnknownHostException e) {
                e.printStackTrace();
            }
        }
    }

    public static void main(String[] args) {
        //直接搜索一次，同时开一个定时任务
        UdpSearchAgt u = new UdpSearchAgt();
        u.search();

        // The first run comes after 1000 ms and then repeats every 1000 ms; a Timer thread is not
        // a daemon, so the process keeps running after main returns.
        new Timer().schedule(new MyTask(),1000, 1000);//定时任务设置为1秒
    }

    public void sendData() throws SocketException, UnknownHostException {
        //数据报套接字
        DatagramSocket socket = new DatagramSocket();
        // Matches the one-second timer period, so a missing reply ends in a
        // SocketTimeoutException, caught below, before the next probe.
        socket.setSoTimeout(1000);
        //构建数据包载体
        DatagramPacket packet = new DatagramPacket(
                "Z-SEARCH * \r\n".getBytes(),
                "Z-SEARCH * \r\n".getBytes().length,
                InetAddress.getByName("255.255.255.255"),
                12345);//广播地址及端口
        try {
            socket.send(packet);

            // This waits at most one probe period for a reply. The reply reuses the probe
            // packet, so it is cut to the probe's 13 bytes.
            socket.receive(packet);

            String strReceive=new String(packet.getData());

        } catch (IOException e) {
            e.printStackTrace();
        }

        // Reached after a reply and after a caught IOException alike, so each run releases its
        // socket.
        socket.close();

    }
}
