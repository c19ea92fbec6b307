/*
 * Keeps one shared object that selects a Gizwits device by MAC address, subscribes to it, and
 * builds the Calvirio IR query interface and a DeviceController for it. getYaoDevList registers a
 * discovery callback and also scans the devices the SDK already reports as usable. Either path
 * picks the device whose MAC equals the given string, subscribes, calls initControl and passes the
 * device id to YkanSDKManager. The IR lookup methods run on their own threads against the selected
 * device's MAC, and sendCmd forwards codes through the controller, so a device must be selected
 * first.
 */
package com.welvivel.modanapp.activity.infrare;

import android.content.Context;
import android.util.Base64;

import com.gizwits.gizwifisdk.api.GizWifiDevice;
import com.gizwits.gizwifisdk.enumration.GizWifiDeviceNetStatus;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;
import com.calvirio.sdk.api.YkanSDKManager;
import com.calvirio.sdk.ir.YKanHttpListener;
import com.calvirio.sdk.ir.YkanIRInterfaceImpl;
import com.calvirio.sdk.model.MatchRemoteControl;
import com.calvirio.sdk.utils.Logger;
import com.calvirio.sdk.wifi.DeviceController;
import com.calvirio.sdk.wifi.DeviceManager;
import com.calvirio.sdk.wifi.GizWifiCallBack;
import com.calvirio.sdk.wifi.listener.IDeviceControllerListener;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;

import talex.zsw.baselibrary.view.BasePopupWindow.utils.ToastUtils;

/**
 * Holds the Gizwits device chosen by MAC address and the Calvirio interfaces and controller built
 * for it; getInstance always returns the same object.
 */
public class YaoKUtil {
	/**
	 * Filled only by the discovery callback; the synchronous scan in getYaoDevList does not store
	 * its list here.
	 */
	private List<GizWifiDevice> devList;
	/**
	 * Set whenever a MAC match is found and not cleared here, so it keeps the last match if a
	 * later search finds none; the IR lookups and initControl read it.
	 */
	private GizWifiDevice currGizWifiDevice;
	 public GizWifiDevice getCurrGizWifiDevice() {
		return currGizWifiDevice;
	}

	public void setCurrGizWifiDevice(GizWifiDevice currGizWifiDevice) {
		this.currGizWifiDevice = currGizWifiDevice;
	}

	public static YaoKUtil getInstance() {
		if(yaoKUtil==null){
			yaoKUtil=new YaoKUtil();
		}
		return yaoKUtil;
	}
	public static YaoKUtil yaoKUtil=null;
	
	/* 当前设备 */
	private GizWifiDevice mDevice = null;

	private DeviceManager mDeviceManager;
	private YkanIRInterfaceImpl ykanInterface;
	/**
	 * Null until initControl runs; sendCmd returns without sending while it is null.
	 */
	private DeviceController driverControl;
	private NativeCrypt crypt;

	/**
	 * 登陆遥控宝
	 * @param context
	 */
	public void loginYaoK(Context context) {
			DeviceManager.instanceDeviceManager(context).userLoginAnonymous();

	}

	/**
	 * 获取遥控宝设备列表
	 * @return 
	 */
	public boolean getYaoDevList(final Context context,final String did) {
		mDeviceManager = DeviceManager.instanceDeviceManager(context);
		// On a successful discovery it stores the list and runs the same MAC match through subDev,
		// which also posts the chosen device on EventBus.
		mDeviceManager.setGizWifiCallBack(new GizWifiCallBack() {
			@Override
			public void discoveredrCb(GizWifiErrorCode result,
					List<GizWifiDevice> product) {
				switch (result) {
				case GIZ_SDK_SUCCESS:
					devList = product;
					subDev(context, did, product);

					break;
				default:
					break;
				}
			}
		});
		boolean flag=false;
		// This scan covers only devices usable right now, so the result is true only when the
		// match is found here; a match that arrives later through the callback does not change it.
		List<GizWifiDevice> product = mDeviceManager.getCanUseGizWifiDevice();
		if (product.size() > 0) {
			if (ykanInterface == null) {
				ykanInterface = new YkanIRInterfaceImpl(context);
			}
			
				
			for (GizWifiDevice gizWifiDevice : product) {
				// The comparison is exact and case-sensitive, and the first matching device wins.
				if(gizWifiDevice.getMacAddress().equals(did)){
					currGizWifiDevice=gizWifiDevice;
					mDevice = gizWifiDevice;
					// 获取设备状态监测设备是否上线
					mDevice.setSubscribe(true);
					initControl(context);
					flag=true;
					break;
				}
			}
			// Runs even when this scan found no match, in which case the device id from an earlier
			// selection is passed again.
			if(currGizWifiDevice!=null){
				YkanSDKManager.getInstance().setDeviceId(currGizWifiDevice.getDid());
			}
		}
		return flag;
	}

	/**
	 * 订阅要操作的设备
	 * @param context
	 * @param did
	 * @param product
	 */
	public void subDev(Context context,String did,List<GizWifiDevice> product){
		if (product.size() > 0) {
			if (ykanInterface == null) {
				ykanInterface = new YkanIRInterfaceImpl(context);
			}
			for (GizWifiDevice gizWifiDevice : product) {
				if(gizWifiDevice.getMacAddress().equals(did)){
					currGizWifiDevice=gizWifiDevice;
					mDevice = gizWifiDevice;
					// 获取设备状态监测设备是否上线
					mDevice.setSubscribe(true);
					initControl(context);
					// Only the callback path posts the chosen device, so subscribers learn of
					// matches made after discovery but not of the synchronous match in
					// getYaoDevList.
					EventBus.getDefault().post(gizWifiDevice);
					break;
				}
			}
			if(currGizWifiDevice!=null){
				YkanSDKManager.getInstance().setDeviceId(currGizWifiDevice.getDid());
			}
		}
	}

	public void getInfraType(final Context context,final YKanHttpListener listener){
		// Each lookup starts its own thread so the network call runs off the caller's thread;
		// ykanInterface and currGizWifiDevice must already be set by a successful match.
		new Thread(new Runnable() {
			public void run() {
				ykanInterface.getDeviceType(currGizWifiDevice.getMacAddress(),listener);
			}
		}).start();
	};

	public void getBrandList(final int tid,final YKanHttpListener listener){
		new Thread(new Runnable() {
			public void run() {
				ykanInterface.getBrandsByType(currGizWifiDevice.getMacAddress(),tid, listener);
			}
		}).start();
	}

	public void getRemoteList(final int bid,final int tid,final YKanHttpListener listener){
		new Thread(new Runnable() {
			public void run() {
				ykanInterface.getRemoteMatched(currGizWifiDevice.getMacAddress(),bid, tid, listener);
			}
		}).start();
	}

	public void getRemoteDetail(final MatchRemoteControl remote,final YKanHttpListener listener){
		new Thread(new Runnable() {
			public void run() {
				ykanInterface.getRemoteDetails(currGizWifiDevice.getMacAddress(),
                        remote.getRid(), listener);
			}
		}).start();
	}

	public void getRemoteDetailById(final String rid,final YKanHttpListener listener){
		new Thread(new Runnable() {
			public void run() {
				ykanInterface.getRemoteDetails(currGizWifiDevice.getMacAddress(),
                        rid, listener);
			}
		}).start();
	}
	/**
	 * Builds a new controller for currGizWifiDevice on each call, replacing the previous one; its
	 * listener only logs hardware and custom-info results and ignores net status changes.
	 */
	public void initControl(Context context){
		driverControl = new DeviceController(
				context,currGizWifiDevice,
				new IDeviceControllerListener() {
					@Override
					public void didUpdateNetStatus(
							GizWifiDevice device, GizWifiDeviceNetStatus netStatus) {
					}
					@Override
					public void didGetHardwareInfo(GizWifiErrorCode result,
												   GizWifiDevice device,
                                                   ConcurrentHashMap<String,String> hardwareInfo) {

						Logger.d(YaoKUtil.class.getSimpleName(),"获取设备信息 :");

						if (GizWifiErrorCode.GIZ_SDK_SUCCESS == result) {

							Logger.d(YaoKUtil.class.getSimpleName(),"获取设备信息 : hardwareInfo :" + hardwareInfo);

						}
					}

					@Override
					public void didSetCustomInfo(GizWifiErrorCode result,
							GizWifiDevice device) {
						Logger.d(YaoKUtil.class.getSimpleName(),"自定义设备信息回调");
						if (GizWifiErrorCode.GIZ_SDK_SUCCESS == result) {
							Logger.d(YaoKUtil.class.getSimpleName(),"自定义设备信息成功");
						}
					}
				});
	}
	public void loginOut(Context context){
		DeviceManager.instanceDeviceManager(context).exitLogin();
	}

	public void sendCmd(Context context,String cmd) {
		if (null == driverControl) {
			return;
		}
		if (null == crypt) {
			crypt = new NativeCrypt();
		}
		// Skips the first two characters and decodes the rest only to check that it yields bytes;
		// the whole original string, prefix included, is what gets sent. If the text after the
		// prefix decodes to 0 bytes, the toast is shown instead.
		byte[] codes = Base64.decode(cmd.substring(2),
				Base64.DEFAULT);
		if (codes != null && codes.length > 0) {
			driverControl.sendCMD(cmd);
		}else{
			ToastUtils.ToastMessage(context, "码库出现问题");
		}
	}
	public DeviceController getDriverControl() {
		return driverControl;
	}	
	public DeviceManager getDeviceManager() {
		return mDeviceManager;
	}
}
