/*
 * Variant backup list with three cells per row: onCreateViewHolder inflates item_backup_list2 into
 * a ViewHoler, and onBindViewHolder fills it from the FeastBackupInfo at that position in mList.
 * The date is reformatted for display and its cell alternates two colors by row parity. A tap
 * hands the record to mClickListener; unlike BackupListAdapter, there is no long-press handling
 * and no name cell.
 */
package com.drarovio.publish.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.drarovio.publish.R;
import com.drarovio.publish.common.base.BaseRecyclerViewAdapter;
import com.drarovio.publish.common.base.BaseRecyclerViewHolder;
import com.drarovio.publish.common.utils.TimeUtils;
import com.drarovio.publish.common.view.FormTextView;
import com.drarovio.publish.struct.FeastBackupResp;

public class BackupListAdapter2 extends BaseRecyclerViewAdapter {

    public BackupListAdapter2(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHoler(LayoutInflater.from(mContext).inflate(R.layout.item_backup_list2, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRecyclerViewHolder holder, int position) {
        if (holder instanceof ViewHoler) {
            ViewHoler holer = (ViewHoler) holder;

            final FeastBackupResp.FeastBackupInfo info = (FeastBackupResp.FeastBackupInfo) mList.get(position);

            // TimeUtils.convert takes the log time, expected as yyyy-MM-dd HH:mm, and rewrites it
            // so the year sits on one line and the month and day on the next.
            holer.itemDate.setText(TimeUtils.convert(info.getLog_time(), "yyyy-MM-dd HH:mm", "yyyy年\nMM月dd日"));
            holer.itemDate.setBackgroundColor(position % 2 == 0 ? ContextCompat.getColor(mContext, R.color.T1Color) : ContextCompat.getColor(mContext, R.color.VColor));
            holer.itemVillage.setText(info.getVillage_name());
            holer.itemHost.setText(info.getHoster());

            holer.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mClickListener != null) {
                        // Only the record is passed, with no tap or long-press code.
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
        @BindView(R.id.item_host)
        FormTextView itemHost;


        public ViewHoler(View view) {
            super(view);
        }
    }
}
