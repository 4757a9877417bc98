/*
 * Share plugin of type 4. share takes a ShareParamsBean. Each onShareWX method shares one kind of
 * content, such as text, image, music, video or web page, given by URL, file path or Bitmap, with
 * a title and description where the signature has them. Each sends to the scene chosen by the
 * SceneSession int.
 */
package com.elritra.elritra.sdk.inter;

import android.graphics.Bitmap;

import com.elritra.elritra.sdk.bean.ShareParamsBean;

public interface ICHShare extends IPlugin {

    int PLUGIN_TYPE = 4;

    void share(ShareParamsBean shareParamsBean);

    void onShareWXVideoFile(String filePath, Bitmap bitMap, String title, String description, int SceneSession);

    void onShareWXMusicData(String url, Bitmap bimapData, String title, String description, int SceneSession);

    void onShareWXVideo(String url, Bitmap bitMap, String title, String description, int SceneSession);

    void onShareWXWeb(String url, Bitmap bitmap, String title, String description, int SceneSession);

    void onShareWXImage(Bitmap bitmap, int SceneSession);

    void onShareWXImage(String filePath, int SceneSession);

    void onShareWXMusic(String url, Bitmap bitMap, String title, String description, int SceneSession);

    void onShareWXText(String text, int SceneSession);
}
