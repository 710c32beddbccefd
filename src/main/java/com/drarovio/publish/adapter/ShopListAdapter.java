/*
 * Lists enterprises as rows showing a thumbnail, short name, camera icon, grade icon, kind remark
 * and address. onCreateViewHolder inflates item_shop_list, and onBindViewHolder reads the
 * EnterpriseListInfo at the row's position in the inherited mList. A tap on a row passes that same
 * item to the inherited mClickListener, if one is set.
 */
package com.drarovio.publish.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.drarovio.publish.R;
import com.drarovio.publish.common.base.BaseRecyclerViewAdapter;
import com.drarovio.publish.common.base.BaseRecyclerViewHolder;
import com.drarovio.publish.common.utils.DisplayUtils;
import com.drarovio.publish.common.utils.LoadImgUtils;
import com.drarovio.publish.struct.EnterpriseListInfo;

public class ShopListAdapter extends BaseRecyclerViewAdapter{

    public ShopListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_shop_list, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        if(holder instanceof ViewHolder){
            ViewHolder viewHolder = (ViewHolder) holder;
            // The cast requires every entry in mList to be an EnterpriseListInfo.
            final EnterpriseListInfo info = (EnterpriseListInfo) mList.get(position);

            // When getEnterprise_business_bean() is null, an empty string goes to dealUrl in place
            // of the thumbnail URL, which avoids a NullPointerException. ic_default_img is passed
            // to loadImage together with the target view.
            LoadImgUtils.loadImage(LoadImgUtils.dealUrl(info.getEnterprise_business_bean() == null ? "" :
                    info.getEnterprise_business_bean().getList_thumb_url()), mContext, viewHolder.itemImg, R.drawable.ic_default_img);

            // The camera icon goes on the left of the name: icon_home_camera_on when
            // isHas_camera() is true, otherwise icon_home_camera_off. Both branches set a
            // drawable, so a recycled row never keeps the previous item's icon.
            Drawable drawableCamera = null;
            if(info.isHas_camera()){
                drawableCamera = DisplayUtils.getCompoundDrawable(mContext, R.drawable.icon_home_camera_on);
            } else {
                drawableCamera = DisplayUtils.getCompoundDrawable(mContext, R.drawable.icon_home_camera_off);
            }
            viewHolder.itemName.setCompoundDrawables(drawableCamera, null, null, null);
            viewHolder.itemName.setText(info.getShort_name());

            Drawable drawableLevel = null;
            // The grade flag selects the right-hand icon: 1 gives grade_a, 2 grade_b, 3 grade_c
            // and 0 grade_o. Any other value, such as -1 or 4, falls through to grade_n. Only the
            // drawable of itemLevel is set here, never its text.
            if(info.getQuantization_level_flag() == 1){
                drawableLevel = DisplayUtils.getCompoundDrawable(mContext, R.drawable.icon_home_grade_a);
            } else if(info.getQuantization_level_flag() == 2){
                drawableLevel = DisplayUtils.getCompoundDrawable(mContext, R.drawable.icon_home_grade_b);
            } else if(info.getQuantization_level_flag() == 3){
                drawableLevel = DisplayUtils.getCompoundDrawable(mContext, R.drawable.icon_home_grade_c);
            } else if(info.getQuantization_level_flag() == 0){
                drawableLevel = DisplayUtils.getCompoundDrawable(mContext, R.drawable.icon_home_grade_o);
            } else {
                drawableLevel = DisplayUtils.getCompoundDrawable(mContext, R.drawable.icon_home_grade_n);
            }
            viewHolder.itemLevel.setCompoundDrawables(null, null, drawableLevel, null);

            viewHolder.itemType.setText(info.getMain_kind_remark());
            // The same null guard as the thumbnail applies: without a business bean, the address
            // shows as an empty string.
            viewHolder.itemAddress.setText(info.getEnterprise_business_bean() == null ? "" :
                    info.getEnterprise_business_bean().getDisplay_address());

            // A new listener on each bind captures this row's info, so a recycled view reports the
            // item it now shows. mClickListener is read at tap time, so a listener set after
            // binding still receives clicks.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mClickListener != null){
                        mClickListener.onItemClick(info);
                    }
                }
            });
        }
    }

    /**
     * Its five fields are assigned by ShopListAdapter$ViewHolder_ViewBinding.
     */
    class ViewHolder extends BaseRecyclerViewHolder{

        @BindView(R.id.item_img)
        ImageView itemImg;
        @BindView(R.id.item_name)
        TextView itemName;
        @BindView(R.id.item_level)
        TextView itemLevel;
        @BindView(R.id.item_type)
        TextView itemType;
        @BindView(R.id.item_address)
        TextView itemAddress;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

}
