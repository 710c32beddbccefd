/*
 * Lists GuideCheckInfo items as titles, colouring each by its own selection flag. A tap on a title
 * reports the tapped position through mClickListener. The adapter keeps no selection state of its
 * own, so colours change only when the items' flags change and the rows are bound again.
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
import com.drarovio.publish.struct.GuideCheckInfo;

public class GuideCheckChildAdapter extends BaseRecyclerViewAdapter {

    public GuideCheckChildAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChildHolder(LayoutInflater.from(mContext).inflate(R.layout.item_guidecheck_child, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, final int position) {
        if (holder instanceof ChildHolder) {
            ChildHolder viewHolder = (ChildHolder) holder;

            GuideCheckInfo info = (GuideCheckInfo) mList.get(position);

            viewHolder.itemTitle.setText(info.getTitle());

            // The highlight comes from the item's flag, not from adapter state.
            if (info.isIs_select()) {
                viewHolder.itemTitle.setTextColor(ContextCompat.getColor(mContext, R.color.appOrange));
            } else {
                viewHolder.itemTitle.setTextColor(ContextCompat.getColor(mContext, R.color.Textgray));
            }

            viewHolder.itemTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The adapter position is reported, not an id, and only taps on the title view
                    // count. With no listener set, a tap does nothing.
                    if (mClickListener != null)
                        mClickListener.onItemClick(position);
                }
            });
        }
    }

    public class ChildHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.item_child_title)
        TextView itemTitle;

        public ChildHolder(View view) {
            super(view);
        }
    }
}
