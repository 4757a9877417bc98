/*
 * Drives the consume screen. It shows the goods, the price, the chosen preferential (voucher,
 * discount or exclusive), the balance deduction, the amount still to pay and a rebate note, and it
 * starts payment. newInstance wires the host controller, the PaymentState model and the
 * ConsumePresenter; onCreateView rebuilds whichever of these are missing and restores the model
 * from saved state. onStart looks up the views once per created view, then either loads data
 * through the presenter on a first load or redraws from the kept model. refreshPreferential
 * recomputes deductions in the model and chooses which rows and pay controls are visible; clicks
 * go to the host or to the presenter's pay.
 */
package com.telvovex.sdk.payment.ui.view;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvovex.sdk.ResourceHelper;
import com.telvovex.sdk.analytics.ReportManager;
import com.telvovex.sdk.analytics2.SensorsTracker;
import com.telvovex.sdk.common.cache.CacheManager;
import com.telvovex.sdk.common.handler.ActivityResultHandler;
import com.telvovex.sdk.common.ui.helper.BindValidator;
import com.telvovex.sdk.common.ui.view.CommonFragment;
import com.telvovex.sdk.config.callback.ResultCallback;
import com.telvovex.sdk.context.ContextRegistry;
import com.telvovex.sdk.payment.PaymentContext;
import com.telvovex.sdk.payment.RebateCalculator;
import com.telvovex.sdk.payment.ui.page.ConsumeController;
import com.telvovex.sdk.payment.ui.presenter.ConsumePresenter;
import com.telvovex.sdk.payment.ui.state.PaymentState;
import com.telvovex.sdk.share.ui.util.DisplayUtils;
import com.telvovex.sdk.share.ui.widget.PayBtnGroup;
import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSBalanceEntity;

public class ConsumeFragment extends CommonFragment implements View.OnClickListener {
   /**
    * True from onCreate until the first onStart with views; it decides between a fresh presenter
    * load and a redraw from the model. Restored state sets it false.
    */
   private boolean isFirstLoad;
   private View rootView;
   ConsumePresenter presenter;
   PaymentState model;
   private BindValidator loader;
   private PayBtnGroup payBtnGroup;
   protected SensorsTracker analytics;
   /**
    * One-shot flag set by requestRefresh and consumed in the next onResume.
    */
   private boolean needsCallback;
   private ResultCallback resultCallback;
   ReportManager tracker;
   /**
    * Null when the system recreates the fragment through the no-arg constructor; onCreateView then
    * creates one from the activity.
    */
   private ConsumeController host;
   private LinearLayout selectWayLayout;
   private LinearLayout selectCouponLayout;
   private LinearLayout selectVoucherLayout;
   private LinearLayout exclusiveLayout;

   private TextView goodsText;
   private TextView priceText;
   private TextView wayText;
   private TextView voucherDescText;
   private TextView voucherText;
   private TextView discountDescText;
   private TextView discountText;
   private TextView exclusiveDescText;
   private TextView exclusiveText;
   private TextView balanceDescText;
   private TextView balanceText;
   private TextView stillPayText;
   private TextView rebateText;
   private Button payButton;
   private ImageView arrowIcon;
   private View separator;
   /**
    * Set in onCreateView and cleared at the end of onStart, so view lookups and initial drawing
    * happen once per inflated view rather than on every start.
    */
   private boolean isViewCreated;

   /**
    * The tracker is set here because the system may build the fragment without newInstance;
    * onCreateView fills in the other collaborators in that case.
    */
   public ConsumeFragment() {
      this.tracker = ReportManager.getInstance(ContextRegistry.getPayContext());
   }

   /**
    * Preferred factory: it binds the host and shares a fresh model and presenter with the fragment
    * before any lifecycle call runs.
    */
   public static ConsumeFragment newInstance(ConsumeController host) {
      ConsumeFragment fragment = new ConsumeFragment();
      fragment.host = host;
      PaymentState model = new PaymentState();
      ConsumePresenter presenter = new ConsumePresenter(fragment);
      fragment.model = model;
      fragment.presenter = presenter;
      fragment.loader = BindValidator.getInstance(host.getActivity());
      fragment.analytics = SensorsTracker.getInstance(host.getActivity());
      return fragment;
   }

   /**
    * Payment only proceeds when the loader allows it, and the loader is marked used before
    * presenter.pay() runs. The pay type must already be set on the consume entity, as onClick and
    * the pay-type listener do.
    */
   final void updateSelectedPayType() {
      Logger.log(this.tag, "SelectedPayType=" + this.model.getConsumeEntity().getPayedType());
      if(this.loader.isAllowed()) {
         this.loader.markUsed();
         this.presenter.pay();
      }

   }

   @Override
   public final void onBackPressed() {
      // When the inherited back-press window check is false, the default back handling runs and
      // then the host asks the user to confirm quitting.
      if(!this.isWithinBackPressWindow()) {
         super.onBackPressed();
         this.host.showQuitConfirm();
      }

   }

   /**
    * The callback is invoked with null in onResume after requestRefresh has armed it.
    */
   public final void setResultCallback(ResultCallback callback) {
      this.resultCallback = callback;
   }

   /**
    * Index 0 selects the first voucher or discount in the model's lists. Any stage other than
    * VOUCHER, DISCOUNT or EXCLUSIVE clears all three choices (index -1, exclusive off), so only
    * one preferential is ever applied.
    */
   public final void selectStage(PaymentState.PaymentStage stage) {
      this.model.setStage(stage);
      if(stage == PaymentState.PaymentStage.VOUCHER) {
         this.model.selectVoucher(0);
      } else if(stage == PaymentState.PaymentStage.DISCOUNT) {
         this.model.selectDiscount(0);
      } else if(stage == PaymentState.PaymentStage.EXCLUSIVE) {
         this.model.applyExclusive(true);
      } else {
         this.model.selectVoucher(-1);
         this.model.selectDiscount(-1);
         this.model.applyExclusive(false);
      }

   }

   /**
    * Only arms the one-shot callback for the next onResume.
    */
   public final void requestRefresh(boolean refresh) {
      this.needsCallback = true;
   }

   @Override
   protected final void bindTouchListener() {
      super.bindTouchListener();
      this.host.getIconBack().setOnClickListener(this);
      this.selectWayLayout.setOnClickListener(this);
      this.selectCouponLayout.setOnClickListener(this);
      this.selectVoucherLayout.setOnClickListener(this);
      this.payButton.setOnClickListener(this);
   }

   /**
    * Does nothing until the presenter reports ready, so it is safe to call before data arrives.
    */
   public final void refreshPreferential() {
      if(this.presenter.isReady()) {
         // On first display, pick the first available preferential type
         if(this.model.getStage() == PaymentState.PaymentStage.INITIAL) {
            // Priority is voucher, then discount, then exclusive, then NONE. This runs only while
            // the stage is INITIAL, so a user's later choice is kept across redraws.
            if(this.model.hasStageAvailable(PaymentState.PaymentStage.VOUCHER)) {
               this.selectStage(PaymentState.PaymentStage.VOUCHER);
            } else if(this.model.hasStageAvailable(PaymentState.PaymentStage.DISCOUNT)) {
               this.selectStage(PaymentState.PaymentStage.DISCOUNT);
            } else if(this.model.hasStageAvailable(PaymentState.PaymentStage.EXCLUSIVE)) {
               this.selectStage(PaymentState.PaymentStage.EXCLUSIVE);
            } else {
               this.selectStage(PaymentState.PaymentStage.NONE);
            }
         }

         Resources resources = this.host.getActivity().getResources();
         // Every optional row is hidden and the arrow margin reset first, so the switch below only
         // has to reveal the row for the current stage.
         this.separator.setVisibility(View.GONE);
         this.selectVoucherLayout.setVisibility(View.GONE);
         this.selectCouponLayout.setVisibility(View.GONE);
         this.exclusiveLayout.setVisibility(View.GONE);
         this.arrowIcon.setVisibility(View.GONE);
         ((LinearLayout.LayoutParams)this.arrowIcon.getLayoutParams()).rightMargin = 0;
         // The separator and arrow show only when the model reports a preferential in use. In
         // landscape (the nox_is_land flag) the arrow also gets the nox_margin right margin.
         if(this.model.isInUse()) {
            this.separator.setVisibility(View.VISIBLE);
            this.arrowIcon.setVisibility(View.VISIBLE);
            if(resources.getBoolean(ResourceHelper.getBoolean(this.context, "nox_is_land"))) {
               ((LinearLayout.LayoutParams)this.arrowIcon.getLayoutParams()).rightMargin = (int)resources.getDimension(ResourceHelper.getDimensionId(this.context, "nox_margin"));
            }
         }

         long cutAmount;
         switch(this.model.getStage()) {
         case VOUCHER:
            // The cut is the order coin minus what is actually paid. For example, an order of 100
            // paid as 80 shows a cut of 20. The voucher list must be non-empty and the voucher
            // index valid here; selectStage(VOUCHER) sets it to 0.
            cutAmount = this.model.getConsumeEntity().getOrderCoin().longValue() - this.model.getConsumeEntity().getPayedMoney().longValue();
            this.wayText.setText(ResourceHelper.getString(this.context, "nox_voucher"));
            this.selectVoucherLayout.setVisibility(View.VISIBLE);
            this.voucherDescText.setText(resources.getString(ResourceHelper.getString(this.context, "nox_money_of2"), ResourceHelper.formatPrice(this.model.getVoucherList().get(this.model.getVoucherIndex()).getVcPrice())));
            this.voucherText.setText(DisplayUtils.formatCutMoney(this.context, cutAmount));
            break;
         case DISCOUNT:
            // Same cut formula as the voucher case. The discount list must hold an entry at the
            // current discount index.
            cutAmount = this.model.getConsumeEntity().getOrderCoin().longValue() - this.model.getConsumeEntity().getPayedMoney().longValue();
            this.wayText.setText(ResourceHelper.getString(this.context, "nox_discount_coupon"));
            this.selectCouponLayout.setVisibility(View.VISIBLE);
            this.discountDescText.setText(DisplayUtils.formatDiscount(this.context, this.model.getDiscountList().get(this.model.getDiscountIndex()).getDiscountRate()));
            this.discountText.setText(DisplayUtils.formatCutMoney(this.context, cutAmount));
            break;
         case EXCLUSIVE:
            // For the exclusive stage the deduction comes from the model's own computation rather
            // than from the order coin minus the paid money.
            this.model.computeExclusiveDeduction();
            cutAmount = this.model.getExclusiveDeduction();
            this.wayText.setText(ResourceHelper.getString(this.context, "nox_exclusive_currency"));
            this.exclusiveLayout.setVisibility(View.VISIBLE);
            this.exclusiveDescText.setText(resources.getString(ResourceHelper.getString(this.context, "nox_a_of"), ResourceHelper.formatCoin(this.model.getExclusiveEntity().getExCoin())));
            this.exclusiveText.setText(DisplayUtils.formatCutMoney(this.context, cutAmount));
            break;
         case NONE:
            this.wayText.setText(ResourceHelper.getString(this.context, "nox_now_none"));
            break;
         case NOT_USED:
            // NOT_USED shows the arrow even though the in-use block above hid it, so the user can
            // still open the preferential choice.
            this.arrowIcon.setVisibility(View.VISIBLE);
            this.wayText.setText(ResourceHelper.getString(this.context, "nox_not_use_preferential"));
            break;
         default:
            break;
         }

         // Both deductions are recomputed for every stage, in this order, before the balance text
         // and the remaining amount are read.
         this.model.computeExclusiveDeduction();
         this.model.computeBalanceDeduction();
         // A positive balance coin is shown as a cut in the danger colour. A null balance entity,
         // or a balance of zero or less, shows the "none" text in the weak colour.
         if(this.model.getBalanceEntity() != null && this.model.getBalanceEntity().getBalanceCoin().longValue() > 0L) {
            this.balanceText.setTextColor(resources.getColor(ResourceHelper.getColorId(this.context, "nox_colorDanger")));
            this.balanceText.setText(DisplayUtils.formatCutMoney(this.context, this.model.getBalanceDeduction()));
         } else {
            this.balanceText.setTextColor(resources.getColor(ResourceHelper.getColorId(this.context, "nox_fontColorWeak")));
            this.balanceText.setText(resources.getString(ResourceHelper.getString(this.context, "nox_yeshen_currency_none")));
         }

         // A remaining amount above zero means the balance does not cover the order, so the group
         // of external pay methods is shown. At zero or below, the single pay button (pay type 99)
         // settles it.
         this.model.computeRemainingAmount();
         if(this.model.getRemainingAmount() > 0L) {
            this.payButton.setVisibility(View.GONE);
            this.payBtnGroup.setVisibility(View.VISIBLE);
         } else {
            this.payButton.setVisibility(View.VISIBLE);
            this.payBtnGroup.setVisibility(View.GONE);
         }

         this.stillPayText.setText(resources.getString(ResourceHelper.getString(this.context, "nox_money_of"), ResourceHelper.formatCoin(Long.valueOf(this.model.getRemainingAmount()))));
         if(!this.model.hasRebateRule()) {
            this.rebateText.setVisibility(View.GONE);
         } else {
            this.rebateText.setVisibility(View.VISIBLE);
            // Outside the voucher and discount stages, the rebate is computed from the remaining
            // amount by the rebate rule. It is inserted into the consume note as a format
            // argument, and the note is rendered as HTML.
            if(this.model.getStage() != PaymentState.PaymentStage.VOUCHER && this.model.getStage() != PaymentState.PaymentStage.DISCOUNT) {
               long rebateAmount = RebateCalculator.calculate(this.model.getRemainingAmount(), this.model.getRebateEntity().getRule());
               String rebateNote = String.format(this.model.getRebateEntity().getConsumeNote(), resources.getString(ResourceHelper.getString(this.context, "nox_exclusive_of"), ResourceHelper.formatCoin(Long.valueOf(rebateAmount))));
               this.rebateText.setText(Html.fromHtml(rebateNote));
            } else if(this.model.getRebateEntity().getConsumeDiscountNote() != null && this.model.getRebateEntity().getConsumeDiscountNote().length() > 0) {
               this.rebateText.setText(this.model.getRebateEntity().getConsumeDiscountNote());
            } else {
               this.rebateText.setText("");
            }
         }
      }

   }

   public final ConsumeController getController() {
      return this.host;
   }

   public final PaymentState getModel() {
      return this.model;
   }

   public final BindValidator getLoader() {
      return this.loader;
   }

   public final SensorsTracker getAnalytics() {
      return this.analytics;
   }

   /**
    * Updates only the balance description. A zero balance hides it, and a null balance entity
    * blanks both balance texts. Colour and amount of balanceText are set in refreshPreferential.
    */
   public final void updateBalance() {
      if(this.model.getBalanceEntity() != null) {
         long balanceCoin = this.model.getBalanceEntity().getBalanceCoin();
         if(balanceCoin == 0L) {
            this.balanceDescText.setVisibility(View.GONE);
         } else {
            this.balanceDescText.setVisibility(View.VISIBLE);
            this.balanceDescText.setText(DisplayUtils.formatTotal(this.context, this.model.getBalanceEntity().getBalanceCoin().longValue()));
         }
      } else {
         this.balanceText.setText("");
         this.balanceDescText.setText("");
      }

   }

   /**
    * Builds the pay-method buttons from the config entity; a click on any of them goes to a
    * PayTypeClickListener bound to this fragment. Nothing happens until the config is loaded.
    */
   public final void updateByConfig() {
      Logger.log(this.tag, " updateByConfig");
      if(this.model.getConfigEntity() != null) {
         this.payBtnGroup.onShow(this.payBtnGroup.createPayBtnDatasByConfig(this.model.getConfigEntity()), new PayTypeClickListener(this));
      }

   }

   public final ReportManager getTracker() {
      return this.tracker;
   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // Results are forwarded to the handler held by the registered payment context. The registry
      // entry under "payment_context" must be a PaymentContext, or the cast fails.
      ActivityResultHandler resultHandler = ((PaymentContext) ContextRegistry.getContext("payment_context")).getActivityResultHandler();
      if(resultHandler != null) {
         resultHandler.onActivityResult(data);
      }

   }

   @Override
   public void onClick(View v) {
      int id = v.getId();
      if(id == ResourceHelper.getId(this.context, "icon_back")) {
         this.onBackPressed();
      } else if(id == ResourceHelper.getId(this.context, "ll_select_way")) {
         // The way row opens the usage submission only once data is ready and a preferential
         // exists (stage not NONE).
         if(this.presenter.isReady() && this.model.getStage() != PaymentState.PaymentStage.NONE) {
            this.host.submitDiscountUsage();
         }
      } else if(id == ResourceHelper.getId(this.context, "ll_select_voucher")) {
         // The voucher row opens the selector only while the voucher stage is active.
         if(this.presenter.isReady() && this.model.getStage() == PaymentState.PaymentStage.VOUCHER) {
            this.host.showCouponSelector();
         }
      } else if(id == ResourceHelper.getId(this.context, "ll_select_coupon")) {
         // Both trackers log the click before the readiness check, so clicks are recorded even
         // before data loads.
         this.tracker.logClick("90", "consume", "ConsumeFragment", "select_coupon");
         this.analytics.trackView("consume", "click", "ConsumeFragment", "select_coupon");
         if(this.presenter.isReady()) {
            this.host.showExclusiveSelector();
         }
      } else if(id == ResourceHelper.getId(this.context, "btn_pay")) {
         this.tracker.logClick("90", "consume", "ConsumeFragment", "btn_pay_99");
         this.analytics.trackView("consume", "click", "ConsumeFragment", "btn_pay_99");
         if(this.presenter.isReady()) {
            // The single pay button sets pay type 99 before the gated pay call.
            this.model.getConsumeEntity().setPayedType(99);
            this.updateSelectedPayType();
         }
      }

   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.isFirstLoad = true;
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      super.onCreateView(inflater, container, savedInstanceState);
      this.isViewCreated = true;
      this.rootView = inflater.inflate(ResourceHelper.getLayout(this.context, "nox_fragment_consume"), container, false);
      // A saved bundle means this is a recreation, so the data is redrawn from the restored model
      // instead of being reloaded.
      if(savedInstanceState != null) {
         this.isFirstLoad = false;
         this.model = (PaymentState)savedInstanceState.getSerializable("model");
      }

      // Each collaborator is created only when missing, so instances wired by newInstance are kept
      // and a system-recreated fragment still gets a full set.
      if(this.host == null) {
         this.host = ConsumeController.create(this.activity);
      }

      if(this.model == null) {
         this.model = new PaymentState();
      }

      if(this.presenter == null) {
         this.presenter = new ConsumePresenter(this);
      }

      if(this.loader == null) {
         this.loader = BindValidator.getInstance(this.host.getActivity());
      }

      if(this.analytics == null) {
         this.analytics = SensorsTracker.getInstance(this.host.getActivity());
      }

      if(this.tracker == null) {
         this.tracker = ReportManager.getInstance(ContextRegistry.getPayContext());
      }

      return this.rootView;
   }

   @Override
   public void onResume() {
      super.onResume();
      // The flag is cleared before the callback runs, so it fires once per requestRefresh.
      if(this.needsCallback) {
         this.needsCallback = false;
         if(this.resultCallback != null) {
            this.resultCallback.finish(null);
         }
      }

   }

   @Override
   public void onSaveInstanceState(Bundle outState) {
      super.onSaveInstanceState(outState);
      // The whole model is saved; PaymentState must be serializable for this to work.
      outState.putSerializable("model", this.model);
   }

   @Override
   public void onStart() {
      // Views are looked up once for each newly created view
      if(this.isViewCreated) {
         View view = this.rootView;
         Resources resources = this.host.getActivity().getResources();
         // The host's shared title bar is set each time this view is first started, since other
         // pages use the same title view.
         this.host.getTitleView().setText(resources.getString(ResourceHelper.getString(this.context, "nox_yeshen_pay")));
         this.contentView = view.findViewById(ResourceHelper.getId(this.context, "container"));
         this.goodsText = (TextView)view.findViewById(ResourceHelper.getId(this.context, "tv_goods"));
         this.priceText = (TextView)view.findViewById(ResourceHelper.getId(this.context, "tv_price"));
         this.selectWayLayout = (LinearLayout)view.findViewById(ResourceHelper.getId(this.context, "ll_select_way"));
         this.wayText = (TextView)view.findViewById(ResourceHelper.getId(this.context, "tv_way"));
         this.arrowIcon = (ImageView)view.findViewById(ResourceHelper.getId(this.context, "iv_select_way_angle"));
         this.separator = view.findViewById(ResourceHelper.getId(this.context, "v_sep"));
         this.selectVoucherLayout = (LinearLayout)view.findViewById(ResourceHelper.getId(this.context, "ll_select_voucher"));
         this.voucherDescText = (TextView)view.findViewById(ResourceHelper.getId(this.context, "tv_voucher_desc"));
         this.voucherText = (TextView)view.findViewById(ResourceHelper.getId(this.context, "tv_voucher"));
         this.selectCouponLayout = (LinearLayout)view.findViewById(ResourceHelper.getId(this.context, "ll_select_coupon"));
         this.discountDescText = (TextView)view.findViewById(ResourceHelper.getId(this.context, "tv_discount_desc"));
         this.discountText = (TextView)view.findViewById(ResourceHelper.getId(this.context, "tv_discount"));
         this.exclusiveLayout = (LinearLayout)view.findViewById(ResourceHelper.getId(this.context, "ll_exclusive"));
         this.exclusiveDescText = (TextView)view.findViewById(ResourceHelper.getId(this.context, "tv_exclusive_desc"));
         this.exclusiveText = (TextView)view.findViewById(ResourceHelper.getId(this.context, "tv_exclusive"));
         this.balanceDescText = (TextView)view.findViewById(ResourceHelper.getId(this.context, "tv_balance_desc"));
         this.balanceText = (TextView)view.findViewById(ResourceHelper.getId(this.context, "tv_balance"));
         this.stillPayText = (TextView)view.findViewById(ResourceHelper.getId(this.context, "tv_still_pay"));
         this.selectCouponLayout = (LinearLayout)view.findViewById(ResourceHelper.getId(this.context, "ll_select_coupon"));
         this.rebateText = (TextView)view.findViewById(ResourceHelper.getId(this.context, "tv_rebate"));
         this.rebateText.setVisibility(View.GONE);
         this.payButton = (Button)view.findViewById(ResourceHelper.getId(this.context, "btn_pay"));
         this.payBtnGroup = (PayBtnGroup)view.findViewById(ResourceHelper.getId(this.context, "pay_btn_group"));
         // Both pay controls start hidden; refreshPreferential shows exactly one of them once the
         // remaining amount is known.
         this.payButton.setVisibility(View.GONE);
         this.payBtnGroup.setVisibility(View.GONE);
         this.bindTouchListener();
         // Goods and price are filled only when a consume entity exists in the model; otherwise
         // they stay as inflated.
         if(this.model.getConsumeEntity() != null) {
            this.goodsText.setText(this.model.getConsumeEntity().getGoodsTitle());
            this.priceText.setText(DisplayUtils.formatMoney(this.context, this.model.getConsumeEntity().getOrderCoin().longValue()));
         }

         if(this.isFirstLoad) {
            this.isFirstLoad = false;
            // The cached balance is read under CACHE_KEY_BALANCE, with the model's current balance
            // passed as the third argument, and shown before the presenter loads fresh data.
            KSBalanceEntity cachedBalance = CacheManager.getInstance().get("CACHE_KEY_BALANCE", KSBalanceEntity.class, this.model.getBalanceEntity());
            this.model.setBalanceEntity(cachedBalance);
            this.updateBalance();
            this.presenter.loadData();
         } else {
            // On a non-first start the pay buttons, balance and preferential rows are redrawn from
            // the kept model without a network load.
            this.updateByConfig();
            this.updateBalance();
            this.refreshPreferential();
         }

         this.isViewCreated = false;
      }

      super.onStart();
   }

   @Override
   public void onViewStateRestored(Bundle savedInstanceState) {
      super.onViewStateRestored(savedInstanceState);
      if(savedInstanceState != null) {
         // The model is replaced again from the bundle, after onCreateView and onStart have
         // already used it.
         this.model = (PaymentState)savedInstanceState.getSerializable("model");
      }

   }
}
