package com.telvovex.sdk.common.context;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.telvovex.sdk.analytics.PointLogBuilder;
import com.telvovex.sdk.analytics.ReportManager;
import com.telvovex.sdk.analytics2.SensorsTracker;
import com.telvovex.sdk.common.db.DbHelper;
import com.telvovex.sdk.common.result.ApiCommand;
import com.telvovex.sdk.common.result.Result;
import com.miralor.client.entity.KSAppEntity;
import com.miralor.client.entity.KSUserEntity;
import com.miralor.client.entity.KSUserRoleEntity;

/**
 * SDK 模块上下文基类。根上下文（parent 为 null）保存应用、当前用户、角色和数据库，
 * 子模块通过 parent 读取这些共享状态。
 */
public class AppContext {

    /** 根上下文，根自身为 null */
    protected AppContext parent;

    /** 宿主 Context */
    public Context context;

    /** 游戏应用信息 */
    protected KSAppEntity appEntity;

    /** 当前用户 */
    protected KSUserEntity userEntity;

    /** 当前角色 */
    protected KSUserRoleEntity userRole;

    /** 数据库 */
    protected DbHelper dbHelper;

    /** 主线程 Handler */
    public Handler handler;

    /** 打点日志 */
    public PointLogBuilder pointLogBuilder;

    /** 统计日志 */
    protected ReportManager statsLogger;

    /** 事件统计 */
    protected SensorsTracker eventLogger;

    public AppContext(AppContext parent, Context context, KSAppEntity appEntity) {
        this.parent = parent;
        this.context = context;
        this.appEntity = appEntity;
        this.handler = new Handler(Looper.getMainLooper());
        if (parent == null) {
            this.pointLogBuilder = PointLogBuilder.create(this);
            this.statsLogger = ReportManager.getInstance(this);
            this.eventLogger = SensorsTracker.getInstance(context);
        } else {
            this.pointLogBuilder = parent.pointLogBuilder;
            this.statsLogger = parent.statsLogger;
            this.eventLogger = parent.eventLogger;
        }
    }

    public AppContext(AppContext parent, Context context) {
        this(parent, context, null);
    }

    public AppContext getParent() {
        return parent;
    }

    public Context getContext() {
        return context;
    }

    public Context getApplicationContext() {
        return context.getApplicationContext();
    }

    public Context getActivity() {
        return context;
    }

    public KSAppEntity getAppEntity() {
        if (parent != null) {
            return parent.getAppEntity();
        }
        return appEntity;
    }

    public final KSAppEntity getEntity() {
        return getAppEntity();
    }

    public final KSAppEntity getAppConfig() {
        return getAppEntity();
    }

    /**
     * 请求体中的应用信息：不带 appKey（appKey 只用作加密密钥）
     */
    public KSAppEntity getRequestApp() {
        KSAppEntity app = getAppEntity();
        KSAppEntity requestApp = new KSAppEntity();
        requestApp.setAppId(app.getAppId());
        requestApp.setAppName(app.getAppName());
        requestApp.setChannelNum(app.getChannelNum());
        return requestApp;
    }

    public KSUserEntity getUser() {
        if (parent != null) {
            return parent.getUser();
        }
        return userEntity;
    }

    public void setUser(KSUserEntity user) {
        if (parent != null) {
            parent.setUser(user);
        } else {
            this.userEntity = user;
        }
    }

    public final KSUserEntity getUserEntity() {
        return getUser();
    }

    public void saveUser(KSUserEntity user) {
        setUser(user);
    }

    public KSUserRoleEntity getUserRole() {
        if (parent != null) {
            return parent.getUserRole();
        }
        return userRole;
    }

    public void saveRole(KSUserRoleEntity role) {
        if (parent != null) {
            parent.saveRole(role);
        } else {
            this.userRole = role;
        }
    }

    public DbHelper getDbHelper() {
        if (parent != null) {
            return parent.getDbHelper();
        }
        return dbHelper;
    }

    public final DbHelper getStoreName() {
        return getDbHelper();
    }

    public Handler getHandler() {
        return handler;
    }

    public final void post(Runnable runnable) {
        handler.post(runnable);
    }

    public static void notifyResult(ApiCommand callback, Result result) {
        if (callback != null) {
            callback.finish(result);
        }
    }

    public static void postResult(ApiCommand callback, Result result) {
        notifyResult(callback, result);
    }

    public static void deliverResult(ApiCommand callback, Result result) {
        notifyResult(callback, result);
    }
}
