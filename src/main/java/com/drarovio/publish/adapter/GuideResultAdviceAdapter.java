/*
 * Lists the check items of a guide result as tappable text lines. Each line shows the item's title
 * and, when present, its remark through a format string. A tap on a line reports only the row's
 * position to the click listener from the base adapter.
 */
package com.drarovio.publish.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.drarovio.publish.R;
import com.drarovio.publish.common.base.BaseRecyclerViewAdapter;
import com.drarovio.publish.common.base.BaseRecyclerViewHolder;
import com.drarovio.publish.struct.GuideCheckInfo;

/**
 * 宴席指导结果建议Adapter
 */
public class GuideResultAdviceAdapter extends BaseRecyclerViewAdapter {

    public GuideResultAdviceAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OpinionHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.item_guideresult_advice, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, final int position) {
        if (holder instanceof OpinionHolder) {
            OpinionHolder mHolder = (OpinionHolder) holder;
            // Items are cast from mList, so it must hold GuideCheckInfo objects.
            GuideCheckInfo info = (GuideCheckInfo) mList.get(position);

            // An empty or null remark shows the bare title; otherwise title and remark fill
            // guideCheck_remark in that order.
            if (TextUtils.isEmpty(info.getRemark())) {
                mHolder.itemTitle.setText(info.getTitle());
            } else {
                mHolder.itemTitle.setText(mContext.getString(R.string.guideCheck_remark,
                        info.getTitle(), info.getRemark()));
            }

            // The listener sits on the title view, not on the whole row, and is replaced on each
            // bind.
            mHolder.itemTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mClickListener != null) {
                        // position is the value captured when this row was bound; the item itself
                        // is not passed.
                        mClickListener.onItemClick(position);
                    }
                }
            });
        }
    }

    public class OpinionHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.item_opinion_title)
        TextView itemTitle;

        public OpinionHolder(View itemView) {
            super(itemView);
        }
    }
}
