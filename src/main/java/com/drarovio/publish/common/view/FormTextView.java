/*
 * Builds a form row of a title and a content text, both from an inflated layout, and styles them
 * from XML attributes at construction. Inflation runs before attributes are read because styling
 * writes to the looked-up views. The public methods then change or read the two texts.
 */
package com.drarovio.publish.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.drarovio.publish.R;
import com.drarovio.publish.common.utils.DisplayUtils;
import com.drarovio.publish.common.utils.StringUtils;

public class FormTextView extends LinearLayout {
    private TextView titleView;
    private TextView contentView;

    private Context mContext;

    public FormTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;

        // 初始化UI
        initViews();
        // 初始化参数
        initAttrs(attrs);
    }

    private void initViews() {
        inflate(mContext, R.layout.form_textview_layout, this);
        titleView = findViewById(R.id.title);
        contentView = findViewById(R.id.content);
    }

    private void initAttrs(AttributeSet attrs) {
        // 获取自定义样式属性
        TypedArray ta = mContext.obtainStyledAttributes(attrs, R.styleable.FormTextView);
        String title = ta.getString(R.styleable.FormTextView_formTitle);
        // Defaults are a Textgray title at 15sp and Black content at 16sp. Sizes come back from
        // getDimension as pixels, and the defaults from DisplayUtils.sp2px.
        int titleColor = ta.getColor(R.styleable.FormTextView_formTitleColor, ContextCompat.getColor(mContext, R.color.Textgray));
        float titleSize = ta.getDimension(R.styleable.FormTextView_formTitleSize, DisplayUtils.sp2px(mContext, 15));
        // 0 when the attribute is unset, which puts no lower limit on the title width.
        int titleMinWidth = ta.getDimensionPixelSize(R.styleable.FormTextView_formTitleMinWidth, 0);
        String contentText = ta.getString(R.styleable.FormTextView_formContent);
        int contentColor = ta.getColor(R.styleable.FormTextView_formContentColor, ContextCompat.getColor(mContext, R.color.Black));
        float contentSize = ta.getDimension(R.styleable.FormTextView_formContentSize, DisplayUtils.sp2px(mContext, 16));

        ta.recycle();

        // 初始化TextView
        titleView.setText(StringUtils.getString(title));
        titleView.setTextColor(titleColor);
        // COMPLEX_UNIT_PX, because the value is already in pixels; the one-argument setTextSize
        // would treat it as sp and scale it again.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
        titleView.setMinWidth(titleMinWidth);
        // TextView keeps its own minimum width apart from the View one. Setting both makes the
        // attribute hold for either.
        titleView.setMinimumWidth(titleMinWidth);
        titleView.setMinHeight(0);
        // Minimum heights are reset to zero so only the text decides the title's height.
        titleView.setMinimumHeight(0);

        contentView.setText(StringUtils.getString(contentText));
        contentView.setTextColor(contentColor);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentSize);
    }

    // 设置标题内容
    public void setTitle(int resid) {
        // resid is a string resource id.
        titleView.setText(resid);
    }
    public void setTitle(String text) {
        titleView.setText(text);
    }
    public String getTitle() {
        // Trimmed of surrounding whitespace, like getText.
        return titleView.getText().toString().trim();
    }

    // 设置内容文本
    public void setText(String text) {
        contentView.setText(text);
    }
    public String getText() {
        return contentView.getText().toString().trim();
    }

    // 设置文字颜色
    public void setTextColor(int resid) {
        // resid is a colour resource id resolved through ContextCompat, not a raw colour value.
        contentView.setTextColor(ContextCompat.getColor(mContext, resid));
    }
}
