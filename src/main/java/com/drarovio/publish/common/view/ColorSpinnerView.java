/*
 * Builds a titled row from an inflated layout: a title label styled once from XML attributes, and
 * a NiceSpinner that holds the value. Attribute styling acts on the looked-up title view, so the
 * layout must be inflated first. After construction every public method only forwards to the
 * spinner, so callers fill, select, read and listen to it through this view.
 */
package com.drarovio.publish.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.drarovio.publish.R;
import com.drarovio.publish.common.view.nicespinner.NiceSpinner;

import java.util.List;

public class ColorSpinnerView extends LinearLayout {
    private TextView titleView;
    private NiceSpinner contentView;

    private Context mContext;

    public ColorSpinnerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;

        // Order matters: initData writes to titleView, which stays null until initViews has
        // inflated the layout and looked it up.
        initViews();
        initData(attrs);
    }

    private void initViews() {
        inflate(mContext, R.layout.define_colorspinner_layout, this);
        titleView = findViewById(R.id.title);
        contentView = findViewById(R.id.content);
    }

    private void initData(AttributeSet attrs) {
        TypedArray ta = mContext.obtainStyledAttributes(attrs, R.styleable.ColorSpinnerView);
        // Unset attributes fall back to a red background behind the title and the Midgray colour
        // resource for its text.
        int backgroundColor = ta.getColor(R.styleable.ColorSpinnerView_background, Color.RED);
        boolean required = ta.getBoolean(R.styleable.ColorSpinnerView_required, false);
        String title = ta.getString(R.styleable.ColorSpinnerView_text);
        int titleColor = ta.getColor(R.styleable.ColorSpinnerView_textColor, ContextCompat.getColor(mContext, R.color.Midgray));
        ta.recycle();

        titleView.setBackgroundColor(backgroundColor);
        if (required) {
            // A required field gets a leading asterisk, and a null title becomes an empty string,
            // so the label then reads just "*".
            SpannableString spannableString = new SpannableString("*" + (title == null ? "" : title));
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.RED);
            // The red span covers only index 0 to 1, the asterisk, so the rest of the title keeps
            // the titleColor set below.
            spannableString.setSpan(foregroundColorSpan,0, 1,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            titleView.setText(spannableString);
        } else {
            titleView.setText(title);
        }
        titleView.setTextColor(titleColor);
    }

    public String getText() {
        // Trimmed, so a spinner showing " A " reads back as "A".
        return contentView.getText().toString().trim();
    }

    public void setText(String text) {
        contentView.setText(text);
    }

    public void setSelectedIndex(int index) {
        contentView.setSelectedIndex(index);
    }

    public <T> void attachDataSource(List<T> dataset) {
        contentView.attachDataSource(dataset);
    }

    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
        contentView.setOnItemSelectedListener(listener);
    }

}
