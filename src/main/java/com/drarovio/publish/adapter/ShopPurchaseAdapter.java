/*
 * Shows purchase records as rows of two text lines. onCreateViewHolder inflates
 * item_shoppurchase_list, and onBindViewHolder fills each row from the PurchaseInfo at the same
 * position in the inherited mList. No click listener is attached.
 */
package com.drarovio.publish.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.drarovio.publish.R;
import com.drarovio.publish.common.base.BaseRecyclerViewAdapter;
import com.drarovio.publish.common.base.BaseRecyclerViewHolder;
import com.drarovio.publish.struct.PurchaseInfo;

public class ShopPurchaseAdapter extends BaseRecyclerViewAdapter {

    public ShopPurchaseAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PurchaseHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.item_shoppurchase_list, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        if(holder instanceof PurchaseHolder) {
            PurchaseHolder purchaseHolder = (PurchaseHolder) holder;
            // The cast requires every entry in mList to be a PurchaseInfo.
            final PurchaseInfo info = (PurchaseInfo) mList.get(position);

            // The food name goes into itemType and the source goes into itemTitle.
            purchaseHolder.itemType.setText(info.getFood_name());
            purchaseHolder.itemTitle.setText(info.getSource());

        }
    }

    class PurchaseHolder extends BaseRecyclerViewHolder {

        @BindView(R.id.item_type)
        TextView itemType;
        @BindView(R.id.item_title)
        TextView itemTitle;

        public PurchaseHolder(View itemView) {
            super(itemView);
        }
    }
}
