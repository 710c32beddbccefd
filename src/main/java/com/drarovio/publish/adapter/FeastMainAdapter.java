/*
 * Shows FeastMainInfo items as cards, each sized to a share of the screen width. A click on a card
 * reports that item's id through mClickListener. Each bind rebuilds the card's layout params and
 * its click listener.
 */
package com.drarovio.publish.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;

import com.drarovio.publish.R;
import com.drarovio.publish.common.base.BaseRecyclerViewAdapter;
import com.drarovio.publish.common.base.BaseRecyclerViewHolder;
import com.drarovio.publish.common.utils.DisplayUtils;
import com.drarovio.publish.struct.FeastMainInfo;

public class FeastMainAdapter extends BaseRecyclerViewAdapter {

    public FeastMainAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_feast_main, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, final int position) {
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;

            final FeastMainInfo info = (FeastMainInfo) mList.get(position);

            // The multiplication happens before the division, so integer math keeps precision: a
            // 1080-pixel screen gives 1080 * 9 / 20 = 486.
            int width = DisplayUtils.getScreenW() * 9/20;
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Even positions get a 40 left and 20 right margin, and odd positions the mirror of
            // that, so neighbouring cards share a 40-pixel gap between them. All margins are in
            // pixels.
            switch (position % 2) {
                case 0:
                    lp.setMargins(40, 0, 20, 60);
                    break;
                case 1:
                    lp.setMargins(20, 0, 40, 60);
                    break;
            }
            viewHolder.itemRoot.setLayoutParams(lp);

            viewHolder.itemTitle.setText(info.getTitle());

            viewHolder.itemSubtitle.setText(info.getSubtitle());

            viewHolder.itemIcon.setImageResource(info.getIcon());

            // The listener is replaced on every bind, so a recycled row reports the id of the item
            // it now shows.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The id from the item is passed, not the adapter position, and nothing
                    // happens while no listener is set.
                    if (mClickListener != null)
                        mClickListener.onItemClick(info.getId());
                }
            });
        }
    }

    class ViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.item_cardview)
        CardView itemRoot;
        @BindView(R.id.item_title)
        TextView itemTitle;
        @BindView(R.id.item_subtitle)
        TextView itemSubtitle;
        @BindView(R.id.item_icon)
        ImageView itemIcon;

        public ViewHolder(View view) {
            super(view);
        }
    }
}
