/*
 * Shows per-area statistics as rows of an area name and a count, styled by the area's level.
 * setShowType chooses which count every row displays. onBindViewHolder reads a StatisticsInfo from
 * the inherited mList, styles the row, fills both texts and attaches a click listener. showType is
 * read only during binding, so rows already on screen keep their old count until they are bound
 * again.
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
import com.drarovio.publish.ui.feast.FeastConstant;

public class StatisticsAdapter extends BaseRecyclerViewAdapter {

    /**
     * Starts at 0, which matches no ShowType value, so until setShowType is called every row shows
     * getMonth().
     */
    private int showType;

    public StatisticsAdapter(Context context) {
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
            // Every entry in mList must be a StatisticsInfo for this cast to succeed.
            final StatisticsInfoResp.StatisticsInfo info = (StatisticsInfoResp.StatisticsInfo) mList.get(position);

            // Every branch sets height, colours and arrow visibility, so a recycled row carries
            // nothing over from its previous level. City and District are 80dp rows with white text
            // on D1Color and no arrow.
            if (info.getLevel() == FeastConstant.AreaType.City || info.getLevel() == FeastConstant.AreaType.District) {
                holder.root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(80)));
                // The area cell is 80dp wide at every level; only its height follows the row
                // height, 80dp here and 40dp in the other branch.
                holder.itemArea.setLayoutParams(new LinearLayout.LayoutParams(DisplayUtils.dp2px(80), DisplayUtils.dp2px(80)));
                holder.itemArea.setBackgroundColor(ContextCompat.getColor(mContext, R.color.D1Color));
                holder.itemArea.setTextColor(ContextCompat.getColor(mContext, R.color.White));
                holder.itemArrow.setVisibility(View.INVISIBLE);
            } else {
                // Other levels are 40dp rows with Midgray text. Town gets T1Color and no arrow;
                // every other level gets VColor with the arrow shown.
                holder.root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(40)));
                holder.itemArea.setLayoutParams(new LinearLayout.LayoutParams(DisplayUtils.dp2px(80), DisplayUtils.dp2px(40)));
                holder.itemArea.setTextColor(ContextCompat.getColor(mContext, R.color.Midgray));
                if (info.getLevel() == FeastConstant.AreaType.Town) {
                    holder.itemArea.setBackgroundColor(ContextCompat.getColor(mContext, R.color.T1Color));
                    holder.itemArrow.setVisibility(View.INVISIBLE);
                } else {
                    holder.itemArea.setBackgroundColor(ContextCompat.getColor(mContext, R.color.VColor));
                    holder.itemArrow.setVisibility(View.VISIBLE);
                }
            }
            holder.itemArea.setText(info.getName());
            // Count selection works as follows: showType 1 shows getYear(), and 2 to 5 show
            // getFirst() through getForth(). Any other value, including 6 and the default 0, shows
            // getMonth(). The text is set on every bind, so a recycled row never shows a stale
            // count.
            if (showType == ShowType.Year) {
                holder.itemNumber.setText(String.valueOf(info.getYear()));
            } else if (showType == ShowType.Quarter1) {
                holder.itemNumber.setText(String.valueOf(info.getFirst()));
            } else if (showType == ShowType.Quarter2) {
                holder.itemNumber.setText(String.valueOf(info.getSecond()));
            } else if (showType == ShowType.Quarter3) {
                holder.itemNumber.setText(String.valueOf(info.getThird()));
            } else if (showType == ShowType.Quarter4) {
                holder.itemNumber.setText(String.valueOf(info.getForth()));
            } else {
                holder.itemNumber.setText(String.valueOf(info.getMonth()));
            }

            // Only Village rows report clicks; other arrowed levels, such as 5, do not. The number
            // passed is the displayed text, trimmed, so it matches the current showType.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The level is read from the info captured at bind time, and the count is read
                    // from the holder's TextView at tap time. A later bind replaces this listener
                    // with a new one.
                    if (mClickListener != null && info.getLevel() == FeastConstant.AreaType.Village) {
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

    /**
     * StatisticsDetailAdapter compares its own showType against these same fields.
     */
    public static class ShowType {
        public static int Year = 1;
        public static int Quarter1 = 2;
        public static int Quarter2 = 3;
        public static int Quarter3 = 4;
        public static int Quarter4 = 5;
        public static int Month = 6;
    }

}
