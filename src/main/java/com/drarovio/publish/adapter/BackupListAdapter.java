/*
 * Shows backup records as rows: onCreateViewHolder inflates item_backup_list into a ViewHoler, and
 * onBindViewHolder fills it from the FeastBackupInfo at that position in mList. The date cell is
 * striped by row parity. Each row reports both a tap and a long press to mClickListener, passing
 * the same record with a code that tells the two apart.
 */
package com.drarovio.publish.adapter;

import android.content.Context;
import android.text.TextUtils;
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

public class BackupListAdapter extends BaseRecyclerViewAdapter {

    public BackupListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHoler(LayoutInflater.from(mContext).inflate(R.layout.item_backup_list, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        if (holder instanceof ViewHoler) {
            ViewHoler holer = (ViewHoler) holder;

            // mList must hold FeastBackupInfo objects here; any other type makes this cast throw
            // ClassCastException.
            final FeastBackupResp.FeastBackupInfo info = (FeastBackupResp.FeastBackupInfo) mList.get(position);

            holer.itemDate.setText(info.getLog_time());
            // Even rows get T1Color and odd rows VColor, so positions 0 and 2 share one shade and
            // positions 1 and 3 the other.
            holer.itemDate.setBackgroundColor(position % 2 == 0 ? ContextCompat.getColor(mContext, R.color.T1Color) : ContextCompat.getColor(mContext, R.color.VColor));
            holer.itemVillage.setText(info.getVillage_name());
            holer.itemHoster.setText(info.getHoster());
            // The name cell falls back in order: manager name, then assistant name, then name,
            // then an empty string. With an empty manager name and an assistant name present, the
            // assistant name shows.
            if (!TextUtils.isEmpty(info.getManager_name())) {
                holer.itemName.setText(info.getManager_name());
            } else if (!TextUtils.isEmpty(info.getFeast_assistant_name())) {
                holer.itemName.setText(info.getFeast_assistant_name());
            } else {
                holer.itemName.setText(TextUtils.isEmpty(info.getName()) ? "" : info.getName());
            }

            holer.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mClickListener != null) {
                        // Code 1 marks a plain tap; the long-press handler sends 2 for the same
                        // record.
                        mClickListener.onItemClick(info, 1);
                    }
                }
            });
            holer.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (mClickListener != null) {
                        mClickListener.onItemClick(info, 2);
                    }
                    // Returning true consumes the long press, so no tap is delivered for it as
                    // well, even when no listener is set.
                    return true;
                }
            });
        }
    }

    public class ViewHoler extends BaseRecyclerViewHolder {

        @BindView(R.id.item_date)
        TextView itemDate;
        @BindView(R.id.item_hoster)
        FormTextView itemHoster;
        @BindView(R.id.item_village)
        FormTextView itemVillage;
        @BindView(R.id.item_name)
        FormTextView itemName;

        public ViewHoler(View view) {
            super(view);
        }
    }
}
