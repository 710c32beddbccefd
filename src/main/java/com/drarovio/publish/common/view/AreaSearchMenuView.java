/*
 * A drop-down area picker with a search box: a header button toggles a three-column cascading
 * list, and picking an area or submitting a search reports the result to one registered listener.
 * One of the init overloads must be called after construction, because init inflates the layout,
 * builds the three adapters and attaches the listeners. Data moves column by column: a first-level
 * click fills the second column, and a second-level click fills the third. A third-level click, or
 * a first-level City item, closes the menu and reports the pick with Type.Village. The action
 * string given to init decides both the adapter type and whether full or restricted area lists are
 * loaded.
 */
package com.drarovio.publish.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.drarovio.publish.R;
import com.drarovio.publish.adapter.AreaAdapter;
import com.drarovio.publish.common.callback.OnItemClickListener;
import com.drarovio.publish.common.utils.DisplayUtils;
import com.drarovio.publish.common.utils.KeyBoardUtils;
import com.drarovio.publish.dao.AreaInfoUtils;
import com.drarovio.publish.struct.AreaInfo;
import com.drarovio.publish.ui.feast.FeastConstant;

import java.util.List;

public class AreaSearchMenuView extends LinearLayout {

    private TextDrawableView mMenuTd;
    private EditText mMenuEdit;
    private FrameLayout mMenuContent;

    /**
     * Views, adapters and lists are numbered 1 to 3 from left to right; columns 2 and 3 stay empty
     * until an item in the column before them is clicked.
     */
    private ThreeLevelView mCascadingView;
    private AreaAdapter mAdapter1, mAdapter2, mAdapter3;
    private List<AreaInfo> mList1, mList2, mList3;

    private TranslateAnimation showAnimation;

    private Context mContext;
    private AreaInfoUtils areaInfoUtils;
    private String mAction;

    /**
     * -1 means no custom hint, so the layout's own hint is kept.
     */
    private int hintID = -1;

    /**
     * Second argument sent with each result to the listener: Village when the item is a picked
     * AreaInfo, and Search when the item is the typed query String.
     */
    public interface Type {
        int Village = 1;
        int Search = 2;
    }

    /**
     * Only stores the context; nothing is inflated until one of the init overloads runs.
     */
    public AreaSearchMenuView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public void init(String action) {
        mAction = action;
        initViews(true);
        bindListener();
    }

    /**
     * hintID has to be set before initViews, which reads it while inflating.
     */
    public void init(String action, int hintResId) {
        mAction = action;
        hintID = hintResId;
        initViews(true);
        bindListener();
    }

    /**
     * With isEnableSearch false the search box is GONE, but its focus and editor listeners are
     * still bound.
     */
    public void init(String action, boolean isEnableSearch) {
        mAction = action;
        initViews(isEnableSearch);
        bindListener();
    }

    private void initViews(boolean isEnable) {
        inflate(mContext, R.layout.define_areasearchmenu_layout, this);
        mMenuTd = findViewById(R.id.areasearch_td);
        mMenuEdit = findViewById(R.id.areasearch_edit);
        mMenuEdit.setVisibility(isEnable ? VISIBLE : GONE);
        if (hintID != -1) mMenuEdit.setHint(hintID);

        mMenuContent = findViewById(R.id.areasearch_content);
        // The backdrop spans the full screen height, so a tap anywhere below the header reaches
        // its close-on-click handler; the cascading lists themselves take two thirds of that
        // height.
        mMenuContent.setLayoutParams(new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, DisplayUtils.getScreenH()));

        mCascadingView = findViewById(R.id.areasearch_cmv);
        mCascadingView.setLayoutParams(new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, 2 * DisplayUtils.getScreenH() / 3));

        areaInfoUtils = new AreaInfoUtils();
        int type = FeastConstant.Action2Type(mAction);
        // Only the first column is filled up front, and its first row is marked selected.
        mList1 = getFirstItems();
        mAdapter1 = new AreaAdapter(mContext, type);
        mAdapter1.setList(mList1);
        mAdapter1.setSelectItem(0);
        mCascadingView.mRecyclerView1.setAdapter(mAdapter1);

        mAdapter2 = new AreaAdapter(mContext, type);
        mCascadingView.mRecyclerView2.setAdapter(mAdapter2);

        mAdapter3 = new AreaAdapter(mContext, type);
        mCascadingView.mRecyclerView3.setAdapter(mAdapter3);

        // Starts one full height of the view above its resting place and slides down into place
        // over 250 ms; hiding has no animation.
        showAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, -1f,
                Animation.RELATIVE_TO_SELF, 0f
        );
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

        mAdapter1.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object item, Object... others) {
                AreaInfo info1 = (AreaInfo) item;
                // A City-level item is a final pick on its own. The lower columns are cleared, the
                // header goes back to the generic area label, and the pick is reported without
                // loading another column.
                if (info1.getLevel() == FeastConstant.AreaType.City) {
                    mAdapter2.setList(null);
                    mAdapter2.setSelectItem(-1);
                    mAdapter2.notifyDataSetChanged();

                    mAdapter3.setList(null);
                    mAdapter3.setSelectItem(-1);
                    mAdapter3.notifyDataSetChanged();

                    mMenuTd.setText(R.string.feast_area);
                    closeMenu();
                    mMenuEdit.setText("");

                    // mListener is used without a null check, so setOnClickListener must be called
                    // before any item can be picked.
                    mListener.onItemClick(item, Type.Village);
                } else {
                    // Other levels load their children into column 2 by the item's id, with
                    // nothing selected. Column 3 is emptied so that no third-level list from an
                    // earlier parent stays on screen.
                    mList2 = getSecondItems(info1.getId());
                    mAdapter2.setList(mList2);
                    mAdapter2.setSelectItem(-1);
                    mAdapter2.notifyDataSetChanged();

                    mAdapter3.setList(null);
                    mAdapter3.setSelectItem(-1);
                    mAdapter3.notifyDataSetChanged();
                }
            }
        });

        mAdapter2.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object item, Object... others) {
                AreaInfo info2 = (AreaInfo) item;
                mList3 = getThirdItems(info2.getId());
                mAdapter3.setList(mList3);
                mAdapter3.setSelectItem(-1);
                mAdapter3.notifyDataSetChanged();
            }
        });

        mAdapter3.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object item, Object... others) {
                AreaInfo info3 = (AreaInfo) item;
                // A third-level pick puts its name in the header, closes the menu and clears any
                // search text before reporting.
                mMenuTd.setText(info3.getName());
                closeMenu();
                mMenuEdit.setText("");

                mListener.onItemClick(item, Type.Village);
            }
        });

        mMenuEdit.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focusing the search box closes the open list; when focus is lost, clearFocus is
                // called again on the box.
                if (hasFocus) {
                    closeMenu();
                } else {
                    mMenuEdit.clearFocus();
                }
            }
        });

        mMenuEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search IME action is handled and consumed; returning false for any
                // other action leaves it to the editor's default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The text is reported exactly as typed, so an empty string is passed on if
                    // nothing was entered.
                    String key = mMenuEdit.getText().toString();

                    // A search resets the header label and the selection markers of all three
                    // columns before reporting.
                    mMenuTd.setText(R.string.feast_area);
                    mAdapter1.setSelectItem(-1);
                    mAdapter2.setSelectItem(-1);
                    mAdapter3.setSelectItem(-1);

                    KeyBoardUtils.closeKeybord(mMenuEdit, mContext);

                    mListener.onItemClick(key, Type.Search);
                    return true;
                }
                return false;
            }
        });

        mMenuContent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeMenu();
            }
        });

    }

    public void showMenu() {
        mMenuContent.setVisibility(VISIBLE);
        show(mMenuTd, mCascadingView);
        // The keyboard is hidden and the box loses focus, so opening the list never leaves the
        // search box active underneath it.
        KeyBoardUtils.closeKeybord(mMenuEdit, mContext);
        mMenuEdit.clearFocus();
    }

    public void closeMenu() {
        hide(mMenuTd, mCascadingView);
        mMenuContent.setVisibility(GONE);
    }

    /**
     * The open state comes from the cascading view's visibility, not from the backdrop.
     */
    public boolean isShowing() {
        return mCascadingView.getVisibility() == VISIBLE;
    }

    private void show(TextDrawableView view, ThreeLevelView viewGroup) {
        view.setImage(R.drawable.ic_arrow_up_primary);
        viewGroup.startAnimation(showAnimation);
        viewGroup.setVisibility(VISIBLE);
    }

    private void hide(TextDrawableView view, ThreeLevelView viewGroup) {
        view.setImage(R.drawable.ic_arrow_down_gray);
        viewGroup.setVisibility(GONE);
    }

    /**
     * When isShowAll accepts the init action, the full area lists are used; otherwise the token
     * variants of the same lookups are used.
     */
    private List<AreaInfo> getFirstItems() {
        return FeastConstant.isShowAll(mAction) ?
                areaInfoUtils.getAreaList() : areaInfoUtils.getTokenAreaList();
    }

    /**
     * pid is the id of the item clicked in the column before, giving that item's children.
     */
    private List<AreaInfo> getSecondItems(long pid) {
        return FeastConstant.isShowAll(mAction) ?
                areaInfoUtils.getTowns(pid) : areaInfoUtils.getTokenTowns(pid);
    }

    private List<AreaInfo> getThirdItems(long pid) {
        return FeastConstant.isShowAll(mAction) ?
                areaInfoUtils.getVillages(pid) : areaInfoUtils.getTokenVillages(pid);
    }

    private OnItemClickListener mListener;

    /**
     * Takes an OnItemClickListener, so it is an overload beside View.setOnClickListener rather
     * than a replacement for it.
     */
    public void setOnClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

}
