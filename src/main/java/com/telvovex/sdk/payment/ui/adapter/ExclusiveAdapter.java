/*
 * Shows the user's exclusive entities as rows with name, exCoin amount and app icon, with no
 * footer row. Each icon starts as a default drawable and is then handed to an ImageDownloader
 * along with getAppIcon's value. Bottom margins are set per position so only the trailing row or
 * rows get the nox_margin gap, with the nox_is_land resource telling portrait from landscape. Taps
 * go through ExclusiveClickListener, which reads the package-visible listener and list and sets
 * the busy flag.
 */
package com.telvovex.sdk.payment.ui.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvovex.sdk.ResourceHelper;
import com.telvovex.sdk.share.ui.util.DisplayUtils;
import com.telvovex.sdk.share.ui.widget.DownloadImageView;
import com.telvovex.sdk.share.ui.widget.ImageDownloader;
import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSAppUserExclusiveEntity;

import java.util.List;

public class ExclusiveAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String exclusiveLogTag = ExclusiveAdapter.class.getName();

    private Context context;
    /**
     * Package-visible so ExclusiveClickListener can read the listener and the list and set busy.
     */
    ExclusiveItemListener listener;
    /**
     * Null until setExclusives is called, and getItemCount dereferences it, so it must be set
     * before the RecyclerView asks for a count.
     */
    List<KSAppUserExclusiveEntity> exclusives;
    boolean busy; // 点击处理中，忽略重复点击
    /**
     * One downloader per adapter, used by every row.
     */
    private ImageDownloader imageDownloader;

    public ExclusiveAdapter() {
        this.imageDownloader = new ImageDownloader();
    }

    public final void setListener(ExclusiveItemListener listener) {
        this.listener = listener;
    }

    public final void setExclusives(List<KSAppUserExclusiveEntity> exclusives) {
        this.exclusives = exclusives;
    }

    @Override
    public int getItemCount() {
        // No footer here, unlike the other list adapters in this package; positions map one to one
        // onto the list.
        return this.exclusives.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        Logger.log(exclusiveLogTag, "exclusive item show!");

        KSAppUserExclusiveEntity item = this.exclusives.get(position);

        String name = DisplayUtils.ellipsize(item.getAppName(), 14);
        ExclusiveViewHolder exclusiveViewHolder = (ExclusiveViewHolder) viewHolder;
        exclusiveViewHolder.getName().setText(name);
        exclusiveViewHolder.getExCoin().setText(ResourceHelper.formatCoin(item.getExCoin()));
        // Reset to the default icon before the download call, so a reused holder starts from the
        // default image instead of the last row's icon.
        exclusiveViewHolder.getIcon().setImageResource(com.telvovex.sdk.ResourceHelper.getDrawable(this.context, "nox_icon_game_default"));
        this.imageDownloader.download(item.getAppIcon(), exclusiveViewHolder.getIcon());

        // 列表末尾的item设置上margin，其他的则都是0
        if (!this.context.getResources().getBoolean(com.telvovex.sdk.ResourceHelper.getBoolean(this.context, "nox_is_land"))) { // 如果当前是竖屏，只有最后一个item设置margin，其他的取消margin
            // With 5 items in portrait only position 4 gets the margin; in landscape positions 3
            // and 4 do. Every other position is set back to 0 because a holder that once held a
            // trailing row can be reused for a middle one.
            if (position == this.exclusives.size() - 1) {
                // getDimension returns pixels as a float; the cast drops the fraction.
                exclusiveViewHolder.setBottomMargin((int) this.context.getResources().getDimension(com.telvovex.sdk.ResourceHelper.getDimen(this.context, "nox_margin")));
            } else {
                exclusiveViewHolder.setBottomMargin(0);
            }
        } else { // 如果当前是横屏，最后两个item都要设置margin，其他的取消margin
            // With a single item size-2 is -1, which no position matches, so only position 0 gets
            // the margin.
            if (position == this.exclusives.size() - 1 || position == this.exclusives.size() - 2) {
                exclusiveViewHolder.setBottomMargin((int) this.context.getResources().getDimension(com.telvovex.sdk.ResourceHelper.getDimen(this.context, "nox_margin")));
            } else {
                exclusiveViewHolder.setBottomMargin(0);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        // Must be assigned before the holder is built, since ExclusiveViewHolder resolves its ids
        // through it.
        context = viewGroup.getContext();
        return new ExclusiveViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(com.telvovex.sdk.ResourceHelper.getLayout(this.context, "nox_recycler_exclusive_item"), viewGroup, false));
    }

    public final class ExclusiveViewHolder extends RecyclerView.ViewHolder {
        private DownloadImageView icon;
        private TextView name;
        private TextView exCoin;

        private LinearLayout container;
        private View rootView;

        public ExclusiveViewHolder(View view) {
            super(view);

            rootView = view;

            container = (LinearLayout) view.findViewById(com.telvovex.sdk.ResourceHelper.getId(context, "ll_exclusive"));
            icon = (DownloadImageView) view.findViewById(com.telvovex.sdk.ResourceHelper.getId(context, "iv_game"));
            name = (TextView) view.findViewById(com.telvovex.sdk.ResourceHelper.getId(context, "tv_game_name"));
            exCoin = (TextView) view.findViewById(com.telvovex.sdk.ResourceHelper.getId(context, "tv_exclusive"));

            // Only the inner ll_exclusive container passes taps to the listener.
            container.setOnClickListener(new ExclusiveClickListener(this, ExclusiveAdapter.this));
        }

        public final DownloadImageView getIcon() {
            return this.icon;
        }

        /**
         * The cast requires the row's layout params to be GridLayoutManager.LayoutParams, so the
         * RecyclerView must use a GridLayoutManager; the params object is changed in place.
         */
        public final void setBottomMargin(int bottomMargin) {
            GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) this.rootView.getLayoutParams();
            params.bottomMargin = bottomMargin;
        }

        public final TextView getName() {
            return this.name;
        }

        public final TextView getExCoin() {
            return this.exCoin;
        }
    }

    public interface ExclusiveItemListener {
        void onItemClick(KSAppUserExclusiveEntity item);
    }
}
