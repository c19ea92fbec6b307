/*
 * Holds the SDK-wide settings: scan and connect timeouts, duplicate-report and screen-on flags, a
 * duration and a unit. The setters only change fields, so nothing takes effect until save is
 * called. save registers this object with ConfigManager and builds a ScanConfig from the two
 * timeouts for ScanConfigManager. Before that, it raises any connect timeout between 1 and 2999 ms
 * to 3000 ms. It then reports success through the callback.
 */
package com.yolanda.health.qnblesdk.out;

import androidx.annotation.NonNull;

import com.qingniu.qnble.scanner.ScanConfig;
import com.qingniu.qnble.scanner.ScanConfigManager;
import com.qingniu.qnble.utils.QNLogUtils;
import com.yolanda.health.qnblesdk.config.ConfigManager;
import com.yolanda.health.qnblesdk.constant.CheckStatus;
import com.yolanda.health.qnblesdk.listener.QNResultCallback;

/**
 * Des: sdk全局设置
 */
public class QNConfig {

    /**
     * 扫描超时时间
     */
    private long scanOutTime;

    /**
     * 连接超时时间
     */
    private long connectOutTime;

    /**
     * 是否扫描蓝牙秤广播重复上报设备
     */
    private boolean allowDuplicates;

    /**
     * 时长
     */
    private int duration;

    /**
     * 当前设置的单位
     */
    private int unit;

    /**
     * 是否只在亮屏时扫描
     */
    private boolean onlyScreenOn;

    /*package*/ QNConfig() {
        // Defaults are a 6000 ms scan timeout and a 10000 ms connect timeout; the remaining fields
        // keep Java defaults (false or 0).
        this.scanOutTime = 6000;
        this.connectOutTime = 10000;
    }

    public long getConnectOutTime() {
        return connectOutTime;
    }

    public int getDuration() {
        return duration;
    }

    public long getScanOutTime() {
        return scanOutTime;
    }

    public int getUnit() {
        return unit;
    }

    public boolean isAllowDuplicates() {
        return allowDuplicates;
    }

    public boolean isOnlyScreenOn() {
        return onlyScreenOn;
    }

    /**
     * A null callback is logged and nothing is stored or pushed; otherwise both config managers
     * are updated and the callback always receives the OK code and message.
     */
    public void save(@NonNull QNResultCallback callback) {
        if (callback == null) {
            QNLogUtils.logAndWrite(QNConfig.class.getSimpleName(), "save--callback为null");
            return;
        }
        // This runs before the clamp below, so the object ConfigManager receives still holds the
        // unclamped connectOutTime; only the ScanConfig sees the adjusted value.
        ConfigManager.getInstance().setConfig(this);
        //如果设置的连接超时时间大于0且小于3s，按3s处理
        long curConnectOutTime = this.connectOutTime;
        // For example, 1500 becomes 3000 and 3000 stays 3000, while 0 or a negative value passes
        // through unchanged because the lower bound is exclusive.
        if (curConnectOutTime > 0 && curConnectOutTime < 3000) {
            curConnectOutTime = 3000;
        }
        ScanConfig config = ScanConfig.builder()
                .scanOutTime(scanOutTime)
                .connectOutTime(curConnectOutTime)
                .build();
        ScanConfigManager.getInstance().setConfig(config);
        callback.onResult(CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
    }

    public void setAllowDuplicates(boolean allowDuplicates) {
        this.allowDuplicates = allowDuplicates;
    }

    /**
     * 设置连接超时时间
     *
     * @param connectOutTime 连接超时时间，单位毫秒
     */
    public void setConnectOutTime(long connectOutTime) {
        // Stored as given; the 3000 ms minimum is applied only when save builds the ScanConfig.
        this.connectOutTime = connectOutTime;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setOnlyScreenOn(boolean onlyScreenOn) {
        this.onlyScreenOn = onlyScreenOn;
    }

    /**
     * 设置扫描超时时间
     *
     * @param scanOutTime 扫描超时时间，单位毫秒
     */
    public void setScanOutTime(long scanOutTime) {
        this.scanOutTime = scanOutTime;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }
}
