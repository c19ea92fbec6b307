/*
 * Runs the Bluetooth search step of device setup. On view creation it registers as find and
 * connect callback on the shared BleChannelMgr instance, starts a scan and a looping animation,
 * and fills a dropdown as devices are reported. Found devices go into two parallel lists: names
 * for the adapter and devices for connecting. Their indexes must stay aligned. Tapping continue
 * stops the scan and connects the chosen device. The connect result opens the network
 * configuration screen or the failure screen, forwarding the extras read in initArgs.
 */
package com.welvivel.modanapp.activity.home.connet.yzs;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvivel.modanapp.R;
import com.welvivel.modanapp.activity.home.ConfigNetActivity;
import com.welvivel.modanapp.base.BaseActivity;
import com.welvivel.modanapp.base.BaseApplication;
import com.welvivel.modanapp.third.yzs.bluebooth.BleChannelMgr;
import com.welvivel.modanapp.third.yzs.bluebooth.CircleAnimation;
import com.welvivel.modanapp.third.yzs.bluebooth.ConfigWifiAdapter;
import com.welvivel.modanapp.third.yzs.bluebooth.YzsConUtil;
import com.welvivel.modanapp.third.yzs.bluebooth.interf.DeviceConnectCallBack;
import com.welvivel.modanapp.third.yzs.bluebooth.interf.DeviceFindCallBack;
import com.altemex.sdk.service.utils.ContextUtils;

import java.util.ArrayList;
import java.util.List;

import talex.zsw.baselibrary.util.MeasureUtil;
import talex.zsw.baselibrary.util.StringUtils;
import talex.zsw.baselibrary.view.BasePopupWindow.utils.ToastUtils;

public class SearchBluetoothDeviceActivity extends BaseActivity implements DeviceFindCallBack, DeviceConnectCallBack {

    @Bind(R.id.btnBack)
    ImageView btnBack;
    @Bind(R.id.searchTitle)
    TextView searchTitle;
    @Bind(R.id.searchBackground)
    ImageView searchBackground;
    @Bind(R.id.searchMirror)
    ImageView searchMirror;
    @Bind(R.id.searchDeviceState)
    ImageView searchDeviceState;
    @Bind(R.id.btnDeviceName)
    Button btnDeviceName;
    @Bind(R.id.imgPullArrow)
    ImageView imgPullArrow;
    @Bind(R.id.btnContinue)
    Button btnContinue;
    @Bind(R.id.lvBluetoothDevices)
    ListView lvBluetoothDevices;

    /**
     * Wraps list, so it must be notified after every change to list.
     */
    private ConfigWifiAdapter bluetoothAdapterAdapter;

    /**
     * Device names in the same order as bluetoothDevices, so index i in one list is the same
     * device in the other. The item click depends on this.
     */
    private ArrayList<String> list = new ArrayList<>();
    private List<BluetoothDevice> bluetoothDevices = new ArrayList<>();
    private String cate;
    private String type;
    private String netprotocol;
    private String very_code;
    private String serialNo;
    private String pid;
    /**
     * Set in onDeviceConnect to the chosen entry's displayed name and passed on as the Mac extra.
     */
    private String Mac = "";
    /**
     * Index of the chosen entry in list. It can outlive the entries after onResume clears them,
     * which is why onDeviceConnect checks it against the list size.
     */
    private int selInd = 0;

    @Override
    protected void initArgs(Intent intent) {
        // These six extras are not used here; they are forwarded unchanged to whichever screen
        // follows.
        cate = intent.getStringExtra("cate");
        type = intent.getStringExtra("type");
        serialNo = intent.getStringExtra("SerialNo");
        very_code = intent.getStringExtra("very_code");
        netprotocol = intent.getStringExtra("netprotocol");
        pid = intent.getStringExtra("pid");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_find_bluetooth_devices);
        ButterKnife.bind(this);
        ContextUtils.setContext(BaseApplication.getContext());
        YzsConUtil.yzsLogin(false);
        // The find callback is registered before startScanDevice(true). The connect callback later
        // receives the outcome of connectDevice from the continue button.
        BleChannelMgr.getInstance().setFindCallBack(this);
        BleChannelMgr.getInstance().startScanDevice(true);
        BleChannelMgr.getInstance().setConnectCallBack(this);
        startSearchAnimation();
        // Continue stays disabled until onDeviceFind reports a device.
        btnContinue.setEnabled(false);

        bluetoothAdapterAdapter = new ConfigWifiAdapter(this, list);
        lvBluetoothDevices.setAdapter(bluetoothAdapterAdapter);

        lvBluetoothDevices.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Rejects a position past the end of the names, for example after onResume has
                // emptied the lists.
                if (i >= list.size()) {
                    return;
                }

                selInd = i;
                btnDeviceName.setText(list.get(i));
                // Takes the device at the same index from the parallel list, then closes the
                // dropdown just as a second tap on the name button does.
                BleChannelMgr.getInstance().setConnectDevice(bluetoothDevices.get(i));
                imgPullArrow.setSelected(false);
                lvBluetoothDevices.setVisibility(View.INVISIBLE);
                btnContinue.setVisibility(View.VISIBLE);
            }
        });


    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void startSearchAnimation() {
        // Clears any earlier choice, so a continue tap before a device is found gets null and
        // shows a toast.
        BleChannelMgr.getInstance().setConnectDevice(null);
        AnimationSet animationSet = new AnimationSet(true);
        // The animation is built with 20 dp converted to pixels. It runs 1000 ms per cycle and
        // repeats until stopSearchAnimation clears it.
        CircleAnimation circleAnimation = new CircleAnimation(MeasureUtil.dip2px(this, 20));
        circleAnimation.setDuration(1000);
        circleAnimation.setRepeatCount(Animation.INFINITE);
        animationSet.addAnimation(circleAnimation);
        searchMirror.setVisibility(View.VISIBLE);
        searchMirror.startAnimation(animationSet);
    }

    private void stopSearchAnimation() {
        // Returns early once the activity is destroyed, so late scan callbacks do not touch its
        // views.
        if (isDestroyed()) return;
        searchMirror.clearAnimation();
        searchMirror.setVisibility(View.INVISIBLE);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopSearchAnimation();
        // Detaches the find callback and stops scanning, so the shared manager no longer reports
        // to this finished screen.
        BleChannelMgr.getInstance().setFindCallBack(null);
        BleChannelMgr.getInstance().startScanDevice(false);
    }

    @Override
    public void onDeviceFind(boolean b, BluetoothDevice bluetoothDevice) {
        if (isDestroyed()) return;
        // When b is true a device was found. When it is false the scan failed and the failure
        // screen opens with the same forwarded extras.
        if (b) {
            bluetoothDevices.add(bluetoothDevice);
            stopSearchAnimation();
            btnContinue.setEnabled(true);
            searchTitle.setText("发现智能音箱");
            searchDeviceState.setVisibility(View.VISIBLE);
            imgPullArrow.setVisibility(View.VISIBLE);
            btnDeviceName.setVisibility(View.VISIBLE);
            // Only the first find selects the first device and shows its name, so a later find
            // keeps the user's pick.
            if (bluetoothDevices.size() == 1) {
                selInd = 0;
                btnDeviceName.setText(bluetoothDevices.get(0).getName());
                BleChannelMgr.getInstance().setConnectDevice(bluetoothDevices.get(0));
            }
            // The name is added after the device, so the indexes line up: on the first find the
            // device and its name both sit at index 0.
            list.add(bluetoothDevice.getName());
            bluetoothAdapterAdapter.notifyDataSetChanged();
        } else {
            stopSearchAnimation();
            Intent intent = new Intent(SearchBluetoothDeviceActivity.this, FindBluetoothFailActivity.class);
            intent.putExtra("cate", cate);
            intent.putExtra("type", type);
            intent.putExtra("SerialNo", serialNo);
            intent.putExtra("very_code", very_code);
            intent.putExtra("netprotocol", netprotocol);
            intent.putExtra("pid", pid);
            startActivity(intent);
            finish();
        }
    }

    @OnClick({R.id.btnBack, R.id.btnDeviceName, R.id.btnContinue})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                BleChannelMgr.getInstance().close();
                finish();
                break;
            case R.id.btnDeviceName:
                // The arrow's selected state records whether the dropdown is open. While it is
                // open the list is shown and continue is hidden.
                if (imgPullArrow.isSelected()) {
                    imgPullArrow.setSelected(false);
                    lvBluetoothDevices.setVisibility(View.INVISIBLE);
                    btnContinue.setVisibility(View.VISIBLE);
                } else {
                    imgPullArrow.setSelected(true);
                    lvBluetoothDevices.setVisibility(View.VISIBLE);
                    btnContinue.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.btnContinue:
                // This is the device last set on the manager: the first find's auto-selection, an
                // item click, or the lookup in onResume.
                BluetoothDevice bluetoothDevice1 = BleChannelMgr.getInstance().getConnectDevice();
                if (bluetoothDevice1 == null) {
                    ToastUtils.ToastMessage(BaseApplication.getContext(), "没有选择蓝牙设备");
                } else {
                    ToastUtils.ToastMessage(BaseApplication.getContext(), "连接蓝牙，请稍等...");
                    // Disabling continue blocks repeated taps. The scan stops before connecting,
                    // and the result arrives through onDeviceConnect.
                    btnContinue.setEnabled(false);
                    BleChannelMgr.getInstance().startScanDevice(false);
                    BleChannelMgr.getInstance().connectDevice(bluetoothDevice1);
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs only when devices were found earlier, for example when returning to this screen.
        // Both lists are cleared and scanning restarts, so the dropdown is rebuilt. The next find
        // brings the size back to 1 and selects index 0 again.
        if (bluetoothDevices.size() > 0) {
            if (StringUtils.isBlank(btnDeviceName.getText().toString())) {
                String strName = btnDeviceName.getText().toString();
                strName = strName.replace("swift-", "");
                BluetoothDevice remoteDevice = BleChannelMgr.getInstance().findRemoteDevice(strName);
                BleChannelMgr.getInstance().setConnectDevice(remoteDevice);
                if (remoteDevice != null) {
                    btnContinue.setEnabled(true);
                } else {
                    btnDeviceName.setText("");
                    btnContinue.setEnabled(false);
                }
            }
            // Both lists are cleared together so their indexes stay aligned.
            bluetoothDevices.clear();
            list.clear();
            bluetoothAdapterAdapter.notifyDataSetChanged();
            BleChannelMgr.getInstance().startScanDevice(true);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Closes the channel as the back button does.
        BleChannelMgr.getInstance().close();
    }

    @Override
    public void onDeviceConnect(boolean b) {
        // Example: with two names and selInd 1, Mac is the second name. If onResume has emptied
        // list, 1 is not below 0, so the button's text is used instead.
        Mac = selInd < list.size() ? list.get(selInd) : btnDeviceName.getText().toString();
        if (b) {
            //连接成功跳转到到配网界面
            YzsConUtil.yzsLogin(false);
            Intent intent = new Intent(SearchBluetoothDeviceActivity.this, ConfigNetActivity.class);
            intent.putExtra("Mac", Mac);
            intent.putExtra("cate", cate);
            intent.putExtra("type", type);
            intent.putExtra("SerialNo", serialNo);
            intent.putExtra("very_code", very_code);
            intent.putExtra("netprotocol", netprotocol);
            intent.putExtra("pid", pid);
            startActivity(intent);
            finish();
        } else {
            //连接失败跳转到到找不到设备界面
            BleChannelMgr.getInstance().close();
            Intent intent = new Intent(SearchBluetoothDeviceActivity.this, FindBluetoothFailActivity.class);
            intent.putExtra("Mac", Mac);
            intent.putExtra("cate", cate);
            intent.putExtra("type", type);
            intent.putExtra("SerialNo", serialNo);
            intent.putExtra("very_code", very_code);
            intent.putExtra("netprotocol", netprotocol);
            intent.putExtra("pid", pid);
            startActivity(intent);
            finish();
        }
    }
}
