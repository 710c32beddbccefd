/*
 * Shows a text label next to a small image from one inflated layout. Both are filled from the text
 * and drawable XML attributes and can be changed afterwards through the setters.
 */
package com.drarovio.publish.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.drarovio.publish.R;

/**
 * 自定义View：1、TV主要负责文字的展示/更改；
 *           2、IV负责小图的展示/更改；
 */
public class TextDrawableView extends LinearLayout {

    private Context mContext;

    private TextView mTV;
    private ImageView mIV;

    public TextDrawableView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;

        // initViews has to run first, because initData writes into the text and image views it
        // looks up.
        initViews();
        initData(attrs);
    }


    private void initViews() {
        inflate(mContext, R.layout.define_textdrawable_layout, this);
        mTV = findViewById(R.id.tv);
        mIV = findViewById(R.id.iv);
    }

    /**
     * Attributes left unset keep the layout's defaults.
     */
    private void initData(AttributeSet attrs) {
        //获取自定义属性实例
        TypedArray ta = mContext.obtainStyledAttributes(attrs, R.styleable.TextDrawableView);
        // 获取文字
        String string = ta.getString(R.styleable.TextDrawableView_text);
        if (string != null) setText(string);
        // 获取小图
        Drawable drawable = ta.getDrawable(R.styleable.TextDrawableView_drawable);
        // Both values are read before the recycle call below, because a TypedArray must not be
        // accessed after it is recycled.
        if (drawable != null) mIV.setImageDrawable(drawable);
        // 最后调用
        ta.recycle();
    }


    public void setText(String str) {
        mTV.setText(str);
    }
    public void setText(int resId) {
        mTV.setText(resId);
    };
    public void setTextColor(int color) {
        mTV.setTextColor(color);
    };
    public void setImage(int resId) {
        mIV.setImageResource(resId);
    }

    public String getText() {
        // Returns the text trimmed, so "  abc " comes back as "abc" and whitespace-only text comes
        // back as an empty string.
        return mTV.getText().toString().trim();
    }

}
