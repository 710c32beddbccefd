/*
 * Builds a four-column drop-down filter bar. Tapping a column header toggles that column's list
 * below the bar, and at most one list is open at a time. Picking an item closes the menu, relabels
 * the header and forwards the item to an outside listener. The open or closed state is held only
 * in the visibility of the four RecyclerViews, which showMenu, closeMenu and both isShowing
 * methods write or read. Columns 1, 2 and 4 stay empty until initData is called, while column 3 is
 * filled at construction.
 */
package com.drarovio.publish.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarovio.publish.R;
import com.drarovio.publish.adapter.DropDownAdapter;
import com.drarovio.publish.common.callback.HttpCallback;
import com.drarovio.publish.common.callback.OnItemClickListener;
import com.drarovio.publish.common.entity.Urls;
import com.drarovio.publish.common.utils.DataUtils;
import com.drarovio.publish.common.utils.DisplayUtils;
import com.drarovio.publish.common.utils.HttpUtils;
import com.drarovio.publish.common.utils.JsonUtils;
import com.drarovio.publish.struct.AreaInfo;
import com.drarovio.publish.struct.AreaInfoResp;
import com.drarovio.publish.struct.CategoryInfo;

import java.util.Arrays;

public class HomeMenuView extends LinearLayout {


    private Context mContext;

    /**
     * One adapter per column; the digit in each name matches the header and list with the same
     * digit and the column number passed to mListener.
     */
    private DropDownAdapter mAdaper1;
    private DropDownAdapter mAdaper2;
    private DropDownAdapter mAdaper3;
    private DropDownAdapter mAdaper4;

    private TextDrawableView mMenuTd1;
    private TextDrawableView mMenuTd2;
    private TextDrawableView mMenuTd3;
    private TextDrawableView mMenuTd4;

    private RecyclerView mMenuRv1;
    private RecyclerView mMenuRv2;
    private RecyclerView mMenuRv3;
    private RecyclerView mMenuRv4;

    private FrameLayout mMenuContent;

    private TranslateAnimation showAnimation;
    private TranslateAnimation hiddenAnimation;

    /**
     * Receives every item pick. It must be set through setOnClickListener before the user picks
     * anything, because the item handlers call it without a null check.
     */
    private OnItemClickListener mListener;

    /**
     * The layout and adapters must exist before bindListener runs, because it attaches handlers to
     * both.
     */
    public HomeMenuView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initViews();
        bindListener();
    }

    private void initViews() {
        inflate(mContext, R.layout.define_dropdownmenu_layout, this);
        mMenuTd1 = findViewById(R.id.dropmenu_td1);
        mMenuTd2 = findViewById(R.id.dropmenu_td2);
        mMenuTd3 = findViewById(R.id.dropmenu_td3);
        mMenuTd4 = findViewById(R.id.dropmenu_td4);

        mMenuRv1 = findViewById(R.id.dropmenu_rv1);
        mMenuRv2 = findViewById(R.id.dropmenu_rv2);
        mMenuRv3 = findViewById(R.id.dropmenu_rv3);
        mMenuRv4 = findViewById(R.id.dropmenu_rv4);

        mMenuContent = findViewById(R.id.dropmenu_content);
        // Sizing the backdrop to the full screen height makes it cover everything below the bar,
        // so a tap outside an open list lands on it and closes the menu.
        mMenuContent.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtils.getScreenH()));

        mAdaper1 = new DropDownAdapter(mContext);
        mMenuRv1.setLayoutManager(new LinearLayoutManager(mContext));
        mMenuRv1.setAdapter(mAdaper1);

        mAdaper2 = new DropDownAdapter(mContext);
        mMenuRv2.setLayoutManager(new LinearLayoutManager(mContext));
        mMenuRv2.setAdapter(mAdaper2);

        mAdaper3 = new DropDownAdapter(mContext);
        // Column 3 gets its fixed entries from a string array here, unlike the other columns,
        // which wait for initData.
        mAdaper3.setList(Arrays.asList(mContext.getResources().getStringArray(R.array.bcircle_titles)));
        mMenuRv3.setLayoutManager(new LinearLayoutManager(mContext));
        mMenuRv3.setAdapter(mAdaper3);

        mAdaper4 = new DropDownAdapter(mContext);
        mMenuRv4.setLayoutManager(new LinearLayoutManager(mContext));
        mMenuRv4.setAdapter(mAdaper4);
        // Slides a list from one full own-height above its resting place down to that place; a
        // list 400 px tall starts 400 px higher and arrives after 250 ms.
        showAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);

        showAnimation.setDuration(250);

    }

    /**
     * Fills columns 1 and 4 from DataUtils each time. Column 2 uses the shared district cache when
     * it has entries; otherwise it starts a request, so every call while the cache is empty sends
     * another request.
     */
    public void initData() {
        mAdaper1.setList(DataUtils.getScaleList());
        mAdaper1.notifyDataSetChanged();

        if (DataUtils.getDistrictList().size() == 0) {
            getDistricts();
        } else {
            mAdaper2.setList(DataUtils.getDistrictList());
            mAdaper2.notifyDataSetChanged();
        }

        mAdaper4.setList(DataUtils.getLevelList());
        mAdaper4.notifyDataSetChanged();
    }

    private void getDistricts() {

        // The list and cache change only for a JSON object whose response reports success; any
        // other reply, or an error, leaves column 2 as it was and the cache empty.
        HttpUtils.get(Urls.district_list_url, new HttpCallback() {
            @Override
            public void onSuccess(String text) {
                if (JsonUtils.IsJSONObject(text)) {
                    AreaInfoResp resp = JsonUtils.parseObject(text, AreaInfoResp.class);
                    if (resp.isSuccess()) {
                        mAdaper2.setList(resp.getData());
                        mAdaper2.notifyDataSetChanged();
                        // Filling the cache lets later initData calls here, and in NewsMenuView,
                        // which reads the same cache, skip the request.
                        DataUtils.setDistrictList(resp.getData());
                    }
                }
            }

            @Override
            public void onError() {

            }
        });
    }

    private void bindListener() {
        mMenuTd1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A second tap on an open column's header closes it; a tap on any other header
                // opens that column and closes the rest.
                if (isShowing(1)) {
                    closeMenu();
                } else {
                    showMenu(1);
                }
            }
        });

        mMenuTd2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                if (isShowing(2)) {
                    closeMenu();
                } else {
                    showMenu(2);
                }
            }
        });

        mMenuTd3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                if (isShowing(3)) {
                    closeMenu();
                } else {
                    showMenu(3);
                }
            }
        });

        mMenuTd4.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowing(4)) {
                    closeMenu();
                } else {
                    showMenu(4);
                }
            }
        });

        mAdaper1.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object data, Object... extras) {
                // The menu is closed before the listener runs, and the column number is passed as
                // the extra so one listener can serve all four columns.
                closeMenu();
                if (data instanceof CategoryInfo) {
                    // Only CategoryInfo items relabel the header, with "全部" in the name swapped
                    // for "规模"; items of other types are still forwarded.
                    mMenuTd1.setText(((CategoryInfo) data).getName().replace("全部", "规模"));
                }

                mListener.onItemClick(data, 1);
            }
        });

        mAdaper2.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object data, Object... extras) {
                closeMenu();
                if (data instanceof AreaInfo) {
                    mMenuTd2.setText(((AreaInfo) data).getName());
                }
                mListener.onItemClick(data, 2);
            }
        });

        mAdaper3.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object data, Object... extras) {
                closeMenu();
                if (data instanceof String) {
                    mMenuTd3.setText((String) data);
                }
                mListener.onItemClick(data, 3);
            }
        });

        mAdaper4.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object data, Object... extras) {
                closeMenu();
                if (data instanceof CategoryInfo) {
                    // Same relabelling as column 1, but "全部" is swapped for "量化等级".
                    mMenuTd4.setText(((CategoryInfo) data).getName().replace("全部", "量化等级"));
                }

                mListener.onItemClick(data, 4);
            }
        });

        mMenuContent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeMenu();
            }
        });
    }

    /**
     * Makes the backdrop visible, opens column pos and hides the other three. A pos outside 1 to 4
     * shows the backdrop with no list, and isShowing() then returns false.
     */
    public void showMenu(int pos) {
        mMenuContent.setVisibility(VISIBLE);
        if (pos == 1) {
            show(mMenuTd1, mMenuRv1);
            hide(mMenuTd2, mMenuRv2);
            hide(mMenuTd3, mMenuRv3);
            hide(mMenuTd4, mMenuRv4);
        } else if (pos == 2) {
            hide(mMenuTd1, mMenuRv1);
            show(mMenuTd2, mMenuRv2);
            hide(mMenuTd3, mMenuRv3);
            hide(mMenuTd4, mMenuRv4);
        } else if (pos == 3) {
            hide(mMenuTd1, mMenuRv1);
            hide(mMenuTd2, mMenuRv2);
            show(mMenuTd3, mMenuRv3);
            hide(mMenuTd4, mMenuRv4);
        } else if (pos == 4) {
            hide(mMenuTd1, mMenuRv1);
            hide(mMenuTd2, mMenuRv2);
            hide(mMenuTd3, mMenuRv3);
            show(mMenuTd4, mMenuRv4);
        }
    }

    /**
     * Starts the shared slide-in animation, then makes the list visible; the up arrow marks the
     * open column.
     */
    private void show(TextDrawableView td, RecyclerView rv) {
        td.setImage(R.drawable.ic_arrow_up_primary);
        rv.startAnimation(showAnimation);
        rv.setVisibility(VISIBLE);
    }

    /**
     * Hides at once with no animation and resets the arrow, so calling it on a column that is
     * already hidden changes nothing visible.
     */
    private void hide(TextDrawableView td, RecyclerView rv) {
        td.setImage(R.drawable.ic_arrow_down_gray);
        rv.setVisibility(GONE);
    }

    /**
     * Hides all four lists and then the backdrop, after which isShowing() returns false.
     */
    public void closeMenu() {
        hide(mMenuTd1, mMenuRv1);
        hide(mMenuTd2, mMenuRv2);
        hide(mMenuTd3, mMenuRv3);
        hide(mMenuTd4, mMenuRv4);
        mMenuContent.setVisibility(GONE);
    }

    /**
     * True while any one list is visible; the backdrop's own visibility is not checked.
     */
    public boolean isShowing() {
        return mMenuRv1.getVisibility() == VISIBLE || mMenuRv2.getVisibility() == VISIBLE || mMenuRv3.getVisibility() == VISIBLE || mMenuRv4.getVisibility() == VISIBLE;
    }

    /**
     * Returns false for any pos outside 1 to 4.
     */
    private boolean isShowing(int pos) {
        if (pos == 1) {
            return mMenuRv1.getVisibility() == VISIBLE;
        } else if (pos == 2) {
            return mMenuRv2.getVisibility() == VISIBLE;
        } else if (pos == 3) {
            return mMenuRv3.getVisibility() == VISIBLE;
        } else if (pos == 4) {
            return mMenuRv4.getVisibility() == VISIBLE;
        } else {
            return false;
        }
    }

    /**
     * This overloads View.setOnClickListener with another parameter type instead of replacing it,
     * so plain clicks on the view are not routed here.
     */
    public void setOnClickListener(OnItemClickListener callback) {
        this.mListener = callback;
    }


}
