/*
 * Listens for UDP datagrams on port 65534 and notifies a listener each time one arrives. run()
 * enters StartListen, which loops while isThreadDisable is false. That flag starts true, so
 * setThreadDisable(false) must be called before run, or the loop ends at once, and
 * setThreadDisable(true) stops it later. setRecMsgLis must be set first, because each received
 * packet calls onRecMsg. The Wi-Fi multicast lock created in the constructor is held around each
 * receive attempt.
 */
package com.welvivel.modanapp.runnable;

import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.SocketTimeoutException;

public class OneShotUdpHelper implements Runnable {
    private WifiManager.MulticastLock lock;
    InetAddress mInetAddress;
    private boolean isThreadDisable = true;//指示监听线程是否终止

    private OnRecMsgLis recMsgLis;

    public OneShotUdpHelper(WifiManager manager) {
        this.lock = manager.createMulticastLock("UDPwifi");

    }

    public void StartListen() {
        //UDP服务器监听的端口
        Integer port = 65534;
        // 接收的字节大小，客户端发送的数据不能超过这个大小
        byte[] message = new byte[100];
        try {
            // 建立Socket
            DatagramSocket datagramSocket = new DatagramSocket(port);
            datagramSocket.setBroadcast(true);
            datagramSocket.setSoTimeout(1000);//设置接收等待的延时，若到时间未收到消息将抛出异常。
            // Packets longer than 100 bytes are cut to the buffer size, and one packet object is
            // reused for every receive.
            DatagramPacket datagramPacket = new DatagramPacket(message, message.length);
            try {
                // With the one-second timeout set above, the stop flag is rechecked at least once
                // a second even when no traffic arrives.
                while (!isThreadDisable) {


                    // 准备接收数据
                    Log.d("UDP Demo", "\u05fc\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd");
                    //针对组播数据包进行加锁
                    lock.acquire();

                    try {
                        //请求接收消息，若到时间后未收到消息将抛出SocketTimeoutException。
                        datagramSocket.receive(datagramPacket);

                        String strMsg = "";
                        int ilen = datagramPacket.getLength();

                        // Each byte becomes two hex digits; the text is then uppercased and
                        // followed by ';' and the sender's address. For example, bytes 0x0A and
                        // 0xFF give "0AFF;" plus the sender's IP.
                        for (int i = 0; i < ilen; i++) {
                            strMsg += String.format("%02x", datagramPacket.getData()[i]);
                        }

                        strMsg = strMsg.toUpperCase() + ";" + datagramPacket.getAddress().getHostAddress().toString();
                        if (!TextUtils.isEmpty(strMsg)) {
                            recMsgLis.onRecMsg();
                        }
                        // 输出发送者的IP地址和收到的信息
                        Log.d("UDP Demo", datagramPacket.getAddress().getHostAddress().toString()
                                + ":" + strMsg);
                    } catch (SocketTimeoutException e) {
                        Log.d("UDP Demo", "UDP Receive Timeout.");//超时不做任何处理，继续接收
                    }

                    // Released after each completed or timed-out receive, so the lock is held for
                    // one attempt at a time.
                    lock.release();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Closed once the loop exits, whether it stopped normally or a receive error ended it.
            datagramSocket.close();
        } catch (SocketException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void run() {
        StartListen();
    }

    public void setThreadDisable(boolean isThreadDisable) {
        this.isThreadDisable = isThreadDisable;
    }

    public interface OnRecMsgLis {
        void onRecMsg();
    }

    public void setRecMsgLis(OnRecMsgLis recMsgLis) {
        this.recMsgLis = recMsgLis;
    }
}
