/*
 * Holder for a convenientbanner slide that shows one image, given either as a URL string or as a
 * drawable resource id.
 */
package com.drarovio.publish.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.drarovio.publish.R;
import com.drarovio.publish.common.utils.LoadImgUtils;

public class ShopBannerAdapter extends Holder<Object> {
    private Context mContext;
    private ImageView mImageView;

    public ShopBannerAdapter(Context context, View itemView) {
        super(itemView);
        mContext = context;
    }

    @Override
    protected void initView(View itemView) {
        // updateUI draws into mImageView, which only initView sets.
        mImageView = itemView.findViewById(R.id.img);
    }

    @Override
    public void updateUI(Object data) {
        // Strings load through LoadImgUtils and Integers are used as resource ids; any other type
        // leaves the view as it was.
        if (data instanceof String) {
            LoadImgUtils.loadImage((String) data, mContext, mImageView, R.drawable.ic_default_img);
        } else if (data instanceof Integer) {
            mImageView.setImageResource((Integer) data);
        }
    }
}
