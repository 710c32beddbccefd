/*
 * Lists news items, each with an image, a title and a time, and passes the tapped NewsListInfo to
 * the click listener. onCreateViewHolder inflates item_news_list into a NewsHolder.
 * onBindViewHolder fills that holder from the item at the same position in mList, which must hold
 * NewsListInfo objects or the cast fails.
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
import com.drarovio.publish.common.utils.LoadImgUtils;
import com.drarovio.publish.struct.NewsListInfo;

public class NewsListAdapter extends BaseRecyclerViewAdapter {

    public NewsListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NewsHolder(LayoutInflater.from(mContext).inflate(R.layout.item_news_list, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        if (holder instanceof NewsHolder) {
            NewsHolder newsHolder = (NewsHolder) holder;
            final NewsListInfo info = (NewsListInfo) mList.get(position);
            LoadImgUtils.loadImage(LoadImgUtils.dealUrl(info.getList_image_url()), mContext, newsHolder.itemImg, R.drawable.ic_default_img);
            // The title and target_time are shown as given, with no formatting.
            newsHolder.itemTitle.setText(info.getTitle());
            newsHolder.itemDatetime.setText(info.getTarget_time());
            // The item is captured as final, so a tap reports the item bound at this moment;
            // rebinding a recycled holder replaces the listener.
            newsHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener set, taps are ignored rather than throwing.
                    if (mClickListener != null) {
                        mClickListener.onItemClick(info);
                    }
                }
            });
        }
    }

    class NewsHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.item_news_img)
        ImageView itemImg;
        @BindView(R.id.item_news_title)
        TextView itemTitle;
        @BindView(R.id.item_news_datetime)
        TextView itemDatetime;

        public NewsHolder(View itemView) {
            super(itemView);
        }
    }
}
