/*
 * Shows a pager of images taken from the URL list passed under URLS and opens it at the index
 * under POSITION, or 0 if that is absent. Each page is a new ImageView, made when the pager asks
 * for it and dropped when the pager removes it. The URL goes through dealUrl, loads fit-center,
 * and shows a default drawable while loading or on failure.
 */
package com.drarovio.publish.ui.photoview;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.drarovio.publish.R;
import com.drarovio.publish.common.utils.LoadImgUtils;

import java.util.ArrayList;

/**
 * The image viewer PhotoViewPicker opens: one page per URL, starting at the given one. Callers
 * give full addresses or stored paths ("/Uploads/..."); both load.
 */
public class PhotoViewActivity extends AppCompatActivity {
    /**
     * These extra keys are shared with PhotoViewPicker in the same package. Changing them here
     * changes the hand-off on both sides.
     */
    static final String URLS = "Urls";
    static final String POSITION = "Position";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_view);
        final ArrayList<String> urls = getIntent().getStringArrayListExtra(URLS);
        ViewPager pager = findViewById(R.id.photo_pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // The Urls extra is required, because its size is read here with no null check.
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key is the ImageView itself, so keys are matched by identity.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(container.getContext());
                LoadImgUtils.loadImageFitCenter(LoadImgUtils.dealUrl(urls.get(position)), PhotoViewActivity.this, image, R.drawable.ic_default_img);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // ViewPager clamps the index to the list. For example, 5 with three URLs opens the last
        // page.
        pager.setCurrentItem(getIntent().getIntExtra(POSITION, 0));
    }
}
