/*
 * Base RecyclerView adapter that holds a context, an untyped item list and one click listener for
 * subclasses to use.
 */
package com.drarovio.publish.common.base;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.drarovio.publish.common.callback.OnItemClickListener;

import java.util.List;

public abstract class BaseRecyclerViewAdapter extends RecyclerView.Adapter<BaseRecyclerViewHolder> {

    public List<?> mList;
    public Context mContext;
    public OnItemClickListener mClickListener;

    public BaseRecyclerViewAdapter(Context context) {
        mContext = context;
    }

    public void setList(List<?> list) {
        // Stores the reference only and does not notify the adapter, so callers must refresh it; a
        // null list counts as zero items.
        mList = list;
    }

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        mClickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return (null == mList) ? 0 : mList.size();
    }
}
