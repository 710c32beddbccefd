/*
 * Feeds NewsListInfo items to a youth banner, showing each item's list image and opening its page
 * in WebviewActivity on tap. The banner library calls onCreateHolder to inflate an image item,
 * then onBindView with the item for each slide. The Context given at construction serves both the
 * image loading and the jump.
 */
package com.drarovio.publish.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drarovio.publish.R;
import com.drarovio.publish.common.entity.Urls;
import com.drarovio.publish.common.utils.JumpUtils;
import com.drarovio.publish.common.utils.LoadImgUtils;
import com.drarovio.publish.struct.NewsListInfo;
import com.drarovio.publish.ui.news.WebviewActivity;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class HomeBannerAdapter extends BannerAdapter<NewsListInfo, HomeBannerAdapter.BannerViewHolder> {
    private Context mContext;

    public HomeBannerAdapter(Context context, List<NewsListInfo> datas) {
        super(datas);
        mContext = context;
    }

    // 创建viewholder
    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new BannerViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_banner_img, parent, false));
    }

    // 绑定viewholder
    @Override
    public void onBindView(BannerViewHolder holder, NewsListInfo data, int position, int size) {
        LoadImgUtils.loadImage(LoadImgUtils.dealUrl(data.getList_image_url()), mContext, holder.imageView); // 加载图片
        holder.imageView.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            // The page address joins Urls.server_url and the item's direct_url with one slash, and
            // goes into the bundle under the "Html" key.
            bundle.putString("Html", Urls.server_url + "/" + data.getDirect_url());
            JumpUtils.toSpecActivity(mContext, WebviewActivity.class, bundle);
        });
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public BannerViewHolder(@NonNull View itemView) {
            super(itemView);
            // The root of the item layout must itself be an ImageView, since the whole view is
            // cast to one.
            this.imageView = (ImageView) itemView;
        }
    }
}
