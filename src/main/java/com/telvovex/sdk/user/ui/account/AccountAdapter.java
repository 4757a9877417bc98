/*
 * Binds a list of user entities to rows built from a caller-supplied layout, showing each user
 * name and wiring a row click, a delete-icon click and press-colour feedback. getView reuses a
 * recycled view when one is given and otherwise inflates the layout through the Activity's
 * inflater, so the context must be an Activity. The selection and deletion listeners are stored
 * through the setters, and the context and entities fields are package-visible so the helper
 * listeners in this package, such as ItemTouchListener, can read them through the adapter.
 */
package com.telvovex.sdk.user.ui.account;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvovex.sdk.ResourceHelper;
import com.miralor.client.entity.KSUserEntity;

import java.util.List;

/**
 * 账号列表的Adapter
 * 负责Item的选中、删除及按下时的颜色变化
 */
public final class AccountAdapter extends ArrayAdapter<KSUserEntity> {

    /**
     * layout资源id
     */
    private int layoutResId;

    /**
     * 选中回调
     */
    SelectListener selectListener;

    /**
     * 删除回调
     */
    DeleteListener deleteListener;

    /**
     * 展示数据
     */
    List<KSUserEntity> entities;

    /**
     * 上下文
     */
    Context context;

    /**
     * The one resource id serves two roles: it is the ArrayAdapter's text view resource and the
     * row layout that getView inflates. entities is the same list passed to the superclass.
     */
    public AccountAdapter(Context context, int textViewResourceId, List<KSUserEntity> objects) {
        super(context, textViewResourceId, objects);
        this.layoutResId = textViewResourceId;
        this.context = context;
        this.entities = objects;
    }

    /**
     * 设置选中回调
     */
    public void setSelectListener(SelectListener listener) {
        this.selectListener = listener;
    }

    /**
     * 设置删除回调
     */
    public void setDeleteListener(DeleteListener listener) {
        this.deleteListener = listener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        if (convertView == null) {
            // The context is cast to Activity to get its layout inflater, so a non-Activity
            // context throws ClassCastException here.
            view = ((Activity) context).getLayoutInflater().inflate(layoutResId, parent, false);
        } else {
            view = convertView;
        }
        // position indexes entities directly, so it must be within the list's bounds.
        final KSUserEntity entity = entities.get(position);
        LinearLayout ll = (LinearLayout) view.findViewById(ResourceHelper.getId(context, "ll_account_item"));
        TextView accountView = (TextView) view.findViewById(ResourceHelper.getId(context, "tv_account_item"));
        accountView.setText(entity.getUserName());
        ImageView deleteImageView = (ImageView) view.findViewById(ResourceHelper.getId(context, "iv_delete"));

        // One touch listener is shared by the row and the delete icon, so pressing either one
        // recolours the name and the row together.
        ItemTouchListener itemTouchListener = new ItemTouchListener(this,
                accountView, ll);

        // Listeners are set again on every call because a recycled view may now show a different
        // position.
        ll.setOnClickListener(new ItemClickListener(this, accountView, position));

        ll.setOnTouchListener(itemTouchListener);
        deleteImageView.setOnTouchListener(itemTouchListener);
        deleteImageView.setOnClickListener(new DeleteClickListener(this, position, entity));
        return view;
    }

    /**
     * 账号删除回调接口
     */
    public interface DeleteListener {
        /**
         * 账号被删除
         *
         * @param position 删除位置
         */
        void onDelete(int position);
    }

    /**
     * 账号选中回调接口
     */
    public interface SelectListener {
        /**
         * 账号被选中
         */
        void onSelect(int position);
    }
}
