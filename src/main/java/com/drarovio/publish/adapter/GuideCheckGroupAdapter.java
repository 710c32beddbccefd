/*
 * Lists GuideCheckBean.ListBean groups and highlights one of them, tracked by its position. A tap
 * on a title moves the highlight and then reports the position through mClickListener.
 * setSelectItem lets callers move it directly, and every change rebinds all rows.
 */
package com.drarovio.publish.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.drarovio.publish.R;
import com.drarovio.publish.common.base.BaseRecyclerViewAdapter;
import com.drarovio.publish.common.base.BaseRecyclerViewHolder;
import com.drarovio.publish.struct.GuideCheckBean;

public class GuideCheckGroupAdapter extends BaseRecyclerViewAdapter {

    /**
     * The value starts at 0, so the first row is highlighted before any tap.
     */
    private int selectPosition = 0;

    public GuideCheckGroupAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GroupHolder(LayoutInflater.from(mContext).inflate(R.layout.item_guidecheck_group, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, final int position) {
        if (holder instanceof GroupHolder) {
            GroupHolder viewHolder = (GroupHolder) holder;

            GuideCheckBean.ListBean bean = (GuideCheckBean.ListBean) mList.get(position);

            viewHolder.itemTitle.setText(bean.getName());

            // The selected row gets white text on D1Color, and every other row gets Textgray on
            // VColor. Both colours are set in each case, so a recycled row never keeps the old
            // highlight.
            if (selectPosition == position) {
                viewHolder.itemTitle.setTextColor(ContextCompat.getColor(mContext, R.color.White));
                viewHolder.itemTitle.setBackgroundColor(ContextCompat.getColor(mContext, R.color.D1Color));
            } else {
                viewHolder.itemTitle.setTextColor(ContextCompat.getColor(mContext, R.color.Textgray));
                viewHolder.itemTitle.setBackgroundColor(ContextCompat.getColor(mContext, R.color.VColor));
            }

            viewHolder.itemTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The selection moves only while a listener is set, and it is updated before
                    // the listener runs, so the listener sees the new value in getSelectItem.
                    if (mClickListener != null) {
                        setSelectItem(position);
                        mClickListener.onItemClick(position);
                    }
                }
            });
        }
    }

    /**
     * notifyDataSetChanged rebinds every row, which repaints both the old and the new highlighted
     * row. The position is not checked against the list size.
     */
    public void setSelectItem(int position) {
        this.selectPosition = position;
        notifyDataSetChanged();
    }

    public int getSelectItem() {
        return this.selectPosition;
    }

    public class GroupHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.item_group_title)
        TextView itemTitle;

        public GroupHolder(View view) {
            super(view);
        }
    }
}
