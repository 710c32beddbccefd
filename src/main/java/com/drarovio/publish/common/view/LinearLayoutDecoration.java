/*
 * Draws a horizontal divider mHeight pixels tall under each row of a vertical RecyclerView. It can
 * also draw one above the first row and inset the line with end strips in another color.
 * getItemOffsets reserves the gap below every row, and above row 0 when show_first_line is set.
 * onDrawOver then paints into those gaps, so both depend on the same mHeight.
 */
package com.drarovio.publish.common.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 线性列表的分割线
 */
public class LinearLayoutDecoration extends RecyclerView.ItemDecoration {

    /**
     * Shared by every draw; the inset branch of onDrawOver changes its color for each row.
     */
    private Paint mPaint = new Paint();
    private int mHeight; //分隔线高度
    /**
     * When true, a divider is drawn above the first attached child, and adapter row 0 gets an
     * extra top offset.
     */
    private boolean show_first_line;
    /**
     * When true, no divider is drawn under the bottom-most attached child, though its bottom
     * offset is still reserved.
     */
    private boolean hide_last_line;
    private int mLeftSpace;
    private int mRightSpace;
    private int mColor; //线条颜色
    private int mSpaceColor; //空白处颜色

    /**
     * Defaults are light gray, 2 px, no top line and no line under the last child.
     */
    public LinearLayoutDecoration() {
        mPaint.setColor(Color.parseColor("#f4f4f4"));
        mHeight = 2;
        mLeftSpace = 0;
        mRightSpace = 0;
        show_first_line = false;
        hide_last_line = true;
    }

    public LinearLayoutDecoration(int mColor, int mHeight) {
        mPaint.setColor(mColor);
        this.mHeight = mHeight;
        mLeftSpace = 0;
        mRightSpace = 0;
        show_first_line = false;
        hide_last_line = true;
    }

    public LinearLayoutDecoration(int mColor, int mHeight, boolean show_first_line, boolean hide_last_line) {
        mPaint.setColor(mColor);
        this.mHeight = mHeight;
        mLeftSpace = 0;
        mRightSpace = 0;
        this.show_first_line = show_first_line;
        this.hide_last_line = hide_last_line;
    }

    /**
     * The colors go into fields instead of onto mPaint; onDrawOver applies them only when an inset
     * is nonzero.
     */
    public LinearLayoutDecoration(int mColor, int mSpaceColor, int mHeight, int mLeftSpace, int mRightSpace) {
        this.mColor = mColor;
        this.mSpaceColor = mSpaceColor;
        this.mHeight = mHeight;
        this.mLeftSpace = mLeftSpace;
        this.mRightSpace = mRightSpace;
        show_first_line = false;
        hide_last_line = true;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {

        // Dividers span the parent's width inside its left and right padding.
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        int top, bottom;
        int childSize = parent.getChildCount();

        if (show_first_line) {
            if (childSize == 0) {
                return;
            }

            View child = parent.getChildAt(0);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Puts the line directly above the first child, following its margin and translation
            // so it moves with animations. A child with top 2, margin 0, translation 0 and height
            // 2 gets a rect from 0 to 2.
            top = child.getTop() - params.topMargin + Math.round(ViewCompat.getTranslationY(child)) - mHeight;
            bottom = top + mHeight;

            c.drawRect(left, top, right, bottom, mPaint);

            if (hide_last_line) {
                // childSize - 1 leaves out the last child in layout order, the bottom-most
                // attached row.
                for (int i = 0; i < childSize - 1; i++) {
                    child = parent.getChildAt(i);
                    params = (RecyclerView.LayoutParams) child.getLayoutParams();
                    // The line starts at the child's outer bottom edge. A child ending at 100 with
                    // height 2 gets a line from 100 to 102, inside the offset reserved below it.
                    top = child.getBottom() + params.bottomMargin + Math.round(ViewCompat.getTranslationY(child));
                    bottom = top + mHeight;

                    c.drawRect(left, top, right, bottom, mPaint);
                }
            } else {
                for (int i = 0; i < childSize; i++) {
                    child = parent.getChildAt(i);
                    params = (RecyclerView.LayoutParams) child.getLayoutParams();
                    top = child.getBottom() + params.bottomMargin + Math.round(ViewCompat.getTranslationY(child));
                    bottom = top + mHeight;

                    c.drawRect(left, top, right, bottom, mPaint);
                }
            }

        } else {
            if (hide_last_line) {
                for (int i = 0; i < childSize - 1; i++) {
                    View child = parent.getChildAt(i);
                    RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                    top = child.getBottom() + params.bottomMargin + Math.round(ViewCompat.getTranslationY(child));
                    bottom = top + mHeight;

                    if (mLeftSpace == 0 & mRightSpace == 0) {
                        c.drawRect(left, top, right, bottom, mPaint);
                    } else {
                        // Paints the full line in mColor, then paints over both end strips in
                        // mSpaceColor. With width 1080, no padding and 30 px insets, mColor stays
                        // visible from 30 to 1050.
                        mPaint.setColor(mColor);
                        c.drawRect(left, top, right, bottom, mPaint);
                        mPaint.setColor(mSpaceColor);
                        c.drawRect(left, top, left + mLeftSpace, bottom, mPaint);
                        c.drawRect(right - mRightSpace, top, right, bottom, mPaint);
                    }
                }
            } else {
                for (int i = 0; i < childSize; i++) {
                    View child = parent.getChildAt(i);
                    RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                    top = child.getBottom() + params.bottomMargin + Math.round(ViewCompat.getTranslationY(child));
                    bottom = top + mHeight;

                    c.drawRect(left, top, right, bottom, mPaint);
                }
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every row, the last one included, gets mHeight below it; row 0 also gets mHeight above
        // only when show_first_line is set.
        int pos = parent.getChildAdapterPosition(view);

        if (show_first_line) {
            if (pos == 0) {
                outRect.set(0, mHeight, 0, mHeight);
            } else {
                outRect.set(0, 0, 0, mHeight);
            }
        } else {
            outRect.set(0, 0, 0, mHeight);
        }
    }
}
