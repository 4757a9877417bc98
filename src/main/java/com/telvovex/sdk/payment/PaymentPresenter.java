/*
 * Exposes payment queries for balance, exclusive balance and its list, exclusive deal log, deal
 * logs and app messages as asynchronous calls on a PaymentManager, plus one synchronous page read
 * from a local deal log store. Most load methods record an analytics event, then hand the caller's
 * listener to a callback object built with this presenter; DealLogCallback routes its outcomes
 * into the static success and failure handlers here. List handlers wrap the response items in a
 * Result with code 0, and failure handlers pass the response code on. The deal list success path
 * also writes the fetched entries into the local store that queryDealList later pages through.
 */
package com.telvovex.sdk.payment;

import android.content.Context;

import com.telvovex.sdk.analytics.SessionTracker;
import com.telvovex.sdk.common.BaseManager;
import com.telvovex.sdk.common.response.Response;
import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.config.entity.NoxConfigEntity;
import com.telvovex.sdk.config.callback.ResultCallback;
import com.telvovex.sdk.payment.deal.PaymentManager;
import com.telvovex.sdk.payment.history.DealLogDao;
import com.telvovex.sdk.payment.history.DealListQuery;
import com.telvovex.sdk.payment.history.DealLogRecord;
import com.miralor.client.entity.KSAppEntity;
import com.miralor.client.entity.KSAppMsgEntity;
import com.miralor.client.entity.KSAppMsgUcEntity;
import com.miralor.client.entity.KSAppUserExclusiveEntity;
import com.miralor.client.entity.KSAppUserExclusiveLogEntity;
import com.miralor.client.entity.KSBalanceEntity;
import com.miralor.client.entity.KSDealLogEntity;

import java.util.ArrayList;
import java.util.List;

public final class PaymentPresenter extends BaseManager<WealthContext> {

  /**
   * Issues every remote request made by this class; built from the same WealthContext as the base
   * class.
   */
  private PaymentManager paymentService;

  /**
   * Local deal log store: filled by onDealListSuccess and paged by queryDealList.
   */
  DealLogDao dealRepository;

  public PaymentPresenter(WealthContext wc, Context context, KSAppEntity app) {
    super(wc, context, app);

    this.paymentService = new PaymentManager(wc);
    this.dealRepository = new DealLogDao(wc, wc.getDbHelper());
  }

  /**
   * Shared failure path for the balance request, used both for a server failure and for an empty
   * success (code 1712).
   */
  private void handleBalanceFailure(
      Response<KSBalanceEntity> response, ResultCallback listener) {
    SessionTracker.getInstance().recordEvent("pa_fail_balance");
    postResult(listener, new Result(response.getCode()));
  }

  // Stores the fetched deal log entries locally; 1803 reports a failed save
  static void onDealListSuccess(PaymentPresenter presenter, Response response, ResultCallback listener) {
    SessionTracker
        .getInstance()
        .recordEvent("pa_success_deal_list");

    List<KSDealLogEntity> dealLogEntityList = response.getItems();
    List<DealLogRecord> ormDealLogList = new ArrayList<DealLogRecord>();
    // Each server entity is copied field by field into a new DealLogRecord, keeping the server's
    // id.
    for (KSDealLogEntity de : dealLogEntityList) {
      DealLogRecord dlr = new DealLogRecord();

      dlr.setId(de.getId());
      dlr.setUid(de.getUid());
      dlr.setChangeCoin(de.getChangeCoin());
      dlr.setOrderId(de.getOrderId());
      dlr.setDealType(de.getDealType());
      dlr.setNote(de.getNote());

      dlr.setAppId(de.getAppId());
      dlr.setCreateTime(de.getCreateTime());
      dlr.setRechargeMoney(de.getRechargeMoney());
      dlr.setAppName(de.getAppName());
      dlr.setRechargeType(de.getRechargeType());
      dlr.setRechargeTypeName(de.getRechargeTypeName());

      ormDealLogList.add(dlr);
    }
    // The whole batch is saved in one insertAll call, so the listener gets a single 0 or 1803 for
    // all entries together.
    boolean isSuccess = presenter.dealRepository
        .insertAll(ormDealLogList);
    Result result =
        isSuccess ? new Result(0) : new Result(1803);
    postResult(listener, result);
  }

  final void handleExclusiveBalanceFailure(Response<KSAppUserExclusiveEntity> response, ResultCallback listener) {
    SessionTracker.getInstance().recordEvent("pa_fail_exclusive_balance");
    postResult(listener, new Result(response.getCode()));
  }

  static void onDealListFailure(PaymentPresenter presenter, Response response, ResultCallback listener) {
    SessionTracker.getInstance().recordEvent("pa_fail_deal_list");
    postResult(listener, new Result(response.getCode()));
  }

  static void onBalanceSuccess(PaymentPresenter presenter, Response response, ResultCallback listener) {
    SessionTracker.getInstance().recordEvent("pa_success_balance");
    List list = response.getItems();
    // Only the first item is used; a null or empty list becomes failure code 1712, so an empty
    // success response records pa_fail_balance and posts Result(1712).
    if (list != null && !list.isEmpty()) {
      KSBalanceEntity balance = (KSBalanceEntity) list.get(0);
      Result result = new Result<>(0);
      result.setObject(balance);
      // Success is delivered by calling listener.finish directly, while failures go through
      // postResult.
      listener.finish(result);
      return;
    }
    // The code is written into the response itself because handleBalanceFailure reads it back from
    // there.
    response.setCode(1712);
    presenter.handleBalanceFailure(response, listener);
  }

  static void onBalanceFailure(PaymentPresenter presenter, Response response, ResultCallback listener) {
    presenter.handleBalanceFailure(response, listener);
  }

  static void onExclusiveBalanceSuccess(PaymentPresenter presenter, Response response, ResultCallback listener) {
    SessionTracker.getInstance().recordEvent("pa_success_exclusive_balance");
    List list = response.getItems();
    // Same first-item rule as the balance handler, with 1722 as the empty-list code.
    if (list != null && !list.isEmpty()) {
      KSAppUserExclusiveEntity exclusive = (KSAppUserExclusiveEntity) list.get(0);
      Result result = new Result<>(0);
      result.setObject(exclusive);
      listener.finish(result);
      return;
    }
    response.setCode(1722);
    presenter.handleExclusiveBalanceFailure(response, listener);
  }

  static void onExclusiveBalanceListSuccess(PaymentPresenter presenter, Response response, ResultCallback listener) {
    SessionTracker.getInstance().recordEvent("pa_success_exclusive_balance_list");
    // Whatever list the response holds is passed on with code 0; there is no empty check here.
    List list = response.getItems();
    Result<NoxConfigEntity> result = new Result<>(0);
    result.setItems(list);
    listener.finish(result);
  }

  static void onExclusiveBalanceListFailure(PaymentPresenter presenter, Response response, ResultCallback listener) {
    SessionTracker.getInstance().recordEvent("pa_fail_exclusive_balance_list");
    postResult(listener, new Result(response.getCode()));
  }

  static void onExclusiveDealLogSuccess(PaymentPresenter presenter, Response response, ResultCallback listener) {
    SessionTracker.getInstance().recordEvent("pa_success_exclusive_deal_log");
    List list = response.getItems();
    Result<NoxConfigEntity> result = new Result<>(0);
    result.setItems(list);
    listener.finish(result);
  }

  static void onExclusiveDealLogFailure(PaymentPresenter presenter, Response response, ResultCallback listener) {
    SessionTracker.getInstance().recordEvent("pa_fail_exclusive_deal_log");
    postResult(listener, new Result(response.getCode()));
  }

  /**
   * The app message handlers record no analytics events, unlike the balance and deal log handlers.
   */
  static void onAppMsgListSuccess(PaymentPresenter presenter, Response response, ResultCallback listener) {
    List list = response.getItems();
    Result<NoxConfigEntity> result = new Result<>(0);
    result.setItems(list);
    listener.finish(result);
  }

  static void onAppMsgListFailure(PaymentPresenter presenter, Response response, ResultCallback listener) {
    postResult(listener, new Result(response.getCode()));
  }

  /**
   * Status updates report only code 0, without the response's content.
   */
  static void onAppMsgStatusSuccess(PaymentPresenter presenter, Response response, ResultCallback listener) {
    postResult(listener, new Result(0));
  }

  static void onAppMsgStatusFailure(PaymentPresenter presenter, Response response, ResultCallback listener) {
    postResult(listener, new Result(response.getCode()));
  }

  static void onAppMsgUcListSuccess(PaymentPresenter presenter, Response response, ResultCallback listener) {
    List list = response.getItems();
    Result<NoxConfigEntity> result = new Result<>(0);
    result.setItems(list);
    listener.finish(result);
  }

  static void onAppMsgUcListFailure(PaymentPresenter presenter, Response response, ResultCallback listener) {
    postResult(listener, new Result(response.getCode()));
  }

  static void onAppMsgUcStatusSuccess(PaymentPresenter presenter, Response response, ResultCallback listener) {
    postResult(listener, new Result(0));
  }

  static void onAppMsgUcStatusFailure(PaymentPresenter presenter, Response response, ResultCallback listener) {
    postResult(listener, new Result(response.getCode()));
  }

  public final DealListQuery queryDealList(DealListQuery dp) {
    SessionTracker.getInstance().recordEvent("pa_query_deal_list");
    // Returns synchronously from the local store for the current user's uid, without a network
    // request; the rows come from onDealListSuccess.
    String uid = appContext.getUser().getUid();
    return this.dealRepository.queryPage(uid, dp.getPage(), dp.getPageSize());
  }

  public final void loadAppMessages(int pageNum, int pageSize, ResultCallback listener) {

    // A zero argument falls back to a default: (0, 0) requests page 1 of size 10 and (3, 0) page 3
    // of size 10; other values, negatives included, pass through.
    int pageNum1 = pageNum == 0 ? 1 : pageNum;
    int pageSize1 = pageSize == 0 ? 10 : pageSize;

    KSAppMsgEntity msgEntity = new KSAppMsgEntity();
    msgEntity.setPageNum(pageNum1);
    msgEntity.setPageSize(pageSize1);

    this.paymentService.submitAppMsg(msgEntity, new AppMsgCallback(this, listener));
  }

  public final void loadExclusiveDealLog(int pageNum, int pageSize, KSAppUserExclusiveEntity appUserExclusive, ResultCallback listener) {
    KSAppUserExclusiveLogEntity entity = new KSAppUserExclusiveLogEntity();
    // Unlike loadAppMessages, the page values are sent as given, with no defaults for zero.
    entity.setPageNum(pageNum);
    entity.setPageSize(pageSize);
    // The app id and exKey of the given exclusive record select which log is requested.
    entity.setAppId(appUserExclusive.getAppId());
    entity.setExKey(appUserExclusive.getExKey());
    SessionTracker.getInstance().recordEvent("pa_exclusive_deal_log");
    this.paymentService.submitExclusiveLog(entity, new ExclusiveLogCallback(this, listener));
  }

  public final void loadDealList(ResultCallback listener) {
    SessionTracker.getInstance().recordEvent("pa_deal_list");
    this.paymentService.queryDealLog(new DealLogCallback(this, listener));
  }

  public final void loadAppMsg(KSAppMsgEntity msgEntity, ResultCallback listener) {
    // Sends the caller's message entity through confirmAppMsg; AppMsgStatusCallback carries the
    // outcome back.
    this.paymentService.confirmAppMsg(msgEntity,
        new AppMsgStatusCallback(this, listener));
  }

  public final void loadUcAppMsg(KSAppMsgUcEntity msgUcEntity, ResultCallback listener) {
    this.paymentService
        .submitAppMsgUc(msgUcEntity, new AppMsgUcStatusCallback(this, listener));
  }

  public final void loadBalance(ResultCallback listener) {
    SessionTracker.getInstance().recordEvent("pa_balance");
    this.paymentService.queryBalance(new BalanceCallback(this, listener));
  }

  public final void loadExclusiveBalance(ResultCallback listener) {
    SessionTracker.getInstance().recordEvent("pa_exclusive_balance");
    this.paymentService.queryExclusive(new UserExclusiveCallback(this, listener));
  }

  public final void loadExclusiveBalanceList(ResultCallback listener) {
    SessionTracker.getInstance().recordEvent("pa_exclusive_balance_list");
    this.paymentService.queryUserExclusiveStatus(new UserExclusiveStatusCallback(this, listener));
  }

  public final void loadDealLogs(ResultCallback listener) {
    // Issues the queryAppMsgUc request; its results come back through AppMsgUcCallback.
    this.paymentService.queryAppMsgUc(new AppMsgUcCallback(this, listener));
  }
}
