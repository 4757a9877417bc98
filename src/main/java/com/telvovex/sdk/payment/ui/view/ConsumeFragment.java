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
import com.miralor.client.entity.KSAppActiveDiscountUserEntity;
import com.miralor.client.entity.KSAppActiveVoucherUserEntity;
import com.miralor.client.entity.KSBalanceEntity;

public class ConsumeFragment extends CommonFragment implements View.OnClickListener {
   private boolean isFirstLoad;
   private View rootView;
   ConsumePresenter presenter;
   PaymentState model;
   private BindValidator loader;
   private PayBtnGroup payBtnGroup;
   protected SensorsTracker analytics;
   private boolean needsCallback;
   private ResultCallback resultCallback;
   ReportManager tracker;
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
   private boolean isViewCreated;

   public ConsumeFragment() {
      this.tracker = ReportManager.getInstance(ContextRegistry.getPayContext());
   }

   public static ConsumeFragment newInstance(ConsumeController var0) {
      ConsumeFragment var1 = new ConsumeFragment();
      var1.host = var0;
      PaymentState var2 = new PaymentState();
      ConsumePresenter var3 = new ConsumePresenter(var1);
      var1.model = var2;
      var1.presenter = var3;
      var1.loader = BindValidator.getInstance(var0.getActivity());
      var1.analytics = SensorsTracker.getInstance(var0.getActivity());
      return var1;
   }

   final void updateSelectedPayType() {
      Logger.log(this.tag, "SelectedPayType=" + this.model.getConsumeEntity().getPayedType());
      if(this.loader.isAllowed()) {
         this.loader.markUsed();
         this.presenter.pay();
      }

   }

   @Override
   public final void onBackPressed() {
      if(!this.isWithinBackPressWindow()) {
         super.onBackPressed();
         this.host.showQuitConfirm();
      }

   }

   public final void setResultCallback(ResultCallback var1) {
      this.resultCallback = var1;
   }

   public final void selectStage(PaymentState.PaymentStage var1) {
      this.model.setStage(var1);
      if(var1 == PaymentState.PaymentStage.VOUCHER) {
         this.model.selectVoucher(0);
      } else if(var1 == PaymentState.PaymentStage.DISCOUNT) {
         this.model.selectDiscount(0);
      } else if(var1 == PaymentState.PaymentStage.EXCLUSIVE) {
         this.model.applyExclusive(true);
      } else {
         this.model.selectVoucher(-1);
         this.model.selectDiscount(-1);
         this.model.applyExclusive(false);
      }

   }

   public final void requestRefresh(boolean var1) {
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

   public final void refreshPreferential() {
      if(this.presenter.isReady()) {
         // On first display, pick the first available preferential type
         if(this.model.getStage() == PaymentState.PaymentStage.INITIAL) {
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

         Resources var1 = this.host.getActivity().getResources();
         this.separator.setVisibility(8);
         this.selectVoucherLayout.setVisibility(8);
         this.selectCouponLayout.setVisibility(8);
         this.exclusiveLayout.setVisibility(8);
         this.arrowIcon.setVisibility(8);
         ((LinearLayout.LayoutParams)this.arrowIcon.getLayoutParams()).rightMargin = 0;
         if(this.model.isInUse()) {
            this.separator.setVisibility(0);
            this.arrowIcon.setVisibility(0);
            if(var1.getBoolean(ResourceHelper.getBoolean(this.context, "nox_is_land"))) {
               ((LinearLayout.LayoutParams)this.arrowIcon.getLayoutParams()).rightMargin = (int)var1.getDimension(ResourceHelper.getDimensionId(this.context, "nox_margin"));
            }
         }

         long var8;
         switch(this.model.getStage()) {
         case VOUCHER:
            var8 = this.model.getConsumeEntity().getOrderCoin().longValue() - this.model.getConsumeEntity().getPayedMoney().longValue();
            this.wayText.setText(ResourceHelper.getString(this.context, "nox_voucher"));
            this.selectVoucherLayout.setVisibility(0);
            this.voucherDescText.setText(var1.getString(ResourceHelper.getString(this.context, "nox_money_of2"), new Object[]{ResourceHelper.formatPrice(((KSAppActiveVoucherUserEntity)this.model.getVoucherList().get(this.model.getVoucherIndex())).getVcPrice())}));
            this.voucherText.setText(DisplayUtils.formatCutMoney(this.context, var8));
            break;
         case DISCOUNT:
            var8 = this.model.getConsumeEntity().getOrderCoin().longValue() - this.model.getConsumeEntity().getPayedMoney().longValue();
            this.wayText.setText(ResourceHelper.getString(this.context, "nox_discount_coupon"));
            this.selectCouponLayout.setVisibility(0);
            this.discountDescText.setText(DisplayUtils.formatDiscount(this.context, ((KSAppActiveDiscountUserEntity)this.model.getDiscountList().get(this.model.getDiscountIndex())).getDiscountRate()));
            this.discountText.setText(DisplayUtils.formatCutMoney(this.context, var8));
            break;
         case EXCLUSIVE:
            this.model.computeExclusiveDeduction();
            var8 = this.model.getExclusiveDeduction();
            this.wayText.setText(ResourceHelper.getString(this.context, "nox_exclusive_currency"));
            this.exclusiveLayout.setVisibility(0);
            this.exclusiveDescText.setText(var1.getString(ResourceHelper.getString(this.context, "nox_a_of"), new Object[]{ResourceHelper.formatCoin(this.model.getExclusiveEntity().getExCoin())}));
            this.exclusiveText.setText(DisplayUtils.formatCutMoney(this.context, var8));
            break;
         case NONE:
            this.wayText.setText(ResourceHelper.getString(this.context, "nox_now_none"));
            break;
         case NOT_USED:
            this.arrowIcon.setVisibility(0);
            this.wayText.setText(ResourceHelper.getString(this.context, "nox_not_use_preferential"));
            break;
         default:
            break;
         }

         Resources var7 = this.host.getActivity().getResources();
         this.model.computeExclusiveDeduction();
         this.model.computeBalanceDeduction();
         if(this.model.getBalanceEntity() != null && this.model.getBalanceEntity().getBalanceCoin().longValue() > 0L) {
            this.balanceText.setTextColor(var7.getColor(ResourceHelper.getColorId(this.context, "nox_colorDanger")));
            this.balanceText.setText(DisplayUtils.formatCutMoney(this.context, this.model.getBalanceDeduction()));
         } else {
            this.balanceText.setTextColor(var7.getColor(ResourceHelper.getColorId(this.context, "nox_fontColorWeak")));
            this.balanceText.setText(var7.getString(ResourceHelper.getString(this.context, "nox_yeshen_currency_none")));
         }

         this.model.computeRemainingAmount();
         if(this.model.getRemainingAmount() > 0L) {
            this.payButton.setVisibility(8);
            this.payBtnGroup.setVisibility(0);
         } else {
            this.payButton.setVisibility(0);
            this.payBtnGroup.setVisibility(8);
         }

         this.stillPayText.setText(var7.getString(ResourceHelper.getString(this.context, "nox_money_of"), new Object[]{ResourceHelper.formatCoin(Long.valueOf(this.model.getRemainingAmount()))}));
         if(!this.model.hasRebateRule()) {
            this.rebateText.setVisibility(8);
         } else {
            this.rebateText.setVisibility(0);
            if(this.model.getStage() != PaymentState.PaymentStage.VOUCHER && this.model.getStage() != PaymentState.PaymentStage.DISCOUNT) {
               ContextRegistry.getContext("payment_context");
               long var10 = RebateCalculator.calculate(this.model.getRemainingAmount(), this.model.getRebateEntity().getRule());
               String var9 = String.format(this.model.getRebateEntity().getConsumeNote(), new Object[]{var7.getString(ResourceHelper.getString(this.context, "nox_exclusive_of"), new Object[]{ResourceHelper.formatCoin(Long.valueOf(var10))})});
               this.rebateText.setText(Html.fromHtml(var9));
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

   public final void updateBalance() {
      this.host.getActivity().getResources();
      if(this.model.getBalanceEntity() != null) {
         long var3 = this.model.getBalanceEntity().getBalanceCoin();
         TextView var5 = this.balanceDescText;
         if(var3 == 0L) {
            var5.setVisibility(8);
         } else {
            var5.setVisibility(0);
            this.balanceDescText.setText(DisplayUtils.formatTotal(this.context, this.model.getBalanceEntity().getBalanceCoin().longValue()));
         }
      } else {
         this.balanceText.setText("");
         this.balanceDescText.setText("");
      }

   }

   public final void updateByConfig() {
      Logger.log(this.tag, " updateByConfig");
      if(this.model.getConfigEntity() != null) {
         PayBtnGroup var1 = this.payBtnGroup;
         var1.onShow(var1.createPayBtnDatasByConfig(this.model.getConfigEntity()), new PayTypeClickListener(this));
      }

   }

   public final ReportManager getTracker() {
      return this.tracker;
   }

   @Override
   public void onActivityResult(int var1, int var2, Intent var3) {
      super.onActivityResult(var1, var2, var3);
      ActivityResultHandler resultHandler = ((PaymentContext) ContextRegistry.getContext("payment_context")).getActivityResultHandler();
      if(resultHandler != null) {
         resultHandler.onActivityResult(var3);
      }

   }

   @Override
   public void onClick(View var1) {
      int var2 = var1.getId();
      if(var2 == ResourceHelper.getId(this.context, "icon_back")) {
         this.onBackPressed();
      } else if(var2 == ResourceHelper.getId(this.context, "ll_select_way")) {
         if(this.presenter.isReady() && this.model.getStage() != PaymentState.PaymentStage.NONE) {
            this.host.submitDiscountUsage();
         }
      } else if(var2 == ResourceHelper.getId(this.context, "ll_select_voucher")) {
         if(this.presenter.isReady() && this.model.getStage() == PaymentState.PaymentStage.VOUCHER) {
            this.host.showCouponSelector();
         }
      } else if(var2 == ResourceHelper.getId(this.context, "ll_select_coupon")) {
         this.tracker.logClick("90", "consume", "ConsumeFragment", "select_coupon");
         this.analytics.trackView("consume", "click", "ConsumeFragment", "select_coupon");
         if(this.presenter.isReady()) {
            this.host.showExclusiveSelector();
         }
      } else if(var2 == ResourceHelper.getId(this.context, "btn_pay")) {
         this.tracker.logClick("90", "consume", "ConsumeFragment", "btn_pay_99");
         this.analytics.trackView("consume", "click", "ConsumeFragment", "btn_pay_99");
         if(this.presenter.isReady()) {
            this.model.getConsumeEntity().setPayedType(99);
            this.updateSelectedPayType();
         }
      }

   }

   @Override
   public void onCreate(Bundle var1) {
      super.onCreate(var1);
      this.isFirstLoad = true;
   }

   @Override
   public View onCreateView(LayoutInflater var1, ViewGroup var2, Bundle var3) {
      super.onCreateView(var1, var2, var3);
      this.isViewCreated = true;
      this.rootView = var1.inflate(ResourceHelper.getLayout(this.context, "nox_fragment_consume"), var2, false);
      if(var3 != null) {
         this.isFirstLoad = false;
         this.model = (PaymentState)var3.getSerializable("model");
      }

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
      if(this.needsCallback) {
         this.needsCallback = false;
         if(this.resultCallback != null) {
            this.resultCallback.finish(null);
         }
      }

   }

   @Override
   public void onSaveInstanceState(Bundle var1) {
      super.onSaveInstanceState(var1);
      var1.putSerializable("model", this.model);
   }

   @Override
   public void onStart() {
      // Views are looked up once for each newly created view
      if(this.isViewCreated) {
         View var1 = this.rootView;
         Resources var5 = this.host.getActivity().getResources();
         this.host.getTitleView().setText(var5.getString(ResourceHelper.getString(this.context, "nox_yeshen_pay")));
         this.contentView = var1.findViewById(ResourceHelper.getId(this.context, "container"));
         this.goodsText = (TextView)var1.findViewById(ResourceHelper.getId(this.context, "tv_goods"));
         this.priceText = (TextView)var1.findViewById(ResourceHelper.getId(this.context, "tv_price"));
         this.selectWayLayout = (LinearLayout)var1.findViewById(ResourceHelper.getId(this.context, "ll_select_way"));
         this.wayText = (TextView)var1.findViewById(ResourceHelper.getId(this.context, "tv_way"));
         this.arrowIcon = (ImageView)var1.findViewById(ResourceHelper.getId(this.context, "iv_select_way_angle"));
         this.separator = var1.findViewById(ResourceHelper.getId(this.context, "v_sep"));
         this.selectVoucherLayout = (LinearLayout)var1.findViewById(ResourceHelper.getId(this.context, "ll_select_voucher"));
         this.voucherDescText = (TextView)var1.findViewById(ResourceHelper.getId(this.context, "tv_voucher_desc"));
         this.voucherText = (TextView)var1.findViewById(ResourceHelper.getId(this.context, "tv_voucher"));
         this.selectCouponLayout = (LinearLayout)var1.findViewById(ResourceHelper.getId(this.context, "ll_select_coupon"));
         this.discountDescText = (TextView)var1.findViewById(ResourceHelper.getId(this.context, "tv_discount_desc"));
         this.discountText = (TextView)var1.findViewById(ResourceHelper.getId(this.context, "tv_discount"));
         this.exclusiveLayout = (LinearLayout)var1.findViewById(ResourceHelper.getId(this.context, "ll_exclusive"));
         this.exclusiveDescText = (TextView)var1.findViewById(ResourceHelper.getId(this.context, "tv_exclusive_desc"));
         this.exclusiveText = (TextView)var1.findViewById(ResourceHelper.getId(this.context, "tv_exclusive"));
         this.balanceDescText = (TextView)var1.findViewById(ResourceHelper.getId(this.context, "tv_balance_desc"));
         this.balanceText = (TextView)var1.findViewById(ResourceHelper.getId(this.context, "tv_balance"));
         this.stillPayText = (TextView)var1.findViewById(ResourceHelper.getId(this.context, "tv_still_pay"));
         this.selectCouponLayout = (LinearLayout)var1.findViewById(ResourceHelper.getId(this.context, "ll_select_coupon"));
         this.rebateText = (TextView)var1.findViewById(ResourceHelper.getId(this.context, "tv_rebate"));
         this.rebateText.setVisibility(8);
         this.payButton = (Button)var1.findViewById(ResourceHelper.getId(this.context, "btn_pay"));
         this.payBtnGroup = (PayBtnGroup)var1.findViewById(ResourceHelper.getId(this.context, "pay_btn_group"));
         this.payButton.setVisibility(8);
         this.payBtnGroup.setVisibility(8);
         this.bindTouchListener();
         this.host.getActivity().getResources();
         if(this.model.getConsumeEntity() != null) {
            this.goodsText.setText(this.model.getConsumeEntity().getGoodsTitle());
            this.priceText.setText(DisplayUtils.formatMoney(this.context, this.model.getConsumeEntity().getOrderCoin().longValue()));
         }

         if(this.isFirstLoad) {
            this.isFirstLoad = false;
            KSBalanceEntity var3 = CacheManager.getInstance().get("CACHE_KEY_BALANCE", KSBalanceEntity.class, this.model.getBalanceEntity());
            this.model.setBalanceEntity(var3);
            this.updateBalance();
            this.presenter.loadData();
         } else {
            this.updateByConfig();
            this.updateBalance();
            this.refreshPreferential();
         }

         this.isViewCreated = false;
      }

      super.onStart();
   }

   @Override
   public void onViewStateRestored(Bundle var1) {
      super.onViewStateRestored(var1);
      if(var1 != null) {
         this.model = (PaymentState)var1.getSerializable("model");
      }

   }
}
