/*
 * Exposes wealth and messaging operations as callback-style calls. Each call builds a request
 * object from a static factory bound to the shared WealthContext. It passes that object, an
 * optional payload entity and the caller's ResultCallback to the inherited submit method. Only
 * queryDealLog reads local data first: it sends the highest stored server id for the current user
 * with the deal-info request.
 */
package com.telvovex.sdk.payment.deal;

import com.telvovex.sdk.common.callback.ResultCallback;
import com.telvovex.sdk.common.BaseManager;
import com.telvovex.sdk.payment.WealthContext;
import com.telvovex.sdk.payment.api.AppMsgBox;
import com.telvovex.sdk.payment.api.AppMsgUc;
import com.telvovex.sdk.payment.api.DealLog;
import com.telvovex.sdk.payment.api.ExclusiveLog;
import com.telvovex.sdk.payment.api.UserBalance;
import com.telvovex.sdk.payment.api.UserExclusive;
import com.telvovex.sdk.payment.history.DealLogDao;
import com.telvovex.sdk.user.token.UserSession;
import com.miralor.client.entity.KSAppMsgEntity;
import com.miralor.client.entity.KSAppMsgUcEntity;
import com.miralor.client.entity.KSAppUserExclusiveEntity;
import com.miralor.client.entity.KSAppUserExclusiveLogEntity;
import com.miralor.client.entity.KSBalanceEntity;
import com.miralor.client.entity.KSDealLogEntity;

/**
 * 用户资产中心
 */
public final class PaymentManager extends BaseManager<WealthContext> {

    /**
     * Reads the local deal history; only queryDealLog uses it, to find the newest stored server
     * id.
     */
    private DealLogDao dealLogDao;

    public PaymentManager(WealthContext appContext) {
        super(appContext);
        dealLogDao = new DealLogDao(appContext, appContext.getDbHelper());
        // Uses the one-argument submit overload with no payload or callback, unlike every other
        // method here.
        submit(UserSession.getInstance(appContext));
    }

    public final void queryExclusive(ResultCallback<KSAppUserExclusiveEntity> resultCallback) {
        // Shares its result type with queryUserExclusiveStatus but sends the currentGame request
        // rather than list.
        submit(UserExclusive.currentGame(appContext), null, resultCallback);
    }

    public final void queryBalance(ResultCallback<KSBalanceEntity> resultCallback) {
        submit(UserBalance.balanceInfo(appContext), null, resultCallback);
    }

    public final void queryUserExclusiveStatus(ResultCallback<KSAppUserExclusiveEntity> resultCallback) {
        submit(UserExclusive.list(appContext), null, resultCallback);
    }

    public final void submitExclusiveLog(KSAppUserExclusiveLogEntity kSAppUserExclusiveLogEntity, ResultCallback<KSAppUserExclusiveLogEntity> resultCallback) {
        submit(ExclusiveLog.dealLog(appContext), kSAppUserExclusiveLogEntity, resultCallback);
    }

    public final void submitAppMsgUc(KSAppMsgUcEntity kSAppMsgUcEntity, ResultCallback<KSAppMsgUcEntity> resultCallback) {
        submit(AppMsgUc.read(appContext), kSAppMsgUcEntity, resultCallback);
    }

    public final void queryAppMsgUc(ResultCallback<KSAppMsgUcEntity> resultCallback) {
        submit(AppMsgUc.unread(appContext), null, resultCallback);
    }

    public final void queryDealLog(ResultCallback<KSDealLogEntity> resultCallback) {
        // getUser() is dereferenced without a check, so it must be non-null here.
        String uid = appContext.getUser().getUid();
        KSDealLogEntity kSDealLogEntity = new KSDealLogEntity();
        KSDealLogEntity dealLog = dealLogDao.getLatest(uid);
        // getLatest returns an unfilled entity when the user has no rows or the read fails, so a
        // null id becomes 0. If the newest stored serverId is 57, the request carries id 57;
        // otherwise it carries id 0.
        Integer num = 0;
        if (dealLog.getId() != null) {
            num = dealLog.getId();
        }
        kSDealLogEntity.setId(num);
        submit(DealLog.dealInfo(appContext), kSDealLogEntity, resultCallback);
    }

    public final void submitAppMsg(KSAppMsgEntity kSAppMsgEntity, ResultCallback<KSAppMsgEntity> resultCallback) {
        // Sends the caller's entity with the AppMsgBox list request, while confirmAppMsg sends the
        // same type with the read request.
        submit(AppMsgBox.list(appContext), kSAppMsgEntity, resultCallback);
    }

    public final void confirmAppMsg(KSAppMsgEntity kSAppMsgEntity, ResultCallback<KSAppMsgEntity> resultCallback) {
        submit(AppMsgBox.read(appContext), kSAppMsgEntity, resultCallback);
    }
}
