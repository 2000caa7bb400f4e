/*
 * Null and empty checks for strings and lists.
 */
package com.quaviro.star.gl.utils;

import java.util.List;

public class StringUtil {

    /**
     * 判断字符串是否为空
     * true 为 空
     * 或者空串
     */
    public static boolean isBlank(String res){
        // Whitespace-only input such as "  " also counts as blank, because it is trimmed before
        // the length check.
        if (res == null || "".equals(res) || res.trim().length()<=0){
            return true;
        }else {
            return false;
        }
    }

    public static boolean isListBlank(List list){
        if(list == null || list.size() == 0 ) {
            return true;
        }
        return false;
    }
}
