/*
 * Shows a list of strings as checkboxes where at most one can be ticked, and reports the ticked
 * string to the click listener, or "" when none is ticked. Each box gets a view id built from the
 * group and the row, and checkedId holds the id of the ticked box or -1. When a box is ticked, the
 * old box is found by that id in the hosting Activity and unticked, so mContext must be an
 * Activity.
 */
package com.drarovio.publish.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.BindView;

import com.drarovio.publish.R;
import com.drarovio.publish.common.base.BaseRecyclerViewAdapter;
import com.drarovio.publish.common.base.BaseRecyclerViewHolder;

// 结果引导单选逻辑
public class GuideResultExtraSingleAdapter extends BaseRecyclerViewAdapter {
    private int checkedId = -1; // 临时变量，记录选中的值
    private int groupPosition; // 属于父组的位置

    public GuideResultExtraSingleAdapter(Context context, int groupPosition) {
        super(context);
        this.groupPosition = groupPosition;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SingleHolder(LayoutInflater.from(mContext).inflate(R.layout.item_guideresult_extrachild, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, final int position) {
        if (holder instanceof SingleHolder) {
            SingleHolder singleHolder = (SingleHolder) holder;
            singleHolder.mCheckBox.setText((String) mList.get(position));
            // Group 2, row 3 gives the id 30003; ids stay distinct across groups while rows stay
            // below 10000, which lets the Activity-wide lookup find the right box.
            final int tempId = (groupPosition + 1) * 10000 + position; // 设置临时ID
            singleHolder.mCheckBox.setId(tempId);
            // The checked state is restored before the listener is set, so binding reports nothing.
            singleHolder.mCheckBox.setOnCheckedChangeListener(null);
            singleHolder.mCheckBox.setChecked(tempId == checkedId);
            singleHolder.mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        // No lookup is needed when nothing was ticked before.
                        if (checkedId != -1) {
                            CheckBox temp = ((Activity) mContext).findViewById(checkedId);
                            if (temp != null) {
                                // Unchecking the old box fires its own listener, which sets
                                // checkedId to -1 and reports "". The new id is stored after
                                // this so it is not lost.
                                temp.setChecked(false);
                            }
                        }
                        // The id read back here is the tempId set at bind time.
                        checkedId = buttonView.getId();
                    } else {
                        checkedId = -1;
                    }
                    // A value of -1 at this point means the tapped box was unticked, so an empty
                    // string is reported instead of a row value.
                    if (checkedId == -1) {
                        mClickListener.onItemClick("");
                    } else {
                        mClickListener.onItemClick(mList.get(position));
                    }
                }
            });
        }
    }

    public class SingleHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.checkextra_childitem_checkbox)
        CheckBox mCheckBox;

        public SingleHolder(View itemView) {
            super(itemView);
        }
    }
}
