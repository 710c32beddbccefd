/*
 * Lists FeastBackupInfo records as rows of date, village, name and status. Each bind fills the row
 * from the record at its position, shades the date cell by row parity and picks the status text
 * from the record's status flag. A tap hands the whole record to the base adapter's listener.
 */
package com.drarovio.publish.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.drarovio.publish.R;
import com.drarovio.publish.common.base.BaseRecyclerViewAdapter;
import com.drarovio.publish.common.base.BaseRecyclerViewHolder;
import com.drarovio.publish.common.view.FormTextView;
import com.drarovio.publish.struct.FeastBackupResp;

public class BackupExamineAdapter extends BaseRecyclerViewAdapter {


    public BackupExamineAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHoler(LayoutInflater.from(mContext).inflate(R.layout.item_backup_examine, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        if (holder instanceof ViewHoler) {
            ViewHoler viewHolder = (ViewHoler) holder;

            final FeastBackupResp.FeastBackupInfo info = (FeastBackupResp.FeastBackupInfo) mList.get(position);

            viewHolder.itemDate.setText(info.getLog_time());
            // Alternates the date background so rows are easy to tell apart: even positions 0, 2,
            // 4 use T1Color and odd positions use VColor.
            viewHolder.itemDate.setBackgroundColor(position % 2 == 0 ? ContextCompat.getColor(mContext, R.color.T1Color) : ContextCompat.getColor(mContext, R.color.VColor));

            viewHolder.itemVillage.setText(info.getVillage_name());
            viewHolder.itemName.setText(info.getName());

            // Flags 0 and 1 both show the status alone; flag 2 also shows the remark through
            // examine_status2. Any other flag sets no status text here.
            if (info.getStatus_flag() == 0) {
                viewHolder.itemStatus.setText(mContext.getString(R.string.examine_status, info.getStatus()));
            } else if (info.getStatus_flag() == 1) {
                viewHolder.itemStatus.setText(mContext.getString(R.string.examine_status, info.getStatus()));
            } else if (info.getStatus_flag() == 2) {
                viewHolder.itemStatus.setText(mContext.getString(R.string.examine_status2, info.getStatus(), info.getRemark()));
            }


            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap does nothing unless a listener was set; the listener receives the
                    // record itself rather than its position.
                    if (mClickListener != null) {
                        mClickListener.onItemClick(info);
                    }
                }
            });


        }
    }


    public class ViewHoler extends BaseRecyclerViewHolder {
        @BindView(R.id.item_date)
        TextView itemDate;
        @BindView(R.id.item_village)
        FormTextView itemVillage;
        @BindView(R.id.item_name)
        FormTextView itemName;
        @BindView(R.id.item_status)
        TextView itemStatus;

        public ViewHoler(View itemView) {
            super(itemView);
        }
    }
}
