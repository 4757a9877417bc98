/*
 * Acts as the SDK's central context. The constructor builds each feature module, registers it in
 * ContextRegistry under a fixed name, registers itself, then starts loading the stored config.
 * Plugins are defaults until initPlugins lets injected ones replace them and gives each the same
 * proxy. Calls such as initApp and showExitDialog route results through this package's callback
 * classes. logoutAll and logoutUserContext clear login state across registered contexts, finding
 * the user module by its registry name.
 */
package com.telvovex.sdk.noxpay;

import android.content.Context;

import com.telvovex.sdk.analytics.PointLogBuilder;
import com.telvovex.sdk.bundle.BundleContext;
import com.telvovex.sdk.common.context.AppContext;
import com.telvovex.sdk.common.db.DbHelper;
import com.telvovex.sdk.common.download.DownloadManager2;
import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.common.ui.launcher.NoxViewLauncher;
import com.telvovex.sdk.config.ConfigContext;
import com.telvovex.sdk.config.callback.ResultCallback;
import com.telvovex.sdk.config.entity.NoxConfigEntity;
import com.telvovex.sdk.context.ContextRegistry;
import com.telvovex.sdk.init.InitAgent;
import com.telvovex.sdk.upgrade2.UpgradeLoaderContext;
import com.telvovex.sdk.payment.LoaderContext;
import com.telvovex.sdk.payment.PaymentContext;
import com.telvovex.sdk.payment.WealthContext;
import com.telvovex.sdk.plugin.common.init.IInitPlugin;
import com.telvovex.sdk.plugin.common.life.ILifePlugin;
import com.telvovex.sdk.plugin.common.log.IGameLogPlugin;
import com.telvovex.sdk.plugin.common.payment.IPaymentPlugin;
import com.telvovex.sdk.plugin.common.user.IUserPlugin;
import com.telvovex.sdk.plugin.def.DefaultGameLogPlugin;
import com.telvovex.sdk.plugin.def.DefaultInitPlugin;
import com.telvovex.sdk.plugin.def.DefaultLifePlugin;
import com.telvovex.sdk.plugin.def.DefaultPaymentPlugin;
import com.telvovex.sdk.plugin.def.DefaultUserPlugin;
import com.telvovex.sdk.plugin.proxy.IPluginContextProxy;
import com.telvovex.sdk.plugin.third.PluginInjector;
import com.telvovex.sdk.share.ShareManager;
import com.telvovex.sdk.upgrade.UpgradeController;
import com.telvovex.sdk.user.UserModule;
import com.miralor.client.entity.KSAppEntity;
import com.miralor.client.entity.KSPointLogEntity;
import com.miralor.client.entity.KSUserEntity;
import com.miralor.client.entity.KSUserRoleEntity;

import java.util.Iterator;
import java.util.Map.Entry;

public final class NoxSdkContext extends AppContext {
    /**
     * Plugin fields stay null until initPlugins or a setter runs, and the getters return them as
     * they are.
     */
    private IInitPlugin initPlugin;
    private IUserPlugin userPlugin;
    private ILifePlugin lifePlugin;
    private IGameLogPlugin gameLogPlugin;
    private IPaymentPlugin paymentPlugin;

    private InitAgent initContext;
    /**
     * Package-visible so ConfigRetryCallback can start the user module's init directly.
     */
    UserModule userContext;
    private ConfigContext configContext;
    private WealthContext walletContext;
    private DownloadManager2 downloadContext;
    private PaymentContext paymentContext;
    private LoaderContext advertisementContext;
    private ShareManager shareContext;
    UpgradeLoaderContext loaderContext;
    private BundleContext bundleContext;
    UpgradeController upgradeContext;


    public NoxSdkContext(Context context, KSAppEntity appEntity) {
        super(null, context, appEntity);

        this.dbHelper = new DbHelper(context);

        this.initContext = new InitAgent(this, getContext());
        // Each module is registered under a fixed string key and found again by that key, as
        // logoutUserContext does with user_context, so renaming a key breaks those lookups.
        ContextRegistry.putContext("init_context", this.initContext);

        userContext = new UserModule(this, getContext());
        ContextRegistry.putContext("user_context", this.userContext);

        this.configContext = new ConfigContext(this, getContext());
        ContextRegistry.putContext("config_context", this.configContext);

        this.downloadContext = new DownloadManager2(this, getContext());
        ContextRegistry.putContext("download_context", this.downloadContext);

        this.walletContext = new WealthContext(this, getContext());
        ContextRegistry.putContext("wealth_context", this.walletContext);

        this.paymentContext = new PaymentContext(this, getContext());
        ContextRegistry.putContext("payment_context", this.paymentContext);

        this.shareContext = new ShareManager(this, getContext());
        ContextRegistry.putContext("share_context", this.shareContext);

        loaderContext = new UpgradeLoaderContext(this, getContext());
        ContextRegistry.putContext("loader_context", this.loaderContext);

        this.advertisementContext = new LoaderContext(this, getContext());
        ContextRegistry.putContext("advertisement_context", this.advertisementContext);

        this.bundleContext = new BundleContext(this, getContext());
        ContextRegistry.putContext("bundle_context", this.bundleContext);

        this.upgradeContext = new UpgradeController(this, getContext());

        ContextRegistry.putContext("upgrade_context", this.upgradeContext);

        // The context registers itself only after every module above has been created and
        // registered.
        ContextRegistry.putContext("nox_pay_context", this);

        // Config loading starts last, once every module is registered. Its callback may run later
        // on a worker thread, or at once if no config file exists.
        new ConfigLoader(this.context).load(new ConfigLoadCallback(this));
    }

    /**
     * Static so ExitGameCallback can call it without an instance. Does nothing if no user context
     * is registered.
     */
    static void logoutUserContext() {
        UserModule userModule = (UserModule) ContextRegistry.getContext("user_context");
        if (userModule != null) {
            userModule.clearUser();
        }
    }

    public final Context getInitContext() {
        return getContext();
    }

    public final IInitPlugin getInitPlugin() {
        return this.initPlugin;
    }

    /**
     * Reads no config here; it only hands the callback to the user module's setPendingCallback.
     */
    public final void loadConfig(ResultCallback callback) {
        this.userContext.setPendingCallback(callback);
    }

    public final void setInitPlugin(IInitPlugin initPlugin) {
        this.initPlugin = initPlugin;
    }

    public final void setLifePlugin(ILifePlugin lifePlugin) {
        this.lifePlugin = lifePlugin;
    }

    public final void setGameLogPlugin(IGameLogPlugin gameLogPlugin) {
        this.gameLogPlugin = gameLogPlugin;
    }

    public final void setPaymentPlugin(IPaymentPlugin paymentPlugin) {
        this.paymentPlugin = paymentPlugin;
    }

    public final void setUserPlugin(IUserPlugin userPlugin) {
        this.userPlugin = userPlugin;
    }

    /**
     * Defaults are assigned first so every plugin field holds an object before injection runs.
     */
    public final void initPlugins(IPluginContextProxy proxy) {
        this.initPlugin = new DefaultInitPlugin();
        this.userPlugin = new DefaultUserPlugin();
        this.lifePlugin = new DefaultLifePlugin();
        this.paymentPlugin = new DefaultPaymentPlugin();
        this.gameLogPlugin = new DefaultGameLogPlugin();

        // Third-party plugins may replace the defaults set above
        PluginInjector.doInjector(this);

        // The proxy is set after injection so replacement plugins get it too; setting it earlier
        // would reach only the defaults.
        this.initPlugin.setContextProxy(proxy);
        this.userPlugin.setContextProxy(proxy);
        this.lifePlugin.setContextProxy(proxy);
        this.paymentPlugin.setContextProxy(proxy);
        this.gameLogPlugin.setContextProxy(proxy);
    }

    public final void initApp(KSAppEntity appEntity, ResultCallback callback) {
        // The result goes through ConfigRetryCallback, which may detour through the user module's
        // init and login before reaching the caller.
        this.initContext.initWithApp(appEntity, new ConfigRetryCallback(this, callback));
    }

    public final void uploadPointLog(KSPointLogEntity pointLogEntity, ResultCallback callback) {
        // Builds a fresh PointLogBuilder for this context rather than using the pointLogBuilder
        // field.
        PointLogBuilder.create(this).sendWithConfigCallback(pointLogEntity, callback);
    }

    public final void createRole(KSUserRoleEntity userRoleEntity, ResultCallback callback) {
        // The callback always gets code 0 with no object, once the role is saved and the point is
        // sent.
        saveRole(userRoleEntity);
        this.pointLogBuilder.send(
                this.pointLogBuilder.newActionEntity(PointLogBuilder.ActionType.CREATE_ROLE, KSPointLogEntity.NoxActionStatus.SUCCESS, ""));
        Result<NoxConfigEntity> retType = new Result<>(0);
        callback.finish(retType);
    }

    public final void reportGameInfo(String roleId, String roleName, String roleGrade,
                                     String serverId, String serverName,
                                     String roleGender, String otherInfos)
    {
        // Builds one string of key=value pairs joined by ###, e.g.
        // uid=7###roleId=r1###roleName=Ann and so on, with null arguments appearing as the text
        // null. The same string goes to both loggers.
        String event_info = new StringBuilder()
                .append("uid=").append(this.userEntity.getUid())
                .append("###roleId=").append(roleId)
                .append("###roleName=").append(roleName)
                .append("###roleGrade=").append(roleGrade)
                .append("###serverId=").append(serverId)
                .append("###serverName=").append(serverName)
                .append("###roleGender=").append(roleGender)
                .append("###otherInfors=").append(otherInfos)
                .toString();

        this.statsLogger.logWithDetail("50", event_info);
        this.eventLogger.trackRequest("sdk_gameinfor", "success", event_info);
    }

    public final IUserPlugin getUserPlugin()
    {
        return this.userPlugin;
    }

    public final void showExitDialog(ResultCallback callback) {
        // Token clearing and the exit point log both happen in ExitGameCallback once the dialog
        // reports back.
        NoxViewLauncher.getInstance()
                .showExit(this.getContext(), new ExitGameCallback(this, callback));
    }

    public final void enterGame(KSUserRoleEntity userRoleEntity, ResultCallback callback) {
        // Same steps as createRole, but logs ENTRY_GAME.
        saveRole(userRoleEntity);
        this.pointLogBuilder.send(
                this.pointLogBuilder.newActionEntity(PointLogBuilder.ActionType.ENTRY_GAME, KSPointLogEntity.NoxActionStatus.SUCCESS, ""));
        Result<NoxConfigEntity> retType = new Result<>(0);
        callback.finish(retType);
    }

    public final ILifePlugin getLifePlugin() {
        return this.lifePlugin;
    }

    public final IPaymentPlugin getPaymentPlugin() {
        return this.paymentPlugin;
    }

    public final IGameLogPlugin getGameLogPlugin() {
        return this.gameLogPlugin;
    }

    public final UserModule getUserContext() {
        return this.userContext;
    }

    public final void logoutAll() {
        Iterator<Entry<String, AppContext>> iterator = ContextRegistry.getContexts().entrySet().iterator();

        // Drop the tokens of the user held by every registered context
        while (iterator.hasNext()) {
            AppContext context = iterator.next().getValue();
            KSUserEntity userEntity = context.getUserEntity();

            if (userEntity != null) {
                userEntity.setAccessToken(null);
                userEntity.setRequestToken(null);
                // Saving right after clearing writes the token-less user back through each
                // context's own saveUser.
                context.saveUser(userEntity);
            }

        }

        // Runs after the loop, so the user module's user is cleared even when its context held no
        // user entity.
        logoutUserContext();
    }
}
