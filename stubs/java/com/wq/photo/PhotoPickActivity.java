// Stand-in for the photo picker's screen: a grid of the image files under the device's Pictures
// and DCIM folders (newest first, the preset paths on top). Single mode returns the tapped image at
// once; multiple mode toggles up to the maximum and returns the chosen paths with "完成".
// The views are built in code, so the screen needs no layout resource.
package com.wq.photo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.LruCache;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;

public class PhotoPickActivity extends Activity {
    private static final String[] SUFFIXES = {".jpg", ".jpeg", ".png", ".gif", ".webp", ".bmp"};

    private final List<String> images = new ArrayList<>();
    private final ArrayList<String> chosen = new ArrayList<>();
    private final LruCache<String, Bitmap> thumbnails = new LruCache<>(60);
    private int maxPickSize;
    private boolean single;
    private int cellSize;
    private Button doneButton;
    private BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        maxPickSize = intent.getIntExtra(PickConfig.EXTRA_MAX, 9);
        single = intent.getIntExtra(PickConfig.EXTRA_MODE, PickConfig.MODE_SINGLE_PICK) == PickConfig.MODE_SINGLE_PICK;
        int spanCount = Math.max(1, intent.getIntExtra(PickConfig.EXTRA_SPAN, 3));
        cellSize = getResources().getDisplayMetrics().widthPixels / spanCount;
        ArrayList<String> preset = intent.getStringArrayListExtra(PickConfig.EXTRA_PATHS);
        if (preset != null && !single) {
            chosen.addAll(preset);
        }
        LinkedHashSet<String> all = new LinkedHashSet<>(chosen);
        all.addAll(scanImages());
        images.addAll(all);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        TextView title = new TextView(this);
        title.setText("选择图片");
        title.setTextSize(18);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        if (!single) {
            doneButton = new Button(this);
            doneButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishWith(chosen);
                }
            });
            bar.addView(doneButton);
            updateDoneButton();
        }
        root.addView(bar);
        if (images.isEmpty()) {
            TextView empty = new TextView(this);
            empty.setText("没有找到图片");
            root.addView(empty);
        }
        GridView grid = new GridView(this);
        grid.setNumColumns(spanCount);
        adapter = new ImageAdapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onImageTapped(images.get(position));
            }
        });
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
    }

    private void onImageTapped(String path) {
        if (single) {
            ArrayList<String> one = new ArrayList<>();
            one.add(path);
            finishWith(one);
            return;
        }
        if (chosen.contains(path)) {
            chosen.remove(path);
        } else if (chosen.size() >= maxPickSize) {
            Toast.makeText(this, "最多选择" + maxPickSize + "张图片", Toast.LENGTH_SHORT).show();
        } else {
            chosen.add(path);
        }
        updateDoneButton();
        adapter.notifyDataSetChanged();
    }

    private void updateDoneButton() {
        doneButton.setText("完成(" + chosen.size() + "/" + maxPickSize + ")");
    }

    private void finishWith(ArrayList<String> paths) {
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(PickConfig.RESULT_DATA, paths));
        finish();
    }

    /** Image files under Pictures and DCIM, newest first. */
    private static List<String> scanImages() {
        List<File> found = new ArrayList<>();
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), found);
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), found);
        Collections.sort(found, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        List<String> paths = new ArrayList<>();
        for (File file : found) {
            paths.add(file.getAbsolutePath());
        }
        return paths;
    }

    private static void collect(File dir, List<File> found) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName().toLowerCase(Locale.ROOT);
            if (name.startsWith(".")) {
                continue;
            }
            if (file.isDirectory()) {
                collect(file, found);
                continue;
            }
            for (String suffix : SUFFIXES) {
                if (name.endsWith(suffix)) {
                    found.add(file);
                    break;
                }
            }
        }
    }

    private Bitmap thumbnail(String path) {
        Bitmap bitmap = thumbnails.get(path);
        if (bitmap == null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            options.inJustDecodeBounds = false;
            options.inSampleSize = 1;
            while (options.outWidth / (options.inSampleSize * 2) >= cellSize && options.outHeight / (options.inSampleSize * 2) >= cellSize) {
                options.inSampleSize *= 2;
            }
            bitmap = BitmapFactory.decodeFile(path, options);
            if (bitmap != null) {
                thumbnails.put(path, bitmap);
            }
        }
        return bitmap;
    }

    private class ImageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object getItem(int position) {
            return images.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LinearLayout cell = (LinearLayout) convertView;
            if (cell == null) {
                cell = new LinearLayout(PhotoPickActivity.this);
                cell.setOrientation(LinearLayout.VERTICAL);
                ImageView image = new ImageView(PhotoPickActivity.this);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                cell.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cellSize * 3 / 4));
                TextView name = new TextView(PhotoPickActivity.this);
                name.setSingleLine(true);
                name.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                cell.addView(name);
            }
            String path = images.get(position);
            boolean selected = chosen.contains(path);
            ((ImageView) cell.getChildAt(0)).setImageBitmap(thumbnail(path));
            ((TextView) cell.getChildAt(1)).setText((selected ? "✓ " : "") + new File(path).getName());
            cell.setBackgroundColor(selected ? Color.parseColor("#8033B5E5") : Color.TRANSPARENT);
            return cell;
        }
    }
}
