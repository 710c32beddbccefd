/*
 * A titled list: a colored title, marked with a red asterisk when required, above a RecyclerView
 * to which this layout forwards its layout manager, decorations and nested-scroll setting.
 * Adapters are wrapped so that a header view can be added or removed. setAdapter has to come
 * first, because the header methods do nothing until a wrapper exists.
 */
package com.drarovio.publish.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.headerfooter.songhang.library.SmartRecyclerAdapter;
import com.drarovio.publish.R;

public class ColorRecyclerView extends LinearLayout {

    private TextView titleView;
    private RecyclerView recyclerView;

    private SmartRecyclerAdapter smartAdapter;

    private Context mContext;

    public ColorRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;

        initViews();
        initData(attrs);
    }

    private void initViews() {
        inflate(mContext, R.layout.define_colorrecyclerview_layout, this);
        titleView = findViewById(R.id.title);
        recyclerView = findViewById(R.id.recyclerview);
    }

    private void initData(AttributeSet attrs) {
        TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.ColorRecyclerView);
        // When these attributes are left out, the title background defaults to red and the title
        // text to Midgray.
        int background = typedArray.getColor(R.styleable.ColorRecyclerView_background, Color.RED);
        boolean required = typedArray.getBoolean(R.styleable.ColorRecyclerView_required, false);
        String text = typedArray.getString(R.styleable.ColorRecyclerView_text);
        int textColor = typedArray.getColor(R.styleable.ColorRecyclerView_textColor, ContextCompat.getColor(mContext, R.color.Midgray));
        typedArray.recycle();

        titleView.setBackgroundColor(background);
        if (required) {
            // Only this branch replaces a null title with empty text, so the result is just "*";
            // the red span covers that first character.
            SpannableString spannableString = new SpannableString("*" + (text == null ? "" : text));
            spannableString.setSpan(new ForegroundColorSpan(Color.RED), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            titleView.setText(spannableString);
        } else {
            titleView.setText(text);
        }
        titleView.setTextColor(textColor);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decor) {
        recyclerView.addItemDecoration(decor);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layout) {
        recyclerView.setLayoutManager(layout);
    }

    /**
     * Overridden so the setting reaches the inner RecyclerView instead of this LinearLayout.
     */
    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        recyclerView.setNestedScrollingEnabled(enabled);
    }

    /**
     * Each call builds a new wrapper around the given adapter, and the header methods act on the
     * most recent one.
     */
    public void setAdapter(RecyclerView.Adapter adapter) {
        smartAdapter = new SmartRecyclerAdapter(adapter);
        recyclerView.setAdapter(smartAdapter);
    }

    public void setHeaderView(View view) {
        // Ignored when setAdapter has not been called yet.
        if (smartAdapter != null) {
            smartAdapter.setHeaderView(view);
        }
    }

    public void removeHeaderView() {
        // Also a no-op until setAdapter has created a wrapper.
        if (smartAdapter != null) {
            smartAdapter.removeHeaderView();
        }
    }

}
