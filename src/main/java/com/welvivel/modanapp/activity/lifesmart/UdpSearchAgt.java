/*
 * Broadcasts a search text on UDP port 12345 and waits for the first answering device, returning
 * its raw reply. Replies are parsed into UdpSearchAgtRecord by line prefixes and reported to an
 * optional UdpSearchAgtAware listener, which also gets begin and end callbacks around each search.
 * The socket is kept in a volatile field so terminate, run from another thread, can close it to
 * unblock receive. isSearching reads the same field so that overlapping searches are refused.
 */
package com.welvivel.modanapp.activity.lifesmart;

import com.welvivel.modanapp.utils.Constants;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.HashMap;

import talex.zsw.baselibrary.util.klog.KLog;

public class UdpSearchAgt {
	public static final String TAG = "UdpSearchAgt";

	private String searchMessage = "Z-SEARCH * \r\n";
	public static class UdpSearchAgtRecord {
		public String agtId;
		public String mod;
		public String name;
		public String address;

		/**
		 * Splits on \n and trims each value, which also drops a trailing \r; a later line with the
		 * same prefix overwrites an earlier one. Example: "LSID=A1\r\nNAME=hub" gives agtId A1,
		 * name hub and mod null. Without an LSID line the result is null.
		 */
		public static UdpSearchAgtRecord convert(String data, String remoteIp) {
			if (data == null || data.isEmpty())
				return null;

			UdpSearchAgtRecord r = new UdpSearchAgtRecord();

			String[] items = data.split("\n");

			for (int i = 0; i < items.length; i++) {
				if (items[i].startsWith("LSID=")) {
					r.agtId = items[i].substring("LSID=".length())
							.trim();
				} else if (items[i].startsWith("MGAMOD=")) {
					r.mod = items[i].substring("MGAMOD=".length())
							.trim();
				} else if (items[i].startsWith("NAME=")) {
					r.name = items[i].substring("NAME=".length())
							.trim();
				}
			}

			r.address = remoteIp;

			if (r.agtId == null) {
				return null;
			}

			return r;
		}

		public static boolean isAgt(UdpSearchAgtRecord r) {
			if (r == null) {
				return false;
			}

			if (r.mod == null) {
				return false;
			}

			if ("LSHI3518".equals(r.mod)) {
				return true;
			}
			return false;
		}
	}

	public static interface UdpSearchAgtAware {
		public void onDiscoveryBegin();

		public void onDiscoveryEnd();

		public void onDiscovered(UdpSearchAgtRecord record);
	}

	private UdpSearchAgtAware aware;

	public UdpSearchAgt setAware(UdpSearchAgtAware aware) {
		this.aware = aware;
		return this;
	}

	/**
	 * The overall time cap is checked before each receive; with the 10-second socket timeout, the
	 * default allows about six silent receive attempts (60000 / 10000).
	 */
	private long searchTimeMS = 60000;

	public UdpSearchAgt setSearchTimeMS(long searchTimeMS) {
		this.searchTimeMS = searchTimeMS;
		return this;
	}

	private volatile DatagramSocket datagramSocket;

	public boolean isSearching() {
		return datagramSocket != null;
	}

	private volatile boolean bTerminated = false;

	public void terminate() { // 此函数要在另一个Thread中执行
		bTerminated = true;
		try {
			DatagramSocket socket = datagramSocket;
			if (socket != null && !socket.isClosed()) {
				// 关闭socket以唤醒search函数中的socket.receive()函数
				socket.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Cleared even if close failed, so isSearching reports false afterwards.
		datagramSocket = null;
	}

	public String search() {
		// An overlapping call returns the empty string at once, without any listener callbacks.
		if (isSearching()) {
			return "";
		}
		bTerminated = false;

		String responseData = "";
		DatagramSocket socket = null;
		try {
			if (aware != null) {
				aware.onDiscoveryBegin();
			}
			socket = new DatagramSocket(); // 使用随机端口
			datagramSocket = socket;
			socket.setBroadcast(true);
			socket.setSoTimeout(10 * 1000);
			InetAddress broadcastAddr = InetAddress.getByName(Constants.lanHost("255.255.255.255"));
			// The text is ASCII, so its character count equals its 13 UTF-8 bytes.
			int bufLen = searchMessage.length();
			byte[] data = searchMessage.getBytes("UTF-8");
			DatagramPacket send = new DatagramPacket(data, bufLen,
					broadcastAddr, 12345);
			KLog.d("[Twinkle] UDPSearchAgt Send UDP Data :" +
                    searchMessage);
			socket.send(send);

			int dataLength = 1024;

			byte[] bf = new byte[dataLength];
			DatagramPacket dp = new DatagramPacket(bf, bf.length);

			// 创建临时的 Map 避免重复添加设备
			HashMap<String, UdpSearchAgtRecord> tmpRecords = new HashMap<>();

			long tBegin = System.currentTimeMillis();
			// Allows at most 120 receives and stops early on terminate or the time cap; a timeout
			// or a closed socket throws into the inner catch, and the loop then checks its
			// conditions again.
			for (int i = 0; i < 120 && !bTerminated && (System.currentTimeMillis() - tBegin) < searchTimeMS; i++) {
				try {

					// receive shrinks the packet length to the last reply, so the full 1024-byte
					// buffer is restored before each wait.
					dp.setData(bf);
					KLog.d("[Twinkle] UDPSearchAgt Receive UDP Data Block: " +
                            (i+1));
					// 阻塞等待搜索包
					socket.receive(dp);
					responseData = new String(dp.getData(), dp.getOffset(),
							dp.getLength());
					KLog.d("[Twinkle] UDPSearchAgt Receive UDP Data: " +
                            responseData + "; Address:"+
                            dp.getAddress().getHostAddress());
					if (aware != null) {
						UdpSearchAgtRecord record = UdpSearchAgtRecord.convert(responseData, dp
								.getAddress().getHostAddress());

						// Because the loop breaks after the first reply, at most one record is
						// reported per search; the map only filters within a single call.
						if (record != null && !tmpRecords.containsKey(record.agtId)) {
							tmpRecords.put(record.agtId, record);
							aware.onDiscovered(record);
						}
					}
					// 收到第一个响应后结束搜索
					break;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Runs on every exit path, including a failed setup, so onDiscoveryEnd fires and the
			// field is cleared for the next search.
			try {
				DatagramSocket s = socket;
				if (s != null && !s.isClosed()) {
					s.close();
				}
				datagramSocket = null;
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (aware != null) {
				aware.onDiscoveryEnd();
			}
		}

		// The raw text of the reply received, or the empty string if none arrived or setup failed.
		return responseData;
	}
}
