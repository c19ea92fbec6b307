/*
 * Logs warnings and errors to Android's Log, prefixed with the caller's thread, file, line and
 * method, but only while the static enabled flag is true. warn and error both funnel into log. log
 * creates one shared XLog lazily and asks it for the first stack frame outside Thread and XLog.
 */
package com.ixsario.smarthome.phone;

import android.util.Log;

public class XLog {

    /**
     * 日志调试开关 true 开启 false 关闭
     */
    public static boolean enabled = false;

    /**
     * 是否为调试模式 为True时候 可以打印所有的日志 否则 只打印info及以上的日志信息
     */
    public static boolean debugMode = true;
    /**
     * 单例实例
     */
    private static XLog instance;
    /**
     * tag标签
     */
    private String tag;

    /**
     * 默认构造函数
     *
     * @param tag tag标签
     */
    private XLog(String tag) {
        this.tag = tag;
    }

    /**
     * 构建调用查看日志格式
     *
     * @return tag
     */
    private String buildCallerTag() {
        StackTraceElement[] traces = Thread.currentThread().getStackTrace();
        if (traces == null) {
            return null;
        }
        StackTraceElement trace;
        for (StackTraceElement trace1 : traces) {
            trace = trace1;
            if (trace.isNativeMethod()) {
                continue;
            }
            if (trace.getClassName().equals(Thread.class.getName())) {
                continue;
            }
            if (trace.getClassName().equals(instance.getClass().getName())) {
                continue;
            }
            String tag = this.tag + "[ "
                    + Thread.currentThread().getName() + ": "
                    + trace.getFileName() + ":" + trace.getLineNumber()
                    + " " + trace.getMethodName() + " ]";

            return tag;
        }

        return null;
    }

    /**
     * 打印warn日志
     *
     * @param tag 标签
     * @param msg 日志信息
     */
    public static void warn(final String tag, final Object msg) {
        log(Log.WARN, tag, msg);
    }

    /**
     * 打印error日志
     *
     * @param tag 标签
     * @param msg 日志信息
     */
    public static void error(final String tag, final Object msg) {
        log(Log.ERROR, tag, msg);
    }

    /**
     * 打印日志信息
     *
     * @param level   日志等级
     * @param tagName 标签名称
     * @param message 日志信息
     */
    private static void log(final int level, final String tagName, final Object message) {
        // With enabled at its default of false, every call returns here before any stack walking.
        if (!isEnabled()) {
            return;
        }

        if (instance == null) {
            instance = new XLog("@ixiaocong@");
        }

        String tag = instance.buildCallerTag();

        Object msg = message;

        if (tag != null) {
            msg = tag + " - " + msg;
        }

        // This filter runs after the tag is built. With debugMode false, VERBOSE and DEBUG levels
        // are dropped, and warn and error never use those levels.
        if (!debugMode && level <= Log.DEBUG) {
            return;
        }

        // Levels outside the five listed, such as ASSERT, print nothing.
        switch (level) {
            case Log.VERBOSE:
                Log.v(tagName, msg.toString());
                break;
            case Log.DEBUG:
                Log.d(tagName, msg.toString());
                break;
            case Log.INFO:
                Log.i(tagName, msg.toString());
                break;
            case Log.WARN:
                Log.w(tagName, msg.toString());
                break;
            case Log.ERROR:
                Log.e(tagName, msg.toString());
                break;
        }
    }

    /**
     * 获取是否为打印日志状态
     *
     * @return boolean
     */
    public static boolean isEnabled() {
        return enabled;
    }
}
