/*
 * Combines a SmartRefreshLayout with a RecyclerView from one inflated layout, and forwards list
 * setup, refresh and load-more calls to them. Adapters passed in are wrapped in a
 * SmartRecyclerAdapter so that a header view can be added or removed. Header calls therefore take
 * effect only after setAdapter.
 */
package com.drarovio.publish.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.headerfooter.songhang.library.SmartRecyclerAdapter;
import com.drarovio.publish.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SwipeRecyclerView extends LinearLayout {


    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    private SmartRecyclerAdapter smartAdapter;
    private Context mContext;

    public SwipeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initViews();
    }

    private void initViews() {
        inflate(mContext, R.layout.swipe_recyclerview, this);
        recyclerView = findViewById(R.id.recyclerview);
        refreshLayout = findViewById(R.id.refreshLayout);

        // Lets the RecyclerView skip re-measuring itself when its item content changes. This
        // assumes the list's own size comes from the layout, not from its items.
        recyclerView.setHasFixedSize(true);
    }


    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decor) {
        recyclerView.addItemDecoration(decor);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Forwards to the inner list instead of calling super, so this container's own
     * nested-scrolling flag is left unchanged.
     */
    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        recyclerView.setNestedScrollingEnabled(enabled);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        // Each call builds a new wrapper, and later header calls go to whichever wrapper was
        // created last.
        smartAdapter = new SmartRecyclerAdapter(adapter);
        recyclerView.setAdapter(smartAdapter);
    }

    public void setHeaderView(View view) {
        // Before any setAdapter call, smartAdapter is null and the header view is ignored.
        if (smartAdapter != null) smartAdapter.setHeaderView(view);
    }

    public void removeHeaderView() {
        if (smartAdapter != null) smartAdapter.removeHeaderView();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshLayout.setOnRefreshListener(listener);
    }

    public void setOnLoadmoreListener(OnLoadMoreListener listener) {
        refreshLayout.setOnLoadMoreListener(listener);
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshLayout.setEnableRefresh(enabled);
    }

    public void setLoadMoreEnabled(boolean enabled) {
        refreshLayout.setEnableLoadMore(enabled);
    }

    public void finishRefresh() {
        // The argument is a delay in milliseconds before the refresh header finishes.
        // finishLoadmore uses a shorter delay of 100 ms.
        refreshLayout.finishRefresh(400);
    }

    public void finishLoadmore() {
        refreshLayout.finishLoadMore(100);
    }

    public void autoRefresh() {
        refreshLayout.autoRefresh();
    }

    public void smoothScrollToPosition(int pos) {
        recyclerView.smoothScrollToPosition(pos);
    }

    public void scrollToPosition(int pos) {
        recyclerView.scrollToPosition(pos);
    }

}
