/*
 * Shows a styled title label beside a plain text value, both looked up from an inflated layout.
 * Attributes are read once in the constructor, after inflation, because styling writes to the
 * title view. Afterwards the public methods read, write or listen on the value text only.
 */
package com.drarovio.publish.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.drarovio.publish.R;

public class ColorTextView extends LinearLayout {
    private TextView titleView;
    private TextView contentView;

    private Context mContext;

    public ColorTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;

        // initViews must come first, since initData uses titleView, which is null before
        // inflation.
        initViews();
        initData(attrs);
    }

    private void initViews() {
        inflate(mContext, R.layout.define_colortext_layout, this);
        titleView = findViewById(R.id.title);
        contentView = findViewById(R.id.content);
    }

    private void initData(AttributeSet attrs) {
        TypedArray ta = mContext.obtainStyledAttributes(attrs, R.styleable.ColorTextView);
        int backgroundColor = ta.getColor(R.styleable.ColorTextView_background, Color.RED);
        boolean required = ta.getBoolean(R.styleable.ColorTextView_required, false);
        String title = ta.getString(R.styleable.ColorTextView_text);
        int titleColor = ta.getColor(R.styleable.ColorTextView_textColor, ContextCompat.getColor(mContext, R.color.Midgray));
        ta.recycle();

        titleView.setBackgroundColor(backgroundColor);
        // A null or empty title is turned into "" here, so both branches below get a non-null
        // string.
        if (TextUtils.isEmpty(title)) {
            title = "";
        }
        if (required) {
            SpannableString spannableString = new SpannableString("*" + title);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.RED);
            // Only the character at index 0 turns red: a title "Name" shows as "*Name" with just
            // the "*" in red.
            spannableString.setSpan(foregroundColorSpan,0, 1,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            titleView.setText(spannableString);
        } else {
            titleView.setText(title);
        }
        titleView.setTextColor(titleColor);
    }

    public String getText() {
        return contentView.getText().toString().trim();
    }

    public void setText(String text) {
        contentView.setText(text);
    }

    /**
     * The listener goes only to the content view and is never set on this layout itself, so
     * calling this does not make the whole row clickable.
     */
    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        contentView.setOnClickListener(l);
    }
}
