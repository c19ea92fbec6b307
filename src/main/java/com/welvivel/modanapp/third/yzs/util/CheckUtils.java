/*
 * Null-safe emptiness checks: each method returns true for a null or zero-length list or array and
 * false otherwise.
 */
package com.welvivel.modanapp.third.yzs.util;

import java.util.List;

public class CheckUtils {

    public static boolean isEmptyList(List list){
        if(list == null || list.isEmpty()){
            return true;
        }else {
            return false;
        }
    }
    public static <T> boolean isEmptyArray(T[] array){
        if(array == null || array.length == 0){
            return true;
        }else {
            return false;
        }
    }
}
