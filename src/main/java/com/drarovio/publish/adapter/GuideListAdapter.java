/*
 * Shows guide records as list rows with date, village, host and a responsible name, alternating
 * the date's background colour. Taps and long taps on a row are passed to the shared click
 * listener from the base adapter. Each call carries the row's record and a code telling which
 * gesture it was.
 */
package com.drarovio.publish.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.drarovio.publish.R;
import com.drarovio.publish.common.base.BaseRecyclerViewAdapter;
import com.drarovio.publish.common.base.BaseRecyclerViewHolder;
import com.drarovio.publish.common.view.FormTextView;
import com.drarovio.publish.struct.FeastGuideResp;

/**
 * 宴席指导列表Adapter
 */
public class GuideListAdapter extends BaseRecyclerViewAdapter {
    public GuideListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_guide_list, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            ViewHolder mHolder = (ViewHolder) holder;
            FeastGuideResp.FeastGuideInfo info = (FeastGuideResp.FeastGuideInfo) mList.get(position);

            mHolder.itemDate.setText(info.getLog_time());
            // Even positions use T1Color and odd ones VColor, so rows 0, 2 and 4 share one colour
            // and rows 1 and 3 the other.
            mHolder.itemDate.setBackgroundColor(position % 2 == 0 ?
                    ContextCompat.getColor(mContext, R.color.T1Color) :
                    ContextCompat.getColor(mContext, R.color.VColor));

            mHolder.itemVillage.setText(info.getVillage_name());
            mHolder.itemHoster.setText(info.getHoster());
            // The manager name wins, and the assistant name is used only when the manager name is
            // empty. With both empty the text is cleared, so a reused row loses the previous
            // record's name.
            if (!TextUtils.isEmpty(info.getManager_name())) {
                mHolder.itemName.setText(info.getManager_name());
            } else if (!TextUtils.isEmpty(info.getFeast_assistant_name())) { // 宴席小总管
                mHolder.itemName.setText(info.getFeast_assistant_name());
            } else {
                mHolder.itemName.setText("");
            }

            // A new listener is set on each bind, replacing the one from the row this holder
            // showed before, so a tap always reports the record bound last.
            mHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mClickListener != null) {
                        // Code 1 marks a tap; the long press below reports code 2 for the same
                        // record.
                        mClickListener.onItemClick(info, 1);
                    }
                }
            });

            mHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (mClickListener != null) {
                        mClickListener.onItemClick(info, 2);
                    }
                    // Returning true consumes the long press so it is not also delivered as a tap,
                    // even when no listener is set.
                    return true;
                }
            });
        }
    }

    public class ViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.item_date)
        TextView itemDate;
        @BindView(R.id.item_hoster)
        FormTextView itemHoster;
        @BindView(R.id.item_village)
        FormTextView itemVillage;
        @BindView(R.id.item_name)
        FormTextView itemName;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
