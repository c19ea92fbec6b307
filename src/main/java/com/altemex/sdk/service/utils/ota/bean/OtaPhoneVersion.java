/*
 * Builds an OTA version-check request for a phone app in two parallel forms as each setter runs: a
 * URL-encoded query string in builder and a list of raw values in params. The constructor sets
 * osType, channelCode and a timestamp in seconds first. Callers then set the other fields, hash
 * the collected values with generateSignature, pass that hash to setSignature, and read the
 * finished query from formatParam. Setters append rather than replace, so calling one twice
 * repeats its key in the query and adds a second value to the signature input.
 */
package com.altemex.sdk.service.utils.ota.bean;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * @Description ota手机APP更新版本
 */
public class OtaPhoneVersion implements Serializable {
    /**
     * 平台
     */
    private String osType = "";

    /**
     * 云端分配的appKey
     */
    private String appKey = "";

    /**
     * 当前使用的语音ota版本
     */
    private int version;

    /**
     * 目标升级版本
     */
    private int targetVersion;

    /**
     * 秒数时间戳
     */
    private long timestamp;

    /**
     * 用户id
     */
    private String udid = "";

    /**
     * 渠道号
     */
    private int channelCode;

    /**
     * 包名
     */
    private String pkgName = "";

    /**
     * 硬件类型
     */
    private String hardwareType = "";

    /**
     * GPS
     */
    private String gps = "";

    /**
     * 验签
     */
    private String signature = "";

    /**
     * 拼接的请求参数
     */
    private StringBuilder builder = new StringBuilder();

    /**
     * 参与签名的参数
     */
    private List<String> params = new ArrayList<>();

    /**
     * osType must go first because its setter is the only one that writes no leading '&'. The
     * timestamp is truncated to whole seconds, e.g. 5999 ms becomes 5.
     */
    public OtaPhoneVersion() {
        setOsType("Android");
        setChannelCode(1);
        setTimestamp(System.currentTimeMillis() / 1000);
    }

    /**
     * Turns each byte into two uppercase hex digits. Masking with 0xff stops sign extension, so
     * byte -1 gives FF, and a single digit such as a (for 10) is padded to 0A. A 20-byte SHA-1
     * digest yields 40 characters.
     */
    private static String byte2hex(byte[] digest) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < digest.length; i++) {
            String str = Integer.toHexString(0xff & digest[i]);
            if (str.length() == 1) {
                builder.append("0");
            }
            builder.append(str.toUpperCase());
        }
        return builder.toString();
    }

    /**
     * @return osType
     */
    public String getOsType() {
        return osType;
    }

    /**
     * Writes the first query pair with no '&'. The constructor already calls this, so a later call
     * adds a second osType pair and a second value to params.
     */
    public void setOsType(String osType) {
        try {
            builder.append("osType=").append(URLEncoder.encode(osType, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        params.add(osType);
        this.osType = osType;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        try {
            builder.append("&appKey=").append(URLEncoder.encode(appKey, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        params.add(appKey);
        this.appKey = appKey;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        builder.append("&version=").append(version);
        // Numbers enter params as decimal text, so they are later sorted as strings, not as
        // numbers.
        params.add(version + "");
        this.version = version;
    }

    public int getTargetVersion() {
        return targetVersion;
    }

    public void setTargetVersion(int targetVersion) {
        builder.append("&targetVersion=").append(targetVersion);
        params.add(targetVersion + "");
        this.targetVersion = targetVersion;
    }

    public long getTimestamp() {
        return timestamp;
    }

    /**
     * The constructor already records one timestamp, so calling this again leaves two timestamp
     * pairs in the query and two values in the signature input.
     */
    public void setTimestamp(long timestamp) {
        builder.append("&timestamp=").append(timestamp);
        params.add(timestamp + "");
        this.timestamp = timestamp;
    }

    public String getUdid() {
        return udid;
    }

    public void setUdid(String udid) {
        try {
            builder.append("&udid=").append(URLEncoder.encode(udid, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        params.add(udid);
        this.udid = udid;
    }

    public int getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(int channelCode) {
        builder.append("&channelCode=").append(channelCode);
        params.add(channelCode + "");
        this.channelCode = channelCode;
    }

    public String getPkgName() {
        return pkgName;
    }

    public void setPkgName(String pkgName) {
        try {
            builder.append("&pkgName=").append(URLEncoder.encode(pkgName, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        params.add(pkgName);
        this.pkgName = pkgName;
    }

    public String getHardwareType() {
        return hardwareType;
    }

    public void setHardwareType(String hardwareType) {
        try {
            builder.append("&hardwareType=").append(URLEncoder.encode(hardwareType, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        params.add(hardwareType);
        this.hardwareType = hardwareType;
    }

    public String getGps() {
        return gps;
    }

    public void setGps(String gps) {
        try {
            builder.append("&gps=").append(URLEncoder.encode(gps, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        params.add(gps);
        this.gps = gps;
    }

    public String getSignature() {
        return signature;
    }

    /**
     * Unlike the other setters it adds nothing to params, so the signature never covers itself.
     * Call it after generateSignature so the appended value is the finished hash.
     */
    public void setSignature(String signature) {
        try {
            builder.append("&signature=").append(URLEncoder.encode(signature, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        this.signature = signature;
    }

    /**
     * 生成签名
     */
    public String generateSignature() {
        // Sorts params in place. Later setters still append to the list, and the next call sorts
        // it again, so insertion order never affects the hash.
        return buildSignature(params);
    }

    /**
     * 返回拼接后的请求参数
     */
    public String formatParam() {
        // Returns whatever has been appended so far, so the signature pair is present only if
        // setSignature ran before this call.
        return builder.toString();
    }

    /**
     * 构建签名的方法
     *
     * @param params 所有参数的集合
     */
    protected String buildSignature(List<String> params) {
        // With no values the hash is skipped and an empty string is returned instead of the SHA-1
        // of empty input.
        if (params == null || params.isEmpty()) {
            return "";
        }
        // 使用Collections类的sort方法进行排序
        Collections.sort(params);
        // 排序后，将集合在字符串中逐一拼装
        StringBuilder builder = new StringBuilder();
        // Only values are hashed, not keys, and they are in String order: values Android, 1 and 5
        // sort to 1, 5, Android and join as 15Android. The same ordering puts 10 before 9.
        for (String param : params) {
            // A null value counts as empty, so it adds nothing to the joined text.
            if (param == null) {
                param = "";
            }
            builder.append(param);
        }
        return getSHA1Digest(builder.toString());
    }

    /**
     * 求SHA1
     */
    public String getSHA1Digest(String input) {
        // Stays null if SHA-1 or UTF-8 is unavailable, so callers can receive null instead of a
        // hash.
        String digest = null;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-1");
            byte[] byteData = messageDigest.digest(input.getBytes("UTF-8"));
            digest = byte2hex(byteData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return digest;
    }
}
