package com.telvovex.sdk;

import android.app.Activity;
import android.text.TextUtils;

import com.miralor.client.entity.KSAppEntity;
import com.miralor.client.entity.KSConsumeEntity;
import com.miralor.client.entity.KSThirdConsumeEntity;
import com.miralor.client.entity.KSUserEntity;
import com.miralor.client.entity.KSUserHeartBeatEntity;
import com.miralor.client.entity.KSUserRoleEntity;
import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.common.ui.launcher.NoxViewLauncher;
import com.telvovex.sdk.config.callback.ResultCallback;
import com.telvovex.sdk.context.ContextRegistry;
import com.telvovex.sdk.d.crash.CrashReporter;
import com.telvovex.sdk.export.listener.NoxEvent;
import com.telvovex.sdk.export.listener.OnConsumeListener;
import com.telvovex.sdk.export.listener.OnCreateRoleListener;
import com.telvovex.sdk.export.listener.OnEntryListener;
import com.telvovex.sdk.export.listener.OnExitListener;
import com.telvovex.sdk.export.listener.OnInitListener;
import com.telvovex.sdk.export.listener.OnLoginListener;
import com.telvovex.sdk.export.listener.OnLogoutListener;
import com.telvovex.sdk.export.listener.OnThirdConsumeListener;
import com.telvovex.sdk.noxpay.NoxSdkContext;
import com.telvovex.sdk.payment.PaymentContext;
import com.telvovex.sdk.plugin.callable.SwitchAccountCallable;
import com.telvovex.sdk.plugin.proxy.IPluginContextProxy;
import com.telvovex.sdk.plugin.utils.PluginUtils;
import com.telvovex.sdk.utils.AppUtils;
import com.telvovex.sdk.utils.Logger;

/**
 * Nox SDK 对外接口：初始化、登录、注销、支付、角色信息、退出和生命周期，
 * 同时作为插件回调 SDK 的入口（IPluginContextProxy）
 */
public final class NoxSDKPlatform implements IPluginContextProxy {
    private static final String TAG = "NoxSDKPlatform";

    private static NoxSDKPlatform instance;

    private NoxSdkContext sdkContext;
    private KSAppEntity appInfo;
    private Activity activity;
    private boolean initializing = false;
    private boolean initialized = false;

    private NoxSDKPlatform() {
    }

    public static synchronized NoxSDKPlatform getInstance() {
        if (instance == null) {
            instance = new NoxSDKPlatform();
        }
        return instance;
    }

    /**
     * 初始化，结果码 1005 为成功
     */
    public static void init(KSAppEntity appInfo, Activity activity, OnInitListener listener) {
        getInstance().doInit(appInfo, activity, listener);
    }

    private void doInit(final KSAppEntity appInfo, Activity activity, final OnInitListener listener) {
        if (this.initialized) {
            NoxEvent<KSAppEntity> event = new NoxEvent<KSAppEntity>(1005);
            event.setObject(this.appInfo);
            listener.finish(event);
            return;
        }
        if (this.initializing) {
            listener.finish(new NoxEvent<KSAppEntity>(1004));
            return;
        }
        Logger.log(TAG, "init appId=" + appInfo.getAppId());
        this.initializing = true;
        this.appInfo = appInfo;
        this.activity = activity;
        CrashReporter.init2(activity);

        KSAppEntity app = PluginUtils.copyNoxEntity(appInfo, KSAppEntity.class);
        if (TextUtils.isEmpty(app.getChannelNum())) {
            app.setChannelNum(AppUtils.getChannelNum(activity));
        }
        this.sdkContext = new NoxSdkContext(activity, app);
        this.sdkContext.initPlugins(this);
        this.sdkContext.initApp(app, new ResultCallback<KSAppEntity>() {
            @Override
            public void finish(Result<KSAppEntity> result) {
                initializing = false;
                Logger.log(TAG, "init finish code=" + result.getCode());
                if (result.getCode() == 1005) {
                    initialized = true;
                    sdkContext.getInitPlugin().init(appInfo, listener);
                    CrashReporter.reportCrash();
                } else {
                    listener.finish(PluginUtils.copyNoxEventToExport(result, KSAppEntity.class));
                }
            }
        });
    }

    public void noxLogin(OnLoginListener listener) {
        if (!this.initialized) {
            listener.finish(new NoxEvent<KSUserEntity>(1003));
            return;
        }
        this.sdkContext.getUserPlugin().login(new KSUserEntity(), listener);
    }

    public void noxLogout(OnLogoutListener listener) {
        if (!this.initialized) {
            listener.finish(new NoxEvent<KSUserEntity>(1003));
            return;
        }
        KSUserEntity user = PluginUtils.copyNoxEntity(this.sdkContext.getUserContext().getUser(), KSUserEntity.class);
        this.sdkContext.getUserPlugin().logout(user, listener);
    }

    /**
     * 注册被动注销（用户中心、悬浮窗内注销）的监听
     */
    public void registerLogoutListener(final OnLogoutListener listener) {
        if (this.sdkContext == null) {
            return;
        }
        this.sdkContext.loadConfig(new ResultCallback<KSUserEntity>() {
            @Override
            public void finish(Result<KSUserEntity> result) {
                listener.finish(PluginUtils.copyNoxEventToExport(result, KSUserEntity.class));
            }
        });
    }

    public void noxConsume(KSConsumeEntity consume, KSUserRoleEntity role, OnConsumeListener listener) {
        if (!this.initialized) {
            listener.finish(new NoxEvent<KSConsumeEntity>(1003));
            return;
        }
        if (consume.getOrderCoin() == null || consume.getOrderCoin() <= 0) {
            listener.finish(new NoxEvent<KSConsumeEntity>(1510));
            return;
        }
        this.sdkContext.getPaymentPlugin().pay(consume, role, listener);
    }

    public void noxCreateRole(KSUserRoleEntity role, final OnCreateRoleListener listener) {
        if (!this.initialized) {
            listener.finish(new NoxEvent<KSUserRoleEntity>(1003));
            return;
        }
        this.sdkContext.createRole(PluginUtils.copyNoxEntity(role, KSUserRoleEntity.class), new ResultCallback() {
            @Override
            public void finish(Result result) {
                listener.finish(PluginUtils.copyNoxEventToExport(result, KSUserRoleEntity.class));
            }
        });
    }

    public void noxEntryGame(KSUserRoleEntity role, final OnEntryListener listener) {
        if (!this.initialized) {
            listener.finish(new NoxEvent<KSUserRoleEntity>(1003));
            return;
        }
        this.sdkContext.enterGame(PluginUtils.copyNoxEntity(role, KSUserRoleEntity.class), new ResultCallback() {
            @Override
            public void finish(Result result) {
                listener.finish(PluginUtils.copyNoxEventToExport(result, KSUserRoleEntity.class));
            }
        });
    }

    public void noxExit(final OnExitListener listener) {
        if (!this.initialized) {
            listener.finish(new NoxEvent<KSAppEntity>(1003));
            return;
        }
        this.sdkContext.showExitDialog(new ResultCallback() {
            @Override
            public void finish(Result result) {
                listener.finish(PluginUtils.copyNoxEventToExport(result, KSAppEntity.class));
            }
        });
    }

    public void noxPause() {
        if (this.sdkContext == null) {
            return;
        }
        NoxViewLauncher.updateBallStatus(12);
        this.sdkContext.getLifePlugin().onPause();
    }

    public void noxResume() {
        if (this.sdkContext == null) {
            return;
        }
        NoxViewLauncher.updateBallStatus(1);
        this.sdkContext.getLifePlugin().onResume();
    }

    public void noxDestroy() {
        if (this.sdkContext == null) {
            return;
        }
        NoxViewLauncher.stopBallService(this.activity);
        this.sdkContext.getLifePlugin().onDestroy();
    }

    @Override
    public KSAppEntity getAppInfo() {
        return this.appInfo;
    }

    @Override
    public void superLogin(KSUserEntity entity, final OnLoginListener listener) {
        // 渠道插件带来已登录的用户时切换到该账号，否则走 Nox 登录
        if (!TextUtils.isEmpty(entity.getUid()) && !TextUtils.isEmpty(entity.getAccessToken())) {
            new SwitchAccountCallable(this.sdkContext, entity, listener).run();
            return;
        }
        // 与切换账号一样先开始用户会话（注销后重新取得请求凭据），再自动登录或打开登录界面
        this.sdkContext.getUserContext().initSdk(new ResultCallback<KSUserEntity>() {
            @Override
            public void finish(Result<KSUserEntity> session) {
                startAutoLogin(listener);
            }
        });
    }

    private void startAutoLogin(final OnLoginListener listener) {
        this.sdkContext.getUserContext().startAutoLogin(new ResultCallback<KSUserEntity>() {
            @Override
            public void finish(Result<KSUserEntity> result) {
                if (result.getCode() == 0) {
                    // 登录后上报在线时长
                    sdkContext.getUserContext().sendHeartBeat(true, new KSUserHeartBeatEntity(), null);
                }
                listener.finish(PluginUtils.copyNoxEventToExport(result, KSUserEntity.class));
            }
        });
    }

    @Override
    public void superPreVerify(String url, KSUserEntity entity, OnLoginListener listener) {
        NoxEvent<KSUserEntity> event = new NoxEvent<KSUserEntity>(0);
        event.setObject(entity);
        listener.finish(event);
    }

    @Override
    public void superTokenVerify(String url, KSUserEntity entity, OnLoginListener listener) {
        NoxEvent<KSUserEntity> event = new NoxEvent<KSUserEntity>(0);
        event.setObject(entity);
        listener.finish(event);
    }

    @Override
    public void logout(final OnLogoutListener listener) {
        this.sdkContext.getUserContext().logout(new ResultCallback<KSUserEntity>() {
            @Override
            public void finish(Result<KSUserEntity> result) {
                if (result.getCode() == 0) {
                    sdkContext.logoutAll();
                }
                listener.finish(PluginUtils.copyNoxEventToExport(result, KSUserEntity.class));
            }
        });
    }

    @Override
    public void consume(KSConsumeEntity entity, KSUserRoleEntity roleEntity, final OnConsumeListener listener) {
        if (roleEntity != null) {
            this.sdkContext.saveRole(PluginUtils.copyNoxEntity(roleEntity, KSUserRoleEntity.class));
        }
        KSConsumeEntity consume = PluginUtils.copyNoxEntity(entity, KSConsumeEntity.class);
        NoxViewLauncher.getInstance().showConsume(this.activity, consume, consumeCallback(listener));
    }

    @Override
    public void superStartConsume(KSThirdConsumeEntity entity, final OnThirdConsumeListener listener) {
        paymentContext().superStartConsume(entity, new ResultCallback() {
            @Override
            public void finish(Result result) {
                listener.finish(PluginUtils.copyNoxEventToExport(result, KSThirdConsumeEntity.class));
            }
        });
    }

    @Override
    public void bindPayResultService(KSConsumeEntity entity, KSThirdConsumeEntity thirdEntity,
                                     OnConsumeListener listener) {
        paymentContext().bindPayResultService(PluginUtils.copyNoxEntity(entity, KSConsumeEntity.class), thirdEntity,
                consumeCallback(listener));
    }

    @Override
    public void bindPayResultService(KSConsumeEntity entity, OnConsumeListener listener) {
        paymentContext().bindPayResultService(PluginUtils.copyNoxEntity(entity, KSConsumeEntity.class),
                consumeCallback(listener));
    }

    private static PaymentContext paymentContext() {
        return (PaymentContext) ContextRegistry.getContext("payment_context");
    }

    private static ResultCallback consumeCallback(final OnConsumeListener listener) {
        return new ResultCallback() {
            @Override
            public void finish(Result result) {
                listener.finish(PluginUtils.copyNoxEventToExport(result, KSConsumeEntity.class));
            }
        };
    }
}
