/*
 * Lists exclusive log entities in a RecyclerView, one row each, followed by a footer row that
 * shows loading or finished through FooterViewHolder. Each row shows the deal type name, a
 * formatted creation time and the exCoin change as an HTML-styled string chosen by deal type. It
 * reuses the nox_recycler_deal_item layout, and its setters swap data without notifying the view.
 */
package com.telvovex.sdk.payment.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvovex.sdk.ResourceHelper;
import com.telvovex.sdk.share.ui.util.DisplayUtils;
import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSAppUserExclusiveLogEntity;

import java.util.List;

public class ExclusiveLogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String exclusiveLogTag = ExclusiveLogAdapter.class.getName();

    /**
     * Set in onCreateViewHolder and read by the view holder constructor and by binding.
     */
    private Context context;
    /**
     * Null until setLogs is called, and getItemCount dereferences it, so setLogs must run before
     * the RecyclerView asks for a count.
     */
    private List<KSAppUserExclusiveLogEntity> logs;
    private boolean finished;

    /**
     * Positions 0 to size-1 are log rows; position size is the footer.
     */
    private boolean isLogPosition(int position) {
        return position < logs.size() && position >= 0;
    }

    public final int getLogCount() {
        return this.logs.size();
    }

    public final void setLogs(List<KSAppUserExclusiveLogEntity> logs) {
        this.logs = logs;
    }

    public final void setFinished(boolean finished) {
        this.finished = finished;
    }

    @Override
    public int getItemCount() {
        // Plus one for the footer; an empty list shows only the footer.
        return this.logs.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (isLogPosition(position)) {
            return 1;
        }
        return 2;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder casts below hold because getItemViewType gives type 1 here and
        // onCreateViewHolder builds an ExclusiveLogViewHolder for type 1.
        if (this.isLogPosition(position)) {
            Logger.log(ExclusiveLogAdapter.exclusiveLogTag, "log item show!");

            KSAppUserExclusiveLogEntity item = this.logs.get(position);

            ExclusiveLogViewHolder logViewHolder = (ExclusiveLogViewHolder) holder;
            logViewHolder.getTitle().setText(item.getDealTypeName());
            logViewHolder.getTime().setText(DisplayUtils.formatTimestamp(item.getCreateTime()));

            String description;
            // Deal type 2 uses the minus string and every other value the plus one. Example: type
            // 2 formats the exCoin change into nox_minus_exclusive_of, while type 1 goes to
            // nox_plus_exclusive_of. Html.fromHtml renders any markup in the resource.
            if (item.getDealType().intValue() != 2) {
                // ResourceHelper.getString gives the resource id for the name, and
                // Resources.getString fills its format argument with the formatted exCoin amount.
                description = this.context.getResources().getString(ResourceHelper.getString(this.context, "nox_plus_exclusive_of"), ResourceHelper.formatCoin(item.getChangeExCoin()));
                logViewHolder.getAmount().setText(Html.fromHtml(description));
            } else {
                description = this.context.getResources().getString(ResourceHelper.getString(this.context, "nox_minus_exclusive_of"), ResourceHelper.formatCoin(item.getChangeExCoin()));
                logViewHolder.getAmount().setText(Html.fromHtml(description));
            }
        } else {
            Logger.log(ExclusiveLogAdapter.exclusiveLogTag, "footer item show!");

            FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
            // Loading shows until setFinished(true) has been called and the footer is rebound.
            if (!this.finished) {
                footerViewHolder.showLoading();
            } else {
                footerViewHolder.showFinished();
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        // Must be assigned before the holder is built, since ExclusiveLogViewHolder resolves its
        // ids through it.
        context = viewGroup.getContext();
        if (type == 1) {
            return new ExclusiveLogViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(ResourceHelper.getLayout(this.context, "nox_recycler_deal_item"), viewGroup, false));
        }

        return new FooterViewHolder(context, LayoutInflater.from(viewGroup.getContext()).inflate(ResourceHelper.getLayout(this.context, "nox_recycler_footer"), viewGroup, false));
    }

    /**
     * Non-static so its constructor can use the adapter's context; it binds the same three text
     * views as the deal log rows.
     */
    public final class ExclusiveLogViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private TextView time;
        private TextView amount;

        public ExclusiveLogViewHolder(View view) {
            super(view);

            this.title = (TextView) view.findViewById(ResourceHelper.getId(context, "tv_item_left_top"));
            this.time = (TextView) view.findViewById(ResourceHelper.getId(context, "tv_item_left_bottom"));
            this.amount = (TextView) view.findViewById(ResourceHelper.getId(context, "tv_item_right"));

            view.findViewById(ResourceHelper.getId(context, "v_sep")); // 查找分割线，返回值未使用

        }

        public final TextView getTitle() {
            return this.title;
        }

        public final TextView getTime() {
            return this.time;
        }

        public final TextView getAmount() {
            return this.amount;
        }
    }
}
