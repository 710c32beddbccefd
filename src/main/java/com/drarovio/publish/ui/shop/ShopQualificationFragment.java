/*
 * Shows an enterprise's qualification level and certificate image, read from JSON passed in the
 * arguments. initData parses the JSON into info, sets isPrepared and calls lazyLoad. lazyLoad
 * fills the views only once the fragment is also visible and not yet loaded. lazyLoad also stores
 * mQualificationUrl, which the image's click handler hands to PhotoViewPicker as a one-item list.
 */
package com.drarovio.publish.ui.shop;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.drarovio.publish.R;
import com.drarovio.publish.common.base.BaseLazyFragment;
import com.drarovio.publish.common.utils.JsonUtils;
import com.drarovio.publish.common.utils.LoadImgUtils;
import com.drarovio.publish.struct.EnterpriseListInfo;
import com.drarovio.publish.ui.photoview.PhotoViewPicker;

import java.util.ArrayList;

public class ShopQualificationFragment extends BaseLazyFragment {

    @BindView(R.id.shopdetail_level)
    TextView mLevel;
    @BindView(R.id.shopdetail_qualification)
    ImageView mQualification;
    private String mQualificationUrl;
    private EnterpriseListInfo info;

    /**
     * The JSON is stored under the key "Json", the same key initData reads back.
     */
    public static ShopQualificationFragment newInstance(String json) {
        ShopQualificationFragment fragment = new ShopQualificationFragment();
        Bundle args = new Bundle();
        args.putString("Json", json);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_shopdetail_qualification;
    }

    @Override
    public void initData() {
        info = JsonUtils.parseObject(getArguments().getString("Json"), EnterpriseListInfo.class);
        // Set before the call below so its guard can pass; if isVisible is still false, that call
        // returns without doing any work.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void bindListener() {
        super.bindListener();
        mQualification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArrayList<String> list = new ArrayList<String>();
                list.add(mQualificationUrl);
                new PhotoViewPicker.Builder(mContext, list).build();
            }

        });
    }

    @Override
    protected void lazyLoad() {
        // Once isLoaded is set at the end, every later call returns here, so the views are filled
        // at most once while that flag stays true.
        if (!isPrepared || !isVisible || isLoaded) {
            return;
        }
        mLevel.setText(info.getQuantization_level());
        // Levels equal to the qlevel_a, qlevel_b or qlevel_c strings are shown in orange; any
        // other text is shown in grey.
        if (info.getQuantization_level().equals(mContext.getString(R.string.qlevel_a))
                || info.getQuantization_level().equals(mContext.getString(R.string.qlevel_b))
                || info.getQuantization_level().equals(mContext.getString(R.string.qlevel_c))) {
            mLevel.setTextColor(ContextCompat.getColor(mContext, R.color.appOrange));
        } else {
            mLevel.setTextColor(ContextCompat.getColor(mContext, R.color.SubTextgray));
        }
        // Kept in a field so that the click handler opens the same processed URL that is displayed
        // here.
        mQualificationUrl = LoadImgUtils.dealUrl(info.getCertificate_url());
        LoadImgUtils.loadImage(mQualificationUrl, mContext, mQualification, R.drawable.ic_default_img);
        isLoaded = true;
    }

}
