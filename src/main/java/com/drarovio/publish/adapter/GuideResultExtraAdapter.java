/*
 * Builds an editable form from a list of extra check entries, one row per entry, and writes what
 * the user enters back into the entries themselves. Type 0 shows a text box whose content is
 * copied into the entry on every change. Types 1 and 2 show a three-column grid of the entry's
 * options, run by a single-choice or multi-choice adapter whose clicks set the entry's value, and
 * any other type shows only the title. The option adapters are cached by position, so the list
 * given to setList must keep its order while this adapter is in use.
 */
package com.drarovio.publish.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.drarovio.publish.R;
import com.drarovio.publish.common.base.BaseRecyclerViewAdapter;
import com.drarovio.publish.common.base.BaseRecyclerViewHolder;
import com.drarovio.publish.common.callback.OnItemClickListener;
import com.drarovio.publish.struct.GuideExtraInfo;

/**
 * 宴席指导结果检查项扩展
 */
public class GuideResultExtraAdapter extends BaseRecyclerViewAdapter {
    /**
     * The option lists' adapters by row, which hold the choices made.
     */
    private final SparseArray<BaseRecyclerViewAdapter> optionAdapters = new SparseArray<>();

    public GuideResultExtraAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ExtraHolder(LayoutInflater.from(mContext).inflate(R.layout.item_guideresult_extra, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder baseHolder, final int position) {
        if (baseHolder instanceof ExtraHolder) {
            final ExtraHolder holder = (ExtraHolder) baseHolder;
            // info is final so the watcher and click listeners below can write into this exact
            // entry later.
            final GuideExtraInfo info = (GuideExtraInfo) mList.get(position);

            // Even rows give the title T1Color and odd rows VColor, so the rows alternate in
            // colour.
            holder.mItemTitle.setBackgroundColor(position % 2 == 0 ?
                    ContextCompat.getColor(mContext, R.color.T1Color) :
                    ContextCompat.getColor(mContext, R.color.VColor));
            int type = info.getType();
            if (type == 0) { // 输入框
                holder.mItemEdit.setVisibility(View.VISIBLE);
                holder.mItemRv.setVisibility(View.GONE);

                holder.mItemTitle.setText(info.getTitle());
                // The title doubles as the hint, so an empty box still names what to enter.
                holder.mItemEdit.setHint(new SpannableString(info.getTitle()));

                // The tag records this row's position. The watcher writes into info only while the
                // tag still equals the position it captured. The watcher of the row bound before is
                // dropped, and the box shows this row's stored value.
                holder.mItemEdit.removeTextChangedListener(holder.watcher);
                holder.mItemEdit.setTag(position);
                // The text is set while no watcher is attached, so loading the stored value does
                // not write back into any entry.
                holder.mItemEdit.setText(info.getValue());
                // The watcher is kept in the holder so the next bind of this holder can remove it.
                holder.mItemEdit.addTextChangedListener(holder.watcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        if (holder.mItemEdit.getTag().equals(position)) {
                            // The value is stored trimmed, so "  abc " becomes "abc", while the
                            // box itself keeps the spaces.
                            info.setValue(editable.toString().trim());
                        }
                    }
                });
            } else if (type == 1) { // 单选
                holder.mItemEdit.setVisibility(View.GONE);
                holder.mItemRv.setVisibility(View.VISIBLE);

                holder.mItemTitle.setText(info.getTitle());
                // Options are laid out three per row, so seven options take three grid rows.
                holder.mItemRv.setLayoutManager(new GridLayoutManager(mContext, 3));
                holder.mItemRv.setNestedScrollingEnabled(false);
                holder.mItemRv.setHasFixedSize(true);

                // The single-choice adapter is given the parent row's position. It is made once per
                // row and kept, so a row bound again shows the choice made in it.
                GuideResultExtraSingleAdapter singleAdapter = (GuideResultExtraSingleAdapter) optionAdapters.get(position);
                if (singleAdapter == null) {
                    optionAdapters.put(position, singleAdapter = new GuideResultExtraSingleAdapter(mContext, position));
                    // Options are set only when the adapter is first made; the cached adapter
                    // keeps that list afterwards.
                    singleAdapter.setList(info.getOptions());
                }
                // The listener is replaced on every bind so clicks write into the entry now at
                // this position.
                singleAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object item, Object... objects) {
                        info.setValue((String) item);
                    }
                });
                holder.mItemRv.setAdapter(singleAdapter);
            } else if (type == 2) { // 多选
                holder.mItemEdit.setVisibility(View.GONE);
                holder.mItemRv.setVisibility(View.VISIBLE);

                holder.mItemTitle.setText(info.getTitle());
                holder.mItemRv.setLayoutManager(new GridLayoutManager(mContext, 3));
                holder.mItemRv.setNestedScrollingEnabled(false);
                holder.mItemRv.setHasFixedSize(true);

                // Kept per row like the single-choice adapter, with the boxes checked in it.
                GuideResultExtraMultipAdapter multipAdapter = (GuideResultExtraMultipAdapter) optionAdapters.get(position);
                if (multipAdapter == null) {
                    // Unlike the single-choice adapter, this one is not given the row position.
                    optionAdapters.put(position, multipAdapter = new GuideResultExtraMultipAdapter(mContext));
                    multipAdapter.setList(info.getOptions());
                }
                // On each click the entry's value is replaced by the string the multi-choice
                // adapter reports, not added to it.
                multipAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object item, Object... objects) {
                        info.setValue((String) item);
                    }
                });
                holder.mItemRv.setAdapter(multipAdapter);
            } else {
                // Both input views are hidden for other types so a reused holder does not keep the
                // box or grid of its previous row.
                holder.mItemEdit.setVisibility(View.GONE);
                holder.mItemRv.setVisibility(View.GONE);
            }
        }
    }

    public class ExtraHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.checkextra_item_title)
        TextView mItemTitle;
        @BindView(R.id.checkextra_item_edit)
        EditText mItemEdit;
        @BindView(R.id.checkextra_item_rv)
        RecyclerView mItemRv;
        /**
         * Holds the watcher now attached to mItemEdit so the next bind can remove it; it stays
         * null until the holder first shows a text row.
         */
        TextWatcher watcher;

        public ExtraHolder(View itemView) {
            super(itemView);
        }
    }
}
