/*
 * Shows one row per FeastSourceInfo, with an edit layout or a read-only layout fixed by the
 * constructor's type. setList stores the items and resets a per-position checked map.
 * onBindViewHolder reads that map and, in edit mode, writes box clicks back to it and edited
 * sources text into the item. Callers read the results through getList and getMap.
 */
package com.drarovio.publish.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.drarovio.publish.R;
import com.drarovio.publish.common.base.BaseRecyclerViewAdapter;
import com.drarovio.publish.common.base.BaseRecyclerViewHolder;
import com.drarovio.publish.struct.FeastSourceInfo;
import com.drarovio.publish.ui.feast.FeastConstant;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * Rows of materials and their sources. Type Edit shows a check box per material and an editable
 * sources field that writes into the bound FeastSourceInfo. Other types show both read-only.
 */
public class FeastSourceAdapter extends BaseRecyclerViewAdapter {

    private int mType;

    /**
     * Maps each list position to whether its box is checked. It is rebuilt by setList and stays
     * null until setList is first called.
     */
    private LinkedHashMap<Integer, Boolean> checkedMap;

    public FeastSourceAdapter(Context mContext, int type) {
        super(mContext);
        this.mType = type;
    }

    /**
     * Replaces the items and starts every position unchecked. For three items the map is {0=false,
     * 1=false, 2=false}.
     */
    @Override
    public void setList(List<?> list) {
        this.mList = list;
        checkedMap = new LinkedHashMap<>();
        for (int i = 0; i < list.size(); i++) {
            checkedMap.put(i, false);
        }
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_feast_source, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder baseHolder, final int position) {
        if (baseHolder instanceof ViewHolder) {
            final ViewHolder holder = (ViewHolder) baseHolder;

            final FeastSourceInfo info = (FeastSourceInfo) mList.get(position);
            if (mType == FeastConstant.EditType.Edit) {
                holder.itemCheckbox.setVisibility(View.VISIBLE);
                holder.itemTitle.setVisibility(View.GONE);
                holder.itemContent.setEnabled(true);

                holder.itemCheckbox.setText(info.getMaterial());
                holder.itemCheckbox.setChecked(checkedMap.get(position));
                // A click flips the stored flag. The box toggles its own state on the same click,
                // so the map and the box stay in step.
                holder.itemCheckbox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (checkedMap.get(position)) {
                            checkedMap.put(position, false);
                        } else {
                            checkedMap.put(position, true);
                        }
                    }
                });

                // The tag ties the watcher to its position so recycled views don't write into other items.
                // The watcher of the row bound before is dropped, and the field shows this item's sources.
                holder.itemContent.removeTextChangedListener(holder.watcher);
                // The tag is an Integer, and the check in afterTextChanged boxes position the same
                // way, so equals compares values.
                holder.itemContent.setTag(position);
                holder.itemContent.setText(info.getSources());
                holder.itemContent.addTextChangedListener(holder.watcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        if (holder.itemContent.getTag().equals(position)) {
                            // Only trimmed text is stored, so surrounding spaces never reach the
                            // item.
                            info.setSources(s.toString().trim());
                        }
                    }
                });

            } else {
                holder.itemCheckbox.setVisibility(View.GONE);
                holder.itemTitle.setVisibility(View.VISIBLE);
                holder.itemContent.setEnabled(false);

                // In read-only mode the material shows as plain title text, and the checked map is
                // left unchanged.
                holder.itemTitle.setText(info.getMaterial());
                holder.itemContent.setText(info.getSources());
            }
        }
    }

    public List<FeastSourceInfo> getList() {
        return (List<FeastSourceInfo>) mList;
    }

    /**
     * Returns the live map, not a copy. Its keys run from 0 in list order, and each true value
     * marks a checked material.
     */
    public LinkedHashMap<Integer, Boolean> getMap() {
        return checkedMap;
    }

    public class ViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.item_checkbox)
        CheckBox itemCheckbox;
        @BindView(R.id.item_title)
        TextView itemTitle;
        @BindView(R.id.item_content)
        EditText itemContent;
        /**
         * This is the watcher last added by an edit-mode bind, removed at the next bind of this
         * holder.
         */
        TextWatcher watcher;

        public ViewHolder(View view) {
            super(view);
        }
    }
}
