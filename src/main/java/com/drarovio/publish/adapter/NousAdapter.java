/*
 * Lists NousInfo entries as a title over a content line, and hands the tapped entry to the click
 * listener. Rows inflate item_nous_list into the inner ViewHolder. Binding casts each mList
 * element to NousInfoResp.NousInfo, so the list must hold only that type.
 */
package com.drarovio.publish.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.drarovio.publish.R;
import com.drarovio.publish.common.base.BaseRecyclerViewAdapter;
import com.drarovio.publish.common.base.BaseRecyclerViewHolder;
import com.drarovio.publish.struct.NousInfoResp;

public class NousAdapter extends BaseRecyclerViewAdapter {

    public NousAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_nous_list, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        // Holders of any other type are left untouched.
        if (holder instanceof ViewHolder) {
            ViewHolder nousHolder = (ViewHolder) holder;
            final NousInfoResp.NousInfo info = (NousInfoResp.NousInfo) mList.get(position);
            nousHolder.itemTitle.setText(info.getTitle());
            // The subtitle view shows the entry's content field, not a separate subtitle.
            nousHolder.itemSubTitle.setText(info.getContent());
            nousHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a listener, taps do nothing; the entry captured at bind time is what
                    // gets reported.
                    if (mClickListener != null) {
                        mClickListener.onItemClick(info);
                    }
                }
            });
        }
    }

    class ViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.item_title)
        TextView itemTitle;
        @BindView(R.id.item_subtitle)
        TextView itemSubTitle;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
