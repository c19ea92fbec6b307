/*
 * Turns a numeric result code from 10001 to 10020 into a fixed Chinese message for display.
 */
package com.welvivel.modanapp.utils;

public class LifeSmtGetMsg {
    /**
     * Each listed code sets its own message. Any other code matches no case and returns the empty
     * string, so callers should test for empty, not null.
     */
    public static String getMsgByCode(int code){
        String msg = "";
        switch (code){
            case 10001: msg = "请求格式错误"; break;
            case 10002: msg = "Appkey不存在"; break;
            case 10003: msg = "不支持HTTP GET请求"; break;
            case 10004: msg = "签名非法"; break;
            case 10005: msg = "用户没有授权"; break;
            case 10006: msg = "用户授权已经过期"; break;
            case 10007: msg = "非法访问"; break;
            case 10008: msg = "内部错误"; break;
            case 10009: msg = "设置属性失败"; break;
            case 10010: msg = "Method非法"; break;
            case 10011: msg = "操作超时"; break;
            case 10012: msg = "用户名已存在"; break;
            case 10013: msg = "设备没准备好"; break;
            case 10014: msg = "设备已经被其他账户注册"; break;
            case 10015: msg = "权限不\uf967够"; break;
            case 10016: msg = "设备不支持该操作"; break;
            case 10017: msg = "数据非法"; break;
            case 10018: msg = "GPS位置非法访问拒绝"; break;
            case 10019: msg = "请求对象不\uf967存在"; break;
            case 10020: msg = "设备已经存在账户中"; break;


        }
        return msg;
    }

}
