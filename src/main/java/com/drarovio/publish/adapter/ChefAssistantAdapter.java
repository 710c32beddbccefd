/*
 * Shows a list of chefs or a list of assistants, with the choice fixed by the constructor's type.
 * getItemViewType returns that type for every row, onCreateViewHolder picks the chef or assistant
 * layout from it, and onBindViewHolder branches on the holder class to fill the row from mList.
 * Chef rows also load a photo and color the checkup date through expire.
 */
package com.drarovio.publish.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.drarovio.publish.R;
import com.drarovio.publish.common.base.BaseRecyclerViewAdapter;
import com.drarovio.publish.common.base.BaseRecyclerViewHolder;
import com.drarovio.publish.common.utils.LoadImgUtils;
import com.drarovio.publish.common.utils.TimeUtils;
import com.drarovio.publish.common.view.FormTextView;
import com.drarovio.publish.struct.AssistantInfo;
import com.drarovio.publish.struct.ChefInfo;
import com.drarovio.publish.ui.feast.FeastConstant;

import java.util.Calendar;
import java.util.Date;

/**
 * Shows either chefs or assistants for the whole list. A type of Type.Chef means chef rows, and
 * any other value means assistant rows. mList must hold ChefInfo or AssistantInfo to match, or the
 * casts in binding fail.
 */
public class ChefAssistantAdapter extends BaseRecyclerViewAdapter {

    /**
     * Set only in the constructor; it drives both getItemViewType and the layout choice.
     */
    private int type;

    public ChefAssistantAdapter(Context context, int type) {
        super(context);
        this.type = type;

    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The field, not the viewType argument, decides the layout; the two agree because
        // getItemViewType returns the same value.
        if (type == FeastConstant.Type.Chef)
            return new ChefViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_chef_list, parent, false));

        return new AssistantViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_assistant_list, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        if (holder instanceof ChefViewHolder) {
            ChefViewHolder chefHolder = (ChefViewHolder) holder;

            final ChefInfo info = (ChefInfo) mList.get(position);

            chefHolder.itemName.setText(info.getName());
            chefHolder.itemPhone.setText(info.getPhone());
            chefHolder.itemAreatown.setText(info.getVillage_name());
            chefHolder.itemCheckDate.setText(info.getCheckup_date());

            // The date text is shown as received, while expire decides the color; an unparseable
            // date counts as expired.
            if (expire(info.getCheckup_date())) {
                chefHolder.itemCheckDate.setTextColor(R.color.Red);
            } else {
                chefHolder.itemCheckDate.setTextColor(R.color.Black);
            }
            // The photo URL goes through dealUrl first, and ic_default_img is given to loadImage
            // as the fallback drawable.
            LoadImgUtils.loadImage(LoadImgUtils.dealUrl(info.getPhoto_url()), mContext, chefHolder.itemImg, R.drawable.ic_default_img);
            chefHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mClickListener != null) {
                        mClickListener.onItemClick(info);
                    }
                }
            });
        } else if (holder instanceof AssistantViewHolder) {
            AssistantViewHolder assistantHolder = (AssistantViewHolder) holder;

            final AssistantInfo info = (AssistantInfo) mList.get(position);

            assistantHolder.itemName.setText(info.getName());
            assistantHolder.itemPhone.setText(info.getPhone());
            // An empty or null duty hides the duty view, so rows without a duty take no space for
            // it; the text is set either way.
            assistantHolder.itemDuty.setVisibility(TextUtils.isEmpty(info.getDuty()) ? View.GONE : View.VISIBLE);
            assistantHolder.itemDuty.setText(info.getDuty());
            assistantHolder.itemAreatown.setText(info.getVillage_name());
            assistantHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mClickListener != null) {
                        mClickListener.onItemClick(info);
                    }
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports the same type, so one list never mixes chef and assistant rows.
        return type;
    }

    class ChefViewHolder extends BaseRecyclerViewHolder {

        @BindView(R.id.item_img)
        ImageView itemImg;
        @BindView(R.id.item_name)
        FormTextView itemName;
        @BindView(R.id.item_phone)
        FormTextView itemPhone;
        @BindView(R.id.item_areatown)
        TextView itemAreatown;
        @BindView(R.id.item_checkdate)
        FormTextView itemCheckDate;

        public ChefViewHolder(View view) {
            super(view);
        }
    }

    class AssistantViewHolder extends BaseRecyclerViewHolder {

        @BindView(R.id.item_name)
        FormTextView itemName;
        @BindView(R.id.item_phone)
        FormTextView itemPhone;
        @BindView(R.id.item_duty)
        FormTextView itemDuty;
        @BindView(R.id.item_areatown)
        TextView itemAreatown;

        public AssistantViewHolder(View view) {
            super(view);
        }
    }

    // true when the checkup date is unparseable or not later than 11 months ago
    private boolean expire(String time) {

        // The cutoff is the current moment moved back 11 months, keeping the time of day.
        Calendar nowDate = Calendar.getInstance();
        nowDate.add(Calendar.MONTH, -11);
        Date nowTime = nowDate.getTime();

        // The checkup date parses to midnight of that day; when TimeUtils returns null for it, the
        // row counts as expired.
        Date expTime = TimeUtils.stringToDate(time, "yyyy-MM-dd");
        if (expTime == null)
            return true;
        // Dates equal to or before the cutoff are expired. A checkup 11 months and one day ago
        // gives true, and one 10 months ago gives false. Because the cutoff keeps the time of day,
        // a checkup on the cutoff's own date also gives true.
        return !expTime.after(nowTime);
    }
}
