package com.beldevex.driver.helper;

import android.net.Uri;

public class FrescoHelper {

    /**
     * 通过文件路径返回uri对象
     *
     * @param path 文件路径
     * @return uri
     */
    public static Uri getUriFromFile(String path) {
        return Uri.parse("file://" + path);
    }

    /**
     * 通过资源id返回uri对象
     *
     * @param resId 资源id
     * @return Uri.parse("res:///" + resId)
     */

    public static Uri getUriFromResource(int resId) {
        return Uri.parse("res:///" + resId);
    }

    /**
     * 通过asset返回uri
     *
     * @param path asset中的文件路径
     * @return Uri.parse("asset:///" + path)
     */
    public static Uri getUriFromAsset(String path) {
        return Uri.parse("asset:///" + path);
    }


}
