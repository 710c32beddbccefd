/*
 * Shows a selectable list of AreaInfo items, each as a text row with a divider. The label depends
 * on the data type given to the constructor. The row at selectPosition is drawn orange and the
 * rest gray. A tap marks that row selected, then passes the AreaInfo and its position to the
 * listener held by the base adapter.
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
import com.drarovio.publish.struct.AreaInfo;
import com.drarovio.publish.ui.feast.FeastConstant;

public class AreaAdapter extends BaseRecyclerViewAdapter {


    /**
     * Position of the highlighted row; -1 means none, since no bound position equals it.
     */
    private int selectPosition = -1;

    //0 托管长 1 厨长
    private int mDataType;

    public AreaAdapter(Context context, int mDataType) {
        super(context);
        this.mDataType = mDataType;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_area_list, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, final int position) {
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;

            final AreaInfo areaInfo = (AreaInfo) mList.get(position);

            // Chef shows the name with the chef count and Assistant with the assistant count; any
            // other type shows the name alone.
            if (mDataType == FeastConstant.Type.Chef) {
                viewHolder.text.setText(mContext.getString(R.string.area_name_count, areaInfo.getName(), areaInfo.getChef_count()));
            } else if (mDataType == FeastConstant.Type.Assistant) {
                viewHolder.text.setText(mContext.getString(R.string.area_name_count, areaInfo.getName(), areaInfo.getAssistant_count()));
            } else {
                viewHolder.text.setText(areaInfo.getName());
            }

            // Only one row is highlighted, and every other row is reset to gray so a reused holder
            // drops an earlier highlight.
            if (selectPosition == position) {
                viewHolder.text.setTextColor(ContextCompat.getColor(mContext, R.color.appOrange));
            } else {
                viewHolder.text.setTextColor(ContextCompat.getColor(mContext, R.color.Textgray));
            }

            // The last row has no divider: with 4 items, position 3 hides it and positions 0 to 2
            // show it.
            viewHolder.divider.setVisibility(position == getItemCount() - 1 ? View.GONE : View.VISIBLE);


            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener set, a tap neither selects the row nor reports it.
                    if (mClickListener != null) {
                        setSelectItem(position);
                        mClickListener.onItemClick(areaInfo, position);
                    }
                }
            });


        }
    }


    class ViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.text)
        TextView text;
        @BindView(R.id.divider)
        View divider;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }


    /**
     * Redraws every row so the old highlight is cleared and the new one drawn; callers can also
     * use it to preselect a row.
     */
    public void setSelectItem(int position) {
        selectPosition = position;
        notifyDataSetChanged();
    }

}
