// Stand-in for the photo picker's PickConfig: the builder opens PhotoPickActivity for result
// (request code 10607); the chosen paths come back as the string list extra "data".
// Camera entry, crop and pick type are accepted and ignored: the picker lists image files only.
package com.wq.photo;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class PickConfig {
    public static final int MODE_SINGLE_PICK = 1;
    public static final int MODE_MULTIP_PICK = 2;
    public static final int PICK_TYPE_PIC = 1;
    public static final int PICK_REQUEST_CODE = 10607;

    static final String EXTRA_MAX = "max_pick_size";
    static final String EXTRA_SPAN = "span_count";
    static final String EXTRA_MODE = "pick_mode";
    static final String EXTRA_PATHS = "paths";
    static final String RESULT_DATA = "data";

    public static class Builder {
        private final Activity activity;
        private int maxPickSize = 9;
        private int spanCount = 3;
        private int pickMode = MODE_SINGLE_PICK;
        private ArrayList<String> paths = new ArrayList<>();

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder isneedcamera(boolean needCamera) {
            return this;
        }

        public Builder maxPickSize(int maxPickSize) {
            this.maxPickSize = maxPickSize;
            return this;
        }

        public Builder spanCount(int spanCount) {
            this.spanCount = spanCount;
            return this;
        }

        public Builder pickMode(int pickMode) {
            this.pickMode = pickMode;
            return this;
        }

        public Builder pickType(int pickType) {
            return this;
        }

        public Builder isneedcrop(boolean needCrop) {
            return this;
        }

        public Builder setCropXY(int x, int y) {
            return this;
        }

        /** Paths shown as already chosen; the result then holds them too. */
        public Builder setPaths(List<String> paths) {
            this.paths = new ArrayList<>(paths);
            return this;
        }

        public void build() {
            Intent intent = new Intent(activity, PhotoPickActivity.class)
                    .putExtra(EXTRA_MAX, maxPickSize)
                    .putExtra(EXTRA_SPAN, spanCount)
                    .putExtra(EXTRA_MODE, pickMode)
                    .putStringArrayListExtra(EXTRA_PATHS, paths);
            activity.startActivityForResult(intent, PICK_REQUEST_CODE);
        }
    }
}
