/*
 * A title bar with one drop-down list. init inflates the layout, sizes a full-screen content area
 * and a list two thirds of the screen high, fills the list from a string-array resource and wires
 * the clicks. Tapping the title opens or closes the list. Picking an entry closes the list, copies
 * a string entry into the title and forwards the entry to the listener stored by
 * setOnClickListener. Open state is read only from the list's visibility, so showMenu and
 * closeMenu switch the content area, the list and the arrow icon together.
 */
package com.drarovio.publish.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarovio.publish.R;
import com.drarovio.publish.adapter.DropDownAdapter;
import com.drarovio.publish.common.callback.OnItemClickListener;
import com.drarovio.publish.common.utils.DisplayUtils;

import java.util.Arrays;

public class OneMenuView extends LinearLayout {

    private Context mContext;
    private TextDrawableView mMenuTd;
    private FrameLayout mMenuContent;
    private RecyclerView mMenuRv;
    private DropDownAdapter mAdaper;
    private TranslateAnimation showAnimation;
    private OnItemClickListener mListener;

    public OneMenuView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    /**
     * Takes two resource ids: a string for the title and a string array for the entries. Views are
     * created here rather than in the constructor, so every field stays null until this runs;
     * setSelectItem is the only public method that checks for that.
     */
    public void init(int title, int menu) {
        initViews(title, menu);
        bindListener();
    }

    public void setSelectItem(int position) {
        if(mAdaper != null) mAdaper.setSelectItem(position);
    }

    private void initViews(int title, int menu) {
        inflate(mContext, R.layout.define_onemenu_layout, this);
        mMenuTd = findViewById(R.id.onemenu_td);
        mMenuTd.setText(title);
        mMenuContent = findViewById(R.id.onemenu_content);
        // The content area spans the full screen height and the list inside it takes two thirds of
        // that height. For example, an 1800 px screen gives a 1800 px area and a 1200 px list,
        // leaving the lower third of the area below the list.
        mMenuContent.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.getScreenH()));
        mMenuRv = findViewById(R.id.onemenu_rv);
        mMenuRv.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.getScreenH() * 2 / 3));
        mAdaper = new DropDownAdapter(mContext);
        mAdaper.setList(Arrays.asList(mContext.getResources().getStringArray(menu)));
        mMenuRv.setLayoutManager(new LinearLayoutManager(mContext));
        mMenuRv.setAdapter(mAdaper);
        // Y moves from -1 to 0 of the list's own height, so the list starts one full height above
        // its resting place and slides down in 250 ms. The same animation object is restarted on
        // each open.
        showAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF,-1, Animation.RELATIVE_TO_SELF, 0);
        showAnimation.setDuration(250);
    }

    private void bindListener() {
        mMenuTd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowing()) {
                    closeMenu();
                } else {
                    showMenu();
                }
            }
        });
        mAdaper.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object item, Object... other) {
                closeMenu();
                if (item instanceof String) mMenuTd.setText((String) item);
                // Only the item is passed on, and extra arguments from the adapter are dropped. A
                // listener must be set before the first pick, because it is called without a null
                // check.
                mListener.onItemClick(item);
            }
        });
    }

    public void showMenu() {
        mMenuContent.setVisibility(View.VISIBLE);
        mMenuTd.setImage(R.drawable.ic_arrow_up_primary);
        mMenuRv.startAnimation(showAnimation);
        mMenuRv.setVisibility(View.VISIBLE);
    }

    private void closeMenu() {
        // Closing has no animation: the content area and the list are hidden at once, and the
        // arrow turns back down.
        mMenuContent.setVisibility(View.GONE);
        mMenuTd.setImage(R.drawable.ic_arrow_down_gray);
        mMenuRv.setVisibility(View.GONE);
    }

    public boolean isShowing() {
        return mMenuRv.getVisibility() == View.VISIBLE;
    }

    /**
     * This is an overload taking OnItemClickListener, so View.setOnClickListener stays as it was.
     * It only stores the callback used for list picks.
     */
    public void setOnClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }
}
