/*
 * Static helpers for infrared learning: a random short id for a learned key, and a mapping from
 * category tid to its Chinese display name.
 */
package com.welvivel.modanapp.activity.infrare;

import java.util.UUID;

public class InfraTypeUtil {

    /**
     * 随机生成 字符串 学习道具 id
     */
    public static String getId() {
        // A UUID string is 36 characters in hex groups of 8-4-4-4-12, joined by hyphens. The first
        // 14 characters are the first group, a hyphen, the second group and a hyphen, so every id
        // ends with '-'.
        UUID uuid = UUID.randomUUID();
        String str = uuid.toString();
        return str.substring(0,14);
    }

    public static int CHANGE_NAME = 1001; // 修改名字

    public static String getName(int tid){
        // A tid with no case, such as 4, 9, 11 or 14, returns this empty string.
        String typeName = "";
        switch (tid) {
            case 1:
                typeName =  "机顶盒";
                break;
            case 2:
                typeName =  "电视机";
                break;
            case 3:
                typeName =  "DVD";
                break;
            case 5:
                typeName =  "投影仪";
                break;
            case 6:
                typeName =  "风扇";
                break;
            case 7:
                typeName =  "空调";
                break;
            case 8:
                typeName =  "智能灯泡";
                break;
            case 10:
                typeName = "电视盒子";
                break;
            case 12:
                typeName = "扫地机";
                break;

            case 13:
                typeName = "音响";
                break;
            case 15:
                typeName = "空气净化器";
                break;

        }
        return typeName;

    }
}
