/*
 * Shows statistics rows with one fixed style: every row is 80dp tall with white text, and area
 * cells alternate between D1Color and D2Color. setShowType chooses the count using the
 * StatisticsAdapter.ShowType values. Every row reports taps whatever its level, passing the item
 * and the shown count to the inherited mClickListener.
 */
package com.drarovio.publish.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.drarovio.publish.R;
import com.drarovio.publish.common.base.BaseRecyclerViewAdapter;
import com.drarovio.publish.common.base.BaseRecyclerViewHolder;
import com.drarovio.publish.common.utils.DisplayUtils;
import com.drarovio.publish.struct.StatisticsInfoResp;

public class StatisticsDetailAdapter extends BaseRecyclerViewAdapter {

    /**
     * The default of 0 matches no ShowType value, so rows show getMonth() until setShowType is
     * called.
     */
    private int showType;

    public StatisticsDetailAdapter(Context context) {
        super(context);
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_statistics_list, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder baseHolder, int position) {
        if (baseHolder instanceof ViewHolder) {
            final ViewHolder holder = (ViewHolder) baseHolder;
            // The cast requires every entry in mList to be a StatisticsInfo.
            final StatisticsInfoResp.StatisticsInfo info = (StatisticsInfoResp.StatisticsInfo) mList.get(position);

            // Layout params and colours are set on every bind, so a recycled row keeps nothing
            // from its previous item.
            holder.root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(80)));
            holder.itemArea.setLayoutParams(new LinearLayout.LayoutParams(DisplayUtils.dp2px(80), DisplayUtils.dp2px(80)));
            // The background follows the position: even positions such as 0 and 2 get D1Color, and
            // odd positions such as 1 and 3 get D2Color. After an insert, rows below change colour
            // once they are rebound.
            holder.itemArea.setBackgroundColor(ContextCompat.getColor(mContext, position % 2 == 0 ? R.color.D1Color : R.color.D2Color));
            holder.itemArea.setTextColor(ContextCompat.getColor(mContext, R.color.White));

            holder.itemArea.setText(info.getName());
            // This uses the same mapping as StatisticsAdapter: 1 shows the year, 2 to 5 the four
            // quarters, and any other value the month.
            if (showType == StatisticsAdapter.ShowType.Year) {
                holder.itemNumber.setText(String.valueOf(info.getYear()));
            } else if (showType == StatisticsAdapter.ShowType.Quarter1) {
                holder.itemNumber.setText(String.valueOf(info.getFirst()));
            } else if (showType == StatisticsAdapter.ShowType.Quarter2) {
                holder.itemNumber.setText(String.valueOf(info.getSecond()));
            } else if (showType == StatisticsAdapter.ShowType.Quarter3) {
                holder.itemNumber.setText(String.valueOf(info.getThird()));
            } else if (showType == StatisticsAdapter.ShowType.Quarter4) {
                holder.itemNumber.setText(String.valueOf(info.getForth()));
            } else {
                holder.itemNumber.setText(String.valueOf(info.getMonth()));
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mClickListener != null) {
                        // There is no level check here, so any row's tap passes its info and the
                        // trimmed count text as it is displayed.
                        mClickListener.onItemClick(info, holder.itemNumber.getText().toString().trim());
                    }
                }
            });
        }
    }

    class ViewHolder extends BaseRecyclerViewHolder {

        @BindView(R.id.item_area)
        TextView itemArea;
        @BindView(R.id.item_number)
        TextView itemNumber;
        @BindView(R.id.root)
        LinearLayout root;
        @BindView(R.id.item_arrow)
        ImageView itemArrow;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

}
