package com.beldevex.driver.helper;

public class OSSImageHelper {

    /**
     * 阿里的图片处理，对图片进行缩放
     *
     * @param ImageOriginUrl 图片的url
     * @param w              宽
     * @param h              高
     * @return
     */
    public static String getImage(String ImageOriginUrl, int w, int h) {
        // E.g. ("a.jpg", 100, 80) gives "a.jpg@100w_80h".
        return ImageOriginUrl + "@" + w + "w_" + h + "h";
    }

    /**
     * 阿里的头像处理和裁剪一个样式
     *
     * @param ImageUrl
     * @return
     */
    public static String getAvatarStyle(String ImageUrl) {
        // Appends a named style: "a.jpg" gives "a.jpg@!avatar".
        return ImageUrl + "@!avatar";
    }

    /**
     * 获取小圆圈
     *
     * @param ImageUrl
     * @return
     */
    public static String getCircle(String ImageUrl) {
        // Appends a fixed suffix: "a.jpg" gives "a.jpg@200-1ci.png".
        return ImageUrl + "@200-1ci.png";
    }
}
