/*
 * Lists knowledge items fetched from the server and opens the one tapped in a web view. initData
 * builds the list and adapter, marks the fragment prepared, and tries a lazy load. lazyLoad
 * fetches only when the fragment is prepared, visible and not yet loaded. Only a successful
 * response sets isLoaded, so after a failure the next lazyLoad call requests again.
 */
package com.drarovio.publish.ui.feast.home;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.drarovio.publish.R;
import com.drarovio.publish.adapter.NousAdapter;
import com.drarovio.publish.common.base.BaseLazyFragment;
import com.drarovio.publish.common.callback.HttpCallback;
import com.drarovio.publish.common.callback.OnItemClickListener;
import com.drarovio.publish.common.entity.Urls;
import com.drarovio.publish.common.utils.HttpUtils;
import com.drarovio.publish.common.utils.JsonUtils;
import com.drarovio.publish.common.utils.JumpUtils;
import com.drarovio.publish.common.utils.ToastUtils;
import com.drarovio.publish.common.view.LinearLayoutDecoration;
import com.drarovio.publish.common.view.SwipeRecyclerView;
import com.drarovio.publish.dialog.LoadingDialog;
import com.drarovio.publish.struct.NousInfoResp;
import com.drarovio.publish.ui.news.WebviewActivity;

import java.util.List;

public class NousFragment extends BaseLazyFragment {

    @BindView(R.id.swipeRecyclerView)
    SwipeRecyclerView swipeRecyclerView;
    private NousAdapter nousAdapter;
    private List<NousInfoResp.NousInfo> nousList;

    @Override
    public void initData() {
        swipeRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        swipeRecyclerView.addItemDecoration(new LinearLayoutDecoration());
        nousAdapter = new NousAdapter(mContext);
        swipeRecyclerView.setAdapter(nousAdapter);
        // isPrepared is set only after the adapter exists, because the request callback writes
        // into nousAdapter.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void bindListener() {
        super.bindListener();
        nousAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object item, Object... objArgs) {
                NousInfoResp.NousInfo nousInfo = (NousInfoResp.NousInfo) item;
                Bundle bundle = new Bundle();
                // The item's relative file path is joined to the server base URL with a slash and
                // passed to the web view under the key Html.
                bundle.putString("Html", Urls.server_url + "/" + nousInfo.getFile_url());
                JumpUtils.toSpecActivity(mContext, WebviewActivity.class, bundle);
            }
        });
    }

    @Override
    protected void lazyLoad() {
        // Guards against loading before the views exist, while the page is hidden, or after a
        // successful load.
        if (!isPrepared || !isVisible || isLoaded)
            return;
        getList();
    }

    private void getList() {
        // The dialog is dismissed on both the success and error paths of the request.
        LoadingDialog.createDialog(mContext);
        HttpUtils.get(Urls.Feast.nous_url, new HttpCallback() {
            @Override
            public void onSuccess(String content) {
                LoadingDialog.dismissDialog();
                // A reply that is not a JSON object shows the generic error toast and leaves
                // isLoaded false.
                if (JsonUtils.IsJSONObject(content)) {
                    NousInfoResp resp = JsonUtils.parseObject(content, NousInfoResp.class);
                    if (resp.isSuccess()) {
                        // Set only on a successful response, so later visibility changes do not
                        // refetch.
                        isLoaded = true;
                        nousList = resp.getData();
                        nousAdapter.setList(nousList);
                        nousAdapter.notifyDataSetChanged();
                    } else
                        ToastUtils.showShort(mContext, resp.getMsg());
                } else
                    ToastUtils.showError(mContext);
            }

            @Override
            public void onError() {
                LoadingDialog.dismissDialog();
                ToastUtils.showError(mContext);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_swiperecyclerview;
    }
}
