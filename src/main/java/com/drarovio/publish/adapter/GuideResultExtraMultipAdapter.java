/*
 * Shows a list of strings as checkboxes where any number may be ticked, and reports the ticked set
 * to the click listener after each tap. setList rebuilds checkedMap with every index false.
 * onBindViewHolder reads that map to restore each box and flips the entry on click. getValues then
 * walks the list in order to join the ticked items. setList must run before binding, since binding
 * and clicks read checkedMap by position.
 */
package com.drarovio.publish.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import butterknife.BindView;

import com.drarovio.publish.R;
import com.drarovio.publish.common.base.BaseRecyclerViewAdapter;
import com.drarovio.publish.common.base.BaseRecyclerViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GuideResultExtraMultipAdapter extends BaseRecyclerViewAdapter {
    /**
     * Ticked state keyed by list index; setList replaces the whole map, so a new list clears all
     * ticks.
     */
    private HashMap<Integer, Boolean> checkedMap;

    public GuideResultExtraMultipAdapter(Context context) {
        super(context);
    }

    @Override
    public void setList(List<?> list) {
        super.setList(list);
        checkedMap = new HashMap<>();
        // A null list leaves the map empty rather than failing.
        for (int i = 0; i < (list == null ? 0 : list.size()); i++) {
            checkedMap.put(i, false);
        }
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MultipHolder(LayoutInflater.from(mContext).inflate(R.layout.item_guideresult_extrachild, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, final int position) {
        if (holder instanceof MultipHolder) {
            MultipHolder multipHolder = (MultipHolder) holder;
            multipHolder.mCheckBox.setText((String) mList.get(position));
            multipHolder.mCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (checkedMap.get(position)) {
                        checkedMap.put(position, false);
                    } else {
                        checkedMap.put(position, true);
                    }
                    mClickListener.onItemClick(getValues());
                }
            });
            multipHolder.mCheckBox.setChecked(checkedMap.get(position).booleanValue());
        }
    }

    // 获取所有选中的值
    private String getValues() {
        // With items A, B and C, and A and C ticked, List.toString gives "[A, C]", and stripping
        // the brackets gives "A, C"; with nothing ticked the result is "".
        List<String> checkedList = new ArrayList<>();
        for (int i = 0; i < (mList == null ? 0 : mList.size()); i++) {
            if (checkedMap.get(i)) {
                checkedList.add((String) mList.get(i));
            }
        }
        String result = checkedList.toString();
        return result.replace("[", "").replace("]", "");
    }

    public class MultipHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.checkextra_childitem_checkbox)
        CheckBox mCheckBox;

        public MultipHolder(View itemView) {
            super(itemView);
        }
    }
}
