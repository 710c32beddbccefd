/*
 * Lists picked attachment images as square tiles, each with a remove button, and can append an add
 * tile after them. The list holds image strings passed to LoadImgUtils. showAddButton and
 * hideAddButton decide whether getItemCount counts the extra tile. Taps are reported to the base
 * adapter's listener with an AttachType and the position, and the listener makes any change to the
 * list.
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
import com.drarovio.publish.ui.feast.FeastConstant;

public class AttachSelectAdapter extends BaseRecyclerViewAdapter {


    /**
     * When true, one add tile is shown after the images; the two toggles set only this flag and do
     * not refresh the list.
     */
    private boolean showAdd;
    /**
     * Only isFull reads this; it does not limit how many items the list holds.
     */
    private int maxCount;

    public AttachSelectAdapter(Context context, int maxCount) {
        super(context);
        this.maxCount = maxCount;

    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AttachHolder(LayoutInflater.from(mContext).inflate(R.layout.item_attach_img, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, final int position) {
        if (holder instanceof AttachHolder) {

            AttachHolder attachHolder = (AttachHolder) holder;

            // Each tile is a square a fifth of the screen wide, e.g. 216 px on a 1080 px screen,
            // with a 10 px bottom margin.
            int imgWidth = DisplayUtils.getScreenW() / 5;
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(imgWidth, imgWidth);
            params.setMargins(0, 0, 0, 10);
            attachHolder.img.setLayoutParams(params);

            if (showAdd) {
                // The position just past the last image is the add tile: with 3 images, positions
                // 0 to 2 load images and position 3 shows the add icon without a remove button.
                if (position == getRealCount()) {
                    attachHolder.remove.setVisibility(View.GONE);
                    attachHolder.img.setImageResource(R.drawable.icon_add_attach);
                } else {
                    attachHolder.remove.setVisibility(View.VISIBLE);
                    LoadImgUtils.loadImage((String) mList.get(position), mContext, attachHolder.img);
                }
            } else {
                attachHolder.remove.setVisibility(View.VISIBLE);
                LoadImgUtils.loadImage((String) mList.get(position), mContext, attachHolder.img);
            }

            attachHolder.img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the add tile reports a tap, as type Add; tapping an image does nothing.
                    if (mClickListener != null && showAdd && position == getItemCount() - 1) {
                        mClickListener.onItemClick(FeastConstant.AttachType.Add, position);
                    }

                }
            });

            attachHolder.remove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mClickListener != null) {
                        // Type Remove asks the listener to remove the image at this position.
                        mClickListener.onItemClick(FeastConstant.AttachType.Remove, position);
                    }
                }
            });


        }
    }

    @Override
    public int getItemCount() {
        // A null list gives 0 even with the add tile on; otherwise the add tile counts as one more
        // item, e.g. 3 images give 4 items.
        return mList == null ? 0 : showAdd ? getRealCount() + 1 : getRealCount();
    }

    private int getRealCount() {
        return mList == null ? 0 : mList.size();
    }

    public void showAddButton() {
        showAdd = true;
    }

    public void hideAddButton() {
        showAdd = false;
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

    /**
     * True only when the image count equals maxCount exactly; a null list counts as not full.
     */
    public boolean isFull() {
        return mList == null ? false : getRealCount() == maxCount;
    }


}
