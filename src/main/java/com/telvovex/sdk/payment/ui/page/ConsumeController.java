/*
 * Connects a NoxActivity's toolbar to one ConsumeFragment and routes that fragment's actions to
 * other pages. An instance must come from create, because create sets the activity, finds the back
 * icon, progress bar and title in the toolbar, and builds the fragment. The default constructor
 * leaves every field null. showConsume loads a KSConsumeEntity into the fragment's model and
 * places the fragment in fragment_root. The selector methods then open child pages from that
 * model's lists. The three pop methods find the ConsumeFragment registered in the FragmentManager,
 * write a choice into it and pop the back stack to it. cancelPayment, which showQuitConfirm can
 * trigger, ends the activity with a result that holds the entity.
 */
package com.telvovex.sdk.payment.ui.page;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.res.Resources;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvovex.sdk.ResourceHelper;
import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.common.ui.navigation.FragmentNavigator;
import com.telvovex.sdk.common.ui.navigation.HorizontalAnimators;
import com.telvovex.sdk.payment.ui.state.PaymentState;
import com.telvovex.sdk.payment.ui.view.ConsumeFragment;
import com.telvovex.sdk.share.ui.presenter.ChoiceParams;
import com.telvovex.sdk.share.ui.page.OnPanelClickListener;
import com.telvovex.sdk.ui.common.activity.NoxActivity;
import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSConsumeEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class ConsumeController {
    /**
     * Tag for Logger calls; it is the fully qualified class name.
     */
    private final static String LOG_TAG = ConsumeController.class.getName();

    private NoxActivity activity;

    private ImageView iconBack;
    private TextView  titleView;
    private ProgressBar progressBar;

    /**
     * Built once in create and reused. Its model holds the consume entity, the voucher and
     * discount lists, their indexes and the current stage, which the methods below read.
     */
    private ConsumeFragment fragment;

    public static ConsumeController create(NoxActivity activity) {
        ConsumeController controller = new ConsumeController();
        controller.activity = activity;

        // Each view is found in the activity's toolbar by an id that ResourceHelper resolves from
        // a name. A cast fails with ClassCastException if the layout puts another widget type
        // under that id, and a view is null if the id is absent.
        RelativeLayout rootLayout = activity.getToolbar();
        controller.iconBack = (ImageView) rootLayout.findViewById(ResourceHelper.getId(controller.activity, "icon_back"));
        controller.progressBar = (ProgressBar) rootLayout.findViewById(ResourceHelper.getId(controller.activity, "progress_bar"));
        controller.titleView = (TextView) rootLayout.findViewById((ResourceHelper.getId(controller.activity, "title")));

        // The fragment receives this controller, so its UI actions can call back into the methods
        // below.
        controller.fragment = ConsumeFragment.newInstance(controller);

        return controller;
    }

    /* Fragment interact */

    /**
     * Change to show ConsumeFragment
     */
    public final void showConsume(KSConsumeEntity consumeEntity) {
        // The entity is put in the model before the transaction, so it is already there when the
        // fragment is attached.
        fragment.getModel().setConsumeEntity(consumeEntity);
        // Resets the fragment's animators, then gives it the horizontal exit-to-left and
        // enter-from-left animators for pop-exit and push-enter.
        fragment.clearAnimators();
        fragment.popExitAnimator = HorizontalAnimators.getInstance(activity).getExitToLeft();
        fragment.pushEnterAnimator = HorizontalAnimators.getInstance(activity).getEnterFromLeft();

        // Replaces the content of the fragment_root container with this controller's fragment.
        FragmentNavigator.replaceFragment((Activity) activity, ResourceHelper.getId(activity, "fragment_root"), (Fragment) fragment);
    }
    /**
     * if ConsumeFragment exists in fragmentManager return to this Fragment
     * and set result params, also pop fragments back some levels
     */
    public final void popWithStatus(int stageUsed) {
        // The tag is the fragment's class name, not this instance. A controller built by a later
        // create call therefore still finds a ConsumeFragment that an earlier controller added
        // under that tag.
        Fragment f = activity.getFragmentManager().findFragmentByTag(fragment.getClass().getName());

        boolean found = false;
        // Nothing happens if no fragment has the tag, or if it is not a ConsumeFragment. In those
        // cases no value is written and the back stack is not touched.
        if (f != null) {
            if (f instanceof ConsumeFragment) {
                Logger.log(LOG_TAG, "onShowConsume popStack!");
                ((ConsumeFragment) f).getModel().selectVoucher(stageUsed);
                found = true;
            }
        }

        if (found) {
            try {
                // Synchronously pops every back-stack state down to the entry named after
                // ConsumeFragment, and that entry too because of POP_BACK_STACK_INCLUSIVE. It runs
                // before the method returns, after the choice is already in the model.
                activity.getFragmentManager().popBackStackImmediate(ConsumeFragment.class.getName(),
                        FragmentManager.POP_BACK_STACK_INCLUSIVE);
            } catch (IllegalStateException e) {
                Logger.log(LOG_TAG, e.getMessage());
            }
        }
    }

    /**
     * if ConsumeFragment exists in fragmentManager return to this Fragment
     * and set result params, also pop fragments back some levels
     */
    public final void popWithCode(int stageUsed) {
        // Same lookup, write and pop as popWithStatus, but the value goes to selectDiscount on the
        // model.
        Fragment f = activity.getFragmentManager().findFragmentByTag(fragment.getClass().getName());

        boolean found = false;
        if (f != null) {
            if (f instanceof ConsumeFragment) {
                Logger.log(LOG_TAG, "onShowConsume popStack!");
                ((ConsumeFragment) f).getModel().selectDiscount(stageUsed);
                found = true;
            }
        }

        if (found) {
            try {
                activity.getFragmentManager().popBackStackImmediate(ConsumeFragment.class.getName(),
                        FragmentManager.POP_BACK_STACK_INCLUSIVE);
            } catch (IllegalStateException e) {
                Logger.log(LOG_TAG, e.getMessage());
            }
        }
    }

    /**
     * if ConsumeFragment exists in fragmentManager return to this Fragment
     * and set result params, also pop fragments back some levels
     */
    public final void popWithType(PaymentState.PaymentStage paymentType) {

        // Same flow as popWithStatus, but the stage is passed to the fragment's own selectStage
        // and not to its model.
        Fragment f = activity.getFragmentManager().findFragmentByTag(fragment.getClass().getName());

        boolean found = false;
        if (f != null) {
            if (f instanceof ConsumeFragment) {
                Logger.log(LOG_TAG, "onShowConsume popStack!");
                ((ConsumeFragment) f).selectStage(paymentType);
                found = true;
            }

        }

        if (found) {
            try {
                activity.getFragmentManager().popBackStackImmediate(ConsumeFragment.class.getName(),
                        FragmentManager.POP_BACK_STACK_INCLUSIVE);
            } catch (IllegalStateException e) {
                Logger.log(LOG_TAG, e.getMessage());
            }
        }
    }

    /**
     * submit stage available
     */
    public final void submitDiscountUsage() {
        // Builds a map from each of three stages to whether the model reports it available. The
        // keys are String.valueOf of the enum constants, for example
        // {"VOUCHER":true,"DISCOUNT":false,"EXCLUSIVE":true} if toString is not overridden.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(String.valueOf(PaymentState.PaymentStage.VOUCHER),
                    fragment.getModel().hasStageAvailable(PaymentState.PaymentStage.VOUCHER));
            jsonObject.put(String.valueOf(PaymentState.PaymentStage.DISCOUNT),
                    fragment.getModel().hasStageAvailable(PaymentState.PaymentStage.DISCOUNT));
            jsonObject.put(String.valueOf(PaymentState.PaymentStage.EXCLUSIVE),
                    fragment.getModel().hasStageAvailable(PaymentState.PaymentStage.EXCLUSIVE));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A new SelectPreferentialPage is created on every call. It receives the model's current
        // stage and the availability map.
        SelectPreferentialPage selectPreferentialPage = SelectPreferentialPage.create(activity);
        selectPreferentialPage.showPreferential(fragment.getModel().getStage(), jsonObject);
    }

    /**
     * show voucher selector if any voucher is available
     */
    public final void showCouponSelector() {
        // Does nothing when the voucher list is null or empty. Otherwise it passes the list and
        // the current voucher index to a new SelectVoucherPage.
        if (fragment.getModel().getVoucherList() != null && fragment.getModel().getVoucherList().size() > 0) {
            SelectVoucherPage selectVoucherPage = SelectVoucherPage.create(activity);
            selectVoucherPage.showVoucherList(fragment.getModel().getVoucherList(),
                    fragment.getModel().getVoucherIndex());
        }

    }

    /**
     * show discount selector if any discount is available
     */
    public final void showExclusiveSelector() {
        // Reads the model's discount list and discount index and opens a new SelectCouponPage with
        // them. Nothing happens when the list is null or empty.
        if (fragment.getModel().getDiscountList() != null && fragment.getModel().getDiscountList().size() > 0) {
            SelectCouponPage selectCouponPage = SelectCouponPage.create(activity);
            selectCouponPage.showCouponList(fragment.getModel().getDiscountList(), fragment.getModel().getDiscountIndex());
        }
    }

    /**
     * report the payment as cancelled and finish the activity
     */
    public final void cancelPayment() {
        // The cancel click is recorded with both the tracker and the analytics object before any
        // result is set.
        fragment.getTracker().logClick("90", "consume", "ConsumeFragment", "btn_pay_cancel");
        fragment.getAnalytics().trackView("consume", "click", "ConsumeFragment", "btn_pay_cancel");
        // The Result has code 1509 and carries the model's consume entity. It is set before
        // finish, so it is in place when the activity closes.
        Result result = new Result(1509);
        result.setObject(fragment.getModel().getConsumeEntity());
        activity.setResult(result);

        activity.finish();
    }

    /**
     * show Qquit Panel
     */
    public final void showQuitConfirm() {
        Logger.log(LOG_TAG, "onShowQuitConfirm");
        Resources resources = activity.getResources();
        // Shows a choice panel with the localized string named nox_is_sure_drop_this_deal. Confirm
        // runs cancelPayment.
        ChoiceParams.create(activity).show(resources.getString(ResourceHelper.getString(activity, "nox_is_sure_drop_this_deal")), new OnPanelClickListener() {
            @Override
            public void onPanelConfirm() {
                cancelPayment();
            }

            // Cancel has no action, so the panel closes and the consume page stays as it was.
            @Override
            public void onPanelCancel() {

            }
        });
    }

    /**
     * Getters return the values bound in create. A view getter returns null if that id was not in
     * the toolbar.
     */
    public final NoxActivity getActivity() {
        return activity;
    }

    public final ImageView getIconBack() {
        return iconBack;
    }

    public final TextView getTitleView() {
        return titleView;
    }

    public final ProgressBar getProgressBar() {
        return progressBar;
    }
}
