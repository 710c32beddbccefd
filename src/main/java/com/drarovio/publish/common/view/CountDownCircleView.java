/*
 * Draws a circular countdown: a translucent disc, a ring that shrinks as time passes, and the
 * whole seconds left in its centre. startCountDown runs a linear ValueAnimator from 0 to 100 over
 * the countdown time. Each frame turns that value into mCurrentProgress in degrees and redraws,
 * and onDraw derives both the ring sweep and the number from it. onLayout must run before onDraw,
 * since it builds the rectangle onDraw uses. When the animator ends, the optional listener is
 * told, unless the countdown was dropped by a restart or by detachment.
 */
package com.drarovio.publish.common.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.drarovio.publish.R;
import com.drarovio.publish.common.utils.DisplayUtils;

public class CountDownCircleView extends View {
    private Paint mPaint;

    /**
     * Elapsed part of the countdown in degrees, 0 to 360, always a whole number as set by the
     * update listener.
     */
    private float mCurrentProgress;
    private int mRingColor; // 环的颜色
    private float mRingWidth; // 环的宽度
    private int mRingProgessTextSize; // 进度值文字大小

    private int mProgessTextColor; // 进度值文字颜色
    private int mCountdownTime; // 倒计时

    private int mWidth;
    private int mHeight;

    private RectF mRectF;
    private ValueAnimator valueAnimator;

    private OnCountDownFinishListener mListener;

    public CountDownCircleView(Context context) {
        this(context, null);

    }

    public CountDownCircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDownCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 获取自定义样式属性
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CountDownCircleView);

        mRingColor = ta.getColor(R.styleable.CountDownCircleView_ringColor, context.getResources().getColor(
                R.color.colorAccent));

        mRingWidth = ta.getFloat(R.styleable.CountDownCircleView_ringWidth, 40);

        mRingProgessTextSize = ta.getDimensionPixelSize(R.styleable.CountDownCircleView_progressTextSize, DisplayUtils.sp2px(context, 20));

        mProgessTextColor = ta.getColor(R.styleable.CountDownCircleView_progressTextColor, context.getResources().getColor(
                R.color.colorAccent));

        // Whole seconds, 60 unless set in XML or through setCountdownTime.
        mCountdownTime = ta.getInteger(R.styleable.CountDownCircleView_countdownTime, 60);

        ta.recycle();

        // 画笔
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        setWillNotDraw(false);
    }

    public void setCountdownTime(int countdownTime) {
        // Affects the next startCountDown and the number onDraw shows; a running animator keeps
        // its old duration.
        mCountdownTime = countdownTime;
    }

    /**
     * 获取宽高，实例化一个矩形
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        mWidth = getMeasuredWidth();
        mHeight = getMeasuredHeight();

        // Inset by half the ring width so the stroke, centred on this rectangle, stays inside the
        // view: a 200x200 view with width 40 gives 20,20 to 180,180.
        mRectF = new RectF(0 + mRingWidth / 2, 0 + mRingWidth / 2, mWidth - mRingWidth / 2, mHeight - mRingWidth / 2);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 画半透明背景
        Paint mBgPaint = new Paint();
        mBgPaint.setColor(Color.parseColor("#77000000"));
        // Radius is half the width, so the disc fills a square view behind the ring.
        canvas.drawCircle(mRectF.centerX(), mRectF.centerY(), mWidth / 2, mBgPaint);

        // 画进度环
        mPaint.setColor(mRingColor);
        mPaint.setStrokeWidth(mRingWidth);
        // Starts at the top (-90) with a negative sweep of progress minus 360: at 0 degrees the
        // full ring is drawn, at 270 a quarter remains, and at 360 nothing.
        canvas.drawArc(mRectF, -90, mCurrentProgress - 360, false, mPaint);

        // 画进度文字
        Paint mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        // Seconds left: with 60 s at 180 degrees, this is 60 - (int)(0.5 * 60) = 30.
        String text = "" + (mCountdownTime - (int) (mCurrentProgress / 360 * mCountdownTime));
        mTextPaint.setTextSize(mRingProgessTextSize);
        mTextPaint.setColor(mProgessTextColor);
        // 使文字在进度条中居中
        Paint.FontMetricsInt fontMetrics = mTextPaint.getFontMetricsInt();
        // fontMetrics.top is negative and bottom positive, so this baseline puts the text box
        // midway between the rectangle's top and bottom.
        int baseline = (int) ((mRectF.bottom + mRectF.top - fontMetrics.bottom - fontMetrics.top) / 2);
        canvas.drawText(text, mRectF.centerX(), baseline, mTextPaint); // 画出剩余秒数
    }

    /**
     * @param duration 动画时间
     */
    private ValueAnimator getValA(long duration) {
        ValueAnimator valA = ValueAnimator.ofFloat(0, 100);
        valA.setDuration(duration);
        valA.setInterpolator(new LinearInterpolator());
        valA.setRepeatCount(0);  // 动画执行一遍
        return valA;
    }

    /**
     * 开始倒计时
     */
    public void startCountDown() {
        // Seconds are converted to milliseconds here. A new animator is created on each call, and
        // a running one is dropped first, without telling the listener.
        dropCountDown();
        valueAnimator = getValA(mCountdownTime*1000);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // 拿到动画的值
                float value = Float.valueOf(String.valueOf(animation.getAnimatedValue()));
                // Scales the percentage to degrees and drops the fraction: 50.7 becomes 182.52,
                // then 182.
                mCurrentProgress = (int) ((value / 100) * 360);
                // 重新绘制
                invalidate();
            }
        });
        valueAnimator.start();
        // Fires on a natural finish and also after stopCountDown, because cancel ends the animator
        // too. dropCountDown removes it first to keep that from happening.
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if(mListener != null) {
                    mListener.countDownFinished();
                }
            }
        });
    }

    /**
     * 取消倒计时
     */
    public void stopCountDown() {
        // cancel() also triggers onAnimationEnd, so the listener is told even though the time did
        // not run out.
        valueAnimator.cancel();
    }

    /**
     * A countdown still running when the view goes away ends here, without telling the listener.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        dropCountDown();
    }

    /**
     * Ends a running countdown without telling the listener, unlike stopCountDown.
     */
    private void dropCountDown() {
        if (valueAnimator != null) {
            // Listeners are removed before cancel; otherwise cancel would report the end to the
            // listener.
            valueAnimator.removeAllListeners();
            valueAnimator.cancel();
        }
    }

    public void setOnCountDownListener(OnCountDownFinishListener listener) {
        mListener = listener;
    }

    public interface OnCountDownFinishListener {
        void countDownFinished();
    }
}
