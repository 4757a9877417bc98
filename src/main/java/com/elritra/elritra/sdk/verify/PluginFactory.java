/*
 * A lazily created singleton that maps integer plugin types to class names read from an XML asset,
 * and builds plugin instances by reflection. loadPluginInfo has to run first; until then no type
 * is supported, and initPlugin returns null for every type. It also reads the application's
 * manifest meta-data and wraps a properties asset in CHSYSParams. Errors are logged and turned
 * into null or empty results rather than thrown to the caller.
 */
package com.elritra.elritra.sdk.verify;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Xml;

import com.elritra.elritra.sdk.ElritraZzSDK;
import com.elritra.elritra.sdk.utils.LogUtils;

import java.io.IOException;
import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class PluginFactory {
    /**
     * Created on the first getInstance call, after which the same object is returned.
     */
    private static PluginFactory instance = null;
    private String proElritraProperties = "developer_configs_elritra.properties";
    private String proAssetConfig = "plugin_configs_zhijianinland.xml";
    /**
     * Maps plugin type to class name; a later XML entry with the same type overwrites an earlier
     * one.
     */
    private Map<Integer, String> supportedPlugins = new HashMap<Integer, String>();

    private PluginFactory() {
    }

    public static PluginFactory getInstance() {
        if (instance == null) {
            instance = new PluginFactory();
        }

        return instance;
    }

    /**
     * The named class must have a constructor that takes one Activity; it is called with the SDK's
     * current activity. A missing constructor or an exception inside it falls to the generic
     * catch, and the method returns null.
     */
    public Object initPlugin(int i) {

        try {
            if (!isSupportPlugin(i)) {
                LogUtils.getInstance().setTestString(2
                        ,"Tools-------------------->>>>>>>>The config of the is not support plugin type:" + i);
                return null;
            }

            String pluginName = getPluginName(i);
            LogUtils.getInstance().setTestString(4
                    , "pluginName-------------------->>>>>>>> " + pluginName);
            Class<?> plug = Class.forName(pluginName);
            return plug.getDeclaredConstructor(Activity.class).newInstance(ElritraZzSDK.getInstance().getActivity());

        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            LogUtils.getInstance().setTestString(4
                    , "Tools-------------------->>>>>>>>" + e.getMessage());
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.getInstance().setTestString(2
                    , "->" + e.getMessage());
            return null;
        }
    }

    public void loadPluginInfo(Context ctx) {

        String xmlStrConfigs;
        try {
            // A null result leaves the map unchanged and ends loading.
            xmlStrConfigs = CHSYSTools.getAssetConfigs(ctx, proAssetConfig);

            if (null == xmlStrConfigs) {
                LogUtils.getInstance().setTestString(2
                        , "Tools-------------------->>>>>>>>fail to load plugin_config.xml");
                return;
            }

            XmlPullParser xmlParser = Xml.newPullParser();

            xmlParser.setInput(new StringReader(xmlStrConfigs));

            int event = xmlParser.getEventType();

            // Walks every pull-parser event and acts only on start tags named "plugin".
            while (event != XmlPullParser.END_DOCUMENT) {
                switch (event) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        String tag = xmlParser.getName();
                        if ("plugin".equals(tag)) {
                            // Attributes are read by position, not by name: the first is the class
                            // name and the second the type. For example, <plugin name="a.B"
                            // type="3"/> maps 3 to "a.B". A non-numeric type throws and ends the
                            // parse in the last catch, but entries already read are kept.
                            String name = xmlParser.getAttributeValue(0);
                            int type = Integer.parseInt(xmlParser.getAttributeValue(1));
                            supportedPlugins.put(type, name);
                            LogUtils.getInstance().setTestString(2
                                    , "-------------------->>>>>>>>Curr Supported Plugin: " + type + "; name:" + name);
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        break;
                    case XmlPullParser.END_DOCUMENT:
                        break;
                    default:
                        break;
                }
                event = xmlParser.next();
            }
        } catch (XmlPullParserException e) {
            LogUtils.getInstance().setTestString(2
                    , "Tools-------------------->>>>>>>>fail to load plugin_config.xml\n\t" + e.getMessage());
        } catch (IOException e) {
            LogUtils.getInstance().setTestString(2
                    , "Tools-------------------->>>>>>>>fail to load plugin_config.xml\n\t" + e.getMessage());
        } catch (Exception e) {
            LogUtils.getInstance().setTestString(2
                    , "Tools-------------------->>>>>>>>fail to load plugin_config.xml\n\t" + e.getMessage());
        }
    }

    private boolean isSupportPlugin(int i) {
        return supportedPlugins.containsKey(i);
    }

    /**
     * Returns null for an unknown type; initPlugin checks isSupportPlugin first, so it never gets
     * null from here.
     */
    private String getPluginName(int i) {
        if (supportedPlugins.containsKey(i)) {
            return supportedPlugins.get(i);
        }
        return null;
    }

    /**
     * Returns an empty Bundle, never null, for a null context, a package lookup failure, or an
     * application with no meta-data.
     */
    public Bundle getMetaData(Context context) {
        if (context == null) {
            return new Bundle();
        }
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);

            if (null != appInfo.metaData) {
                return appInfo.metaData;
            }
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.getInstance().setTestString(4
                    , "-------------------->>>>>>>>" + e.getMessage());
        }

        return new Bundle();
    }

    /**
     * The properties asset is read into a map and passed to CHSYSParams as is.
     */
    public CHSYSParams getCHSYSParams(Context ctx) {
        Map<String, String> params = CHSYSTools.getAssetPropConfig(ctx, proElritraProperties);
        return new CHSYSParams(params);
    }

}
