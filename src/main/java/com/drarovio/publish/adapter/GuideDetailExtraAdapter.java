/*
 * Lists the extra entries of one advice item, each as a single line of text.
 * GuideDetailAdviceAdapter creates it and supplies the parsed entries through setList.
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
import com.drarovio.publish.struct.GuideExtraInfo;

/**
 * 宴席指导详情页-建议-扩展字段Adapter
 */
public class GuideDetailExtraAdapter extends BaseRecyclerViewAdapter {

    public GuideDetailExtraAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ExtraHolder(LayoutInflater.from(mContext).inflate(R.layout.item_guidedetail_extra, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        // Items are cast from mList, so the list must hold GuideExtraInfo objects.
        if (holder instanceof ExtraHolder) {
            ExtraHolder mHolder = (ExtraHolder) holder;
            GuideExtraInfo info = (GuideExtraInfo) mList.get(position);

            // Title and value are joined with a full-width colon, so title "Count" and value "8"
            // give "Count：8".
            mHolder.itemTitle.setText(info.getTitle() + "：" + info.getValue());
        }
    }

    public class ExtraHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.item_extra_title)
        TextView itemTitle;

        public ExtraHolder(View itemView) {
            super(itemView);
        }
    }
}
