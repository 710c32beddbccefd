/*
 * A labelled text field configured from XML attributes. The title takes a background color and a
 * text color, and required fields get a red leading asterisk. The input's keyboard type is chosen
 * from a string attribute, and the field's value is read back trimmed.
 */
package com.drarovio.publish.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.drarovio.publish.R;

public class ColorEditView extends LinearLayout {

    private TextView titleView;
    private EditText contentView;

    private Context mContext;

    public ColorEditView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;

        initViews();
        initData(attrs);
    }

    private void initViews() {
        inflate(mContext, R.layout.define_coloredit_layout, this);
        titleView = findViewById(R.id.title);
        contentView = findViewById(R.id.content);
    }

    private void initData(AttributeSet attrs) {
        TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.ColorEditView);
        // When these attributes are absent, the title background defaults to red and the title
        // text to Midgray.
        int background = typedArray.getColor(R.styleable.ColorEditView_background, Color.RED);
        boolean required = typedArray.getBoolean(R.styleable.ColorEditView_required, false);
        String text = typedArray.getString(R.styleable.ColorEditView_text);
        int textColor = typedArray.getColor(R.styleable.ColorEditView_textColor, ContextCompat.getColor(mContext, R.color.Midgray));
        String inputType = typedArray.getString(R.styleable.ColorEditView_inputType);
        typedArray.recycle();

        titleView.setBackgroundColor(background);
        // A missing title becomes empty, so the required form shows just "*" rather than "*null".
        if (TextUtils.isEmpty(text)) {
            text = "";
        }
        if (required) {
            SpannableString spannableString = new SpannableString("*" + text);
            // The red span covers only index 0, the asterisk. For example, text "Name" shows as a
            // red "*" followed by "Name" in textColor.
            spannableString.setSpan(new ForegroundColorSpan(Color.RED), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            titleView.setText(spannableString);
        } else {
            titleView.setText(text);
        }
        titleView.setTextColor(textColor);

        // No inputType attribute means plain text. A value other than number, phone, password or
        // text leaves the layout's own input type in place.
        if (inputType == null) {
            contentView.setInputType(InputType.TYPE_CLASS_TEXT);
        } else {
            if (inputType.equals("number")) {
                contentView.setInputType(InputType.TYPE_CLASS_NUMBER);
            } else if (inputType.equals("phone")) {
                //电话输入
                contentView.setInputType(InputType.TYPE_CLASS_PHONE);
            } else if (inputType.equals("password")) {
                //密码输入
                contentView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            } else if (inputType.equals("text")) {
                //普通文字输入
                contentView.setInputType(InputType.TYPE_CLASS_TEXT);
            }
        }
    }

    public void setText(String text) {
        contentView.setText(text);
    }

    public void setSelection() {
        // The cursor index is taken from the length of the trimmed value returned by getText.
        contentView.setSelection(getText().length());
    }

    public String getText() {
        // Leading and trailing whitespace is removed, so a field holding only spaces reads as an
        // empty string.
        return contentView.getText().toString().trim();
    }

}
