/*
 * Shows one feast guidance record read-only. initData reads a JSON string from the launching
 * intent's "Json" extra and parses it into a FeastGuideInfo, then fills the text fields from it.
 * It also sets up two lists: a vertical list of advice items under a disabled header that shows
 * the overall result, and a three-column grid of attachments. bindListener wires back navigation
 * and opens a photo viewer at the tapped attachment, built from the attachment file URLs.
 * bindListener uses the adapter that initData builds, so initData must run first.
 */
package com.drarovio.publish.ui.feast.guide;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.drarovio.publish.R;
import com.drarovio.publish.adapter.AttachShowAdapter;
import com.drarovio.publish.adapter.GuideDetailAdviceAdapter;
import com.drarovio.publish.common.base.BaseActivity;
import com.drarovio.publish.common.callback.OnItemClickListener;
import com.drarovio.publish.common.utils.JsonUtils;
import com.drarovio.publish.common.view.ColorRecyclerView;
import com.drarovio.publish.common.view.ColorTextView;
import com.drarovio.publish.common.view.FormTextView;
import com.drarovio.publish.common.view.LinearLayoutDecoration;
import com.drarovio.publish.struct.FeastGuideResp;
import com.drarovio.publish.ui.photoview.PhotoViewPicker;

import java.util.ArrayList;
import java.util.List;

public class GuideDetailActivity extends BaseActivity {
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;

    @BindView(R.id.guide_guiderName)
    FormTextView mGuiderName;
    @BindView(R.id.guide_guiderPhone)
    FormTextView mGuiderPhone;
    @BindView(R.id.guide_guiderTime)
    TextView mGuiderTime;
    @BindView(R.id.guide_villagetown)
    ColorTextView mVillagetown;
    @BindView(R.id.guide_hostName)
    ColorTextView mHostName;
    @BindView(R.id.guide_hostPhone)
    ColorTextView mHostPhone;
    @BindView(R.id.guide_hostAddress)
    ColorTextView mHostAddress;
    @BindView(R.id.guide_chefName)
    ColorTextView mChefName;
    @BindView(R.id.guide_chefPhone)
    ColorTextView mChefPhone;
    @BindView(R.id.guide_adviceRv)
    ColorRecyclerView mAdviceRv;
    @BindView(R.id.guide_attachmentRv)
    ColorRecyclerView mAttachmentRv;

    /**
     * Parsed once in initData from the intent extra; every displayed value comes from it.
     */
    private FeastGuideResp.FeastGuideInfo info;

    private List<FeastGuideResp.GuideAdviceInfo> adviceList;
    private GuideDetailAdviceAdapter adviceAdapter;

    /**
     * Kept so the click handler can rebuild the URL list in the same order the grid shows.
     */
    private List<FeastGuideResp.GuideAttachInfo> attachList;
    private AttachShowAdapter attachAdapter;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Pads the toolbar clear of the status bar and switches to dark status bar icons.
        mImmersionBar.titleBar(findViewById(R.id.toolbar))
                .statusBarDarkFont(true).init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feast_guide_detail;
    }

    @Override
    public void initData() {
        txtTitle.setText(R.string.feast_guide_detail);

        Bundle bundle = getIntent().getExtras();
        // initData expects the intent to carry a FeastGuideInfo JSON string under the key "Json".
        info = JsonUtils.parseObject(bundle.getString("Json"), FeastGuideResp.FeastGuideInfo.class);
        // The guider shown is the manager when a manager name exists, and otherwise the assistant.
        // The phone number always comes from the same person as the name. If both names are empty,
        // neither field is set and both keep their layout text.
        if (!TextUtils.isEmpty(info.getManager_name())) {
            mGuiderName.setText(info.getManager_name());
            mGuiderPhone.setText(info.getManager_phone());
        } else if (!TextUtils.isEmpty(info.getFeast_assistant_name())) {
            mGuiderName.setText(info.getFeast_assistant_name());
            mGuiderPhone.setText(info.getFeast_assistant_phone());
        }

        mGuiderTime.setText(info.getLog_time());
        mVillagetown.setText(info.getVillage_name());
        mHostName.setText(info.getHoster());
        mHostPhone.setText(info.getHoster_phone());
        mHostAddress.setText(info.getAddress());
        mChefName.setText(info.getFeast_chef_name());
        mChefPhone.setText(info.getFeast_chef_phone());

        adviceList = info.getFeast_guidance_result_detail_beans();
        mAdviceRv.setLayoutManager(new LinearLayoutManager(mContext));
        mAdviceRv.addItemDecoration(new LinearLayoutDecoration());
        // Nested scrolling is turned off so this list does not scroll on its own inside its
        // parent.
        mAdviceRv.setNestedScrollingEnabled(false);
        adviceAdapter = new GuideDetailAdviceAdapter(mContext);
        adviceAdapter.setList(adviceList);
        mAdviceRv.setAdapter(adviceAdapter);

        // Inflated without a parent, so layout params are set explicitly to fill the width and
        // wrap the height; without them the header would carry no params.
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.header_feast_guideadvice, null);
        headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        EditText resultEdit = headerView.findViewById(R.id.guideresult_advice);
        // The overall result is placed in a disabled, grey edit box so it reads as display-only.
        resultEdit.setEnabled(false);
        resultEdit.setText(info.getResult());
        resultEdit.setTextColor(ContextCompat.getColor(mContext, R.color.Textgray));
        mAdviceRv.setHeaderView(headerView);

        attachList = info.getFeast_guidance_result_attachment_beans();
        // Three attachments per row.
        mAttachmentRv.setLayoutManager(new GridLayoutManager(mContext, 3));
        mAttachmentRv.setNestedScrollingEnabled(false);
        attachAdapter = new AttachShowAdapter(mContext);
        attachAdapter.setList(attachList);
        mAttachmentRv.setAdapter(attachAdapter);
    }

    @Override
    public void bindListener() {
        super.bindListener();
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // attachAdapter is created in initData; if bindListener ran earlier, this call would hit a
        // null adapter.
        attachAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object object, Object... objects) {
                // The adapter passes the tapped position as the first argument. It indexes the
                // list from getAttachImgs, whose order matches attachList, so with three
                // attachments position 2 opens the third image.
                int position = (int) object;
                new PhotoViewPicker.Builder(mContext, getAttachImgs())
                        .setStartPosition(position)
                        .build();
            }
        });
    }

    /**
     * Collects each attachment's file URL in list order. A null or empty attachList yields an
     * empty list rather than null, so the viewer never receives null.
     */
    private ArrayList<String> getAttachImgs() {
        ArrayList<String> list = new ArrayList<>();
        if (attachList == null || attachList.size() <= 0)
            return list;

        for (int i = 0; i < attachList.size(); i++) {
            list.add(attachList.get(i).getFile_url());
        }
        return list;
    }
}
