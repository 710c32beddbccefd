/*
 * Collects a context, a URL list and an optional start index, then puts them into the intent for
 * PhotoViewActivity and starts it when build is called.
 */
package com.drarovio.publish.ui.photoview;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

/**
 * Opens PhotoViewActivity over the given image URLs.
 */
public class PhotoViewPicker {

    public static class Builder {
        private Context mContext;
        private ArrayList<String> mUrls;
        /**
         * Stays 0 unless setStartPosition is called.
         */
        private int mStartPosition;

        public Builder(Context context, ArrayList<String> urls) {
            mContext = context;
            mUrls = urls;
        }

        public Builder setStartPosition(int position) {
            mStartPosition = position;
            return this;
        }

        public void build() {
            // Pass an Activity as the context, because no new-task flag is added to this intent.
            // The list goes into the extras exactly as it was given.
            Intent intent = new Intent(mContext, PhotoViewActivity.class);
            intent.putStringArrayListExtra(PhotoViewActivity.URLS, mUrls);
            intent.putExtra(PhotoViewActivity.POSITION, mStartPosition);
            mContext.startActivity(intent);
        }
    }
}
