/*
 * Shows attachment images read-only as square tiles, reusing the item_attach_img layout with its
 * remove button always hidden. Items of type FeastGuideResp.GuideAttachInfo load from their file
 * URL after LoadImgUtils.dealUrl, with R.color.Lightgray passed to the loader. Tiles holding any
 * other item type are sized but load nothing. A tap reports only the position to the base
 * adapter's listener.
 */
package com.drarovio.publish.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.BindView;

import com.drarovio.publish.R;
import com.drarovio.publish.common.base.BaseRecyclerViewAdapter;
import com.drarovio.publish.common.base.BaseRecyclerViewHolder;
import com.drarovio.publish.common.utils.DisplayUtils;
import com.drarovio.publish.common.utils.LoadImgUtils;
import com.drarovio.publish.struct.FeastGuideResp;

public class AttachShowAdapter extends BaseRecyclerViewAdapter {


    public AttachShowAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AttachHolder(LayoutInflater.from(mContext).inflate(R.layout.item_attach_img, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, final int position) {
        if (holder instanceof AttachHolder) {

            AttachHolder attachHolder = (AttachHolder) holder;

            // Sized the same way as the picker: a square a fifth of the screen wide, so a 1080 px
            // screen gives 216 px tiles, plus a 10 px bottom margin.
            int imgWidth = DisplayUtils.getScreenW() / 5;
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(imgWidth, imgWidth);
            params.setMargins(0, 0, 0, 10);
            attachHolder.img.setLayoutParams(params);

            // Hidden on every bind because this list offers no removal.
            attachHolder.remove.setVisibility(View.GONE);
            Object item = mList.get(position);
            if (item instanceof FeastGuideResp.GuideAttachInfo) {
                FeastGuideResp.GuideAttachInfo guideAttachInfo = (FeastGuideResp.GuideAttachInfo) item;
                LoadImgUtils.loadImage(LoadImgUtils.dealUrl(guideAttachInfo.getFile_url()), mContext, attachHolder.img, R.color.Lightgray);
            }

            attachHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener gets only the position, so it must look the item up in the same
                    // list.
                    if (mClickListener != null) {
                        mClickListener.onItemClick(position);
                    }
                }
            });


        }
    }


    public class AttachHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.attach_img)
        ImageView img;
        @BindView(R.id.attach_remove)
        ImageButton remove;

        public AttachHolder(View itemView) {
            super(itemView);
        }
    }

}
