/*
 * Opens the control screen for a device record, either as a native Android activity chosen by its
 * panel id or as a React Native page whose bundle is fetched and cached on demand.
 * startDevActivity fills an Intent from the EquipmentVo and switches on the panel id. When
 * isnative is "0" it instead calls judgeReactBundle, which asks the server for the bundle's latest
 * version and compares it with the version stored through SPUtils; when needed,
 * downloadReactBundle fetches, verifies and unzips a new archive before ReactNativeActivity is
 * launched. Two shared flags, isGoAct and isGoRn, block repeat launches and are cleared 2000 ms
 * later through mHandler. One SweetAlertDialog field is reused across calls, so a loading prompt
 * can turn into an error in place.
 */
package com.welvivel.modanapp.ui.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.facebook.react.ReactNativeActivity;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.activity.common.MainActivity;
import com.welvivel.modanapp.activity.home.DevAirAlRH3040Activity;
import com.welvivel.modanapp.activity.home.DevAircloMDAKE2Activity;
import com.welvivel.modanapp.activity.home.DevBreaCXBL27Activity;
import com.welvivel.modanapp.activity.home.DevBreaCXBL30Activity;
import com.welvivel.modanapp.activity.home.DevBreaHHMJ1Activity;
import com.welvivel.modanapp.activity.home.DevEleFanAKM1Activity;
import com.welvivel.modanapp.activity.home.DevEleFanDAY1FANActivity;
import com.welvivel.modanapp.activity.home.DevEleFanZB21Activity;
import com.welvivel.modanapp.activity.home.DevEleFanZB2BatQkActivity;
import com.welvivel.modanapp.activity.home.DevEleFanZB2batActivity;
import com.welvivel.modanapp.activity.home.DevFaceRecActivity;
import com.welvivel.modanapp.activity.home.DevFatScaActivity;
import com.welvivel.modanapp.activity.home.DevFryMDAHEP2Activity;
import com.welvivel.modanapp.activity.home.DevGetwZGW1Activity;
import com.welvivel.modanapp.activity.home.DevHumAPLS3Activity;
import com.welvivel.modanapp.activity.home.DevHumS3AKTActivity;
import com.welvivel.modanapp.activity.home.DevLock141917Activity;
import com.welvivel.modanapp.activity.home.DevLock1425f6Activity;
import com.welvivel.modanapp.activity.home.DevMDA6DryActivity;
import com.welvivel.modanapp.activity.home.DevMDA6ZtlDryActivity;
import com.welvivel.modanapp.activity.home.DevMDAYL1DryActivity;
import com.welvivel.modanapp.activity.home.DevMF278DryActivity;
import com.welvivel.modanapp.activity.home.DevMF801DryActivity;
import com.welvivel.modanapp.activity.home.DevSwitCZLSDActivity;
import com.welvivel.modanapp.activity.home.DevSwitQP2Activity;
import com.welvivel.modanapp.activity.home.DevSwitchHF_TESTActivity;
import com.welvivel.modanapp.activity.home.DevSwitchMDALR1Activity2;
import com.welvivel.modanapp.activity.home.DevSwitchQP1Activity;
import com.welvivel.modanapp.activity.home.DevSwitchYQS11Activity;
import com.welvivel.modanapp.activity.home.DevSwitchYQS12Activity;
import com.welvivel.modanapp.activity.home.DevSwitchYQS13Activity;
import com.welvivel.modanapp.activity.home.DevTeaBarActivity;
import com.welvivel.modanapp.activity.home.DevTeabarCIXI90Activity;
import com.welvivel.modanapp.activity.home.DevTeabarCIXI92Activity;
import com.welvivel.modanapp.activity.home.DevWarmA4TCLActivity;
import com.welvivel.modanapp.activity.home.DevWarmBL38Activity;
import com.welvivel.modanapp.activity.home.DevWarmDY1Activity;
import com.welvivel.modanapp.activity.home.DevWarmHB1Activity;
import com.welvivel.modanapp.activity.home.DevWarmMDA4Activity;
import com.welvivel.modanapp.activity.home.DevWarmMDA4XYActivity;
import com.welvivel.modanapp.activity.home.DevWarmMDA8Activity;
import com.welvivel.modanapp.activity.home.DevWarmMDACH1Activity;
import com.welvivel.modanapp.activity.home.DevWarmMDACH2Activity;
import com.welvivel.modanapp.activity.home.DevWarmRL1Activity;
import com.welvivel.modanapp.activity.home.DevWarmXF1Activity;
import com.welvivel.modanapp.activity.home.DevWarmXF2Activity;
import com.welvivel.modanapp.activity.home.DevWarmerQC1Activity;
import com.welvivel.modanapp.activity.home.DevWaterDis86ColdActivity;
import com.welvivel.modanapp.activity.home.DevWaterDisCIXI87HOTActivity;
import com.welvivel.modanapp.activity.home.DevWaterDisCIXI87PCKActivity;
import com.welvivel.modanapp.activity.home.DevWaterDisCIXI87TDJHActivity;
import com.welvivel.modanapp.activity.home.DevWaterDisDD206Activity;
import com.welvivel.modanapp.activity.home.DevWaterDisWKAP03QActivity;
import com.welvivel.modanapp.activity.home.DevWaterPE1375GtestActivity;
import com.welvivel.modanapp.activity.home.Device433CatActivity;
import com.welvivel.modanapp.activity.home.Device433CurSecActivity;
import com.welvivel.modanapp.activity.home.Device433ShadActivity;
import com.welvivel.modanapp.activity.home.DeviceAirFryerActivity;
import com.welvivel.modanapp.activity.home.DeviceCurCL1Activity;
import com.welvivel.modanapp.activity.home.DeviceCurCL2Activity;
import com.welvivel.modanapp.activity.home.DeviceDBLActivity;
import com.welvivel.modanapp.activity.home.DeviceDryerActivity;
import com.welvivel.modanapp.activity.home.DeviceDuYa1Activity;
import com.welvivel.modanapp.activity.home.DeviceEZPlayActivity2;
import com.welvivel.modanapp.activity.home.DeviceEleFanZB1Activity2;
import com.welvivel.modanapp.activity.home.DeviceHumidActivity;
import com.welvivel.modanapp.activity.home.DeviceSwitchActivity;
import com.welvivel.modanapp.activity.home.DeviceMDTripleSwitchActivity;
import com.welvivel.modanapp.activity.home.DeviceMdSingleSwitchActivity;
import com.welvivel.modanapp.activity.home.DeviceMdSocketActivity;
import com.welvivel.modanapp.activity.home.DeviceSwitchActivity2;
import com.welvivel.modanapp.activity.home.DeviceSwitchMDA2_1Activity;
import com.welvivel.modanapp.activity.home.DeviceSwitchMDA2_2Activity;
import com.welvivel.modanapp.activity.home.DeviceSwitchMDA2_3Activity;
import com.welvivel.modanapp.activity.home.DeviceWarmerActivity;
import com.welvivel.modanapp.activity.home.DeviceWarmerActivity1;
import com.welvivel.modanapp.activity.home.DeviceWarmerActivity2;
import com.welvivel.modanapp.activity.home.DeviceWarmerActivity4;
import com.welvivel.modanapp.activity.home.DeviceWaterAUX1Activity;
import com.welvivel.modanapp.activity.home.DeviceWaterActivity;
import com.welvivel.modanapp.activity.home.DeviceWaterActivity2;
import com.welvivel.modanapp.activity.home.DeviceWaterDisCIXI87Activity2;
import com.welvivel.modanapp.activity.home.DeviceWaterMZ29Activity;
import com.welvivel.modanapp.activity.home.InfrContrActivity;
import com.welvivel.modanapp.activity.home.StopPillowActivity;
import com.welvivel.modanapp.activity.home.air_therm.DevAirThermKTDN1Activity;
import com.welvivel.modanapp.activity.home.air_therm.DevAirThermKTDN2Activity;
import com.welvivel.modanapp.activity.home.air_therm.DevAirThermKTDN3Activity;
import com.welvivel.modanapp.activity.home.magnetic.DevGayAlSensorActivity;
import com.welvivel.modanapp.activity.home.magnetic.DevHelpAlRH6020Activity;
import com.welvivel.modanapp.activity.home.magnetic.DevLighAlRH3020Activity;
import com.welvivel.modanapp.activity.home.magnetic.DevMagnRH3001Activity;
import com.welvivel.modanapp.activity.home.magnetic.DevSmokeA333Activity;
import com.welvivel.modanapp.activity.home.magnetic.DevWatAlRH3020Activity;
import com.welvivel.modanapp.activity.home.ttlock.UserGatewayActivity;
import com.welvivel.modanapp.activity.home.ttlock.UserLockActivity;
import com.welvivel.modanapp.activity.infrare.InfraMainActivity;
import com.welvivel.modanapp.base.BaseApplication;
import com.welvivel.modanapp.model._ResponseVo;
import com.welvivel.modanapp.model.response.EquipmentVo;
import com.welvivel.modanapp.model.response.RNBundleInfoVo;
import com.welvivel.modanapp.utils.HttpUtils;

import java.io.File;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import pub.devrel.easypermissions.EasyPermissions;

import talex.zsw.baselibrary.util.ApkUtils;
import talex.zsw.baselibrary.util.DownloadUtil;
import talex.zsw.baselibrary.util.JsonUtil;
import talex.zsw.baselibrary.util.MD5Util;
import talex.zsw.baselibrary.util.SPUtils;
import talex.zsw.baselibrary.util.StringUtils;
import talex.zsw.baselibrary.view.SweetAlertDialog.SweetAlertDialog;

/**
 * Used through getInstance, so the flags, handler and dialog are shared by every caller; the
 * static Activity fields are assigned from outside and only read here.
 */
public class GoDevActivUtil {

    private static final String TAG = "GoDevActivUtil";
    /**
     * Created on the first getInstance call and then kept for the life of the process.
     */
    private static GoDevActivUtil goDevActivUtil;

    /**
     * A single dialog that sweetDialog reuses while it is showing; closeDialog dismisses it but
     * keeps the reference.
     */
    private SweetAlertDialog sweetAlertDialog;
    /**
     * While true, judgeReactBundle returns at once. The native branch of startDevActivity sets it
     * too, so a native open also blocks React Native opens for the same 2000 ms window.
     */
    private boolean isGoRn = false;
    /**
     * While true, the native branch of startDevActivity returns at once. judgeReactBundle sets it
     * as well, so each path blocks the other until the delayed reset runs.
     */
    private boolean isGoAct = false;
    /**
     * Bound to the Looper of the thread that builds the instance, and used only to post delayed
     * flag resets and the failure dialog. The callback returns false, so plain messages fall
     * through to the default handleMessage.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            return false;
        }
    });
    /**
     * Must hold the MainActivity whose home fragment supplies the scene list for the lock and face
     * cases. Those cases cast it without a check, so a null or a different Activity here throws at
     * launch time.
     */
    public static Activity activity;
    public static Activity dryDevActivity;
    public static Activity mainActivity;

    /**
     * Returns the one shared instance and creates it on first use. Because the Handler field is
     * built in the constructor, the first call must come from a thread that has a Looper, or
     * Handler construction throws.
     */
    public static GoDevActivUtil getInstance() {
        if (goDevActivUtil == null)
            goDevActivUtil = new GoDevActivUtil();
        return goDevActivUtil;
    }

    /**
     * Starts from an empty Intent, so only the extras added by the three-argument form are passed
     * on.
     */
    public void startDevActivity(Context context, EquipmentVo equipmentVo) {
        startDevActivity(context, equipmentVo, new Intent());
    }

    /**
     * The caller may pass an Intent that already carries its own extras or flags; these are kept,
     * and the device extras are added on top.
     */
    public void startDevActivity(Context context, EquipmentVo equipmentVo, Intent intent) {
        Log.e(TAG, "startDevActivity: ");
        // The panel id is recorded on the application object before either branch runs, so
        // whichever screen opens can read the active model.
        BaseApplication.getContext().setPanelId(equipmentVo.getPanelid());
        String isnative = equipmentVo.getIsnative();
        // Only the exact string "0" selects React Native; blank, null or any other value takes the
        // native path. On the React Native path the panel id must parse as an int, e.g. "40303"
        // becomes 40303, or parseInt throws NumberFormatException.
        if (!StringUtils.isBlank(isnative) && isnative.equals("0")) {
            judgeReactBundle(context, Integer.parseInt(equipmentVo.getPanelid()), JsonUtil.getJsonString(equipmentVo));
        } else {
            // A second tap within 2000 ms of an earlier native or React Native launch is dropped
            // here.
            if (isGoAct) {
                return;
            } else {
                // Both flags are set, so a React Native request is blocked as well until the
                // delayed reset below.
                isGoRn = true;
                isGoAct = true;
            }
            // Every native screen receives these extras; a few cases below add more.
            intent.putExtra("deviceId", equipmentVo.getDid());
            intent.putExtra("deviceName", equipmentVo.getDvcnm());
            // productId is an Integer when the panel id is present, e.g. "40327" gives 40327, and
            // Integer.valueOf throws if that text is not numeric. Otherwise the blank or null
            // String itself is stored under the same key.
            if (!StringUtils.isBlank(equipmentVo.getPanelid())) {
                intent.putExtra("productId", Integer.valueOf(equipmentVo.getPanelid()));
            } else {
                intent.putExtra("productId", equipmentVo.getPanelid());
            }
            // snapshot carries the record's online flag and kgStatus its on/off flag.
            intent.putExtra("snapshot", equipmentVo.getIsonline());
            intent.putExtra("kgStatus", equipmentVo.getIson());
            intent.putExtra("equipmentVo", equipmentVo);

            // A blank or null panel id maps to "" and falls to default. Each case names one screen
            // class, and several ids share a class, e.g. 40349 and 40392 both open
            // DevGetwZGW1Activity.
            switch (StringUtils.isBlank(equipmentVo.getPanelid()) ? "" : equipmentVo.getPanelid()) {
                case "40303":
                    intent.setClass(context, DeviceWarmerActivity.class);
                    context.startActivity(intent);
                    break;
                case "40311":
                    intent.setClass(context, DevHumAPLS3Activity.class);
                    context.startActivity(intent);
                    break;
                case "40319":
                    intent.setClass(context, DevSwitchQP1Activity.class);
                    context.startActivity(intent);
                    break;
                case "40322":
                    intent.setClass(context, DeviceWarmerActivity1.class);
                    context.startActivity(intent);
                    break;
                case "40324":
                    intent.setClass(context, DevBreaCXBL30Activity.class);
                    context.startActivity(intent);
                    break;
                case "40325":
                    intent.setClass(context, DevBreaCXBL27Activity.class);
                    context.startActivity(intent);
                    break;
                case "40326":
                    intent.setClass(context, DeviceWaterActivity2.class);
                    context.startActivity(intent);
                    break;
                case "40327":
                    intent.setClass(context, DeviceWaterActivity.class);
                    context.startActivity(intent);
                    break;
                case "40328":
                    intent.setClass(context, DevWarmerQC1Activity.class);
                    context.startActivity(intent);
                    break;
                case "40329":
                    intent.setClass(context, DeviceDryerActivity.class);
                    context.startActivity(intent);
                    break;
                case "40330":
                    intent.setClass(context, DeviceDBLActivity.class);
                    context.startActivity(intent);
                    break;
                case "40331":
                    intent.setClass(context, DeviceWarmerActivity2.class);
                    context.startActivity(intent);
                    break;
                case "40342":
                    intent.setClass(context, DevMF278DryActivity.class);
                    context.startActivity(intent);
                    break;
                case "40344":
                    intent.setClass(context, DeviceWarmerActivity4.class);
                    context.startActivity(intent);
                    break;
                // This screen also receives the record's channel number and validation code, the
                // latter under the key "validatecod", with noMonVo set to false.
                case "40345":
                    intent.putExtra("channelno", equipmentVo.getChannelno());
                    intent.putExtra("validatecod", equipmentVo.getValidatecode());
                    intent.putExtra("noMonVo", false);
                    intent.setClass(context, DeviceEZPlayActivity2.class);
                    context.startActivity(intent);
                    break;
                case "40347":
                    intent.setClass(context, DeviceAirFryerActivity.class);
                    context.startActivity(intent);
                    break;
                case "40348":
                    intent.setClass(context, DeviceHumidActivity.class);
                    context.startActivity(intent);
                    break;
                case "40349":
                    intent.setClass(context, DevGetwZGW1Activity.class);
                    context.startActivity(intent);
                    break;
                // The gateway extra is added only for 40350, 40353 and 40354.
                case "40350":
                    intent.setClass(context, DeviceSwitchActivity.class);
                    intent.putExtra("gateway", equipmentVo.getGateway());
                    context.startActivity(intent);
                    break;
                case "40351":
                    intent.setClass(context, DeviceWaterAUX1Activity.class);
                    context.startActivity(intent);
                    break;
                case "40352":
                    intent.setClass(context, Device433CurSecActivity.class);
                    context.startActivity(intent);
                    break;
                case "40353":
                    intent.setClass(context, DeviceMdSingleSwitchActivity.class);
                    intent.putExtra("gateway", equipmentVo.getGateway());
                    context.startActivity(intent);
                    break;
                case "40354":
                    intent.setClass(context, DeviceSwitchActivity2.class);
                    intent.putExtra("gateway", equipmentVo.getGateway());
                    context.startActivity(intent);
                    break;
                case "40356":
                    intent.setClass(context, DeviceMdSocketActivity.class);
                    context.startActivity(intent);
                    break;
                case "40357":
                    intent.setClass(context, DeviceMDTripleSwitchActivity.class);
                    context.startActivity(intent);
                    break;
                case "40360":
                    intent.setClass(context, InfrContrActivity.class);
                    context.startActivity(intent);
                    break;
                // Opens the same screen as 40353 but without the gateway extra.
                case "40361":
                    intent.setClass(context, DeviceMdSingleSwitchActivity.class);
                    context.startActivity(intent);
                    break;
                case "40363":
                    intent.setClass(context, Device433CatActivity.class);
                    context.startActivity(intent);
                    break;
                case "40364":
                    intent.setClass(context, Device433ShadActivity.class);
                    context.startActivity(intent);
                    break;
                case "40365":
                    intent.setClass(context, DevMF801DryActivity.class);
                    context.startActivity(intent);
                    break;
                case "40367":
                    intent.setClass(context, DeviceWaterMZ29Activity.class);
                    context.startActivity(intent);
                    break;
                case "40370":
                    intent.setClass(context, DeviceWaterDisCIXI87Activity2.class);
                    context.startActivity(intent);
                    break;
                case "40374":
                    intent.setClass(context, DeviceSwitchMDA2_1Activity.class);
                    context.startActivity(intent);
                    break;
                case "40375":
                    intent.setClass(context, DeviceSwitchMDA2_3Activity.class);
                    context.startActivity(intent);
                    break;
                case "40376":
                    intent.setClass(context, DeviceSwitchMDA2_2Activity.class);
                    context.startActivity(intent);
                    break;
                case "40378":
                    intent.setClass(context, DeviceEleFanZB1Activity2.class);
                    context.startActivity(intent);
                    break;
                case "40379":
                    intent.setClass(context, DeviceCurCL1Activity.class);
                    context.startActivity(intent);
                    break;
                case "40380":
                    intent.setClass(context, DevWarmMDA4Activity.class);
                    context.startActivity(intent);
                    break;
                case "40381":
                    intent.setClass(context, DevMDA6DryActivity.class);
                    context.startActivity(intent);
                    break;
                case "40382":
                    intent.setClass(context, DevSwitchHF_TESTActivity.class);
                    context.startActivity(intent);
                    break;
                case "40383":
                    intent.setClass(context, DeviceCurCL2Activity.class);
                    context.startActivity(intent);
                    break;
                case "40384":
                    intent.setClass(context, DevWarmMDA8Activity.class);
                    context.startActivity(intent);
                    break;
                case "40385":
                    intent.setClass(context, DevWarmXF1Activity.class);
                    context.startActivity(intent);
                    break;
                case "40387":
                    intent.setClass(context, DevWaterDis86ColdActivity.class);
                    context.startActivity(intent);
                    break;
                case "40388":
                    intent.setClass(context, DevTeaBarActivity.class);
                    context.startActivity(intent);
                    break;
                case "40389":
                    intent.setClass(context, DevWaterDisCIXI87HOTActivity.class);
                    context.startActivity(intent);
                    break;
                case "40390":
                    intent.setClass(context, DevWaterDisCIXI87TDJHActivity.class);
                    context.startActivity(intent);
                    break;
                case "40391":
                    intent.setClass(context, DevMDA6ZtlDryActivity.class);
                    context.startActivity(intent);
                    break;
                case "40392":
                    intent.setClass(context, DevGetwZGW1Activity.class);
                    context.startActivity(intent);
                    break;
                case "40394":
                    intent.setClass(context, DevWarmA4TCLActivity.class);
                    context.startActivity(intent);
                    break;
                case "40395":
                    intent.setClass(context, DevWarmMDA4XYActivity.class);
                    context.startActivity(intent);
                    break;
                // The scene list comes from the MainActivity held in the static activity field.
                // The cast to Serializable requires the list's runtime type to implement it, or a
                // ClassCastException is thrown.
                case "40397":
                    intent.setClass(context, DevLock1425f6Activity.class);
                    intent.putExtra("scenelist", (Serializable) ((MainActivity) GoDevActivUtil.activity).getHomeFragment
                            ().getSceneList());
                    context.startActivity(intent);
                    break;
                case "40398":
                    intent.setClass(context, DevFryMDAHEP2Activity.class);
                    context.startActivity(intent);
                    break;
                case "40399":
                    intent.setClass(context, DevWaterDisCIXI87PCKActivity.class);
                    context.startActivity(intent);
                    break;
                case "40400":
                    intent.setClass(context, DevWarmMDACH1Activity.class);
                    context.startActivity(intent);
                    break;
                case "40401":
                    intent.setClass(context, DevWarmMDACH2Activity.class);
                    context.startActivity(intent);
                    break;
                case "40402":
                    intent.setClass(context, DevWaterDisDD206Activity.class);
                    context.startActivity(intent);
                    break;
                case "40403":
                    intent.setClass(context, DevWaterDisWKAP03QActivity.class);
                    context.startActivity(intent);
                    break;
                case "40407":
                    intent.setClass(context, DevWarmBL38Activity.class);
                    context.startActivity(intent);
                    break;
                case "40408":
                    intent.setClass(context, DevBreaHHMJ1Activity.class);
                    context.startActivity(intent);
                    break;
                case "40409":
                    intent.setClass(context, DevEleFanZB21Activity.class);
                    context.startActivity(intent);
                    break;
                case "40410":
                    intent.setClass(context, DevEleFanZB2batActivity.class);
                    context.startActivity(intent);
                    break;
                // Adds the same scene-list extra as 40397.
                case "40411":
                    intent.setClass(context, DevLock141917Activity.class);
                    intent.putExtra("scenelist", (Serializable) ((MainActivity) GoDevActivUtil.activity).getHomeFragment
                            ().getSceneList());
                    context.startActivity(intent);
                    break;
                case "40416":
                    intent.setClass(context, DevWarmXF2Activity.class);
                    context.startActivity(intent);
                    break;
                case "40434":
                    intent.setClass(context, InfraMainActivity.class);
                    context.startActivity(intent);
                    break;
                case "40436":
                    intent.setClass(context, DevAircloMDAKE2Activity.class);
                    context.startActivity(intent);
                    break;
                // Adds the same scene-list extra as 40397, here for DevFaceRecActivity.
                case "40439":
                    intent.setClass(context, DevFaceRecActivity.class);
                    intent.putExtra("scenelist", (Serializable) ((MainActivity) GoDevActivUtil.activity).getHomeFragment
                            ().getSceneList());
                    context.startActivity(intent);
                    break;
                case "40440":
                    intent.setClass(context, DevWaterPE1375GtestActivity.class);
                    context.startActivity(intent);
                    break;
                case "40441":
                    intent.setClass(context, DevAirThermKTDN1Activity.class);
                    context.startActivity(intent);
                    break;
                case "40442":
                    intent.setClass(context, DevAirThermKTDN2Activity.class);
                    context.startActivity(intent);
                    break;
                case "40443":
                    intent.setClass(context, DevMagnRH3001Activity.class);
                    context.startActivity(intent);
                    break;
                case "40444":
                    intent.setClass(context, DevWatAlRH3020Activity.class);
                    context.startActivity(intent);
                    break;
                case "40446":
                    intent.setClass(context, DevAirThermKTDN3Activity.class);
                    context.startActivity(intent);
                    break;
                case "40447":
                    intent.setClass(context, DevLighAlRH3020Activity.class);
                    context.startActivity(intent);
                    break;
                case "40449":
                    intent.setClass(context, DevSmokeA333Activity.class);
                    context.startActivity(intent);
                    break;
                case "40450":
                    intent.setClass(context, DevGayAlSensorActivity.class);
                    context.startActivity(intent);
                    break;
                case "40451":
                    intent.setClass(context, DevAirAlRH3040Activity.class);
                    context.startActivity(intent);
                    break;
                case "40452":
                    intent.setClass(context, DevHelpAlRH6020Activity.class);
                    context.startActivity(intent);
                    break;
                case "40453":
                    intent.setClass(context, DevTeabarCIXI90Activity.class);
                    context.startActivity(intent);
                    break;
                case "40454":
                    intent.setClass(context, StopPillowActivity.class);
                    context.startActivity(intent);
                    break;
                case "40455":
                    intent.setClass(context, DevHumS3AKTActivity.class);
                    context.startActivity(intent);
                    break;
                case "40456":
                    intent.setClass(context, DevSwitQP2Activity.class);
                    context.startActivity(intent);
                    break;
                case "40457":
                    intent.setClass(context, DevEleFanZB2BatQkActivity.class);
                    context.startActivity(intent);
                    break;
                case "40459":
                    intent.setClass(context, DevSwitCZLSDActivity.class);
                    context.startActivity(intent);
                    break;
                case "40460":
                    intent.setClass(context, DevEleFanAKM1Activity.class);
                    context.startActivity(intent);
                    break;
                case "40461":
                    intent.setClass(context, DevWarmDY1Activity.class);
                    context.startActivity(intent);
                    break;
                case "40462":
                    intent.setClass(context, DevSwitchYQS12Activity.class);
                    context.startActivity(intent);
                    break;
                case "40465":
                    intent.setClass(context, DevEleFanDAY1FANActivity.class);
                    context.startActivity(intent);
                    break;
                case "40466":
                    intent.setClass(context, DevFatScaActivity.class);
                    context.startActivity(intent);
                    break;
                case "40467":
                    intent.setClass(context, DevWarmHB1Activity.class);
                    context.startActivity(intent);
                    break;
                case "40468":
                    intent.setClass(context, DevSwitchYQS11Activity.class);
                    context.startActivity(intent);
                    break;
                case "40469":
                    intent.setClass(context, DevSwitchYQS13Activity.class);
                    context.startActivity(intent);
                    break;
                case "40470":
                    intent.setClass(context, DevMDAYL1DryActivity.class);
                    context.startActivity(intent);
                    break;
                case "40471":
                    intent.setClass(context, DevTeabarCIXI92Activity.class);
                    context.startActivity(intent);
                    break;
                case "40474":
                    intent.setClass(context, DevSwitchMDALR1Activity2.class);
                    context.startActivity(intent);
                    break;
                case "40476":
                    intent.setClass(context, DevWarmRL1Activity.class);
                    context.startActivity(intent);
                    break;
                case "40493":
                    intent.setClass(context, DeviceDuYa1Activity.class);
                    context.startActivity(intent);
                    break;
                case "40512": //智能锁
                    intent.setClass(context, UserLockActivity.class);
                    context.startActivity(intent);
                    break;
                case "40515": //网关
                    intent.setClass(context, UserGatewayActivity.class);
                    context.startActivity(intent);
                    break;
                // An unknown panel id starts nothing and logs nothing. The transition and the 2000
                // ms lock below still apply.
                default:
                    break;
            }
            // The enter/exit animation is applied only when the caller passed an Activity, and it
            // runs even when the switch started no screen.
            if (context instanceof Activity)
                ((Activity) context).overridePendingTransition(R.anim.acty_in, R.anim.acty_out);
            // Clears both flags after 2000 ms on mHandler's thread. This timer, not the opened
            // screen finishing, is what allows the next launch.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    isGoRn = false;
                    isGoAct = false;
                }
            }, 2000);
        }
    }

    /**
     * 比较远端版本与本地保存的版本，远端版本较新或本地文件不存在时下载
     *
     * @param pid      rn包型号id
     * @param paramStr 页面传递参数json字符串
     */
    public void judgeReactBundle(final Context context, final int pid, final String paramStr) {
        // Without external-storage write permission the method returns before touching the flags
        // or showing any dialog.
        if (!EasyPermissions.hasPermissions(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            return;
        }

        // Drops a repeat React Native request while an earlier one is still inside its lock
        // window.
        if (isGoRn)
            return;
        // Both flags are set here too, so native launches are blocked until one of the delayed
        // resets in the callbacks runs.
        isGoAct = true;
        isGoRn = true;
        // pid 0 stands for the shared common bundle, which is fetched with no dialog and opens no
        // screen afterwards. Any other pid shows a loading dialog that cannot be cancelled.
        if (pid != 0)
            sweetDialog(context, "加载数据中...", SweetAlertDialog.PROGRESS_TYPE, false);
        // The request body is the model id plus a fixed type of 1.
        Map<String, Object> mapParam = new HashMap<>();
        mapParam.put("pid", pid);
        mapParam.put("type", 1);
        // Both callbacks below change the shared dialog and flags, and both schedule the 2000 ms
        // flag reset.
        HttpUtils.okPost(context, com.welvivel.modanapp.utils.Constants.URL_GETRN, mapParam, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String response, Call call, Response response1) {
                // The lock is released 2000 ms after the reply arrives, whether or not a download
                // that follows has finished.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isGoRn = false;
                        isGoAct = false;
                    }
                }, 2000);
                // The reply is first parsed as the generic envelope. Its data is then mapped to
                // RNBundleInfoVo, which supplies the version, url and md5 used below.
                _ResponseVo entity = JsonUtil.getObject(response, _ResponseVo.class);
                // 10000 is the success code. A success with null data just closes the dialog and
                // opens nothing.
                if (entity.getCode() == 10000) {
                    if (entity.getData() == null) {
                        closeDialog();
                        return;
                    }
                    RNBundleInfoVo objectFromObject = JsonUtil.getObjectFromObject(entity.getData(), RNBundleInfoVo.class);
                    // The cached version is stored under one key per model, e.g. pid 40303 uses
                    // "md_40303_bundle". It is written only after a verified download has been
                    // unzipped.
                    String localVersion = (String) SPUtils.get(context, "md_" + pid + "_bundle", "");//本地版本号
                    Log.e("GoDevActivUtil", "judgeReactBundle onSuccess: " + JsonUtil.getJsonString(objectFromObject));
                    // compareVersion decides next: remote "1.10" against local "1.9" gives 1, so a
                    // download starts, while equal versions give 0 and fall through to the file
                    // check.
                    Log.e("GoDevActivUtil", "onSuccess: " + objectFromObject.getVersion() + " " + localVersion);
                    //判断版本号
                    if (compareVersion(objectFromObject.getVersion(), localVersion) > 0) {
                        //开始下载
                        downloadReactBundle(context, objectFromObject.getUrl(), pid, objectFromObject.getMd5(), objectFromObject.getVersion(), paramStr);
                    } else {
                        //远端版本不高于本地，判断文件是否存在
                        File file = pid == 0 ? new File(ApkUtils.getBundleFileName() + File.separator + "common.android.bundle") :
                                new File(ApkUtils.getBundleFileName() + File.separator + "md_" + pid + ".android.bundle");
                        // Even with an up-to-date version, the bundle file must still exist on
                        // disk. For pid 40303 that is md_40303.android.bundle in the bundle
                        // directory; a missing file triggers a fresh download and leaves the
                        // dialog open.
                        if (file.exists()) {
                            // For the common bundle (pid 0), an existing file ends the flow with
                            // nothing to open.
                            if (pid != 0) {
                                //表示版本文件存在
                                closeDialog();
                                // Records pid as the active panel id, which also covers callers
                                // that reach this public method without going through
                                // startDevActivity.
                                BaseApplication.getContext().setPanelId(String.valueOf(pid));
                                gotoReactNativeActivity(context, paramStr);
                            }
                        } else {
                            //表示版本文件不在，重新下载，不关闭弹窗
                            downloadReactBundle(context, objectFromObject.getUrl(), pid, objectFromObject.getMd5(), objectFromObject.getVersion(), paramStr);
                        }
                    }
                } else if (pid != 0) {
                    // A non-success code turns the loading dialog into a cancellable error for
                    // model bundles; for pid 0 it passes silently.
                    sweetDialog(context, "请求失败", SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // A network failure shows the error dialog for every pid, including 0. Since no
                // loading dialog was open in that case, sweetDialog builds a new one.
                sweetDialog(context, "请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
                // Same 2000 ms release as on success.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isGoRn = false;
                        isGoAct = false;
                    }
                }, 2000);
            }
        });
    }

    /**
     * 下载RNBundle文件
     *
     * @param context
     * @param url     下载地址
     * @param pid     型号id
     * @param md5     文件md5值
     * @param version 版本号（下载成功后存入本地）
     * @param paramStr 页面传递参数json字符串
     */
    private void downloadReactBundle(final Context context, final String url, final int pid, final String md5, final String version,
                                     final String paramStr) {
        // The archive is saved in the bundle directory under the last path segment of the URL,
        // e.g. ".../rn/md_40303.zip" is stored as "md_40303.zip". The same segment is recomputed
        // below to find the file again.
        Log.e("GoDevActivUtil", "downloadReactBundle: " + url);
        DownloadUtil.downFile(url, url.substring(url.lastIndexOf("/") + 1),
                ApkUtils.getBundleFileName(),
                new DownloadUtil.OnDownListener() {
                    @Override
                    public void onDownSuc() {
                        // Hashing and unzipping run on a newly started thread rather than in the
                        // download callback.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    File file = new File(ApkUtils.getBundleFileName() + "/" + url.substring(url.lastIndexOf("/") + 1));
                                    // A missing file after a reported success is only logged. The
                                    // loading dialog stays as it is and loadFailed is not called.
                                    if (file.exists()) {
                                        // The file's MD5 must match the server's value, ignoring
                                        // case. On a mismatch the file is deleted, so the next
                                        // attempt downloads it again, and the failure is reported.
                                        if (MD5Util.file2MD5(ApkUtils.getBundleFileName() + "/" + url.substring(url.lastIndexOf("/") + 1))
                                                .equalsIgnoreCase(md5)) {
                                            Log.e("bundleLoader", "file exists:" + file.getPath() + " " + file.getName());
                                            try {
                                                // The archive is unpacked into the same bundle
                                                // directory. judgeReactBundle's existence check
                                                // looks there for md_<pid>.android.bundle, so the
                                                // archive must yield that file for the cached path
                                                // to be taken later.
                                                ZipUtil.unZip(ApkUtils.getBundleFileName() + File.separator +
                                                                url.substring(url.lastIndexOf("/") + 1),
                                                        ApkUtils.getBundleFileName());
                                                // The version is saved only after unzip succeeds. A
                                                // failed unzip leaves the old version in place, so
                                                // the next call still sees a newer remote and
                                                // downloads again.
                                                SPUtils.put(context, "md_" + pid + "_bundle", version);
                                                // For pid 0 the common bundle is stored without
                                                // opening anything. These two calls run on the
                                                // worker thread started above, whereas loadFailed
                                                // posts to mHandler.
                                                if (pid != 0) {
                                                    closeDialog();
                                                    gotoReactNativeActivity(context, paramStr);
                                                }
                                            } catch (Exception e) {
                                                // Any unzip or storage error is reported through
                                                // loadFailed.
                                                e.printStackTrace();
                                                loadFailed(context, pid);
                                            }
                                        } else {
                                            file.delete();
                                            loadFailed(context, pid);
                                        }
                                    } else {
                                        Log.e("bundleLoader", "file not exists");
                                    }
                                } catch (Exception e) {
                                    // Errors outside the inner try, such as from hashing, are only
                                    // printed, and the dialog does not change.
                                    e.printStackTrace();
                                }
                            }
                        }).start();

                    }

                    @Override
                    public void onDownFail() {
                        // A failed download turns the loading dialog into an error for model
                        // bundles.
                        Log.e("bundleLoader", "bundle file download fail");
                        loadFailed(context, pid);
                    }
                });
    }

    /** 下载线程上的失败：加载弹窗换成错误提示（回到主线程） */
    private void loadFailed(final Context context, int pid) {
        // A failure for the common bundle (pid 0) shows nothing.
        if (pid == 0)
            return;
        // Posting to mHandler moves the dialog change onto the handler's Looper thread, because
        // this method is also called from the download worker thread.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                sweetDialog(context, "加载失败", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

    /** 逐段比较版本号（"1.10" 高于 "1.9"），remote 较新时大于 0 */
    public static int compareVersion(String remote, String local) {
        // Splits on literal dots, and a missing trailing segment counts as 0, so "1.2" and "1.2.0"
        // compare equal. The result is the difference of the first unequal segment: "2.0.1"
        // against "2.0" gives 1 - 0 = 1, and "1.9" against "1.10" gives 9 - 10 = -1. Each
        // segment's text is turned into an int by StringUtils.getIntByString.
        String[] r = remote.split("\\.");
        String[] l = local.split("\\.");
        for (int i = 0; i < Math.max(r.length, l.length); i++) {
            int rv = i < r.length ? StringUtils.getIntByString(r[i]) : 0;
            int lv = i < l.length ? StringUtils.getIntByString(l[i]) : 0;
            if (rv != lv) return rv - lv;
        }
        return 0;
    }

    /**
     * Opens React Native with only the device record's JSON under deviceJson. No other extra is
     * passed and no transition is applied.
     */
    private void gotoReactNativeActivity(Context context, String paramStr) {
        Intent intent = new Intent();
        intent.putExtra("deviceJson", paramStr);
        intent.setClass(context, ReactNativeActivity.class);
        context.startActivity(intent);
    }

    /**
     * Reuses the current dialog while it is showing, so a loading prompt changes into an error in
     * place; otherwise a new dialog is built on the given context. looked sets whether the dialog
     * can be cancelled: callers pass false for loading and true for errors.
     */
    public void sweetDialog(Context context, String content, int state, boolean looked) {
        if (sweetAlertDialog == null || !sweetAlertDialog.isShowing()) {
            sweetAlertDialog = new SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE);
        }
        sweetAlertDialog.setTitleText(content);
        // Changing the type after construction is what lets one instance move from PROGRESS_TYPE
        // to ERROR_TYPE.
        sweetAlertDialog.changeAlertType(state);
        sweetAlertDialog.setConfirmText("确定");
        sweetAlertDialog.setCancelable(looked);
        sweetAlertDialog.show();
    }

    /**
     * Dismisses without clearing the field. A dismissed dialog is no longer showing, so the next
     * sweetDialog call builds a fresh one.
     */
    public void closeDialog() {
        if (sweetAlertDialog != null) {
            sweetAlertDialog.dismiss();
        }
    }
}
