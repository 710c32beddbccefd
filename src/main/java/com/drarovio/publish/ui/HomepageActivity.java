/*
 * Shows the home screen: a banner of news items plus image buttons that open news, feast, kitchen
 * camera, school camera and settings screens. initData sets up the banner and starts the first
 * load with a loading dialog. Pull-to-refresh repeats the load without the dialog. Both the
 * success and error callbacks close the dialog and end the refresh, then either feed the adapter
 * or show a toast.
 */
package com.drarovio.publish.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.drarovio.publish.R;
import com.drarovio.publish.adapter.HomeBannerAdapter;
import com.drarovio.publish.common.base.BaseActivity;
import com.drarovio.publish.common.callback.HttpCallback;
import com.drarovio.publish.common.entity.Urls;
import com.drarovio.publish.common.utils.AppUtils;
import com.drarovio.publish.common.utils.HttpUtils;
import com.drarovio.publish.common.utils.JsonUtils;
import com.drarovio.publish.common.utils.JumpUtils;
import com.drarovio.publish.common.utils.ToastUtils;
import com.drarovio.publish.dialog.LoadingDialog;
import com.drarovio.publish.struct.NewsListInfo;
import com.drarovio.publish.struct.NewsListResp;
import com.drarovio.publish.ui.camera.EnterpriseCameraListActivity;
import com.drarovio.publish.ui.camera.SchoolCameraListActivity;
import com.drarovio.publish.ui.feast.home.FeastHomeActivity;
import com.drarovio.publish.ui.news.NewsListActivity;
import com.drarovio.publish.ui.setting.SettingActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页
 */
public class HomepageActivity extends BaseActivity {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;  //刷新控件
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.viewBanner)
    Banner bannerView;
    @BindView(R.id.viewNews)
    ImageView ivNews;
    @BindView(R.id.viewKitchen)
    ImageView ivKitchen;
    @BindView(R.id.viewSchool)
    ImageView ivSchool;
    @BindView(R.id.viewFeast)
    ImageView ivFeast;
    @BindView(R.id.viewSetting)
    ImageView ivSetting;

    /**
     * Starts empty so the adapter has a list at setup; each successful load replaces this field
     * with the response's own list.
     */
    private List<NewsListInfo> bannerList = new ArrayList<>();

    /**
     * Created once in initData and reused; every load passes new data to it through setDatas.
     */
    private HomeBannerAdapter bannerAdapter;


    @Override
    public int getLayoutId() {
        return R.layout.activity_homepage;
    }

    @Override
    public void initData() {
        new AppUtils(mContext).update(true);
        //设置头部的新闻栏的适配器
        bannerAdapter = new HomeBannerAdapter(mContext, bannerList);
        bannerView.setAdapter(bannerAdapter);
        bannerView.setIndicator(new CircleIndicator(this));
        bannerView.setBannerGalleryEffect(10, 10);
        // Ties the banner to this activity's lifecycle, so its playback follows the activity's
        // start and stop.
        bannerView.addBannerLifecycleObserver(this);
        // The first load passes true so a loading dialog covers the empty screen; refreshes pass
        // false because the refresh header already shows progress.
        getBanners(true);
    }

    @Override
    public void bindListener() {
        super.bindListener();
        //刷新监听
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Reloads the banner; finishRefresh in either callback ends this gesture.
                getBanners(false);
            }
        });

        //查看新闻列表
        ivNews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JumpUtils.toSpecActivity(mContext, NewsListActivity.class);
            }
        });

        //宴席报备
        ivFeast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the feast screen with an explicit Intent rather than through JumpUtils,
                // unlike the other buttons.
                Intent intent = new Intent(mContext,FeastHomeActivity.class);
                startActivity(intent);
            }
        });

        //后厨监控
        ivKitchen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JumpUtils.toSpecActivity(mContext, EnterpriseCameraListActivity.class);
            }
        });

        //校园监控
        ivSchool.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JumpUtils.toSpecActivity(mContext, SchoolCameraListActivity.class);
            }
        });

        //设置
        ivSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JumpUtils.toSpecActivity(mContext, SettingActivity.class);
            }
        });

    }


    /**
     * 获取新闻滚动广告
     */
    private void getBanners(boolean isShow) {
        if (isShow) LoadingDialog.createDialog(mContext);
        // The request sends no parameters of its own.
        Map<String, String> params = new HashMap<>();
        HttpUtils.get(params, Urls.news_top_url, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                // Runs whether or not a dialog was created; on a refresh no dialog exists, yet the
                // call is still made.
                LoadingDialog.dismissDialog();
                mRefreshLayout.finishRefresh();
                // A reply that is not a JSON object gets a generic error toast, and the banner
                // keeps its last data.
                if (JsonUtils.IsJSONObject(result)) {
                    NewsListResp resp = JsonUtils.parseObject(result, NewsListResp.class);
                    if (resp.isSuccess()) {
                        bannerList = resp.getData();
                        // Shuffles the list returned by the response in place, so the banner order
                        // changes on every load. A reply without data leaves the banner empty.
                        if (bannerList != null) Collections.shuffle(bannerList);//随机打乱顺序
                        bannerAdapter.setDatas(bannerList);
                    } else {
                        // A failure reply shows the server's own message and leaves the current
                        // banner items in place.
                        ToastUtils.showShort(mContext, resp.getMsg());
                    }
                } else {
                    ToastUtils.showError(mContext);
                }
            }

            @Override
            public void onError() {
                LoadingDialog.dismissDialog();
                mRefreshLayout.finishRefresh();
                ToastUtils.showError(mContext);
            }
        });
    }
}
