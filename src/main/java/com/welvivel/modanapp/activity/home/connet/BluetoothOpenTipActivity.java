/*
 * Prepares the phone before a Bluetooth device search: on opening it offers to turn Bluetooth on,
 * asks for fine location and Bluetooth permissions one at a time, and on each resume sends the
 * user to location settings if neither location provider is enabled. The next button forwards the
 * six setup extras from the launching intent to SearchBluetoothDeviceActivity and closes this
 * screen. Coming back cancelled from location settings with location still off closes the screen
 * too.
 */
package com.welvivel.modanapp.activity.home.connet;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvivel.modanapp.R;
import com.welvivel.modanapp.activity.home.connet.yzs.SearchBluetoothDeviceActivity;
import com.welvivel.modanapp.base.BaseActivity;
import com.welvivel.modanapp.third.yzs.bluebooth.BleChannelMgr;

import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import talex.zsw.baselibrary.view.SweetAlertDialog.SweetAlertDialog;

public class BluetoothOpenTipActivity extends BaseActivity implements
        EasyPermissions.PermissionCallbacks {
    /**
     * 返回按钮
     */
    @Bind(R.id.btnBack)
    ImageView btnBack;
    /**
     * 顶部的提示框布局
     */
    @Bind(R.id.llTopTip)
    LinearLayout llTopTip;
    /**
     * 顶部的提示框布局的文字内容
     */
    @Bind(R.id.tvEnterConfigWifiTip)
    TextView tvEnterConfigWifiTip;
    @Bind(R.id.imState)
    ImageView imState;
    /**
     * “下一步”按钮
     */
    @Bind(R.id.btnNext)
    Button btnNext;

    /**
     * Setup values read in initArgs and passed on unchanged; an absent extra stays null and is
     * forwarded as null.
     */
    private String cate;
    private String type;
    private String very_code;
    private String netprotocol;
    private String pid;
    private String serialNo;

    private Dialog openBluetoothDialog;//开启蓝牙的提示框
    /**
     * 显示开启蓝牙的提示框
     */
    private void showDialog(Activity context){
        sweetDialogCustom(SweetAlertDialog.WARNING_TYPE,
                "蓝牙服务未开启", "开启手机蓝牙\n帮助魔蛋更快完成设备配网吧",
                "开启蓝牙", "取消", new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        // The positive button asks the Bluetooth manager to open Bluetooth for
                        // this activity; the cancel button has no listener.
                        BleChannelMgr.getInstance().openBluetooth(BluetoothOpenTipActivity.this);
                        dismissDialog();
                    }
                }, null);
    }
    /**
     * 取消显示开启蓝牙的提示框
     */
    public void dismissDialog() {
        // Both checks are needed: dismissing is skipped when there is no dialog or it is already
        // hidden.
        if (openBluetoothDialog != null) {
            if(openBluetoothDialog.isShowing()) {
                openBluetoothDialog.dismiss();
            }
        }
    }

    @Override
    protected void initArgs(Intent t) {
        cate = t.getStringExtra("cate");
        type=t.getStringExtra("type");
        serialNo=t.getStringExtra("SerialNo");
        very_code=t.getStringExtra("very_code");
        netprotocol=t.getStringExtra("netprotocol");
        pid=t.getStringExtra("pid");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_bluetooth_open_tip);
        ButterKnife.bind(this);
        // The dialog is offered only when Bluetooth is off, but the permission check runs in
        // either case.
        if (!BleChannelMgr.getInstance().isOpen()) {//若蓝牙未开启，则显示开启蓝牙提示框
            showDialog(this);
        }
        checkPermission();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume. Returning from settings with location still off closes this
        // screen in onActivityResult.
        if (!isGpsEnable(this)) {
            openLocationPermission();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    //点击事件
    @OnClick({R.id.btnBack, R.id.btnNext})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnNext:
                // Mac is not forwarded from here; the search screen gets only the six values read
                // in initArgs.
                Intent inc = new Intent(this, SearchBluetoothDeviceActivity.class);

                inc.putExtra("cate", cate);
                inc.putExtra("type",type);
                inc.putExtra("SerialNo",serialNo);
                inc.putExtra("very_code",very_code);
                inc.putExtra("netprotocol",netprotocol);
                inc.putExtra("pid",pid);
                startActivity(inc);
                // finish removes this tip screen so going back from the search screen does not
                // return to it.
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 请求码为110的页面被取消时结束本页
     * @param requestCode   请求码
     * @param resultCode    结果码
     * @param data  回调的Intent
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All three conditions are required: a result for another request code, a non-cancelled
        // result or location now on keeps the screen open, and onResume checks location again.
        if (requestCode == 110 && resultCode == Activity.RESULT_CANCELED && !isGpsEnable(this)) {
            finish();
            return;
        }
    }

    /**
     * Returns true when either provider is on: gps off with network on gives true, and only both
     * off gives false.
     */
    public final boolean isGpsEnable(Context context) {
        LocationManager locationManager = ((LocationManager)context.getSystemService(LOCATION_SERVICE));
        boolean gpsEnabled = locationManager.isProviderEnabled("gps");
        boolean networkEnabled = locationManager.isProviderEnabled("network");
        return gpsEnabled || networkEnabled;
    }

    private void openLocationPermission() {
        // The result comes back to onActivityResult under request code 110.
        startActivityForResult(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"), 110);
    }

    private void checkPermission() {
        // Fine location is asked first; the return holds back the Bluetooth request until that one
        // is answered, and onRequestPermissionsResult calls this method again after a grant to
        // reach the next step.
        if (!EasyPermissions.hasPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            EasyPermissions.requestPermissions(this, "使用蓝牙需要位置权限",
                    16061, Manifest.permission.ACCESS_FINE_LOCATION);
            return;
        }

        // Reached only with fine location already held; with both permissions held the method does
        // nothing.
        if (!EasyPermissions.hasPermissions(this, Manifest.permission.BLUETOOTH)) {
            EasyPermissions.requestPermissions(this, "使用蓝牙需要蓝牙权限", 16062,
                    Manifest.permission.BLUETOOTH);
            return;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked; a denial or an empty result does not run the check
        // again.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
            checkPermission();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // A permission denied with don't-ask-again can only be granted in system settings, so the
        // settings dialog is shown; an ordinary denial does nothing here.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }
}
