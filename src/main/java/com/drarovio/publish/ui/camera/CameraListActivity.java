/*
 * Shows the cameras of one enterprise: initData parses the enterprise passed as a JSON string
 * under the "Json" extra and hands its camera list to a CameraListAdapter in a vertical list.
 * bindListener wires the back button, and a row tap opens the tapped camera through CameraUtils.
 * The adapter is only created in initData, so that method has to run before bindListener.
 */
package com.drarovio.publish.ui.camera;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.drarovio.publish.R;
import com.drarovio.publish.adapter.CameraListAdapter;
import com.drarovio.publish.common.base.BaseActivity;
import com.drarovio.publish.common.callback.OnItemClickListener;
import com.drarovio.publish.common.utils.CameraUtils;
import com.drarovio.publish.common.utils.JsonUtils;
import com.drarovio.publish.common.view.LinearLayoutDecoration;
import com.drarovio.publish.common.view.SwipeRecyclerView;
import com.drarovio.publish.struct.CameraInfo;
import com.drarovio.publish.struct.EnterpriseListInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 摄像头列表页面
 */
public class CameraListActivity extends BaseActivity{

    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.swipeRecyclerView)
    SwipeRecyclerView swipeRecyclerView;

    private CameraListAdapter adapter;
    /**
     * Starts as an empty list but is replaced by the parsed enterprise's camera list in initData.
     */
    private List<CameraInfo> list = new ArrayList<>();

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(findViewById(R.id.toolbar)).statusBarDarkFont(true).init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_camera_list;
    }

    @Override
    public void initData() {
        txtTitle.setText(R.string.title_detail);

        // Reads the "Json" key that EnterpriseCameraListActivity fills with the tapped
        // EnterpriseListInfo, serialized by JsonUtils.toString.
        EnterpriseListInfo info = JsonUtils.parseObject(getIntent().getExtras().getString("Json"), EnterpriseListInfo.class);
        list = info.getEnterprise_camera_beans();

        adapter = new CameraListAdapter(mContext);
        adapter.setList(list);
        swipeRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        swipeRecyclerView.addItemDecoration(new LinearLayoutDecoration());
        swipeRecyclerView.setAdapter(adapter);
    }

    @Override
    public void bindListener() {
        super.bindListener();
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {onBackPressed();}
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object data, Object... obj) {
                // The row data is cast to CameraInfo, matching the element type of the list handed
                // to the adapter; a new CameraUtils is built for each tap.
                new CameraUtils(mContext).loadCamera((CameraInfo) data);
            }
        });
    }
}
