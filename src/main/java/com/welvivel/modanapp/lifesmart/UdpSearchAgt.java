/*
 * Finds devices on the local network by broadcasting a UDP search text and waiting for a reply. It
 * returns the first reply's text, or an empty string. The socket field is set only while a search
 * runs, and terminate can close it from another thread to end the wait. An optional
 * UdpSearchAgtAware hears when a search begins, when a reply parses into a record, and when the
 * search ends.
 */
package com.welvivel.modanapp.lifesmart;

import com.welvivel.modanapp.utils.Constants;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.HashMap;

import talex.zsw.baselibrary.util.klog.KLog;

public class UdpSearchAgt {
    public static final String TAG = "UdpSearchAgt";

    /**
     * Volatile because terminate may run on a different thread from search. It is non-null only
     * while a search is running.
     */
    private volatile DatagramSocket datagramSocket;
    private volatile boolean bTerminated = false;

    private UdpSearchAgtAware aware;
    private String searchMessage = "Z-SEARCH * \r\n";

    private long searchTimeMS = 60 * 1000;


    public UdpSearchAgt setAware(UdpSearchAgtAware aware) {
        this.aware = aware;
        return this;
    }

    public UdpSearchAgt setSearchTimeMS(long seachTimeMS) {
        this.searchTimeMS = seachTimeMS;
        return this;
    }

    public boolean isSearching() {
        DatagramSocket datagramSocket = this.datagramSocket;
        return datagramSocket != null;
    }

    /**
     * Sets the flag first so the receive loop stops at its next check. Closing the socket then
     * makes a blocked receive throw, so search finishes through its finally block.
     */
    public void terminate() {
        bTerminated = true;
        try {
            DatagramSocket datagramSocket = this.datagramSocket;
            if (datagramSocket != null && !datagramSocket.isClosed()) {
                datagramSocket.close();
            }
        } catch (Exception exp) {
            exp.printStackTrace();
        }

        this.datagramSocket = null;
    }

    public String search() {
        String callBackData = "";
        // A call made while another search holds the socket returns the empty string at once
        // without sending anything.
        if (!isSearching()) {
            bTerminated = false;

            DatagramSocket datagramSocket = null;
            try {
                if (aware != null) {
                    aware.onDiscoveryBegin();
                }
                datagramSocket = new DatagramSocket();
                this.datagramSocket = datagramSocket;
                datagramSocket.setBroadcast(true);

                int SO_TIMEOUT = 10 * 1000;
                // Each receive blocks for at most 10 s and then throws a timeout, which the inner
                // catch turns into another round.
                datagramSocket.setSoTimeout(SO_TIMEOUT);
                String serverAddress = Constants.lanHost("255.255.255.255");//广播地址
                int severPort = 12345;
                InetAddress serverAddr = InetAddress.getByName(serverAddress);
                byte[] data = searchMessage.getBytes("UTF-8");
                DatagramPacket datagramPacket = new DatagramPacket(data, searchMessage.length(), serverAddr, severPort);

                KLog.d("[Twinkle] UDPSearchAgt Send UDP Data :" + searchMessage);
                //发送出去
                datagramSocket.send(datagramPacket);
                byte[] recvBuffer = new byte[1024];
                DatagramPacket recvPacket = new DatagramPacket(recvBuffer, recvBuffer.length);
                long currentTimeMS = System.currentTimeMillis();
                HashMap<String, UdpSearchAgtRecord> discovered = new HashMap<String, UdpSearchAgtRecord>();
                // 只有接收失败才进入下一轮，收到第一条数据即返回
                for (int j = 0; j < 120 && !bTerminated && System.currentTimeMillis() - currentTimeMS < searchTimeMS; j++) {
                    try {
                        // Restores the packet to the full buffer, since each receive shrinks its
                        // length to the bytes read.
                        recvPacket.setData(recvBuffer);

                        KLog.d("[Twinkle] UDPSearchAgt Receive UDP Data Block: " + (j + 1));
                        datagramSocket.receive(recvPacket);
                        String revcMessage = new String(recvPacket.getData(), recvPacket.getOffset(), recvPacket.getLength());
                        callBackData = revcMessage;
                        KLog.d("[Twinkle] UDPSearchAgt"
                                + " Receive UDP Data: "
                                + revcMessage
                                + "; Address:"
                                + recvPacket.getAddress().getHostAddress());
                        if (aware != null) {
                            UdpSearchAgtRecord sra = UdpSearchAgtRecord.convert(revcMessage, recvPacket.getAddress().getHostAddress());
                            // Only replies that parse to a record with an id reach onDiscovered. A
                            // reply without an id is still returned.
                            if (sra != null && !discovered.containsKey(sra.agtId)) {
                                discovered.put(sra.agtId, sra);
                                aware.onDiscovered(sra);
                            }
                        }
                        return callBackData;
                    } catch (Exception recEx) {
                        recEx.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Runs on every exit, including the early return with a reply. The socket is
                // closed, the search is no longer marked as running, and onDiscoveryEnd follows
                // onDiscoveryBegin.
                try {
                    if (datagramSocket != null && !datagramSocket.isClosed()) {
                        datagramSocket.close();
                    }
                    this.datagramSocket = null;
                } catch (Exception exp) {
                    exp.printStackTrace();
                }
                if (aware != null) {
                    aware.onDiscoveryEnd();
                }
            }
        }
        return callBackData;
    }

    public interface UdpSearchAgtAware {

        void onDiscoveryBegin();

        void onDiscovered(UdpSearchAgtRecord seachRecord);

        void onDiscoveryEnd();
    }

    public static class UdpSearchAgtRecord {

        public String address;
        public String mod;
        public String agtId;
        public String name;

        /**
         * Splits the reply on newlines and keeps the values after LSID=, MGAMOD= and NAME=. trim
         * removes the carriage return left by a \r\n line ending. Example: "LSID=A1\r\nNAME=hub"
         * gives agtId "A1" and name "hub". Returns null for a null or empty message, or when there
         * is no LSID line. If a key repeats, the last line wins.
         */
        public static UdpSearchAgtRecord convert(String message, String address) {
            if (message == null || message.isEmpty()) {
                return null;
            }

            UdpSearchAgtRecord record = new UdpSearchAgtRecord();

            String[] segVals = message.split("\n");
            for (int i = 0; i < segVals.length; i++) {
                if (segVals[i].startsWith("LSID=")) {
                    record.agtId = segVals[i].substring("LSID=".length()).trim();
                } else if (segVals[i].startsWith("MGAMOD=")) {
                    record.mod = segVals[i].substring("MGAMOD=".length()).trim();
                } else if (segVals[i].startsWith("NAME=")) {
                    record.name = segVals[i].substring("NAME=".length()).trim();
                }
            }

            record.address = address;

            return record.agtId == null ? null : record;
        }

        /**
         * True only for a non-null record whose mod equals the fixed model string below.
         */
        public static boolean isAgt(UdpSearchAgtRecord agtRecord) {
            return agtRecord != null && agtRecord.mod != null
                    && "LSHI3518".equals(agtRecord.mod);
        }
    }
}
