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
        Uri uri = Uri.parse("file://" + path);
        return uri;
    }

    /**
     * 通过资源id返回uri对象
     *
     * @param resId 资源id
     * @return Uri.parse("res:///" + resId)
     */

    public static Uri getUriFromResource(int resId) {
        Uri parse = Uri.parse("res:///" + resId);
        return parse;
    }

    /**
     * 通过asset返回uri
     *
     * @param resId 资源ID
     * @return Uri.parse("asset://" + resId)
     */
    public static Uri getUriFromAsset(int resId) {
        return Uri.parse("asset://" + resId);
    }


}
