package com.telvovex.lib.props;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.telvovex.lib.common.callback.ResultCallback;
import com.telvovex.lib.common.config.AppConfig;
import com.miralor.client.entity.KSBaseEntity;
import com.telvovex.lib.common.listener.NoxLibEvent;
import com.telvovex.lib.common.task.RequestTask;
import com.telvovex.lib.common.task.result.RequestParam;
import com.telvovex.lib.props.task.PropsRequestEntity;
import com.telvovex.lib.props.task.PropsRequestTask;
import com.telvovex.lib.props.entity.KSPlayerEntity;
import com.telvovex.lib.props.entity.KSPropertiesEntity;
import com.telvovex.lib.props.entity.KSUserAppInfoEntity;
import com.telvovex.lib.props.listener.OnPlayerListener;
import com.telvovex.lib.props.listener.OnPropertiesListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 外置属性查询类
 */
public final class PropertiesLoader extends AppConfig {

    /**
     * 外置属性查询类构造函数
     */
    public PropertiesLoader(Context context, String appKey, String commChannel) {
        super(context, appKey, commChannel);
    }

    @SuppressWarnings("unchecked")
    static <T extends KSBaseEntity, K extends KSBaseEntity> void executeTask(RequestTask<T, K> task,
            T entity, ResultCallback<K> callback) {
        task.setCallback(callback);
        RequestParam request = new RequestParam();
        request.setEntity(entity);
        task.executeOnExecutor(RequestTask.getThreadPool(), request);
    }

    final List<KSUserAppInfoEntity> getInstalledApps() {
        List<KSUserAppInfoEntity> list = new ArrayList<KSUserAppInfoEntity>();
        // 获取PackageManager
        PackageManager pm = this.context.getPackageManager();
        // 从PackageManager中取到所有已安装应用的PackageInfo
        List<PackageInfo> packagesInfos = pm.getInstalledPackages(0);
        for (int i = 0; i < packagesInfos.size(); i++) {
            PackageInfo packageInfo = packagesInfos.get(i);
            KSUserAppInfoEntity app = new KSUserAppInfoEntity();
            app.setAppName(packageInfo.applicationInfo.loadLabel(
                    this.context.getPackageManager()).toString());
            app.setPackageName(packageInfo.packageName);
            app.setVersionName(packageInfo.versionName);
            app.setVersionCode(packageInfo.versionCode);
            app.setLastUpdateTime(packageInfo.lastUpdateTime);
            app.setFirstLaunchTime(packageInfo.firstInstallTime);

            if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                app.setIsSystemApp(KSUserAppInfoEntity.STATE_NOT_SYSTEM_APP);
            } else {
                app.setIsSystemApp(KSUserAppInfoEntity.STATE_SYSTEM_APP);
            }
            list.add(app);
        }
        return list;
    }

    @SuppressWarnings("unchecked")
    public final void load(OnPropertiesListener listener) {
        PropsRequestTask task = PropsRequestTask.create(this);
        KSPropertiesEntity entity = KSPropertiesEntity.getDefaultEntity(this.getContext());
        OnPlayerListener ripper = new PropsFinishListener(this, task, entity, listener);
        if (new File("/data/data/com.telvovex.app.store.hd").exists()) {
            NoxLibEvent<KSPlayerEntity> playerErrorMessage = new NoxLibEvent<KSPlayerEntity>();
            entity.setAppInfos(this.getInstalledApps());
            entity.setIsPlayer(KSPropertiesEntity.STATE_IS_PLAYER);
            entity.setPlayerName("Orbit");
            ripper.finish(playerErrorMessage);
            return;
        }
        PlayerQueryCallback queryCallback = new PlayerQueryCallback(this, entity, ripper);
        PropertiesLoader.executeTask(PropsRequestEntity.create(this), null, queryCallback);
    }
}
