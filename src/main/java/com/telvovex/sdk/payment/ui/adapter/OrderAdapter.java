/*
 * Shows the user's orders in a RecyclerView, followed by a single footer row that reports a
 * loading or finished state. Each order position gets view type 1 and an OrderHolder, and the one
 * extra position after the orders gets type 2 and a FooterViewHolder. The host must call setOrders
 * and setSpacedPositions before the list is laid out, because counting and binding read both
 * without a null check. setFooterVisible chooses which footer state the next bind shows.
 */
package com.telvovex.sdk.payment.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvovex.sdk.ResourceHelper;
import com.telvovex.sdk.share.ui.util.DisplayUtils;
import com.telvovex.sdk.share.ui.widget.DownloadImageView;
import com.telvovex.sdk.share.ui.widget.ImageDownloader;
import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSMyOrderEntity;

import java.util.List;

public class OrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final static String logTag = OrderAdapter.class.getName();
    /**
     * Set in onCreateViewHolder and read by the holder constructor and by binding, so it is null
     * until the first holder is created.
     */
    private Context context;
    /**
     * Null until setOrders is called; getItemCount and getOrderCount both dereference it.
     */
    private List<KSMyOrderEntity> orders;
    /**
     * A single downloader for the adapter, shared by all rows.
     */
    private ImageDownloader imageDownloader = new ImageDownloader();
    /**
     * Bottom margin for each position: binding uses entry i as the margin for order i, so the list
     * needs at least as many entries as there are orders.
     */
    private List<Integer> spacedPositions;

    /**
     * false makes the footer show its loading state, true its finished state.
     */
    private boolean footerVisible;

    /**
     * Counts orders only, one less than getItemCount.
     */
    public final int getOrderCount() {
        return orders.size();
    }

    /**
     * Keeps the reference and does not notify the view.
     */
    public final void setOrders(List<KSMyOrderEntity> orders) {
        this.orders = orders;
    }

    public final void setFooterVisible(boolean visible) {
        this.footerVisible = visible;
    }

    public final void setSpacedPositions(List<Integer> positions) {
        this.spacedPositions = positions;
    }

    public final class OrderHolder extends RecyclerView.ViewHolder {
        private DownloadImageView icon;
        private TextView name;
        private TextView time;
        private TextView goods;
        private TextView price;
        private TextView orderId;
        private TextView status;
        private View view;

        /**
         * Looks up each view by resource name using the adapter's context; only order rows use
         * this holder.
         */
        public OrderHolder(View itemView) {
            super(itemView);
            view = itemView;
            icon = (DownloadImageView) itemView.findViewById(ResourceHelper.getId(context, "iv_game"));
            name = (TextView) itemView.findViewById(ResourceHelper.getId(context, "tv_game"));
            time = (TextView) itemView.findViewById(ResourceHelper.getId(context, "tv_time"));
            goods = (TextView) itemView.findViewById(ResourceHelper.getId(context, "tv_goods"));
            price = (TextView) itemView.findViewById(ResourceHelper.getId(context, "tv_price"));
            orderId = (TextView) itemView.findViewById(ResourceHelper.getId(context, "tv_order_id"));
            status = (TextView) itemView.findViewById(ResourceHelper.getId(context, "tv_status"));

        }

        public final DownloadImageView getIcon() {
            return icon;
        }

        public final TextView getName() {
            return name;
        }

        public final TextView getTime() {
            return time;
        }

        public final TextView getGoods() {
            return goods;
        }

        public final TextView getPrice() {
            return price;
        }

        /**
         * Casts to RecyclerView.LayoutParams, the base type every layout manager gives its
         * children, and changes the margin in place.
         */
        public final void setBottomMargin(int margin) {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
            params.bottomMargin = margin;
        }

        public final TextView getOrderId() {
            return orderId;
        }

        public final TextView getStatus() {
            return status;
        }


    }

    /**
     * True only from 0 to orders.size() - 1; any other position is the footer.
     */
    private boolean isValidPosition(int i) {
        return i < orders.size() && i >= 0;
    }

    @Override
    public int getItemCount() {
        // One row more than there are orders, for the footer. Example: 3 orders give 4 rows with
        // the footer at position 3; an empty list still shows the footer at position 0.
        return orders.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return isValidPosition(position) ? 1 : 2;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isValidPosition(position)) {//order
            Logger.log(logTag, "nox_order item show!");
            final KSMyOrderEntity order = orders.get(position);
            Resources r = context.getResources();
            OrderHolder h = (OrderHolder) holder;
            // The default icon is set before the download starts, so a recycled row does not keep
            // the previous order's icon while the new one loads.
            h.getIcon().setImageResource(ResourceHelper.getDrawableId(context, "nox_icon_game_default"));
            imageDownloader.download(order.getAppIcon(), h.getIcon());
            h.getName().setText(order.getAppName());
            h.getTime().setText(DisplayUtils.formatTimestamp(order.getOrderTime()));
            h.getGoods().setText(order.getGoodsTitle());
            // Price and order id are filled into format string resources, and the price first goes
            // through ResourceHelper.formatPrice.
            h.getPrice().setText(r.getString(ResourceHelper.getStringId(context, "nox_money_of"), ResourceHelper.formatPrice(order.getGoodsPrice())));
            h.getOrderId().setText(r.getString(ResourceHelper.getStringId(context, "nox_order_of"), order.getOrderId()));
            h.getStatus().setText(order.getOrderNote());
            h.setBottomMargin(spacedPositions.get(position));
        } else {//footer
            Logger.log(logTag, "footer item show!");
            // The footer state is chosen again on each bind, so a change to footerVisible shows
            // only after the footer row is rebound.
            if (!footerVisible) {
                ((FooterViewHolder) holder).showLoading();
            } else {
                ((FooterViewHolder) holder).showFinished();
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        // Type 1 inflates an order card, and any other type inflates the footer layout.
        if (viewType == 1) {
            return new OrderHolder(
                    LayoutInflater.from(parent.getContext()).
                            inflate(ResourceHelper.getLayoutId(context, "nox_recycler_order_item"), parent, false));
        } else {
            return new FooterViewHolder(context,LayoutInflater.from(parent.getContext()).
                    inflate(ResourceHelper.getLayoutId(context, "nox_recycler_footer"), parent, false));
        }
    }
}
