package com.drarovio.publish.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.drarovio.publish.R;
import com.drarovio.publish.common.utils.DisplayUtils;

import java.util.ArrayList;

/**
 * 自定义：上下滑动选取（当前项居中，上下各显示一项）
 */
public class EasyPickerView extends View {

    private ArrayList<String> dataList = new ArrayList<>();
    private int curIndex;
    private OnScrollChangedListener listener;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int itemHeight = DisplayUtils.dp2px(40);
    private float downY;
    private int downIndex;

    public EasyPickerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(DisplayUtils.sp2px(context, 16));
    }

    public void setDataList(ArrayList<String> dataList) {
        this.dataList = dataList;
        invalidate();
    }

    public void setCurIndex(int curIndex) {
        this.curIndex = curIndex;
        invalidate();
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(itemHeight * 3, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f - (paint.descent() + paint.ascent()) / 2;
        for (int i = -1; i <= 1; i++) {
            int index = curIndex + i;
            if (index < 0 || index >= dataList.size()) continue;
            paint.setColor(ContextCompat.getColor(getContext(), i == 0 ? R.color.appOrange : R.color.Textgray));
            canvas.drawText(dataList.get(index), getWidth() / 2f, y + i * itemHeight, paint);
        }
    }

    // 上滑选后一项，下滑选前一项；松手时回调选定的位置
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            downIndex = curIndex;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            int index = Math.max(0, Math.min(dataList.size() - 1, downIndex + Math.round((downY - event.getY()) / itemHeight)));
            if (index != curIndex) {
                setCurIndex(index);
                if (listener != null) listener.onScrollChanged(curIndex);
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP && listener != null) {
            listener.onScrollFinished(curIndex);
        }
        return true;
    }

    public interface OnScrollChangedListener {
        void onScrollChanged(int curIndex);

        void onScrollFinished(int curIndex);
    }
}
