/*
 * Shows the advice items of a guide detail page in a list. Each item is either a plain line of
 * text, built from its result and optional remark, or an extra block whose result holds a JSON
 * array. That array is parsed into entries and handed to a nested GuideDetailExtraAdapter.
 * isShowExtra decides whether the block is shown by checking that at least one parsed entry
 * carries a non-empty value.
 */
package com.drarovio.publish.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.drarovio.publish.R;
import com.drarovio.publish.common.base.BaseRecyclerViewAdapter;
import com.drarovio.publish.common.base.BaseRecyclerViewHolder;
import com.drarovio.publish.common.utils.JsonUtils;
import com.drarovio.publish.common.view.LinearLayoutDecoration;
import com.drarovio.publish.struct.FeastGuideResp;
import com.drarovio.publish.struct.GuideExtraInfo;

import java.util.List;

/**
 * 宴席指导详情页-建议Adapter
 */
public class GuideDetailAdviceAdapter extends BaseRecyclerViewAdapter {
    public GuideDetailAdviceAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AdviceHolder(LayoutInflater.from(mContext).inflate(R.layout.item_guidedetail_advice, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        // Only AdviceHolder rows are filled; any other holder type is left untouched. Items are
        // read from mList and cast, so the list must hold GuideAdviceInfo objects.
        if (holder instanceof AdviceHolder) {
            AdviceHolder tempHolder = (AdviceHolder) holder;
            FeastGuideResp.GuideAdviceInfo info = (FeastGuideResp.GuideAdviceInfo) mList.get(position);

            if (info.isIs_extra()) { // 扩展字段，需要JSON解析
                tempHolder.itemTitle.setVisibility(View.GONE);
                // When no entry carries a value, the whole block is hidden rather than showing
                // titles with empty values.
                if (isShowExtra(info.getResult())) {
                    tempHolder.itemExtrasLayout.setVisibility(View.VISIBLE);

                    // A fresh layout manager is set on each bind, replacing any one a reused
                    // holder had.
                    tempHolder.itemExtrasRv.setLayoutManager(new LinearLayoutManager(mContext));
                    // A holder bound again keeps the divider it already has.
                    if (tempHolder.itemExtrasRv.getItemDecorationCount() == 0)
                        tempHolder.itemExtrasRv.addItemDecoration(new LinearLayoutDecoration());
                    // Nested scrolling is off so the inner list does not scroll by itself inside
                    // the outer one.
                    tempHolder.itemExtrasRv.setNestedScrollingEnabled(false);
                    tempHolder.itemExtrasRv.setHasFixedSize(true);
                    // Each bind creates a new adapter over the parsed list, so a reused holder
                    // never shows the entries of the row it held before.
                    List<GuideExtraInfo> list = JsonUtils.parseArray(info.getResult(), GuideExtraInfo.class);
                    GuideDetailExtraAdapter extraAdapter = new GuideDetailExtraAdapter(mContext);
                    extraAdapter.setList(list);
                    tempHolder.itemExtrasRv.setAdapter(extraAdapter);
                } else {
                    tempHolder.itemExtrasLayout.setVisibility(View.GONE);
                }
            } else {
                // Both views get their visibility in every branch because holders are reused; a
                // holder that showed an extra block must have it hidden again.
                tempHolder.itemTitle.setVisibility(View.VISIBLE);
                tempHolder.itemExtrasLayout.setVisibility(View.GONE);
                // With no remark only the result is shown; otherwise both fill the
                // guideCheck_remark format string, result first and remark second.
                tempHolder.itemTitle.setText(TextUtils.isEmpty(info.getRemark()) ? info.getResult() :
                        mContext.getString(R.string.guideCheck_remark, info.getResult(), info.getRemark()));
            }
        }
    }

    /**
     * Returns true only when the JSON array parses to at least one entry and the joined values of
     * its entries are not empty. Example: values null and "" join to an empty string and give
     * false, while a single "5" gives true.
     */
    private boolean isShowExtra(String jsonStr) {
        List<GuideExtraInfo> list = JsonUtils.parseArray(jsonStr, GuideExtraInfo.class);
        // An empty array gives false without looking at any entry.
        if (list.size() > 0) {
            String value = "";
            for (int i = 0; i < list.size(); i++) {
                GuideExtraInfo info = list.get(i);
                if (!TextUtils.isEmpty(info.getValue())) {
                    value = value + info.getValue();
                }
            }
            return !TextUtils.isEmpty(value);
        }
        return false;
    }

    /**
     * These fields are filled by the matching view binding class, which looks each one up by the
     * id in its annotation.
     */
    public class AdviceHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.item_advice_title)
        TextView itemTitle;
        @BindView(R.id.item_advice_extrasRv)
        RecyclerView itemExtrasRv;
        @BindView(R.id.item_advice_extras)
        LinearLayout itemExtrasLayout;

        public AdviceHolder(View itemView) {
            super(itemView);
        }
    }
}
