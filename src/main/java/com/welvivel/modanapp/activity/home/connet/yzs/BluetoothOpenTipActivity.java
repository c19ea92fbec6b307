/*
 * Prepares a phone for Bluetooth device search, then forwards six provisioning extras to
 * SearchBluetoothDeviceActivity. initView offers a dialog to turn Bluetooth on when BleChannelMgr
 * reports it closed, then starts a permission chain that requests fine location first and
 * BLUETOOTH only after location has been granted. onResume sends the user to the system location
 * settings once if neither the GPS nor the network provider is enabled. A canceled result for
 * request code 110 closes the screen, and a permanently denied permission leads to the app
 * settings dialog.
 */
package com.welvivel.modanapp.activity.home.connet.yzs;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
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
import com.welvivel.modanapp.base.BaseActivity;
import com.welvivel.modanapp.third.yzs.bluebooth.BleChannelMgr;

import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import talex.zsw.baselibrary.view.SweetAlertDialog.SweetAlertDialog;

public class BluetoothOpenTipActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    @Bind(R.id.btnBack)
    ImageView btnBack;
    @Bind(R.id.llTopTip)
    LinearLayout llTopTip;
    @Bind(R.id.tvEnterConfigWifiTip)
    TextView tvEnterConfigWifiTip;
    @Bind(R.id.imState)
    ImageView imState;
    @Bind(R.id.btnNext)
    Button btnNext;

    /**
     * The extras from initArgs through pid are stored as received and forwarded unchanged on Next;
     * a missing extra stays null and is forwarded as null.
     */
    private String cate;
    private String type;
    private String serialNo;
    private String very_code;
    private String netprotocol;
    private String pid;
    /**
     * Set the first time the location settings screen is launched, so onResume never launches it
     * again for this instance.
     */
    private boolean locationSettingsOpened;


    private void showDialog(Activity ctx) {
        // The confirm button asks BleChannelMgr to turn Bluetooth on and then closes the dialog;
        // no action is passed for the cancel button.
        sweetDialogCustom(SweetAlertDialog.WARNING_TYPE, "蓝牙服务未开启", "开启手机蓝牙\n帮助魔蛋更快完成设备配网吧", "开启蓝牙", "取消", new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                BleChannelMgr.getInstance().openBluetooth(BluetoothOpenTipActivity.this);
                closeDialog();
            }
        }, null);
    }

    @Override
    protected void initArgs(Intent intent) {
        cate=intent.getStringExtra("cate");
        type=intent.getStringExtra("type");
        serialNo=intent.getStringExtra("SerialNo");
        very_code=intent.getStringExtra("very_code");
        netprotocol=intent.getStringExtra("netprotocol");
        pid=intent.getStringExtra("pid");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_bluetooth_open_tip);
        ButterKnife.bind(this);
        // The dialog appears only while Bluetooth is off, but the permission check runs either
        // way.
        if (!BleChannelMgr.getInstance().isOpen()) {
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
        // The settings screen is opened at most once, so coming back from settings with location
        // still off leaves the user on this screen.
        if (!isGpsEnable(this) && !locationSettingsOpened) {
            // The flag is set before launching, so the onResume that follows the return from
            // settings skips this branch even if location is still off.
            locationSettingsOpened = true;
            openLocationPermission();
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.btnBack, R.id.btnNext})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnNext:
                // Copies the six extras under the same keys they arrived with, then finishes so
                // back from the search screen skips this tip.
                Intent intent=new Intent(BluetoothOpenTipActivity.this, SearchBluetoothDeviceActivity.class);
                intent.putExtra("cate",cate);
                intent.putExtra("type",type);
                intent.putExtra("SerialNo",serialNo);
                intent.putExtra("very_code",very_code);
                intent.putExtra("netprotocol",netprotocol);
                intent.putExtra("pid",pid);
                startActivity(intent);
                finish();
                break;
        }
    }

    /**
     * Each call requests at most one permission: location under code 16061, or Bluetooth under
     * 16062 only once location is already held. When both are held, nothing is requested.
     */
    private void checkPermission() {
        if (!EasyPermissions.hasPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            EasyPermissions.requestPermissions(this, "使用蓝牙需要位置权限", 16061, Manifest.permission.ACCESS_FINE_LOCATION);
        } else if (!EasyPermissions.hasPermissions(this, Manifest.permission.BLUETOOTH)) {
            EasyPermissions.requestPermissions(this, "使用蓝牙需要蓝牙权限", 16062, Manifest.permission.BLUETOOTH);
        }
    }
    /**
     * Left empty; the follow-up after a grant is driven by onRequestPermissionsResult.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only code 110 is handled; the result for code 0 from openLocationPermission falls
        // through without effect.
        if (requestCode == 110) {
            if (resultCode == Activity.RESULT_CANCELED) {//用户未同意开启
                finish();
            }
        }
    }

    /**
     * Returns true if either provider is on, e.g. GPS off with the network provider on still
     * counts as enabled, so onResume does not open settings.
     */
    public final boolean isGpsEnable(Context context) {
        LocationManager locationManager =
                ((LocationManager)context.getSystemService(Context.LOCATION_SERVICE));
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        return gps || network;
    }


    private void openLocationPermission() {
        // Request code 0 is used for the settings screen, whose result onActivityResult ignores.
        int LOCATION_REQUEST_CODE = 0;
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        startActivityForResult(intent,LOCATION_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // After a grant the chain is re-checked, so a location grant leads to the Bluetooth
        // request. Only the first result is read, which matches requests that each carry one
        // permission; a denial stops the chain here.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            checkPermission();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // A denial that can still be asked again does nothing further; a permanent one opens the
        // app settings dialog.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }
}
