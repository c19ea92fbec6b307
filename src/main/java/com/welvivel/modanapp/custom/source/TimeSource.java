package com.welvivel.modanapp.custom.source;

import android.graphics.drawable.Drawable;

import com.welvivel.modanapp.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fixed tables of the device pages: timer choices (label and value at the same index), picker
 * rows, error texts indexed by the device's error code (0 = no error), the dryers' temperature
 * calibration (a reading at or above an entry of the first table is shown shifted by the
 * difference to the same entry of the second), the fryer's ranges per mode and the curtain's
 * animation frames with their shared drawable cache.
 */
public class TimeSource {

    private static final TimeSource INSTANCE = new TimeSource();

    /** Curtain frame drawables, loaded once and shared by the curtain pages. */
    public static final List<Drawable> curcl2Draw = new ArrayList<>();

    /** Curtain frames for positions 0 to 100. */
    public final int[] curcl2Frms = {
            R.mipmap.m_40383_0, R.mipmap.m_40383_1, R.mipmap.m_40383_2, R.mipmap.m_40383_3, R.mipmap.m_40383_4,
            R.mipmap.m_40383_5, R.mipmap.m_40383_6, R.mipmap.m_40383_7, R.mipmap.m_40383_8, R.mipmap.m_40383_9,
            R.mipmap.m_40383_10, R.mipmap.m_40383_11, R.mipmap.m_40383_12, R.mipmap.m_40383_13, R.mipmap.m_40383_14,
            R.mipmap.m_40383_15, R.mipmap.m_40383_16, R.mipmap.m_40383_17, R.mipmap.m_40383_18, R.mipmap.m_40383_19,
            R.mipmap.m_40383_20, R.mipmap.m_40383_21, R.mipmap.m_40383_22, R.mipmap.m_40383_23, R.mipmap.m_40383_24,
            R.mipmap.m_40383_25, R.mipmap.m_40383_26, R.mipmap.m_40383_27, R.mipmap.m_40383_28, R.mipmap.m_40383_29,
            R.mipmap.m_40383_30, R.mipmap.m_40383_31, R.mipmap.m_40383_32, R.mipmap.m_40383_33, R.mipmap.m_40383_34,
            R.mipmap.m_40383_35, R.mipmap.m_40383_36, R.mipmap.m_40383_37, R.mipmap.m_40383_38, R.mipmap.m_40383_39,
            R.mipmap.m_40383_40, R.mipmap.m_40383_41, R.mipmap.m_40383_42, R.mipmap.m_40383_43, R.mipmap.m_40383_44,
            R.mipmap.m_40383_45, R.mipmap.m_40383_46, R.mipmap.m_40383_47, R.mipmap.m_40383_48, R.mipmap.m_40383_49,
            R.mipmap.m_40383_50, R.mipmap.m_40383_51, R.mipmap.m_40383_52, R.mipmap.m_40383_53, R.mipmap.m_40383_54,
            R.mipmap.m_40383_55, R.mipmap.m_40383_56, R.mipmap.m_40383_57, R.mipmap.m_40383_58, R.mipmap.m_40383_59,
            R.mipmap.m_40383_60, R.mipmap.m_40383_61, R.mipmap.m_40383_62, R.mipmap.m_40383_63, R.mipmap.m_40383_64,
            R.mipmap.m_40383_65, R.mipmap.m_40383_66, R.mipmap.m_40383_67, R.mipmap.m_40383_68, R.mipmap.m_40383_69,
            R.mipmap.m_40383_70, R.mipmap.m_40383_71, R.mipmap.m_40383_72, R.mipmap.m_40383_73, R.mipmap.m_40383_74,
            R.mipmap.m_40383_75, R.mipmap.m_40383_76, R.mipmap.m_40383_77, R.mipmap.m_40383_78, R.mipmap.m_40383_79,
            R.mipmap.m_40383_80, R.mipmap.m_40383_81, R.mipmap.m_40383_82, R.mipmap.m_40383_83, R.mipmap.m_40383_84,
            R.mipmap.m_40383_85, R.mipmap.m_40383_86, R.mipmap.m_40383_87, R.mipmap.m_40383_88, R.mipmap.m_40383_89,
            R.mipmap.m_40383_90, R.mipmap.m_40383_91, R.mipmap.m_40383_92, R.mipmap.m_40383_93, R.mipmap.m_40383_94,
            R.mipmap.m_40383_95, R.mipmap.m_40383_96, R.mipmap.m_40383_97, R.mipmap.m_40383_98, R.mipmap.m_40383_99,
            R.mipmap.m_40383_100
    };

    /** Delay of a linkage action, in seconds, with its label. */
    public static final String[] linkGotoCutdoStr = {"立即执行", "延时5秒", "延时10秒", "延时30秒", "延时1分钟",
            "延时5分钟", "延时10分钟", "延时30分钟"};
    public final int[] linkGotoCutdo = {0, 5, 10, 30, 60, 300, 600, 1800};

    public final String[] linkIfCompar = {"等于", "大于", "小于"};

    /** Fan off-timer in minutes, with its labels. */
    public final int[] eleFanDsValueData = {0, 30, 60, 90, 120, 180, 240, 300, 360, 420, 480};
    public final String[] eleFanDsShowData = {"取消定时", "0.5小时", "1小时", "1.5小时", "2小时", "3小时", "4小时",
            "5小时", "6小时", "7小时", "8小时"};
    public final String[] eleFanZb2BatQKDsShowData = {"不定时", "30分钟后关", "1小时后关", "1.5小时后关", "2小时后关",
            "3小时后关", "4小时后关", "5小时后关", "6小时后关", "7小时后关", "8小时后关"};

    /** Delay of a scene task in minutes, with its labels. */
    public final int[] devDsValueData = {0, 1, 5, 10, 15, 30, 60, 120};
    public final String[] devDsShowData = {"立即", "1分钟", "5分钟", "10分钟", "15分钟", "30分钟", "1小时", "2小时"};

    public final String[] isTmflag = {"是", "否"};

    /** Filter picker rows; the command value is the row index plus one. */
    public final String[] waterLx4 = {"滤芯1", "滤芯2", "滤芯3", "滤芯4"};
    public final String[] waterLx5 = {"滤芯1", "滤芯2", "滤芯3", "滤芯4", "滤芯5"};

    public final String[] waterDisError = {"", "E1 缺水", "E2 干烧保护", "E3 进水温度传感器故障",
            "E4 出水温度传感器故障", "E5 加热超时", "E6 漏水保护", "E7 通讯故障"};
    public final String[] waterDis40402Error = {"", "E1 缺水", "E2 干烧保护", "E3 温度传感器故障", "E4 漏水保护",
            "E5 制水超时", "E6 滤芯到期", "E7 通讯故障"};
    public final String[] waterDis40403Error = {"", "E1 缺水", "E2 干烧保护", "E3 温度传感器故障", "E4 漏水保护",
            "E5 水泵故障", "E6 滤芯到期", "E7 通讯故障"};
    public final String[] waterDis40471Error = {"", "E1 缺水", "E2 干烧保护", "E3 温度传感器故障", "E4 漏水保护",
            "E5 加热超时", "E6 水位异常", "E7 通讯故障"};

    public final int[] tempaInt = {50, 70, 90, 110, 130, 150, 170, 190};
    public final int[] tempaSetInt = {55, 80, 100, 120, 140, 160, 180, 200};
    public final int[] tempaMDA6ZtlInt = {50, 70, 90, 110, 130, 150, 170, 190};
    public final int[] tempaMDA6ZtlSetInt = {55, 78, 98, 118, 138, 158, 178, 200};

    /** Fryer sub-mode to {min temp, max temp, min minutes, max minutes}; 0/0 minutes: no timer. */
    public final Map<Integer, int[]> FryModeArr = new HashMap<>();

    /** Order status code to its label. */
    public final List<String> statsArr = Arrays.asList("待付款", "待发货", "待收货", "", "", "", "", "", "已取消", "已完成");

    public TimeSource() {
        FryModeArr.put(1, new int[]{180, 200, 10, 25});
        FryModeArr.put(2, new int[]{160, 200, 15, 30});
        FryModeArr.put(3, new int[]{160, 180, 10, 20});
        FryModeArr.put(4, new int[]{180, 200, 15, 25});
        FryModeArr.put(5, new int[]{150, 180, 20, 40});
        FryModeArr.put(6, new int[]{40, 80, 0, 0});
    }

    public static TimeSource getInstance() {
        return INSTANCE;
    }
}
