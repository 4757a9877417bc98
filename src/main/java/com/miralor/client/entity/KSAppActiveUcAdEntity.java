package com.miralor.client.entity;

/**
 * 用户中心广告
 */
public class KSAppActiveUcAdEntity extends KSBaseEntity {

    private static final long serialVersionUID = -908817714819943113L;

    /** 横屏图片地址 */
    private String horizontalImageUrl;
    /** 竖屏图片地址 */
    private String verticalImageUrl;
    /** 游戏下载地址 */
    private String downloadUrl;

    public String getHorizontalImageUrl() {
        return horizontalImageUrl;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getVerticalImageUrl() {
        return verticalImageUrl;
    }

    public void setHorizontalImageUrl(String horizontalImageUrl) {
        this.horizontalImageUrl = horizontalImageUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setVerticalImageUrl(String verticalImageUrl) {
        this.verticalImageUrl = verticalImageUrl;
    }

    @Override
    public String toString() {
        return "KSAppActiveUcAdEntity [horizontalImageUrl=" + horizontalImageUrl
                + ", verticalImageUrl=" + verticalImageUrl + ", downloadUrl=" + downloadUrl + "]";
    }

}
