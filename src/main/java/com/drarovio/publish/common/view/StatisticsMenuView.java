/*
 * A bar with two drop-down titles that share one full-screen content area. The first title opens a
 * category list filled from a string array. The second opens a StatisticsYQMView picker and starts
 * out showing the current year. showMenu hides one panel whenever it opens the other, and each
 * title tap uses isShowing(int) to open or close its own panel. A pick in either panel, or a tap
 * on the content area, closes both panels. A pick also copies a string choice into its title and
 * reports to the listener stored by setOnClickListener, which must be set before the first pick.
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
import com.drarovio.publish.common.utils.TimeUtils;
import com.drarovio.publish.ui.feast.FeastConstant;

import java.util.Arrays;

public class StatisticsMenuView extends LinearLayout {

    private Context mContext;
    private TextDrawableView mMenuTd1, mMenuTd2;
    private FrameLayout mMenuContent;
    private RecyclerView mMenuRv1;
    private StatisticsYQMView mMenuYQMv2;
    private DropDownAdapter mAdaper1;
    private TranslateAnimation showAnimation;
    private OnItemClickListener mListener;

    public StatisticsMenuView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        // Unlike OneMenuView, all setup runs in the constructor, so the view is ready as soon as
        // it is inflated.
        initViews();
        bindListener();
    }

    private void initViews() {
        inflate(mContext, R.layout.define_statisticsmenu_layout, this);
        mMenuTd1 = findViewById(R.id.statisticsmenu_td1);
        mMenuTd2 = findViewById(R.id.statisticsmenu_td2);
        // The picker's title starts as the current time formatted with a year pattern and keeps
        // that text until a pick replaces it.
        mMenuTd2.setText(TimeUtils.getCurrentTime("yyyy年"));
        mMenuRv1 = findViewById(R.id.statisticsmenu_rv1);
        mMenuYQMv2 = findViewById(R.id.statisticsmenu_sv2);
        mMenuContent = findViewById(R.id.statisticsmenu_content);
        mMenuContent.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.getScreenH()));
        mAdaper1 = new DropDownAdapter(mContext);
        mAdaper1.setList(Arrays.asList(mContext.getResources().getStringArray(R.array.feast_statistics_category)));
        mMenuRv1.setLayoutManager(new LinearLayoutManager(mContext));
        mMenuRv1.setAdapter(mAdaper1);
        // One animation object serves both panels, and each showMenu call starts it on a single
        // panel only.
        showAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF,-1, Animation.RELATIVE_TO_SELF, 0);
        showAnimation.setDuration(250);
    }

    private void bindListener() {
        mMenuTd1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowing(Type.Type)) {
                    closeMenu();
                } else {
                    showMenu(Type.Type);
                }
            }
        });
        mMenuTd2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowing(Type.Date)) {
                    closeMenu();
                } else {
                    showMenu(Type.Date);
                }
            }
        });
        mAdaper1.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object item, Object... other) {
                closeMenu();
                if(item instanceof String) mMenuTd1.setText((String) item);
                // The second argument is Record only when the item equals this literal string.
                // Every other category gets Guide.
                mListener.onItemClick(item, item.equals("事前报备") ? FeastConstant.StatisticsType.Record : FeastConstant.StatisticsType.Guide);
            }
        });

        mMenuYQMv2.setOnClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object item, Object... other) {
                closeMenu();
                if (item instanceof String) mMenuTd2.setText((String) item);
                // other is already an Object array, so passing it to the varargs parameter hands
                // on the same extra arguments instead of wrapping them in a new array.
                mListener.onItemClick(item, other);
            }
        });

        // Taps on the shared content area that no panel handles close both panels.
        mMenuContent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeMenu();
            }
        });
    }

    /**
     * type should be Type.Type or Type.Date. Any other value makes the content area visible with
     * neither panel shown, and isShowing(int) reports false for that value.
     */
    public void showMenu(int type) {
        mMenuContent.setVisibility(View.VISIBLE);
        if (type == Type.Type) {
            show(mMenuTd1, mMenuRv1);
            hide(mMenuTd2, mMenuYQMv2);
        } else if (type == Type.Date) {
            hide(mMenuTd1, mMenuRv1);
            show(mMenuTd2, mMenuYQMv2);
        }
    }

    private void show(TextDrawableView td, View view) {
        td.setImage(R.drawable.ic_arrow_up_primary);
        view.startAnimation(showAnimation);
        view.setVisibility(View.VISIBLE);
    }

    private void hide(TextDrawableView td, View view) {
        td.setImage(R.drawable.ic_arrow_down_gray);
        view.setVisibility(View.GONE);
    }

    /**
     * Both panels are hidden before the shared area, so both arrows return to the down icon
     * whichever panel was open.
     */
    public void closeMenu() {
        hide(mMenuTd1, mMenuRv1);
        hide(mMenuTd2, mMenuYQMv2);
        mMenuContent.setVisibility(View.GONE);
    }

    public boolean isShowing() {
        return mMenuRv1.getVisibility() == View.VISIBLE || mMenuYQMv2.getVisibility() == View.VISIBLE;
    }

    private boolean isShowing(int type) {
        if(type == Type.Type) {
            return mMenuRv1.getVisibility() == View.VISIBLE;
        } else if(type == Type.Date) {
            return mMenuYQMv2.getVisibility() == View.VISIBLE;
        }
        return false;
    }

    /**
     * The picker title comes first, then the category title, joined by a dot. For example, a
     * picker title "Y" and a category title "C" give "Y.C". Until a category is picked, the first
     * part comes from the layout's initial text.
     */
    public String getTitle() {
        return mMenuTd2.getText() + "." + mMenuTd1.getText();
    }

    public void setOnClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Constants passed to showMenu and isShowing(int): 1 selects the category list panel and 2
     * selects the picker panel.
     */
    public interface Type {
            int Type = 1;
            int Date = 2;
    }
}
