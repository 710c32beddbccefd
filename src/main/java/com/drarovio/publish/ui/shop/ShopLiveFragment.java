/*
 * Shows a shop's live tab: a list of the shop's cameras taken from the record passed as JSON in
 * the "Json" argument. initData parses the record and sets up the list. lazyLoad hands the cameras
 * to the adapter once the fragment is prepared and visible, and a tap on a row opens that camera
 * through CameraUtils.
 */
package com.drarovio.publish.ui.shop;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.drarovio.publish.R;
import com.drarovio.publish.adapter.CameraListAdapter;
import com.drarovio.publish.common.base.BaseLazyFragment;
import com.drarovio.publish.common.callback.OnItemClickListener;
import com.drarovio.publish.common.utils.CameraUtils;
import com.drarovio.publish.common.utils.JsonUtils;
import com.drarovio.publish.common.view.LinearLayoutDecoration;
import com.drarovio.publish.common.view.SwipeRecyclerView;
import com.drarovio.publish.struct.CameraInfo;
import com.drarovio.publish.struct.EnterpriseListInfo;

import java.util.ArrayList;
import java.util.List;

public class ShopLiveFragment extends BaseLazyFragment {
    @BindView(R.id.swipeRecyclerView)
    SwipeRecyclerView swipeRecyclerView;

    private List<CameraInfo> list = new ArrayList<>();
    private CameraListAdapter adapter;

    public static ShopLiveFragment newInstance(String json) {
        Bundle args = new Bundle();
        ShopLiveFragment fragment = new ShopLiveFragment();
        args.putString("Json", json);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_shopdetail_live;
    }

    @Override
    public void initData() {
        String json = getArguments().getString("Json");
        // The initial empty list is replaced by the record's camera list before the adapter ever
        // receives it.
        list = JsonUtils.parseObject(json, EnterpriseListInfo.class).getEnterprise_camera_beans();
        adapter = new CameraListAdapter(mContext);
        swipeRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        swipeRecyclerView.addItemDecoration(new LinearLayoutDecoration());
        swipeRecyclerView.setAdapter(adapter);
        // isPrepared is set after the adapter exists, and the immediate lazyLoad fills a fragment
        // that is already visible.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void bindListener() {
        super.bindListener();
        // This uses the adapter created in initData, so initData has to run before bindListener.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, Object... args) {
                // The adapter is expected to pass a CameraInfo.
                new CameraUtils(mContext).loadCamera((CameraInfo) o);
            }
        });
    }

    @Override
    protected void lazyLoad() {
        if (!isPrepared || !isVisible || isLoaded) {
            return;
        }
        adapter.setList(list);
        adapter.notifyDataSetChanged();
        // The cameras are handed over once, and later calls stop at the guard.
        isLoaded = true;
    }
}
