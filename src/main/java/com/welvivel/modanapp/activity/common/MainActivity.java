/*
 * Runs the app's main screen. A FrameLayout switches among six page fragments, each created the
 * first time its tab in the bottom IconText row is chosen, and a two-step guide overlay appears
 * until it is dismissed once. Start-up goes through the BaseActivity hooks: initArgs reads the
 * start page, initView uses it to show that page and asks for permissions, fetches MQTT settings
 * and then starts MqttService, and initData posts a login request and checks for updates. nowPage
 * and selectId hold the current page and tab. Pressing back twice within two seconds ends the app.
 */
package com.welvivel.modanapp.activity.common;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.activity.shop.ShopFragment;
import com.welvivel.modanapp.base.BaseActivity;
import com.welvivel.modanapp.fragment.BVoiceFragment;
import com.welvivel.modanapp.fragment.HomeFragment;
import com.welvivel.modanapp.fragment.LinkFragment;
import com.welvivel.modanapp.fragment.PersonFragment;
import com.welvivel.modanapp.fragment.StoreFragment;
import com.welvivel.modanapp.model._ResponseVo;
import com.welvivel.modanapp.model.response.MQTTConfigVo;
import com.welvivel.modanapp.model.response.ReLogin;
import com.welvivel.modanapp.service.MqttService;
import com.welvivel.modanapp.ui.util.GoDevActivUtil;
import com.welvivel.modanapp.update.UpdateTool;
import com.welvivel.modanapp.utils.AppUtils;
import com.welvivel.modanapp.utils.Constants;
import com.welvivel.modanapp.utils.HttpUtils;
import com.welvivel.modanapp.widget.IconText;
import com.welvivel.modanapp.widget.TitleBar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import talex.zsw.baselibrary.util.JsonUtil;
import talex.zsw.baselibrary.util.SPUtils;
import talex.zsw.baselibrary.util.StringUtils;
import talex.zsw.baselibrary.util.klog.KLog;
import talex.zsw.baselibrary.view.SweetAlertDialog.SweetAlertDialog;

public class MainActivity extends BaseActivity
        implements View.OnClickListener, EasyPermissions.PermissionCallbacks {
    @Bind(R.id.mContent)
    FrameLayout mContent;
    @Bind(R.id.mIconText1)
    IconText mIconText1;
    @Bind(R.id.mIconText2)
    IconText mIconText2;
    @Bind(R.id.mIconText3)
    IconText mIconText3;
    @Bind(R.id.mIconText4)
    IconText mIconText4;
    @Bind(R.id.mIconText5)
    IconText mIconText5;
    @Bind(R.id.mIconText6)
    IconText mIconText6;
    @Bind(R.id.mLLBottom)
    LinearLayout mLLBottom;
    @Bind(R.id.mTitleBar)
    TitleBar mTitleBar;
    @Bind(R.id.mLinearLayout)
    LinearLayout mLinearLayout;
    @Bind(R.id.guide_one_rl)
    RelativeLayout guide_one_rl;
    @Bind(R.id.guide_two_rl)
    RelativeLayout guide_two_rl;
    /**
     * Assigned in initView. setIndexFragment and onNewIntent both begin transactions from it, so
     * neither can run before initView.
     */
    private FragmentManager mFragmentManager;
    /**
     * Id of the view that was clicked last. onClick ignores a tap on the view with this id. Guide
     * overlay ids are stored here too, because onClick saves any id it receives. onNewIntent
     * resets it from nowPage.
     */
    private int selectId = R.id.mIconText1;

    private HomeFragment homeFragment; // 首页
    private ShopFragment shopFragment; // 发现
    private StoreFragment storeFragment;
    private BVoiceFragment sVoiceFragment; // 语音
    private StoreFragment forumFragment; // 商城
    private PersonFragment personFragment; // 我的
    private LinkFragment linkFragment; // 联动
    private boolean isMain;
    /**
     * Current page, 1 to 6. It starts from the "nowPage" extra (default 1), and every
     * setIndexFragment call overwrites it. A value outside 1 to 6 matches no case, so
     * setIndexFragment then only hides the existing fragments and adds nothing.
     */
    private int nowPage = 1;
    /**
     * Loaded in initView from the "isMainGuid" preference, with true as the default. The second
     * guide step stores false, so the overlay no longer starts when initView runs later.
     */
    private boolean isMainGuid = true;
    /**
     * Kept so that onDestroy and the double-back exit stop the same service that was started. It
     * stays null until the MQTT config request finishes, and also when no device id was available.
     */
    private Intent mqttService;
    private String shopid;
    private String jobsts;
    private String role;
    private boolean hasNewMsg;

    @Override
    protected void initArgs(Intent mIntent) {
        // onNewIntent calls this too, so an intent without the extra returns the screen to page 1.
        nowPage = mIntent.getIntExtra("nowPage", 1);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_main);
        // Must follow setContentView: the generated binder searches the inflated layout and fails
        // on any missing id.
        ButterKnife.bind(this);

        checkLocPermission();
        getMQTTConfig();

        mTitleBar.setVisibility(View.GONE);
        mIconText1.setOnClickListener(this);
        mIconText2.setOnClickListener(this);
        mIconText3.setOnClickListener(this);
        mIconText4.setOnClickListener(this);
        mIconText5.setOnClickListener(this);
        mIconText6.setOnClickListener(this);
        guide_one_rl.setOnClickListener(this);
        guide_two_rl.setOnClickListener(this);
        // Has to be assigned before setIndexFragment runs just below, since that method starts its
        // transaction from it.
        mFragmentManager = getSupportFragmentManager();
        setIndexFragment(nowPage);

        guide_one_rl.setBackgroundResource(R.mipmap.guide_one_bg);
        guide_two_rl.setBackgroundResource(R.mipmap.guide_two_bg);
        // The guide starts at step one only while the stored flag is still true. Step two appears
        // only after step one is tapped in onClick.
        isMainGuid = (boolean) SPUtils.get(this, "isMainGuid", true);
        if (isMainGuid) {
            guide_one_rl.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {
        // Stores this activity in a static field of GoDevActivUtil so code outside this class can
        // reach it.
        GoDevActivUtil.mainActivity = this;
        RegLogin();
        checkUpdate();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reuses initArgs, so nowPage now comes from the new intent and falls back to 1 if the
        // extra is missing.
        initArgs(intent);
        cleanSelect();
        setmLLBottomVis();
        // Removes every page fragment except homeFragment and commits that at once. The fields are
        // set to null, so the setIndexFragment call at the end creates the named page again.
        // Example: with nowPage 4 the old StoreFragment is removed, mIconText4 is marked and
        // becomes selectId, and setIndexFragment(4) adds a new StoreFragment.
        cleanFragment(mFragmentManager.beginTransaction());

        // Marks the tab for the new page and records it in selectId, so tapping that tab right
        // afterwards does nothing.
        switch (nowPage) {
            case 1:
                selectId = mIconText1.getId();
                mIconText1.setSelected(true);
                break;
            case 2:
                selectId = mIconText2.getId();
                mIconText2.setSelected(true);
                break;
            case 3:
                selectId = mIconText3.getId();
                mIconText3.setSelected(true);
                break;
            case 4:
                selectId = mIconText4.getId();
                mIconText4.setSelected(true);
                break;
            case 5:
                selectId = mIconText5.getId();
                mIconText5.setSelected(true);
                break;
            case 6:
                selectId = mIconText6.getId();
                mIconText6.setSelected(true);
                break;
        }
        setIndexFragment(nowPage);
    }

    //检查是否有新版本
    private void checkUpdate() {
        UpdateTool.initUpdateTool();
        UpdateTool.isUpdateAPK(MainActivity.this);
    }

    /**
     * 独立版登录接口
     */
    private void RegLogin() {
        // motime is in whole seconds, not milliseconds.
        long timestamp = System.currentTimeMillis() / 1000;

        String token = (String) SPUtils.get(this, "token", "");
        // The same four values go into this map for signing and into the request body. The sign is
        // computed without itself, so any field added to or changed in one list must be changed in
        // the other as well.
        Map<String, String> params = new HashMap<>();
        params.put("appid", "1234");
        params.put("page", "1");
        params.put("motime", String.valueOf(timestamp));
        params.put("token", token);

        String sign = Constants.signMD5("YOUR_SIGN_KEY", params);
        PostRequest postRequest = OkGo.post(Constants.getServerHost(Constants.URL_REGLOGIN)).tag(this)//
                .params("appid", "1234")//
                .params("page", "1")//
                .params("motime", String.valueOf(timestamp))//
                .params("token", token)//
                .params("sign", sign);
        postRequest.execute(new StringCallback() {

            @Override
            public void onSuccess(String json, Call call, Response response) {
                KLog.json(json);
                _ResponseVo response_obj = JsonUtil.getObject(json, _ResponseVo.class);
                System.out.println("sunyeu::" + json);
                // Only code 10000 is stored: its data becomes a ReLogin and is saved as JSON under
                // "ReLogin". Any other code, or a null parse result, keeps the stored value
                // unchanged.
                if (response_obj != null && response_obj.getCode() == 10000) {
                    ReLogin mReLogin = JsonUtil.getObjectFromObject(response_obj.getData(), ReLogin.class);
                    SPUtils.put(MainActivity.this, "ReLogin", JsonUtil.getJsonString(mReLogin));
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                KLog.d(response);
                // On a network error the dialog is shown and stored login data stays as it was.
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
                super.onError(call, response, e);
            }
        });
    }

    /**
     * Fetches MQTT settings for this device and then starts MqttService. The device id comes from
     * AppUtils.getLocalMacAddress. If it is blank, the method returns at once, and the listener
     * passed in runs the whole method again when it fires, so the request goes out once an id is
     * available. After the request is sent, the service is started on success and on error alike.
     */
    private void getMQTTConfig() {
        Map<String, Object> params = new HashMap<>();
        String uuid = AppUtils.getLocalMacAddress(this, new AppUtils.OnGetUuidLis() {
            @Override
            public void getUuid(String muuid) {
                getMQTTConfig();
            }
        });
        if (StringUtils.isBlank(uuid))
            return;
        params.put("mac", uuid);

        HttpUtils.okPost(this, Constants.URL_CONFIG, params, false, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String msg, Call call, Response response) {
                _ResponseVo response_obj = JsonUtil.getObject(msg, _ResponseVo.class);
                // On code 10000 the dialog is closed and the config is saved under "MQTTConfig"
                // before the service starts. On any other code nothing is saved, but the service
                // is still started below.
                if (response_obj != null && response_obj.getCode() == 10000) {
                    closeDialog();
                    MQTTConfigVo mqtt = JsonUtil.getObjectFromObject(response_obj.getData(), MQTTConfigVo.class);
                    SPUtils.put(MainActivity.this, "MQTTConfig", JsonUtil.getJsonString(mqtt));
                }
                mqttService = new Intent(MainActivity.this, MqttService.class);
                // Android O (API 26) and later need startForegroundService to start this service
                // from here; older versions use startService.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    MainActivity.this.startForegroundService(mqttService);
                } else {
                    MainActivity.this.startService(mqttService);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // An error also starts the service, so MqttService runs even when no new settings
                // were fetched.
                mqttService = new Intent(MainActivity.this, MqttService.class);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    MainActivity.this.startForegroundService(mqttService);
                } else {
                    MainActivity.this.startService(mqttService);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Handles the six tabs and the two guide overlays. A tap on the view already stored in
     * selectId returns at once. Otherwise all tabs are cleared and the tapped view is marked
     * selected before the switch. Each tab sets a title, but only page 4 makes the title bar
     * visible, so only that title is ever shown.
     */
    @Override
    public void onClick(View view) {
        //重复操作
        if (selectId == view.getId()) return;
        selectId = view.getId();
        //清除其他选中
        cleanSelect();
        //设置自己选中
        view.setSelected(true);

        switch (view.getId()) {
            case R.id.mIconText1://首页
                mTitleBar.setTitle("首页");
                setIndexFragment(1);
                break;
            case R.id.mIconText2://发现
                mTitleBar.setTitle("发现");
                setIndexFragment(2);
                break;
            case R.id.mIconText3://Voice
                mTitleBar.setTitle("语音");
                setIndexFragment(3);
                break;
            case R.id.mIconText4://商城
                mTitleBar.setTitle("商城");
                setIndexFragment(4);
                break;
            case R.id.mIconText5://我的
                mTitleBar.setTitle("我的");
                setIndexFragment(5);
                break;
            case R.id.mIconText6://联动
                mTitleBar.setTitle("联动");
                setIndexFragment(6);
                break;
            // Guide taps also pass through cleanSelect, so every tab is unselected while the guide
            // is open. Step one hides itself and shows step two.
            case R.id.guide_one_rl:
                guide_one_rl.setVisibility(View.GONE);
                guide_two_rl.setVisibility(View.VISIBLE);
                break;
            case R.id.guide_two_rl:
                guide_two_rl.setVisibility(View.GONE);
                // Saving false here means the guide stops appearing from the next initView on.
                SPUtils.put(this, "isMainGuid", false);
                // Selects the home tab again after cleanSelect cleared it. selectId still holds
                // the guide id, so the next tap on the home tab runs setIndexFragment(1).
                mIconText1.setSelected(true, false);
                break;
        }

    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.out.println("sunyue::MainDestroy");
        // Stops the service only if getMQTTConfig got far enough to create the intent.
        if (mqttService != null) {
            stopService(mqttService);
        }
    }

    /**
     * Changes the visible page. It stores page in nowPage, hides every existing fragment, then
     * adds the page's fragment the first time or shows the existing one, all in a single
     * transaction. That transaction is committed with commitAllowingStateLoss, so it does not fail
     * when it runs after the activity state has been saved. Each case also sets the static
     * ShopFragment.isShopFrag, which is true only on page 2, and the visibility of the title and
     * bottom bars.
     */
    private void setIndexFragment(int page) {
        nowPage = page;
        //停止发送声音
        if (sVoiceFragment != null && nowPage != 3)
            sVoiceFragment.setUserVisibleHint(false);

        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        //隐藏所有的Fragment
        hideFragments(fragmentTransaction);
        switch (page) {
            case 1:// 首页
                ShopFragment.isShopFrag = false;
                mLLBottom.setVisibility(View.VISIBLE);
                mTitleBar.setVisibility(View.GONE);
                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                    fragmentTransaction.add(R.id.mContent, homeFragment);
                } else {
                    fragmentTransaction.show(homeFragment);
                }
                isMain = true;
                break;
            // Page 2 puts title, url and isMain into the arguments only when the fragment is
            // created. Later visits call pubInitData before showing it. This is the only case that
            // leaves mLLBottom's visibility as it was.
            case 2: {// 发现
                ShopFragment.isShopFrag = true;
                mTitleBar.setVisibility(View.GONE);
                Bundle mBundle = new Bundle();
                mBundle.putString("title", "发现");
                mBundle.putString("url", "https://news.example/app/news");

                if (shopFragment == null) {
                    shopFragment = new ShopFragment();
                    mBundle.putBoolean("isMain", true);
                    shopFragment.setArguments(mBundle);
                    fragmentTransaction.add(R.id.mContent, shopFragment);
                } else {
                    shopFragment.pubInitData();
                    fragmentTransaction.show(shopFragment);
                }
                break;
            }
            case 3:// 语音
                ShopFragment.isShopFrag = false;
                mLLBottom.setVisibility(View.VISIBLE);
                mTitleBar.setVisibility(View.GONE);

                if (sVoiceFragment == null) {
                    sVoiceFragment = new BVoiceFragment();
                    fragmentTransaction.add(R.id.mContent, sVoiceFragment);
                } else {
                    sVoiceFragment.setUserVisibleHint(true);
                    fragmentTransaction.show(sVoiceFragment);
                }

                break;
            case 4:// 商城
                ShopFragment.isShopFrag = false;
                mLLBottom.setVisibility(View.VISIBLE);
                mTitleBar.setVisibility(View.VISIBLE);
                if (forumFragment == null) {
                    forumFragment = new StoreFragment();
                    fragmentTransaction.add(R.id.mContent, forumFragment);
                } else {
                    fragmentTransaction.show(forumFragment);
                }
                break;
            case 5:// 个人中心
                ShopFragment.isShopFrag = false;
                mLLBottom.setVisibility(View.VISIBLE);
                mTitleBar.setVisibility(View.GONE);
                if (personFragment == null) {
                    personFragment = new PersonFragment();
                    fragmentTransaction.add(R.id.mContent, personFragment);
                } else {
                    fragmentTransaction.show(personFragment);
                }
                break;
            case 6://联动
                ShopFragment.isShopFrag = false;
                mLLBottom.setVisibility(View.VISIBLE);
                mTitleBar.setVisibility(View.GONE);
                if (linkFragment == null) {
                    linkFragment = new LinkFragment();
                    fragmentTransaction.add(R.id.mContent, linkFragment);
                } else {
                    linkFragment.setUserVisibleHint(true);
                    fragmentTransaction.show(linkFragment);
                }
                break;
        }
        // 提交事务
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Clears only the six tabs. Callers mark the new selection afterwards, so this has to run
     * first.
     */
    private void cleanSelect() {
        mIconText1.setSelected(false);
        mIconText2.setSelected(false);
        mIconText3.setSelected(false);
        mIconText4.setSelected(false);
        mIconText5.setSelected(false);
        mIconText6.setSelected(false);
    }

    /**
     * Used only by onNewIntent. It removes the page fragments that exist, leaving homeFragment in
     * place, sets their fields to null, and commits in its own transaction before setIndexFragment
     * starts another one.
     */
    private void cleanFragment(FragmentTransaction transaction) {
        if (storeFragment != null) {
            transaction.remove(storeFragment);
            storeFragment = null;
        }

        if (shopFragment != null) {
            transaction.remove(shopFragment);
            shopFragment = null;
        }

        if (sVoiceFragment != null) {
            transaction.remove(sVoiceFragment);
            sVoiceFragment = null;
        }

        if (forumFragment != null) {
            transaction.remove(forumFragment);
            forumFragment = null;
        }

        if (personFragment != null) {
            transaction.remove(personFragment);
            personFragment = null;
        }
        if (linkFragment != null) {
            transaction.remove(linkFragment);
            linkFragment = null;
        }
        transaction.commit();
    }

    /**
     * 隐藏所有的Fragment
     */
    private void hideFragments(FragmentTransaction transaction) {
        // Only queues hide operations on the caller's transaction. setIndexFragment commits it
        // after adding or showing the target page.
        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }

        if (storeFragment != null) {
            transaction.hide(storeFragment);
        }

        if (shopFragment != null) {
            transaction.hide(shopFragment);
        }

        if (sVoiceFragment != null) {
            transaction.hide(sVoiceFragment);
        }

        if (forumFragment != null) {
            transaction.hide(forumFragment);
        }

        if (personFragment != null) {
            transaction.hide(personFragment);
        }
        if (linkFragment != null) {
            transaction.hide(linkFragment);
        }
    }

    /**
     * Time in milliseconds of the last back press that showed the toast. Starting at 0 means the
     * first press always shows it, because the gap is far over 2000.
     */
    private long exitTime = 0;

    /**
     * Back is handled in two stages. Page 2 first uses back presses on its own history, then two
     * presses within 2000 ms end the app. Example: presses at t=0 and t=1500 ms exit. Presses at 0
     * and 2500 ms each show the toast, and the second one moves exitTime to 2500.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // 发现页网页后退
        if (keyCode == KeyEvent.KEYCODE_BACK && nowPage == 2 && shopFragment != null && shopFragment.canGoBack()) {
            // While the page-2 web view has history, the back key steps back in it and is consumed.
            shopFragment.goBack();
            return true;
        }

        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序",
                        Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                // Stops MqttService here as onDestroy also does, then hands off to
                // getAppApplication().exit().
                finish();
                System.out.println("sunyue::MainDestroy");
                if (mqttService != null) {
                    stopService(mqttService);
                }
                getAppApplication().exit();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Null until page 1 has been shown once, and after creation it stays set for the life of the
     * activity.
     */
    public HomeFragment getHomeFragment() {
        return homeFragment;
    }

    /**
     * Lets fragments show the bottom bar again. setIndexFragment also makes it visible on every
     * page except 2.
     */
    public void setmLLBottomVis() {
        mLLBottom.setVisibility(View.VISIBLE);
    }

    /**
     * Lets a fragment hide the bottom bar. It comes back on the next setIndexFragment for any page
     * other than 2.
     */
    public void setmLLBottomGone() {
        mLLBottom.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Asks for five permissions one at a time, in this order: location, camera, microphone, write
     * storage, read storage. Each call asks only for the first one missing, under its own request
     * code, then returns. A grant reaches onRequestPermissionsResult, which calls this again to
     * ask for the next. A refusal ends the chain until this method is next called, as initView
     * does.
     */
    private void checkLocPermission() {
        Log.e("TAG", "checkLocPermission: ");
        // Location 天气
        if (!EasyPermissions.hasPermissions(this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            EasyPermissions.requestPermissions(this, "获取天气信息需要位置权限", 16061, Manifest.permission.ACCESS_COARSE_LOCATION);
            return;
        }
        // 相机
        if (!EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
            EasyPermissions.requestPermissions(this, "拍照需要摄像头权限", 16062, Manifest.permission.CAMERA);
            return;
        }
        // 录音
        if (!EasyPermissions.hasPermissions(this, Manifest.permission.RECORD_AUDIO)) {
            EasyPermissions.requestPermissions(this, "使用语音控制需要麦克风权限", 16063, Manifest.permission.RECORD_AUDIO);
            return;
        }
        // 写内存卡
        if (!EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            EasyPermissions.requestPermissions(this, "存储照片需要写入权限", 16064, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            return;
        }
        // 读内存卡
        if (!EasyPermissions.hasPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            EasyPermissions.requestPermissions(this, "存储照片需要读取权限", 16065, Manifest.permission.READ_EXTERNAL_STORAGE);
            return;
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every request code is treated the same way: only the first result is checked, and a
        // grant starts checkLocPermission again for the next missing permission. An empty result
        // array is skipped.
        if (grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                checkLocPermission();
            }
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // If any permission in perms is set to never ask again, opens the app settings dialog,
        // since the system will not prompt for it any more.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
            return;
        }
    }
}
