/*
 * Routes the payment package's balance, deal, exclusive-balance, message and consume requests
 * either straight to a handler or through a login step first. Requests served by PaymentPresenter
 * need an access token; without one they start the user module's automatic login with a callback
 * object that replays the request on success. Discount and voucher lookups on DiscountVoucherAgent
 * need a known telephone instead and fetch the user profile first. The handlers are
 * package-visible so those callbacks can reach them. syncLocked is shared with SyncResultCallback,
 * which releases it.
 */
package com.telvovex.sdk.payment;

import android.content.Context;

import com.telvovex.sdk.analytics.SessionTracker;
import com.telvovex.sdk.common.context.AppContext;
import com.telvovex.sdk.common.cache.CacheManager;
import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.config.callback.ResultCallback;
import com.telvovex.sdk.context.ContextRegistry;
import com.telvovex.sdk.payment.history.DealListQuery;
import com.telvovex.sdk.user.UserModule;
import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSAppMsgEntity;
import com.miralor.client.entity.KSAppMsgUcEntity;
import com.miralor.client.entity.KSAppUserExclusiveEntity;
import com.miralor.client.entity.KSConsumeEntity;

import java.util.List;

/**
 * Main entry point for balance, deals, exclusive balance, vouchers/discounts,
 * app messages, and consume deduction.
 */
public final class WealthContext extends AppContext {

    // set while an app message sync is running; further sync calls answer with code 1
    boolean syncLocked;

    /**
     * Looked up once at construction from the context registry under "user_context" and cast;
     * every token and telephone check below reads it.
     */
    private UserModule userContext;

    /**
     * Serves every request gated on an access token; package-visible so the login callbacks can
     * replay their request on it.
     */
    PaymentPresenter onlineHandler;

    /**
     * Serves the discount and voucher lookups, whose gate is a known telephone rather than a
     * token; package-visible for the profile callbacks.
     */
    DiscountVoucherAgent profileHandler;

    public WealthContext(AppContext parent, Context context) {
	super(parent, context);

	syncLocked = false;
	userContext = (UserModule) ContextRegistry.getContext("user_context");

	// Both handlers are given the parent's app entity.
	this.onlineHandler = new PaymentPresenter(this, context, parent.getAppEntity());
	this.profileHandler = new DiscountVoucherAgent(this, context,
		parent.getAppEntity());
    }

    // lets the callbacks of this package report through the protected base helper
    static void dispatchResult(ResultCallback cb, Result result) {
	notifyResult(cb, result);
    }

    /**
     * Unboxes both values, subtracts v2 from v1 and clamps a negative or zero difference to 0. For
     * example, 8 and 5 give 3, while 5 and 8 give 0. A null argument throws a NullPointerException
     * on unboxing.
     */
    public static long diffNonNegative(Long v1, Long v2) {
	long bvalue = v1 - v2;
	return bvalue > 0 ? bvalue : 0;
    }

    public final void queryBalance(ResultCallback cb) {

	// The event is recorded before the token check, so it counts calls on both the direct and the
	// login path.
	SessionTracker.getInstance().recordEvent("ctx_balance");

	// With a token the balance loads at once; otherwise BalanceLoginCallback loads it after the
	// automatic login or reports the login's code.
	if (userContext.hasAccessToken()) {
	    this.onlineHandler.loadBalance(cb);
	} else
	    userContext.loginWithAutoLogin(new BalanceLoginCallback(this, cb));
    }

    public final void queryExclusiveBalance(ResultCallback cb) {

	SessionTracker.getInstance().recordEvent("ctx_exclusive_balance");

	// Same token gate as queryBalance, with ExclusiveBalanceCallback replaying the load after
	// login.
	if (userContext.hasAccessToken()) {
	    this.onlineHandler.loadExclusiveBalance(cb);
	} else
	    userContext.loginWithAutoLogin(new ExclusiveBalanceCallback(this, cb));
    }

    public final void syncAppMsgUcList(ResultCallback cb) {

	Logger.log("NoxWealthContext", "syncAppMsgUcList");

	// A sync requested while another runs does not queue; it is answered at once with code 1, and
	// nothing is reported when cb is null.
	if (this.syncLocked) {
	    Logger.log("NoxWealthContext", "locked return");
	    if (cb != null)
		cb.finish(new Result(1));

	    return;
	}

	// The lock is set before any asynchronous work starts, so a call arriving during the login or
	// the load sees it. In the shown code only SyncResultCallback clears it again.
	this.syncLocked = true;
	CacheManager helper = CacheManager.getInstance();

	// The caller's callback is wrapped so that caching and unlocking happen before the caller
	// hears the result. The same wrapper is threaded through SyncLoginCallback when a login is
	// needed first.
	ResultCallback asyncCb = new SyncResultCallback(this, helper, cb);
	if (userContext.hasAccessToken()) {
	    this.onlineHandler.loadDealLogs(asyncCb);
	} else
	    userContext.loginWithAutoLogin(new SyncLoginCallback(this, asyncCb));
    }

    public final void queryExclusiveBalanceList(ResultCallback cb) {

	SessionTracker.getInstance().recordEvent("ctx_exclusive_balance_list");

	// Token gate as above; ExclusiveBalanceListCallback replays the list load after login.
	if (userContext.hasAccessToken()) {
	    this.onlineHandler.loadExclusiveBalanceList(cb);
	} else
	    userContext.loginWithAutoLogin(new ExclusiveBalanceListCallback(this,
		    cb));
    }

    public final void queryExclusiveDealLog(int pageIndex, int pageSize,
					    KSAppUserExclusiveEntity exclusiveUser, ResultCallback rc) {
	SessionTracker.getInstance().recordEvent("ctx_exclusive_deal_log");

	// pageIndex, pageSize and exclusiveUser pass through unchanged on both paths; after a login,
	// ExclusiveDealLogCallback replays them in the same order.
	if (userContext.hasAccessToken()) {
	    this.onlineHandler.loadExclusiveDealLog(pageIndex, pageSize,
		    exclusiveUser, rc);
	} else
	    userContext.loginWithAutoLogin(new ExclusiveDealLogCallback(this,
		    pageIndex, pageSize, exclusiveUser, rc));

    }

    /**
     * Loads a page of active vouchers, fetching the user profile first when it
     * is missing.
     * 
     * @param start
     * @param size
     * @param rc
     */
    public final void fetchProfileList(int start, int size, ResultCallback rc) {
	// Gated on a known telephone, not on an access token. Without one, the profile is fetched and
	// UserProfileCallback retries with the same start and size. No analytics event is recorded
	// here.
	if (userContext.hasTelephone()) {
	    this.profileHandler.queryActiveVouchers(start, size,
		    rc);
	} else {
	    userContext.getUserProfile(new UserProfileCallback(this, start, size, rc));
	}
    }

    public final void queryDealList(ResultCallback rc) {

	SessionTracker.getInstance().recordEvent("ctx_deal_list");

	// Token gate; DealListCallback loads the list after a successful login.
	if (userContext.hasAccessToken()) {
	    this.onlineHandler.loadDealList(rc);
	} else
	    userContext.loginWithAutoLogin(new DealListCallback(this, rc));
    }

    /**
     * Runs the given deal list query directly and returns its result.
     * 
     * @param q
     * @return
     */
    public final DealListQuery queryDealList(DealListQuery q) {

	SessionTracker.getInstance().recordEvent("ctx_query_deal_list");

	// Returns the presenter's answer directly, with no token check and no login step.
	return this.onlineHandler.queryDealList(q);
    }

    public final void queryAppMessages(int pageIndex, int offset, ResultCallback rc) {

	// No analytics event is recorded. The login fallback uses ExclusiveDealPageCallback, which
	// replays loadAppMessages with the same page index and offset.
	if (userContext.hasAccessToken()) {
	    this.onlineHandler.loadAppMessages(pageIndex, offset, rc);
	} else
	    userContext.loginWithAutoLogin(new ExclusiveDealPageCallback(this, pageIndex, offset, rc));
    }

    public final void updateAppMsg(KSAppMsgEntity entity, ResultCallback rc) {

	// Token gate; AppMsgCallback2 replays loadAppMsg with the same entity and callback after
	// login.
	if (userContext.hasAccessToken()) {
	    this.onlineHandler.loadAppMsg(entity, rc);
	} else
	    userContext.loginWithAutoLogin(new AppMsgCallback2(this, entity, rc));
    }

    public final void markMsgRead(KSAppMsgUcEntity entity) {

	// For message-box entries the method returns before touching the cache or the server.
	if (entity.getBusinessType().equals(KSAppMsgUcEntity.BUSINESS_TYPE_MSG_BOX))
	    return;

	CacheManager helper = CacheManager.getInstance();
	List<KSAppMsgUcEntity> ucList = helper.getList("CACHE_KEY_DOT", KSAppMsgUcEntity.class, null);

	KSAppMsgUcEntity ucEntity;
	// Zeroes the count of the first cached entry with the same business type. For example, cached
	// counts 3 and 5 where the second entry matches become 3 and 0, and any later entry with that
	// type keeps its count.
	for (int i = 0; ucList != null && i < ucList.size(); i++) {
	    ucEntity = ucList.get(i);
	    if (ucEntity.getBusinessType()
		    .equals(entity.getBusinessType())) {
		ucEntity.setMsgCount(0);
		break;
	    }
	}

	// The list is written back whenever one was cached, even if nothing matched; with no cached
	// list nothing is written.
	if (ucList != null)
	    helper.putList("CACHE_KEY_DOT", ucList, KSAppMsgUcEntity.class);

	// The local count is cleared before the server is called, so the cached count already reads
	// zero while that request is still pending or if it fails.
	ResultCallback cb = new MsgUcReadCallback(this);

	// Token gate; AppMsgUcCallback2 sends the entity after login, reporting to the same read
	// callback.
	if (userContext.hasAccessToken()) {
	    this.onlineHandler.loadUcAppMsg(entity, cb);
	} else
	    userContext.loginWithAutoLogin(new AppMsgUcCallback2(this, entity, cb));

    }

    /**
     * Looks up the discount for the order of the given consume entity; answers
     * with code 2102 when the entity has no order id.
     * 
     * @param consumeEntity
     * @param rc
     */
    public final void payConsume(KSConsumeEntity consumeEntity, ResultCallback rc) {

	if (consumeEntity.getOrderId() == null) {
	    notifyResult(rc, new Result(2102));
	} else {
	    // Without a known telephone, the profile is fetched first and ConsumePayCallback continues
	    // with the same entity and callback.
	    if (userContext.hasTelephone()) {
		this.profileHandler.queryDiscountByOrder(consumeEntity, rc);
	    } else {

		final KSConsumeEntity consumeEntity2 = consumeEntity;
		final ResultCallback rc2 = rc;
		userContext.getUserProfile(new ConsumePayCallback(this, consumeEntity2, rc2));
	    }
	}

    }

    /**
     * Looks up the voucher for the order of the given consume entity; answers
     * with code 2102 when the entity has no order id.
     * 
     * @param consumeEntity
     * @param rc
     */
    public final void refundConsume(KSConsumeEntity consumeEntity, ResultCallback rc) {

	if (consumeEntity.getOrderId() == null) {
	    notifyResult(rc, new Result(2102));
	} else {
	    // Same telephone gate as payConsume; ConsumeRefundCallback continues the voucher lookup
	    // after the profile fetch.
	    if (userContext.hasTelephone()) {
		this.profileHandler
				.queryVoucherByOrder(consumeEntity, rc);
	    } else {
		userContext.getUserProfile(new ConsumeRefundCallback(this, consumeEntity, rc));
	    }
	}
    }

    public final void queryExclusiveProfile(int start, int size, ResultCallback rc) {

	// No telephone or token check is made; the request goes straight to the agent's
	// usable-discount query with the given start and size.
	this.profileHandler.queryUsableDiscounts(start,
		size, rc);

    }

    public final void fetchUserProfile(int start, int size, ResultCallback rc) {

	// Goes straight to the agent's active-discount query with the given start and size, without
	// the telephone check that fetchProfileList applies.
	this.profileHandler.queryActiveDiscounts(start, size, rc);

    }

}
