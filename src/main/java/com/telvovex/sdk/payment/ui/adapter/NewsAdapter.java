/*
 * Lists message entities in a RecyclerView as rows with icon, title, time and read dot, followed
 * by a footer row that shows loading or finished. The icon is chosen by message type and the dot
 * by getIsRead. Taps on a row's container go through NewsClickListener, which reads the
 * package-visible messages list and listener and sets the clicking flag. The setters swap data
 * without notifying the view.
 */
package com.telvovex.sdk.payment.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvovex.sdk.share.ui.util.DisplayUtils;
import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSAppMsgEntity;

import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String newsLogTag = NewsAdapter.class.getName();

    private Context context;
    /**
     * Null until setMessages is called, and getItemCount dereferences it, so setMessages must run
     * before the RecyclerView asks for a count. Package-visible for NewsClickListener.
     */
    List<KSAppMsgEntity> messages;
    NewsItemListener listener;
    boolean clicking; // 点击处理中，忽略重复点击
    private boolean finished;

    /**
     * Positions 0 to size-1 are message rows; position size is the footer.
     */
    private boolean isMessagePosition(int position) {
        return position < this.messages.size() && position >= 0;
    }

    public final int getMessageCount() {
        return this.messages.size();
    }

    public final void setListener(NewsItemListener listener) {
        this.listener = listener;
    }

    public final void setMessages(List<KSAppMsgEntity> messages) {
        this.messages = messages;
    }

    public final void setFinished(boolean finished) {
        this.finished = finished;
    }

    @Override
    public int getItemCount() {
        // Plus one for the footer; an empty list shows only the footer.
        return messages.size() + 1;
    }

    /**
     * Type 1 is a message row and type 2 the footer, matching the branches in onCreateViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        if (isMessagePosition(position)) {
            return 1;
        }
        return 2;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageView dot;
        if (isMessagePosition(position)) {
            Logger.log(NewsAdapter.newsLogTag, "news item show!");
            KSAppMsgEntity item = messages.get(position);

            NewsViewHolder newsViewHolder = (NewsViewHolder) holder;
            newsViewHolder.getTitle().setText(item.getMsgTitle());
            newsViewHolder.getTime().setText(DisplayUtils.formatTimestamp(item.getCreateTime()));

            // Type 1 takes the system notice icon, type 3 the message notice icon, and any other
            // value, 2 included, the activity icon.
            if (item.getMsgType().intValue() == 1) {
                newsViewHolder.getIcon().setImageDrawable(this.context.getResources().getDrawable(com.telvovex.sdk.ResourceHelper.getDrawable(this.context, "nox_icon_notice_system")));
            } else if (item.getMsgType().intValue() == 3) {
                newsViewHolder.getIcon().setImageDrawable(this.context.getResources().getDrawable(com.telvovex.sdk.ResourceHelper.getDrawable(this.context, "nox_icon_msg_notice")));
            } else {
                newsViewHolder.getIcon().setImageDrawable(this.context.getResources().getDrawable(com.telvovex.sdk.ResourceHelper.getDrawable(this.context, "nox_icon_notice_activity")));
            }

            int unread = item.getIsRead();
            dot = newsViewHolder.getDot();
            // The dot shows only when getIsRead returns 1; any other value hides it with
            // INVISIBLE, which keeps its space so the row does not shift.
            if (unread != 1) {
                dot.setVisibility(View.INVISIBLE);
            } else {
                dot.setVisibility(View.VISIBLE);
            }
        } else {
            Logger.log(NewsAdapter.newsLogTag, "footer item show!");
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
        // Must be assigned before the holder is built, since NewsViewHolder resolves its ids
        // through it.
        this.context = viewGroup.getContext();
        if (type == 1) {
            return new NewsViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(com.telvovex.sdk.ResourceHelper.getLayout(this.context, "nox_recycler_news_item"), viewGroup, false));
        } else {
            return new FooterViewHolder(this.context, LayoutInflater.from(viewGroup.getContext()).inflate(com.telvovex.sdk.ResourceHelper.getLayout(this.context, "nox_recycler_footer"), viewGroup, false));
        }
    }

    /**
     * Non-static so its constructor can read the adapter's context.
     */
    public final class NewsViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout container;
        private ImageView icon;
        private ImageView dot;
        private TextView title;
        private TextView time;

        public NewsViewHolder(View view) {
            super(view);

            this.container = (LinearLayout) view.findViewById(com.telvovex.sdk.ResourceHelper.getId(context, "ll_item"));
            this.icon = (ImageView) view.findViewById(com.telvovex.sdk.ResourceHelper.getId(context, "iv_news"));
            this.dot = (ImageView) view.findViewById(com.telvovex.sdk.ResourceHelper.getId(context, "iv_news_dot"));
            this.title = (TextView) view.findViewById(com.telvovex.sdk.ResourceHelper.getId(context, "tv_title"));
            this.time = (TextView) view.findViewById(com.telvovex.sdk.ResourceHelper.getId(context, "tv_time"));

            // The whole ll_item container takes the tap.
            this.container.setOnClickListener(new NewsClickListener(this, NewsAdapter.this));
        }

        public final ImageView getIcon() {
            return this.icon;
        }

        public final ImageView getDot() {
            return this.dot;
        }

        public final TextView getTitle() {
            return this.title;
        }

        public final TextView getTime() {
            return this.time;
        }
    }

    /**
     * Called with the tapped entity; NewsClickListener drops repeated taps while a call is in
     * progress.
     */
    public interface NewsItemListener {
        void onItemClick(KSAppMsgEntity item);
    }
}
