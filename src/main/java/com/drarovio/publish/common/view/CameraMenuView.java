/*
 * Two side-by-side drop-down filters, a district list and a category list, each opened from its
 * own header button, with at most one list open at a time. The constructor inflates and wires
 * everything, but the lists stay empty until initData fetches both from the server. Picking a
 * district closes the menu, shows its name in the first header and fetches the category list
 * again, filtered by that district. Picking a category shows its name in the second header. Each
 * pick is passed to the registered listener together with its column number, 1 or 2.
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
import com.drarovio.publish.common.entity.Types;
import com.drarovio.publish.common.entity.Urls;
import com.drarovio.publish.common.utils.DisplayUtils;
import com.drarovio.publish.common.utils.HttpUtils;
import com.drarovio.publish.common.utils.JsonUtils;
import com.drarovio.publish.struct.CameraCategoryInfo;
import com.drarovio.publish.struct.CameraCategoryResp;

import java.util.HashMap;
import java.util.Map;

public class CameraMenuView extends LinearLayout {

    /**
     * Index 1 is the district filter and index 2 the category filter; the header and list with the
     * same index belong together.
     */
    private TextDrawableView mMenuTd1, mMenuTd2;
    private RecyclerView mMenuRv1, mMenuRv2;
    private FrameLayout mMenuContent;

    private DropDownAdapter mAdaper1, mAdaper2;
    private TranslateAnimation showAnimation;

    private Context mContext;
    /**
     * Set by initData and read by every request to choose between the enterprise and school
     * endpoints.
     */
    private int mType;

    public CameraMenuView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initViews();
        bindListener();
    }

    private void initViews() {
        inflate(mContext, R.layout.define_cameramenu_layout, this);
        mMenuTd1 = findViewById(R.id.cameramenu_td1);
        mMenuTd2 = findViewById(R.id.cameramenu_td2);
        mMenuRv1 = findViewById(R.id.cameramenu_rv1);
        mMenuRv2 = findViewById(R.id.cameramenu_rv2);
        mMenuContent = findViewById(R.id.cameramenu_content);
        // Full-screen-height backdrop; a tap on it closes whichever list is open.
        mMenuContent.setLayoutParams(new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, DisplayUtils.getScreenH()));

        mAdaper1 = new DropDownAdapter(mContext);
        mMenuRv1.setLayoutManager(new LinearLayoutManager(mContext));
        mMenuRv1.setAdapter(mAdaper1);

        mAdaper2 = new DropDownAdapter(mContext);
        mMenuRv2.setLayoutManager(new LinearLayoutManager(mContext));
        mMenuRv2.setAdapter(mAdaper2);

        // Both lists use this one drop-in animation, sliding from one own height above down to
        // rest over 250 ms.
        showAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, -1f,
                Animation.RELATIVE_TO_SELF, 0f
        );
        showAnimation.setDuration(250);
    }

    /**
     * CameraType.Enterprise selects the general statistics endpoints, and any other value selects
     * the school endpoints. The two requests are independent, and each fills its own list when it
     * returns.
     */
    public void initData(int type) {
        mType = type;
        getDistricts();
        getCategorys();
    }

    private void getDistricts() {
        String url = mType == Types.CameraType.Enterprise ? Urls.district_statistics_url : Urls.district_school_statistics_url;
        // Results are applied only when the response is a JSON object whose success flag is set.
        // In any other case, and on error, the list keeps its previous contents.
        HttpUtils.get(url, new HttpCallback() {
            @Override
            public void onSuccess(String resp) {
                if (JsonUtils.IsJSONObject(resp)) {
                    CameraCategoryResp data = JsonUtils.parseObject(resp, CameraCategoryResp.class);
                    if (data.isSuccess()) {
                        mAdaper1.setList(data.getData());
                        mAdaper1.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onError() {
            }
        });
    }

    private void getCategorys() {
        String url = mType == Types.CameraType.Enterprise ? Urls.camera_category_statistics_url : Urls.camera_category_school_statistics_url;
        HttpUtils.get(url, new HttpCallback() {
            @Override
            public void onSuccess(String resp) {
                if (JsonUtils.IsJSONObject(resp)) {
                    CameraCategoryResp data = JsonUtils.parseObject(resp, CameraCategoryResp.class);
                    if (data.isSuccess()) {
                        mAdaper2.setList(data.getData());
                        mAdaper2.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onError() {
            }
        });
    }

    /**
     * Uses the same endpoint as the unfiltered category request, with the chosen district sent as
     * the district_id query parameter; the result replaces the second list.
     */
    private void getCategorys(String district) {
        String url = mType == Types.CameraType.Enterprise ? Urls.camera_category_statistics_url : Urls.camera_category_school_statistics_url;
        Map<String, String> param = new HashMap<>();
        param.put("district_id", district);
        HttpUtils.get(param, url, new HttpCallback() {
            @Override
            public void onSuccess(String resp) {
                if (JsonUtils.IsJSONObject(resp)) {
                    CameraCategoryResp data = JsonUtils.parseObject(resp, CameraCategoryResp.class);
                    if (data.isSuccess()) {
                        mAdaper2.setList(data.getData());
                        mAdaper2.notifyDataSetChanged();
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

        mAdaper1.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object item, Object... others) {
                // The menu closes for any clicked item, but the header text and the category
                // refetch happen only for a CameraCategoryInfo. The item is reported with column 1
                // either way.
                closeMenu();
                if (item instanceof CameraCategoryInfo) {
                    mMenuTd1.setText(((CameraCategoryInfo) item).getName());
                    getCategorys(((CameraCategoryInfo) item).getId());
                }

                // mListener is read without a null check, so a listener must be set before the
                // lists can be clicked.
                mListener.onItemClick(item, 1);
            }
        });

        mAdaper2.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object item, Object... others) {
                closeMenu();
                if (item instanceof CameraCategoryInfo) {
                    mMenuTd2.setText(((CameraCategoryInfo) item).getName());
                }

                mListener.onItemClick(item, 2);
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
     * Opening one list hides the other, so at most one is visible. A position other than 1 or 2
     * shows the backdrop with neither list.
     */
    public void showMenu(int position) {
        mMenuContent.setVisibility(VISIBLE);
        if (position == 1) {
            show(mMenuTd1, mMenuRv1);
            hide(mMenuTd2, mMenuRv2);
        } else if (position == 2) {
            hide(mMenuTd1, mMenuRv1);
            show(mMenuTd2, mMenuRv2);
        }
    }

    private void show(TextDrawableView view, RecyclerView viewGroup) {
        view.setImage(R.drawable.ic_arrow_up_primary);
        viewGroup.startAnimation(showAnimation);
        viewGroup.setVisibility(VISIBLE);
    }

    /**
     * Hiding takes effect at once; only showing is animated.
     */
    private void hide(TextDrawableView view, RecyclerView viewGroup) {
        view.setImage(R.drawable.ic_arrow_down_gray);
        viewGroup.setVisibility(GONE);
    }

    public void closeMenu() {
        hide(mMenuTd1, mMenuRv1);
        hide(mMenuTd2, mMenuRv2);
        mMenuContent.setVisibility(GONE);
    }

    /**
     * True when either list is visible. The private overload below checks one column and returns
     * false for any position other than 1 or 2.
     */
    public boolean isShowing() {
        return mMenuRv1.getVisibility() == VISIBLE ||
                mMenuRv2.getVisibility() == VISIBLE;
    }

    private boolean isShowing(int position) {
        if (position == 1) {
            return mMenuRv1.getVisibility() == VISIBLE;
        }

        if (position == 2) {
            return mMenuRv2.getVisibility() == VISIBLE;
        }

        return false;
    }

    private OnItemClickListener mListener;

    /**
     * Takes an OnItemClickListener, an overload beside View.setOnClickListener, and receives each
     * pick with its column number.
     */
    public void setOnClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

}
