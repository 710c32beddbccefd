/*
 * Lists cameras by name. onCreateViewHolder inflates item_camera_list into a CameraListHolder,
 * onBindViewHolder puts the name of the CameraInfo from mList into the title, and a tap on the row
 * hands that CameraInfo to mClickListener.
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
import com.drarovio.publish.struct.CameraInfo;

public class CameraListAdapter extends BaseRecyclerViewAdapter {

    public CameraListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CameraListHolder(LayoutInflater.from(mContext).inflate(R.layout.item_camera_list, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {

        if (holder instanceof CameraListHolder) {
            CameraListHolder cameraHolder = (CameraListHolder) holder;

            // mList must hold a CameraInfo at every position, or this cast throws
            // ClassCastException.
            final CameraInfo info = (CameraInfo) mList.get(position);

            cameraHolder.itemTitle.setText(info.getName());

            // The listener is checked at tap time rather than bind time, so a listener set after
            // the rows are bound still receives taps.
            cameraHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mClickListener != null) {
                        mClickListener.onItemClick(info);
                    }
                }
            });
        }
    }

    class CameraListHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.item_title)
        TextView itemTitle;

        public CameraListHolder(View view) {
            super(view);
        }
    }
}
