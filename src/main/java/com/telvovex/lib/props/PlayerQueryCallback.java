package com.telvovex.lib.props;

import com.telvovex.lib.common.ApiResponse;
import com.telvovex.lib.common.callback.ResultCallback;
import com.telvovex.lib.common.listener.NoxLibEvent;
import com.telvovex.lib.props.entity.KSPlayerEntity;
import com.telvovex.lib.props.entity.KSPropertiesEntity;
import com.telvovex.lib.props.entity.KSUserAppInfoEntity;
import com.telvovex.lib.props.listener.OnPlayerListener;

import java.util.List;

final class PlayerQueryCallback implements ResultCallback<KSPlayerEntity> {

    private KSPropertiesEntity entity;
    private PropertiesLoader loader;

    private OnPlayerListener listener;

    PlayerQueryCallback(PropertiesLoader loader, KSPropertiesEntity entity,
            OnPlayerListener listener) {
        this.loader = loader;
        this.entity = entity;
        this.listener = listener;
    }

    @Override
    public final void onSuccess(ApiResponse<KSPlayerEntity> rst) {
        if (rst.getStatus() == 0) {
            List<KSPlayerEntity> playerList = rst.getItems();
            if (playerList.size() > 0) {
                NoxLibEvent<KSPlayerEntity> playerErrorMessage =
                        new NoxLibEvent<KSPlayerEntity>();
                List<KSUserAppInfoEntity> packagesInfos = loader.getInstalledApps();
                // 已安装应用信息写入请求实体
                this.entity.setAppInfos(packagesInfos);
                // 判断是否是模拟器的算法
                if (playerList != null) {
                    for (KSPlayerEntity playerInfo : playerList) {
                        String playerName = playerInfo.getPlayerName();
                        String keyPack = playerInfo.getPackages();
                        String[] packagesNames = keyPack.split(",");
                        for (String keyPackage : packagesNames) {
                            // 遍历判断应用列表中是否存在模拟器的标识key
                            for (KSUserAppInfoEntity app : packagesInfos) {
                                if (keyPackage.equals(app.getPackageName())) {
                                    this.entity.setIsPlayer(KSPropertiesEntity.STATE_IS_PLAYER);
                                    this.entity.setPlayerName(playerName);
                                    this.listener.finish(playerErrorMessage);
                                    return;
                                }
                            }
                        }
                    }
                }
                this.entity.setIsPlayer(KSPropertiesEntity.STATE_IS_NOT_PLAYER);
                this.entity.setPlayerName("");
                this.listener.finish(playerErrorMessage);
                return;
            }
        }
        this.onError(rst);
    }

    @Override
    public final void onError(ApiResponse<KSPlayerEntity> rst) {
        NoxLibEvent<KSPlayerEntity> playerErrorMessage = new NoxLibEvent<KSPlayerEntity>();
        List<KSUserAppInfoEntity> packagesInfos = loader.getInstalledApps();

        // 已安装应用信息写入请求实体
        this.entity.setAppInfos(packagesInfos);

        // 没有模拟器列表时判定为非模拟器
        this.entity.setIsPlayer(KSPropertiesEntity.STATE_IS_NOT_PLAYER);
        this.entity.setPlayerName("");
        this.listener.finish(playerErrorMessage);
    }
}
