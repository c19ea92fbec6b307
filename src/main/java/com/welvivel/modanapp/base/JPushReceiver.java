/*
 * Handles broadcasts from the JPush SDK by branching on the intent action. On registration it
 * stores the registration id in shared preferences under "modan_jpush_regisid", keeping whichever
 * id was stored first. When a notification arrives, its JSON extra is parsed into a PushVo and the
 * badge number is copied to preferences under "modan_bagcount" and to the launcher badge. Opening
 * a notification lowers that stored count by one, brings MainActivity forward and, for type "0"
 * pushes that match the logged-in user, opens the device screen through GoDevActivUtil. Connection
 * changes are recorded in a static flag.
 */
package com.welvivel.modanapp.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.welvivel.modanapp.activity.common.MainActivity;
import com.welvivel.modanapp.model.response.EquipmentVo;
import com.welvivel.modanapp.model.response.LoginResponeVo;
import com.welvivel.modanapp.model.response.PushVo;
import com.welvivel.modanapp.ui.util.GoDevActivUtil;
import com.welvivel.modanapp.utils.BadgeUtil;

import talex.zsw.baselibrary.util.JsonUtil;
import talex.zsw.baselibrary.util.SPUtils;
import talex.zsw.baselibrary.util.StringUtils;
import talex.zsw.baselibrary.util.klog.KLog;

/**
 * 自定义接收器
 */
public class JPushReceiver extends BroadcastReceiver {
	/**
	 * Static so the last known state survives from one receiver instance to the next; it starts as
	 * true, so a first report of connected=true counts as unchanged.
	 */
	private static boolean lastConnState = true;

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		Log.d("JPushReceiver", "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + bundle.toString());
		KLog.d("[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + bundle.toString());

		if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
			// Once an id is stored, later registration broadcasts only log the stored id and never
			// overwrite it.
			String regId = (String) SPUtils.get(context, "modan_jpush_regisid", "");
			if (StringUtils.isBlank(regId)) {
				String registrationId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
				SPUtils.put(context, "modan_jpush_regisid", registrationId);
				KLog.d("[MyReceiver] 接收Registration Id : " + registrationId);
			} else {
				KLog.d("[MyReceiver] 接收Registration Id : " + regId);
			}

		} else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) { // 接收自定义消息
			KLog.d("[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
		} else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) { // 接受通知
			KLog.d("[MyReceiver] 接收到推送下来的通知");
			KLog.d("[MyReceiver] 接收到推送下来的通知的ID: " + bundle.getInt("cn.jpush.android.NOTIFICATION_ID"));
			String message = bundle.getString("cn.jpush.android.ALERT") + "----";
			KLog.d("[MyReceiver] 接收到推送下来的通知的alert: " + message);

			String extras = bundle.getString("cn.jpush.android.EXTRA");
			KLog.d("[MyReceiver] 接收到推送下来的通知的  Extra: " + extras);
			String TYPE = bundle.getString("cn.jpush.android.NOTIFICATION_TYPE");
			KLog.d("[MyReceiver] 接收到推送下来的通知的  TYPE: " + TYPE);
			String icon = bundle.getString("cn.jpush.android.NOTIFICATION_LARGE_ICON");
			KLog.d("[MyReceiver] 接收到推送下来的通知的  icon: " + icon);
			String msg_rec = bundle.getString("cn.jpush.android.intent.MESSAGE_RECEIVED");
			KLog.d("[MyReceiver] 接收到推送下来的通知的  msg_rec: " + msg_rec);
			String extra_msg = bundle.getString("cn.jpush.android.MESSAGE");
			KLog.d("[MyReceiver] 接收到推送下来的通知的  extra_msg: " + extra_msg);
			// A null parse result or a blank badge leaves the stored count and the launcher badge
			// unchanged.
			PushVo pushVo = JsonUtil.getObject(extras, PushVo.class);

			if (pushVo != null && !StringUtils.isBlank(pushVo.getBadge())) {
				try {
					// A badge of "5" sets both the preference and the launcher badge to 5; a
					// non-numeric badge such as "abc" is caught below, only logged, and changes
					// nothing.
					int bagcount = Integer.valueOf(pushVo.getBadge());
					SPUtils.put(context, "modan_bagcount", bagcount);
					BadgeUtil.setBadgeCount(context, bagcount);
				} catch (NumberFormatException e) {
					KLog.w("[MyReceiver] badge is not a number: " + pushVo.getBadge());
				}
			}

		} else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) { // 点击通知进入
			KLog.d("[MyReceiver] 用户点击打开了通知");

			// 在这里可以自己写代码去定义用户点击后的行为
			int bagcount = (int) SPUtils.get(context, "modan_bagcount", 0);
			bagcount = bagcount - 1;
			SPUtils.put(context, "modan_bagcount", bagcount);
			BadgeUtil.setBadgeCount(context, bagcount);

			String extras = bundle.getString("cn.jpush.android.EXTRA");
			KLog.d("[MyReceiver] 接收到推送下来的通知的  params: " + extras);
			// MainActivity is started before the push is checked, so it comes up even when the
			// push belongs to another user or has an unsupported type. NEW_TASK is needed because
			// a receiver context has no activity task of its own.
			Intent mintent = new Intent(context, MainActivity.class);
			mintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			context.startActivity(mintent);

			PushVo pushVo = JsonUtil.getObject(extras, PushVo.class);

			// When login data is stored, the push's uid must equal the logged-in id or handling
			// stops here; with no login data the check is skipped.
			String loginData = (String) SPUtils.get(context, "loginData", "");
			if (!StringUtils.isBlank(loginData)) {
				LoginResponeVo loginVo = JsonUtil.getObject(loginData, LoginResponeVo.class);
				if (!loginVo.getId().equals(pushVo.getUid())) {
					return;
				}
			}

			Intent devIntent = new Intent();
			EquipmentVo equipmentVo = new EquipmentVo();
			// Only type "0" pushes lead to a device screen. A pushPermit of "0" or "1" marks the
			// device as offline, "2" leaves the online field unset, and any other value returns
			// without starting anything.
			if ("0".equals(pushVo.getType())) {
				switch (String.valueOf(pushVo.getPushPermit())) {
				case "0":
				case "1":
					equipmentVo.setIsonline("0");
					break;
				case "2":
					break;
				default:
					return;
				}
				// The EquipmentVo is built from fixed flags plus the ids and name carried by the
				// push; panelid and pid both take the push's pid, and GoDevActivUtil uses the
				// result to start the device activity.
				equipmentVo.setDvcgs("1");
				equipmentVo.setOwner("1");
				devIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				equipmentVo.setPanelid(pushVo.getPid());
				equipmentVo.setPid(pushVo.getPid());
				equipmentVo.setDid(pushVo.getDid());
				equipmentVo.setDvcnm(pushVo.getDvcnm());
				equipmentVo.setIsnative(pushVo.getIsnative());
				GoDevActivUtil.getInstance().startDevActivity(context, equipmentVo, devIntent);
			}

		} else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
			KLog.d("[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

		} else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
			boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
			KLog.w("[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
			// A repeated report of the same state returns early; only a real change updates the
			// flag.
			if (connected == lastConnState) {
				return;
			} else {
				lastConnState = connected;
			}
		} else {
			KLog.d("[MyReceiver] Unhandled intent - " + intent.getAction());
		}
	}

	/**
	 * 华为系统角标
	 */
	boolean isSupportedBade = false;

	/**
	 * The flag is set when the Huawei launcher package is installed with version code 63029 or
	 * above; if the package is missing, getPackageInfo throws, the exception is printed and the
	 * flag stays false.
	 */
	public void checkIsSupportedByVersion(Context context) {
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo("com.huawei.android.launcher", 0);
			if (info.versionCode >= 63029) {
				isSupportedBade = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sends the badge number to the Huawei launcher's content provider through the
	 * change_launcher_badge call. It does nothing unless checkIsSupportedByVersion has set the
	 * flag first, and any exception from the provider is printed and otherwise ignored.
	 */
	private void handleBadge(int badge, Context context) {
		if (!isSupportedBade) {
			KLog.i("badgedemo", "not supported badge!");
			return;
		}
		try {
			Bundle bunlde = new Bundle();
			bunlde.putString("package", "com.example.badgedemo");
			bunlde.putString("class", "com.example.badgedemo.MainActivity");
			bunlde.putInt("badgenumber", badge);
			context.getContentResolver().call(Uri.parse("content://com.huawei.android.launcher.settings/badge/"),
					"change_launcher_badge", "", bunlde);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void processCustomMessage(Context context, Bundle bundle) {
		String extra = bundle.getString("cn.jpush.android.EXTRA");
		String type = JSON.parseObject(extra).getString("type");
		Intent msgIntent = new Intent();
		msgIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		if (!TextUtils.isEmpty(type)) {

		}
	}
}
