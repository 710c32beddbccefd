/*
 * Drives a drop-down list in which each row shows one label and one row is highlighted as
 * selected. onBindViewHolder derives the label from the element type in mList, colors it by
 * comparing the row with selectPosition, and hides the divider on the last row. A tap moves the
 * selection through setSelectItem, which redraws every row, then reports the element and its
 * position to mClickListener.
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
import com.drarovio.publish.struct.CameraCategoryInfo;
import com.drarovio.publish.struct.CategoryInfo;

public class DropDownAdapter extends BaseRecyclerViewAdapter {

    /**
     * Index of the highlighted row; it starts at 0, so the first row is highlighted before any
     * tap.
     */
    private int selectPosition = 0;

    public DropDownAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_dropdownmenu, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, final int position) {

        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;

            final Object item = mList.get(position);

            if (item instanceof String) {
                viewHolder.mText.setText((String) item);
            } else if (item instanceof CategoryInfo) {
                viewHolder.mText.setText(((CategoryInfo) item).getName());
            } else if (item instanceof AreaInfo) {
                viewHolder.mText.setText(((AreaInfo) item).getName());
            } else if (item instanceof CameraCategoryInfo) {
                CameraCategoryInfo info = (CameraCategoryInfo) item;
                // Camera categories show their count after the name, so name A with statistic 5
                // reads A(5).
                viewHolder.mText.setText(info.getName() + "(" + info.getStatistic() + ")");
            }

            if (selectPosition == position) {
                viewHolder.mText.setTextColor(ContextCompat.getColor(mContext, R.color.appOrange));
            } else {
                viewHolder.mText.setTextColor(ContextCompat.getColor(mContext, R.color.Textgray));
            }

            // With three items, rows 0 and 1 show a divider and row 2 does not.
            viewHolder.mDivider.setVisibility(position == getItemCount() - 1 ? View.GONE : View.VISIBLE);
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mClickListener != null) {
                        // The selection moves only when a listener is set. It is updated before
                        // the listener runs, so getSelectItem already returns the tapped position
                        // inside onItemClick.
                        setSelectItem(position);
                        mClickListener.onItemClick(item, position);
                    }
                }
            });
        }
    }

    class ViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.text)
        TextView mText;
        @BindView(R.id.divider)
        View mDivider;

        public ViewHolder(View view) {
            super(view);
        }
    }

    public void setSelectItem(int position) {
        this.selectPosition = position;
        // A full refresh recolors both the previously selected row and the newly selected one.
        notifyDataSetChanged();
    }

    public int getSelectItem() {
        return selectPosition;
    }
}
