/*
 * Lists EnterpriseListInfo entries by short name and passes the tapped entry to the click
 * listener. Rows inflate item_shopcamera_list into a ShopCameraHolder. Binding casts each mList
 * element to EnterpriseListInfo, so any other type in the list fails at bind time.
 */
package com.drarovio.publish.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.drarovio.publish.R;
import com.drarovio.publish.common.base.BaseRecyclerViewAdapter;
import com.drarovio.publish.common.base.BaseRecyclerViewHolder;
import com.drarovio.publish.struct.EnterpriseListInfo;

public class ShopCameraAdapter extends BaseRecyclerViewAdapter {

    public ShopCameraAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ShopCameraHolder(LayoutInflater.from(mContext).inflate(R.layout.item_shopcamera_list, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        if (holder instanceof ShopCameraHolder) {
            ShopCameraHolder shopHolder = (ShopCameraHolder) holder;
            final EnterpriseListInfo info = (EnterpriseListInfo) mList.get(position);
            shopHolder.itemTitle.setText(info.getShort_name());
            // The lambda captures the entry for this position, so a recycled holder reports
            // whatever it was last bound to.
            shopHolder.itemView.setOnClickListener(view -> {
                // A null listener makes taps a no-op.
                if (mClickListener != null) {
                    mClickListener.onItemClick(info);
                }
            });
        }
    }

    class ShopCameraHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.item_img)
        ImageView itemImg;
        @BindView(R.id.item_title)
        TextView itemTitle;

        public ShopCameraHolder(View itemView) {
            super(itemView);
        }
    }
}
