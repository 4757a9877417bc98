package com.telvovex.sdk.noxpay.ui.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvovex.sdk.ResourceHelper;
import com.telvovex.sdk.analytics.ReportManager;
import com.telvovex.sdk.analytics2.SensorsTracker;
import com.telvovex.sdk.common.cache.CacheManager;
import com.telvovex.sdk.common.ui.helper.BindValidator;
import com.telvovex.sdk.common.ui.helper.WebHelper;
import com.telvovex.sdk.common.ui.view.CommonFragment;
import com.telvovex.sdk.config.entity.NoxConfigEntity;
import com.telvovex.sdk.context.ContextRegistry;
import com.telvovex.sdk.noxpay.ui.action.UserCenterPresenter;
import com.telvovex.sdk.noxpay.ui.callback.UserCenterController;
import com.telvovex.sdk.noxpay.ui.model.UserCenterCache;
import com.telvovex.sdk.share.ui.util.DisplayUtils;
import com.telvovex.sdk.share.ui.widget.DownloadImageView;
import com.telvovex.sdk.share.ui.widget.ImageDownloader;
import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSAppMsgUcEntity;
import com.miralor.client.entity.KSAppUserExclusiveEntity;
import com.miralor.client.entity.KSBalanceEntity;
import com.miralor.client.entity.KSUserEntity;

import java.util.List;

/**
 * Account screen of the pay flow. It shows cached user, balance, exclusive and message-dot data,
 * then refreshes through UserCenterController. A tap on the thumbnail zooms a QR download panel
 * over the content, and Back or the back icon closes it.
 */
public class UserCenterFragment extends CommonFragment implements
        View.OnClickListener {
    private TextView loginNameText;
    private RelativeLayout telLayout;
    private TextView telText;
    private RelativeLayout passLayout;
    private RelativeLayout currencyLayout;
    private TextView currencyText;
    private RelativeLayout ticketLayout;
    private ImageView ticketDot;

    private RelativeLayout exclusiveLayout;
    private TextView exclusiveText;
    private ImageView exclusiveDot;

    private ImageView newsDot;

    private RelativeLayout giftLayout;
    private RelativeLayout vipLayout;

    private RelativeLayout orderLayout;
    private TextView orderText;

    /**
     * Cleared by the first loadData call and when onCreateView restores saved state.
     */
    private boolean firstLoad = true;
    private Button logoutButton;
    private TextView contactsText;
    private TextView activeText;
    private ImageView thumbImage;
    private ImageView qrCodeImage;
    protected View newsView;
    LinearLayout mainLayout;
    Animator currentAnimator;
    LinearLayout qrDownloadLayout;

    private Rect thumbRect;
    private Rect containerRect;

    private int animDuration;
    private boolean qrVisible = false;

    protected View rootView;
    protected UserCenterPresenter host;
    protected UserCenterCache model;
    protected UserCenterController presenter;

    protected ReportManager analytics = ReportManager
            .getInstance(ContextRegistry.getPayContext());
    // 广告
    private LinearLayout adLayout;
    private LinearLayout gridLine1Layout;
    private DownloadImageView downloadGame1Image;
    private DownloadImageView downloadGame2Image;
    private RelativeLayout downloadGame1Layout;
    private RelativeLayout downloadGame2Layout;
    private BindValidator toastHelper;

    private ImageDownloader imageDownloader = new ImageDownloader();
    private SensorsTracker eventLogger;

    /**
     * The fields set here are not saved in the Bundle. onCreateView rebuilds any of them that are
     * null after the system recreates the fragment through its no-argument constructor.
     */
    public static UserCenterFragment newInstance(UserCenterPresenter presenter) {
        UserCenterFragment fragment = new UserCenterFragment();
        fragment.host = presenter;
        UserCenterCache tempModel = new UserCenterCache();
        UserCenterController tempPresenter = new UserCenterController(
                fragment);
        fragment.model = tempModel;
        fragment.presenter = tempPresenter;
        fragment.toastHelper = BindValidator
                .getInstance(presenter.getActivity());
        fragment.eventLogger = SensorsTracker.getInstance(presenter.getActivity());
        return fragment;
    }

    /**
     * INVISIBLE, unlike GONE, keeps each dot's space, so the rows do not shift when a dot hides.
     * The news dot follows messages of type 4, the exclusive dot those of type 2, and the ticket
     * dot the unread count rather than the message list.
     */
    private void refreshDots() {
        if (DisplayUtils.getMsgCountByType(model.getMsgList(), 4) > 0) {
            newsDot.setVisibility(View.VISIBLE);
        } else {
            newsDot.setVisibility(View.INVISIBLE);
        }
        if (model.getUnreadCount() > 0) {
            ticketDot.setVisibility(View.VISIBLE);
        } else {
            ticketDot.setVisibility(View.INVISIBLE);
        }
        if (DisplayUtils.getMsgCountByType(model.getMsgList(), 2) > 0) {
            exclusiveDot.setVisibility(View.VISIBLE);
        } else {
            exclusiveDot.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        // Back presses inside this window are ignored entirely, including the QR close.
        if (isWithinBackPressWindow()) {
            return;
        }
        // While the QR panel is shown, Back only closes the panel and restores the account title
        // and the news icon. The host stays open.
        if (qrVisible) {
            if (qrVisible) {
                qrVisible = false;
                Resources res = host.getActivity().getResources();
                host.getTitleView().setText(
                        res.getString(ResourceHelper.getString(context,
                                "nox_yeshen_account")));
                newsView.setVisibility(View.VISIBLE);
                // Cancel a still-running open animation first, so that two sets never drive the
                // same X, Y and scale properties at once.
                if (currentAnimator != null) {
                    currentAnimator.cancel();
                }

                host.getActivity().getResources();

                // The pivot sits at the container's right edge and top, so scaling keeps that
                // corner fixed. It has to match the pivot set when the panel opens, or the close
                // will not mirror the open.
                qrDownloadLayout.setPivotX(contentView.getMeasuredWidth());
                qrDownloadLayout.setPivotY(0);

                mainLayout.setVisibility(View.VISIBLE);

                // Animate the four positioning/sizing properties in parallel,
                // back to their
                // original values.
                AnimatorSet set = new AnimatorSet();
                // This is the reverse of the opening animation in onClick: move from the container
                // bounds back to the thumbnail bounds and shrink from full size to 20%.
                // HideContainerOnEndListener is notified when the set ends.
                set.play(
                        ObjectAnimator.ofFloat(qrDownloadLayout, View.X,
                                containerRect.left, thumbRect.left))
                        .with(ObjectAnimator.ofFloat(qrDownloadLayout, View.Y,
                                containerRect.top, thumbRect.top))
                        .with(ObjectAnimator.ofFloat(qrDownloadLayout,
                                View.SCALE_X, 1f, 0.2f))
                        .with(ObjectAnimator.ofFloat(qrDownloadLayout,
                                View.SCALE_Y, 1f, 0.2f));
                set.setDuration(animDuration);
                set.setInterpolator(new DecelerateInterpolator());
                set.addListener(new HideContainerOnEndListener(this));
                set.start();
                // Kept so that a later open can cancel it.
                currentAnimator = set;
            }
            return;
        }
        // Reached only when the QR panel is hidden. The base class handles Back, then the host is
        // closed.
        super.onBackPressed();
        host.close();
    }

    /**
     * Must run before bindTouchListener and loadData, since both use the views looked up here. The
     * news icon is inflated into the host's root layout, so it sits in the host's view tree, not
     * in this fragment's root.
     */
    protected void bindViews(View container) {
        Resources res = host.getActivity().getResources();
        host.getTitleView().setText(
                res.getString(ResourceHelper.getString(context,
                        "nox_yeshen_account")));

        View.inflate(getActivity(),
                ResourceHelper.getLayout(context, "nox_view_icon_news"),
                host.getRootLayout());
        newsDot = (ImageView) host.getRootLayout().findViewById(
                ResourceHelper.getId(context, "iv_news_dot"));
        newsDot.setVisibility(View.INVISIBLE);
        newsView = host.getRootLayout().findViewById(
                ResourceHelper.getId(context, "rl_news"));

        loginNameText = (TextView) container.findViewById(ResourceHelper
                .getId(context, "tv_login_name"));
        telLayout = (RelativeLayout) container.findViewById(ResourceHelper
                .getId(context, "rl_tel"));
        telText = (TextView) container.findViewById(ResourceHelper.getId(
                context, "tv_tel"));
        passLayout = (RelativeLayout) container.findViewById(ResourceHelper
                .getId(context, "rl_pass"));
        currencyLayout = (RelativeLayout) container.findViewById(ResourceHelper
                .getId(context, "rl_yeshen_currency"));
        currencyText = (TextView) container.findViewById(ResourceHelper.getId(
                context, "tv_yeshen_currency"));
        ticketLayout = (RelativeLayout) container.findViewById(ResourceHelper
                .getId(context, "rl_ticket"));
        container.findViewById(ResourceHelper.getId(
                context, "tv_ticket"));
        ticketDot = (ImageView) container.findViewById(ResourceHelper.getId(
                context, "iv_ticket_dot"));

        exclusiveLayout = (RelativeLayout) container.findViewById(ResourceHelper
                .getId(context, "rl_exclusive"));
        exclusiveText = (TextView) container.findViewById(ResourceHelper.getId(
                context, "tv_exclusive"));
        exclusiveDot = (ImageView) container.findViewById(ResourceHelper.getId(
                context, "iv_exclusive_dot"));

        giftLayout = (RelativeLayout) container.findViewById(ResourceHelper
                .getId(context, "rl_gift"));
        vipLayout = (RelativeLayout) container.findViewById(ResourceHelper
                .getId(context, "rl_vip"));
        orderLayout = (RelativeLayout) container.findViewById(ResourceHelper
                .getId(context, "rl_order"));
        orderText = (TextView) container.findViewById(ResourceHelper.getId(
                context, "tv_order"));
        logoutButton = (Button) container.findViewById(ResourceHelper.getId(
                context, "btn_logout"));
        contactsText = (TextView) container.findViewById(ResourceHelper.getId(
                context, "tv_contacts"));
        contentView = container.findViewById(ResourceHelper.getId(context,
                "container"));
        activeText = (TextView) container.findViewById(ResourceHelper.getId(
                context, "tv_active"));
        thumbImage = (ImageView) container.findViewById(ResourceHelper.getId(
                context, "iv_thumb"));
        qrDownloadLayout = (LinearLayout) container.findViewById(ResourceHelper
                .getId(context, "ll_qr_download"));
        // The QR panel starts hidden, and onClick makes it visible when opening.
        qrDownloadLayout.setVisibility(View.GONE);
        qrDownloadLayout.setBackgroundColor(host.getActivity().getResources()
                .getColor(ResourceHelper.getColorId(context, "nox_bgColor")));
        qrCodeImage = (ImageView) container.findViewById(ResourceHelper.getId(
                context, "iv_qrcode"));
        mainLayout = (LinearLayout) container.findViewById(ResourceHelper
                .getId(context, "ll_main"));

        // Retrieve and cache the system's default "short" animation time.
        res = host.getActivity().getResources();
        // The QR open and close animations share this duration.
        animDuration = res.getInteger(android.R.integer.config_shortAnimTime);

        // Both rectangles are captured once, here during binding, and every QR open and close
        // animation reuses them. They are not measured again if the layout later moves.
        thumbRect = new Rect();
        containerRect = new Rect();
        Point offset = new Point();

        // The start bounds are the global visible rectangle of the thumbnail,
        // and the
        // final bounds are the global visible rectangle of the container view.
        // Also
        // set the container view's offset as the origin for the bounds, since
        // that's
        // the origin for the positioning animation properties (X, Y).
        thumbImage.getGlobalVisibleRect(thumbRect);
        contentView.getGlobalVisibleRect(containerRect, offset);
        // Shift both rectangles so the container's global origin becomes (0,0), because View.X and
        // View.Y are measured in the parent's coordinates. For example, with the container at
        // global (0,120) and the thumbnail at (600,300)-(700,400), thumbRect becomes
        // (600,180)-(700,280) and containerRect starts at (0,0).
        thumbRect.offset(-offset.x, -offset.y);
        containerRect.offset(-offset.x, -offset.y);

        // 横屏有两个下载位，竖屏只有一个
        if (res.getBoolean(ResourceHelper.getBoolean(context, "nox_is_land"))) {
            downloadGame1Image = (DownloadImageView) container
                    .findViewById(ResourceHelper
                            .getId(context, "iv_download_game1"));
            downloadGame2Image = (DownloadImageView) container
                    .findViewById(ResourceHelper
                            .getId(context, "iv_download_game2"));
            container.findViewById(ResourceHelper.getId(context,
                    "iv_download_btn1"));
            container.findViewById(ResourceHelper.getId(context,
                    "iv_download_btn2"));
            downloadGame1Layout = (RelativeLayout) container
                    .findViewById(ResourceHelper.getId(context,
                            "rl_download_game1"));
            downloadGame2Layout = (RelativeLayout) container
                    .findViewById(ResourceHelper.getId(context,
                            "rl_download_game2"));
        } else {
            downloadGame1Image = (DownloadImageView) container
                    .findViewById(ResourceHelper
                            .getId(context, "iv_download_game1"));
            container.findViewById(ResourceHelper.getId(context,
                    "iv_download_btn1"));
            downloadGame1Layout = (RelativeLayout) container
                    .findViewById(ResourceHelper.getId(context,
                            "rl_download_game1"));
        }
        adLayout = (LinearLayout) container.findViewById(ResourceHelper.getId(
                context, "ll_ad"));
        gridLine1Layout = (LinearLayout) container.findViewById(ResourceHelper
                .getId(context, "ll_grid_line1"));
    }

    @Override
    protected void bindTouchListener() {
        super.bindTouchListener();
        telLayout.setOnClickListener(this);
        passLayout.setOnClickListener(this);
        currencyLayout.setOnClickListener(this);
        ticketLayout.setOnClickListener(this);
        exclusiveLayout.setOnClickListener(this);
        giftLayout.setOnClickListener(this);
        orderLayout.setOnClickListener(this);
        vipLayout.setOnClickListener(this);
        logoutButton.setOnClickListener(this);
        newsView.setOnClickListener(this);
        host.getBackIcon().setOnClickListener(this);
        thumbImage.setOnClickListener(this);
        downloadGame1Layout.setOnClickListener(this);
        // Null in portrait, where only one download slot exists.
        if (downloadGame2Layout != null) {
            downloadGame2Layout.setOnClickListener(this);
        }
    }

    /**
     * The first call fills the model from CacheManager, passing the current model values as
     * defaults, shows the data and asks the presenter to refresh. Later calls reload only the
     * message list for the dots, and they also show the QR code, activity text, ads and order
     * count, which come from data loaded after the first call.
     */
    protected final void loadData() {
        if (firstLoad) {
            firstLoad = false;
            // 初始化缓存，config、user等数据
            NoxConfigEntity config = CacheManager.getInstance().get(
                    "CACHE_KEY_CONFIG", NoxConfigEntity.class,
                    model.getConfig());
            model.setConfig(config);

            KSUserEntity user = CacheManager.getInstance().get(
                    "CACHE_KEY_CURRENT_USER", KSUserEntity.class,
                    model.getUser());
            model.setUser(user);

            KSBalanceEntity balance = CacheManager.getInstance().get(
                    "CACHE_KEY_BALANCE", KSBalanceEntity.class,
                    model.getBalance());
            model.setBalance(balance);

            List<KSAppUserExclusiveEntity> exclusive = CacheManager
                    .getInstance().get(
                            "CACHE_KEY_EXCLUSIVE_LIST",
                            KSAppUserExclusiveEntity.class,
                            model.getExclusiveList());
            model.setExclusiveList(exclusive);

            List<KSAppMsgUcEntity> dot = CacheManager.getInstance().get(
                    "CACHE_KEY_DOT", KSAppMsgUcEntity.class,
                    model.getMsgList());
            model.setMsgList(dot);

            // 展示用户信息
            showContacts();
            showUserInfo();
            showBalance();
            showExclusiveInfo();
            refreshDots();
            presenter.refresh();
        } else {
            List<KSAppMsgUcEntity> dot = CacheManager.getInstance().get(
                    "CACHE_KEY_DOT", KSAppMsgUcEntity.class,
                    model.getMsgList());
            model.setMsgList(dot);

            showContacts();
            showUserInfo();
            showBalance();
            showExclusiveInfo();
            // 红点展示
            refreshDots();
            showQrCode();
            showActiveDesc();
            showAds();
            showOrderCount();
        }
    }

    /**
     * A null user leaves both texts unchanged, and a null login name leaves the greeting
     * unchanged.
     */
    public final void showUserInfo() {
        Resources res = host.getActivity().getResources();
        if (model.getUser() != null) {
            if (model.getUser().getLoginName() != null) {
                loginNameText.setText(res.getString(ResourceHelper.getString(
                        context, "nox_hi_login_name"), model.getUser()
                        .getLoginName()));
            }
            if (DisplayUtils.hasTelephone(model.getUser())) {
                telText.setText(model.getUser().getTelephone());
            } else {
                telText.setText(res.getString(ResourceHelper.getString(context,
                        "nox_immediate_bind")));
            }
        }
    }

    public final void showContacts() {
        contactsText.setText(model.getServiceQq());
    }

    /**
     * A null balance or coin value leaves the text unchanged.
     */
    public final void showBalance() {
        Resources res = host.getActivity().getResources();
        if (model.getBalance() != null) {
            if (model.getBalance().getBalanceCoin() != null) {
                currencyText
                        .setText(res.getString(
                                ResourceHelper.getString(context, "nox_a_of"),
                                ResourceHelper.formatCoin(model.getBalance()
                                        .getBalanceCoin())));
            }
        }
    }

    /**
     * A single exclusive entry shows its coin amount together with the app name of the
     * "payment_context" context. Two or more entries show just the count. A null or empty list
     * leaves the previous text.
     */
    public final void showExclusiveInfo() {
        Resources res = host.getActivity().getResources();
        if (model.getExclusiveList() != null
                && model.getExclusiveList().size() > 0) {
            if (model.getExclusiveList().size() == 1) {
                String yeshen = ResourceHelper.formatCoin(model
                        .getExclusiveList().get(0).getExCoin());
                String gameName = ContextRegistry.getContext(
                        "payment_context").getEntity()
                        .getAppName();
                exclusiveText.setText(res.getString(
                        ResourceHelper.getString(context,
                                "nox_a_of_and_game_exclusive_of"), yeshen,
                        gameName));
            } else {
                exclusiveText
                        .setText(res
                                .getString(
                                        ResourceHelper.getString(context,
                                                "nox_number_of_game_exclusive"),
                                        model.getExclusiveList().size()));
            }
        }
    }

    /**
     * Decodes the base64 "qrCode" parameter. If the parameter is missing or does not decode, the
     * image keeps whatever it showed before. The thumbnail click opens the QR panel only once a
     * bitmap has been set here.
     */
    public void showQrCode() {
        if (model.getDownloadInfo() != null) {
            if (model.getDownloadInfo().getParams("qrCode") != null) {
                Bitmap bitmap = WebHelper.decodeBase64Bitmap(model
                        .getDownloadInfo().getParams("qrCode")
                        .toString());
                if (bitmap != null) {
                    qrCodeImage.setImageBitmap(bitmap);
                }
            }
        }
    }

    public void showActiveDesc() {
        Resources res = host.getActivity().getResources();
        if (model.getQr() != null && model.getQr().getIsActive()) {
            activeText.setText(model.getQr().getActDesc());
        } else {
            activeText.setText(res.getString(ResourceHelper.getString(context,
                    "nox_scan_download")));
        }
    }

    /**
     * With ads, the grid row loses its top margin. Without ads, the ad area is GONE and the row
     * gets nox_margin instead. In landscape, horizontal images are loaded for the first two ads
     * only when at least two exist. Otherwise only the first ad's vertical image is loaded, even
     * in landscape.
     */
    public final void showAds() {
        Resources res = host.getActivity().getResources();
        if (model.getAdList() != null && model.getAdList().size() > 0) {
            adLayout.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) gridLine1Layout
                    .getLayoutParams();
            params.topMargin = 0;
            if (res.getBoolean(ResourceHelper.getBoolean(context, "nox_is_land"))
                    && model.getAdList().size() > 1) {
                imageDownloader.download(model.getAdList().get(0)
                        .getHorizontalImageUrl(), downloadGame1Image);
                imageDownloader.download(model.getAdList().get(1)
                        .getHorizontalImageUrl(), downloadGame2Image);
            } else {
                imageDownloader.download(model.getAdList().get(0)
                        .getVerticalImageUrl(), downloadGame1Image);
            }
        } else {
            adLayout.setVisibility(View.GONE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) gridLine1Layout
                    .getLayoutParams();
            params.topMargin = (int) res.getDimension(ResourceHelper
                    .getDimenId(context, "nox_margin"));
        }
    }

    /**
     * A null count clears the text.
     */
    public final void showOrderCount() {
        Resources res = host.getActivity().getResources();
        if (model.getCount() != null) {
            orderText
                    .setText(res.getString(ResourceHelper.getString(context,
                            "nox_number_finished_order"), model.getCount()));
        } else {
            orderText.setText("");
        }
    }

    public final UserCenterPresenter getPresenter() {
        return host;
    }

    public final UserCenterCache getModel() {
        return model;
    }

    public final BindValidator getToastHelper() {
        return toastHelper;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater
                .inflate(ResourceHelper.getLayout(context,
                        "nox_fragment_user_center"), container, false);

        // Restored state replaces the model from newInstance and clears firstLoad, so loadData
        // skips the cache read and the refresh.
        if (savedInstanceState != null) {
            firstLoad = false;
            model = (UserCenterCache) savedInstanceState
                    .getSerializable("model");
            qrVisible = savedInstanceState.getBoolean("qrState");
        }
        // host, presenter and the helpers are not saved, so each one that is null is rebuilt. host
        // comes first because toastHelper and eventLogger use its activity.
        if (host == null)
            host = host = UserCenterPresenter
                    .create(activity);
        if (model == null) {
            model = new UserCenterCache();
        }
        if (presenter == null) {
            presenter = new UserCenterController(
                    this);
        }
        if (toastHelper == null) {
            toastHelper = BindValidator.getInstance(host.getActivity());
        }
        if (eventLogger == null) {
            eventLogger = SensorsTracker
                    .getInstance(host.getActivity());
        }
        if (analytics == null) {
            analytics = ReportManager
                    .getInstance(ContextRegistry.getPayContext());
        }
        if (imageDownloader == null) {
            imageDownloader = new ImageDownloader();
        }
        // Views must be bound before listeners are attached and before loadData writes to them.
        bindViews(rootView);
        bindTouchListener();
        loadData();
        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Logger.debug(tag, "onSaveInstanceState====>" + outState);
        // The keys "model" and "qrState" are read back in onCreateView and onViewStateRestored, so
        // rename them in all three places together.
        outState.putSerializable("model", model);
        outState.putBoolean("qrState", qrVisible);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // This runs after onCreateView, so the model read here replaces the one restored there.
        if (savedInstanceState != null) {
            model = (UserCenterCache) savedInstanceState
                    .getSerializable("model");
            qrVisible = savedInstanceState.getBoolean("qrState");
        }
    }

    @Override
    public void onClick(View v) {

        // Resource IDs are looked up by name at runtime, so they are not compile-time constants
        // and cannot be switch labels. That is why the branches are an if/else chain.
        int id = v.getId();

        // While the QR panel is shown, every click except the back icon is ignored.
        if (qrVisible
                && id != ResourceHelper.getId(context, "icon_back")) {
            return;
        }

        if (id == ResourceHelper.getId(context, "icon_back")) {
            onBackPressed();
        } else if (id == ResourceHelper.getId(context, "rl_tel")) {// 绑定、修改手机
            analytics.logClick("90",
                    "nox_bind_tel", "UserCenterFragment", "btn_bind");
            eventLogger.trackView("nox_bind_tel", "click", "UserCenterFragment", "btn_bind");
            // Starts the binding flow only when no telephone is bound. With a telephone bound, the
            // tap is only logged.
            if (!DisplayUtils.hasTelephone(model.getUser())) {
                host.share();
            }
        } else if (id == ResourceHelper.getId(context, "btn_logout")) {// 注销
            analytics.logClick("90", "user_center",
                    "UserCenterFragment", "btn_logout");
            eventLogger.trackView("logout", "click", "UserCenterFragment", "btn_logout");
            presenter.logout();
        } else if (id == ResourceHelper.getId(context, "rl_pass")) {
            analytics.logClick("90", "user_center",
                    "UserCenterFragment", "btn_pass");
            eventLogger.trackView("user_center", "click", "UserCenterFragment", "btn_pass");
            host.showMyOrder();
        } else if (id == ResourceHelper.getId(context, "rl_yeshen_currency")) {// 夜神币
            analytics.logClick("90", "user_center",
                    "UserCenterFragment", "btn_yeshen_coin");
            eventLogger.trackView("user_center", "click", "UserCenterFragment",
                    "btn_yeshen_coin");
            Logger.debug(tag, "rl_yeshen_currenct====>currentFlag:"
                    + presenter.getState().currentFlag + "===>>>successFlag:"
                    + presenter.getState().successFlag);
            host.showPayment();
        } else if (id == ResourceHelper.getId(context, "rl_ticket")) {// 优惠券
            analytics.logClick("90", "user_center",
                    "UserCenterFragment", "btn_ticket");
            eventLogger.trackView("user_center", "click", "UserCenterFragment", "btn_ticket");
            // Unread state is cleared only while the dot shows: the dot is hidden, the count of
            // the business type 5 message is set to zero and the presenter is told. Navigation
            // happens either way.
            if (ticketDot.getVisibility() == View.VISIBLE) {
                ticketDot.setVisibility(View.INVISIBLE);
                model.setMsg(DisplayUtils.findByBusinessType(
                        model.getMsgList(), 5));
                if (model.getMsg() != null) {
                    model.getMsg().setMsgCount(0);
                    presenter.clearUnread();
                }
            }
            host.showAccount();
        } else if (id == ResourceHelper.getId(context, "rl_exclusive")) {// 专属
            analytics.logClick("90", "user_center",
                    "UserCenterFragment", "btn_exclusive");
            eventLogger.trackView("user_center", "click", "UserCenterFragment",
                    "btn_exclusive");
            // Works the same as for tickets, here for business type 2 messages.
            if (exclusiveDot.getVisibility() == View.VISIBLE) {
                exclusiveDot.setVisibility(View.INVISIBLE);
                model.setMsg(DisplayUtils.findByBusinessType(
                        model.getMsgList(), 2));
                if (model.getMsg() != null) {
                    model.getMsg().setMsgCount(0);
                    presenter.clearUnread();
                }
            }
            // Exactly one entry opens that entry directly. A null, empty or longer list opens the
            // list screen.
            if (model.getExclusiveList() != null
                    && model.getExclusiveList().size() == 1) {
                host.showExclusive(model.getExclusiveList().get(0));
            } else {
                host.showExclusiveList();
            }
        } else if (id == ResourceHelper.getId(context, "rl_news")) {// 消息中心
            host.showBalance();
        } else if (id == ResourceHelper.getId(context, "rl_gift")) {// 礼包
            analytics.logClick("90", "user_center",
                    "UserCenterFragment", "btn_gift");
            eventLogger.trackView("user_center", "click", "UserCenterFragment", "btn_gift");
            host.showUserInfo();
        } else if (id == ResourceHelper.getId(context, "rl_vip")) {// VIP
            analytics.logClick("90", "user_center",
                    "UserCenterFragment", "btn_vip");
            eventLogger.trackView("user_center", "click", "UserCenterFragment", "btn_vip");
        } else if (id == ResourceHelper.getId(context, "iv_thumb")) {// 二维码
            analytics.logClick("90", "user_center",
                    "UserCenterFragment", "iv_thumb");
            eventLogger.trackView("user_center", "click", "UserCenterFragment", "iv_thumb");
            // Opens the panel only after showQrCode has set a bitmap. Further taps while the panel
            // is shown do nothing.
            if (qrCodeImage.getDrawable() != null
                    && ((BitmapDrawable) qrCodeImage.getDrawable()).getBitmap() != null) {
                if (qrVisible) {
                    return;
                }
                qrVisible = true;
                Resources res = host.getActivity().getResources();
                host.getTitleView().setText(
                        res.getString(ResourceHelper.getString(context,
                                "nox_download_game")));
                newsView.setVisibility(View.INVISIBLE);
                if (currentAnimator != null) {
                    currentAnimator.cancel();
                }
                qrDownloadLayout.setVisibility(View.VISIBLE);

                // This is the same pivot as the close path in onBackPressed, so closing mirrors
                // opening.
                qrDownloadLayout.setPivotX(contentView.getMeasuredWidth());
                qrDownloadLayout.setPivotY(0);

                // The height runs from 0 to the root view's measured height alongside the rest of
                // the set, and HeightUpdateListener applies each value.
                ValueAnimator animator = ValueAnimator.ofInt(0,
                        rootView.getMeasuredHeight());
                animator.addUpdateListener(new HeightUpdateListener(this));

                // Animate the four positioning/sizing properties in parallel,
                // from the thumbnail bounds to the container bounds.
                AnimatorSet set = new AnimatorSet();
                // Grow from the thumbnail bounds at 20% scale to the container bounds at full
                // scale. For example, a 1000px-wide panel starts 200px wide. onBackPressed plays
                // the reverse.
                set.play(
                        ObjectAnimator.ofFloat(qrDownloadLayout, View.X,
                                thumbRect.left, containerRect.left))
                        .with(ObjectAnimator.ofFloat(qrDownloadLayout, View.Y,
                                thumbRect.top, containerRect.top))
                        .with(ObjectAnimator.ofFloat(qrDownloadLayout,
                                View.SCALE_X, 0.2f, 1f))
                        .with(ObjectAnimator.ofFloat(qrDownloadLayout,
                                View.SCALE_Y, 0.2f, 1f)).with(animator);
                set.setDuration(animDuration);
                set.setInterpolator(new DecelerateInterpolator());
                set.addListener(new HideLayoutOnEndListener(this));
                set.start();
                // Kept so that a later close or open can cancel it.
                currentAnimator = set;
            }
        } else if (id == ResourceHelper.getId(context, "rl_download_game1")) {
            analytics.logClick("90", "user_center",
                    "UserCenterFragment", "btn_ad1");
            eventLogger.trackView("user_center", "click", "UserCenterFragment", "btn_ad1");
            // The toast and download happen only once ads have loaded. The first slot downloads ad
            // index 0.
            if (model.getAdList() != null && model.getAdList().size() > 0) {
                toastHelper.showMessage(host.getActivity().getResources()
                        .getString(ResourceHelper.getString(context, "nox_begin_download")));
                presenter.download(0);
            }
        } else if (id == ResourceHelper.getId(context, "rl_download_game2")) {
            analytics.logClick("90", "user_center",
                    "UserCenterFragment", "btn_ad2");
            eventLogger.trackView("user_center", "click", "UserCenterFragment", "btn_ad2");
            // The second slot exists only in landscape and downloads ad index 1.
            if (model.getAdList() != null && model.getAdList().size() > 0) {
                toastHelper.showMessage(host.getActivity().getResources()
                        .getString(ResourceHelper.getString(context, "nox_begin_download")));
                presenter.download(1);
            }
        } else if (id == ResourceHelper.getId(context, "rl_order")) {// 我的订单
            analytics.logClick("90", "user_center",
                    "UserCenterFragment", "btn_order");
            eventLogger.trackView("user_center", "click", "UserCenterFragment", "btn_order");
            // Orders open only after the order list has loaded.
            if (model.getOrderList() != null) {
                host.showOrders();
            }
        }
    }
}
