/*
 * Download plugin of type 6, taking a URL plus force and title flags.
 */
package com.elritra.elritra.sdk.inter;

/**
 * SDK下载的类的接口
 */

public interface ICHDownload extends IPlugin {

    int PLUGIN_TYPE = 6;

    void download(String url, boolean forceDownload,boolean title);

}
