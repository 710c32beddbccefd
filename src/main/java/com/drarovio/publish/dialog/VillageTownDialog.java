/*
 * Lets the user pick an area from up to three cascading lists of AreaInfo shown in a
 * ThreeLevelView, then reports the choice and closes. Tapping an item in one list loads the
 * children of its id into the next list. Tapping at the deepest shown level joins the names along
 * the path and passes them, with that item's id, to the listener given to show(listener).
 * mLevelType sets how many lists are shown and where the choice ends, and mAction picks which
 * AreaInfoUtils queries fill the lists. The dialog must be opened through show(listener), because
 * the click handlers call mListener without a null check.
 */
package com.drarovio.publish.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarovio.publish.R;
import com.drarovio.publish.adapter.AreaAdapter;
import com.drarovio.publish.common.callback.OnItemClickListener;
import com.drarovio.publish.common.utils.DisplayUtils;
import com.drarovio.publish.common.view.ThreeLevelView;
import com.drarovio.publish.dao.AreaInfoUtils;
import com.drarovio.publish.struct.AreaInfo;

import java.util.List;

public class VillageTownDialog extends Dialog {
    /**
     * Filled by ButterKnife.bind in onCreate and null before that, so nothing may touch the lists
     * before onCreate runs.
     */
    @BindView(R.id.dialog_ccv)
    ThreeLevelView mCascadingView;

    @BindView(R.id.dialog_close)
    ImageButton mClose;

    private Context mContext;
    private String mAction;
    /**
     * Any value other than 2 or 3 leaves all three lists visible, but only 4 lets a tap in the
     * third list report a result.
     */
    private int mLevelType=4;//4区县乡村三级，3区县乡两级，2区县一级

    /**
     * One adapter per list; all three are created in initData and must exist before bindListener
     * attaches click handlers to them.
     */
    private AreaAdapter mAdapter1;
    private AreaAdapter mAdapter2;
    private AreaAdapter mAdapter3;

    /**
     * Current contents of each list, kept so a later tap can look up the names chosen in earlier
     * lists by position.
     */
    private List<AreaInfo> mList1;
    private List<AreaInfo> mList2;
    private List<AreaInfo> mList3;

    private OnItemClickListener mListener;
    private AreaInfoUtils areaInfoUtils;

    /**
     * Positions of the last taps in lists one and two, taken from other[0] of the adapter callback
     * and used to rebuild the joined name.
     */
    private int mPosition1;
    private int mPosition2;

    public VillageTownDialog(@NonNull Context context,String action) {
        super(context);
        this.mContext=context;
        this.mAction=action;
    }

    /**
     * Same as the two-argument constructor, but with an explicit level count instead of the
     * default 4.
     */
    public VillageTownDialog(@NonNull Context context,String action,int levelType) {
        super(context);
        this.mContext=context;
        this.mAction=action;
        this.mLevelType=levelType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_villagetown);
        // Must follow setContentView so the ids dialog_ccv and dialog_close can be found in the
        // window.
        ButterKnife.bind(this, VillageTownDialog.this);
        // Order matters: initData creates the adapters that bindListener then hooks, so swapping
        // the two would throw a NullPointerException.
        setParams();
        initData();
        bindListener();
    }

    private void setParams() {
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Multiplying before dividing keeps integer precision: a 1920-pixel screen gives 1920 * 4
        // / 5 = 1536.
        layoutParams.height = DisplayUtils.getScreenH() * 4 / 5;
        window.setAttributes(layoutParams);
    }

    private void initData() {
        areaInfoUtils = new AreaInfoUtils();

        mAdapter1 = new AreaAdapter(mContext, -1);
        mList1 = getFirstItems();
        mAdapter1.setList(mList1);
        mCascadingView.mRecyclerView1.setAdapter(mAdapter1);

        mAdapter2 = new AreaAdapter(mContext, -1);
        mCascadingView.mRecyclerView2.setAdapter(mAdapter2);

        mAdapter3 = new AreaAdapter(mContext, -1);
        mCascadingView.mRecyclerView3.setAdapter(mAdapter3);

        // Lists past the chosen depth are hidden, but their adapters still exist, so bindListener
        // can attach handlers to all three.
        if (mLevelType==2){
            mCascadingView.mRecyclerView2.setVisibility(View.GONE);
            mCascadingView.mRecyclerView3.setVisibility(View.GONE);
        }else if (mLevelType==3){
            mCascadingView.mRecyclerView3.setVisibility(View.GONE);
        }
    }

    private void bindListener() {
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        mAdapter1.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object object, Object... other) {
                AreaInfo areaInfo = (AreaInfo) object;
                // other[0] must be a boxed int; the cast unboxes it and throws ClassCastException
                // for any other type.
                mPosition1 = (int) other[0];

                if (mLevelType==2){
                    String names = areaInfo.getName();
                    String id = String.valueOf(areaInfo.getId());
                    // The first argument is always null here; the result travels as two String
                    // varargs, names then id.
                    mListener.onItemClick(null, names, id);
                    dismiss();
                }else {
                    mList2 = getSecondItems(areaInfo.getId());
                    mAdapter2.setList(mList2);
                    // Selection in list two is cleared with -1 and list three is reset, since both
                    // belonged to the previous first-level choice.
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
            public void onItemClick(Object object, Object... other) {
                AreaInfo areaInfo = (AreaInfo) object;
                mPosition2 = (int) other[0];

                if (mLevelType==3){
                    // Names are joined with no separator, e.g. "A" and "B" give "AB". id holds
                    // only the id of the deepest level.
                    String names = mList1.get(mPosition1).getName()+areaInfo.getName();
                    String id = String.valueOf(areaInfo.getId());
                    mListener.onItemClick(null, names, id);
                    dismiss();
                }else {
                    // Loads the children of the tapped second-level item and clears any selection
                    // left in list three.
                    mList3 = getThirdItems(areaInfo.getId());
                    mAdapter3.setList(mList3);
                    mAdapter3.setSelectItem(-1);
                    mAdapter3.notifyDataSetChanged();
                }
            }
        });

        mAdapter3.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object object, Object... other) {
                AreaInfo areaInfo = (AreaInfo) object;
                // Only level type 4 ends here; with any other value a tap in this list does
                // nothing.
                if (mLevelType==4){
                    // With first-level "A", second-level "B" and tapped "C", the names become
                    // "ABC", and id holds C's id alone.
                    String names = mList1.get(mPosition1).getName() + mList2.get(mPosition2).getName()+areaInfo.getName();
                    String id = String.valueOf(areaInfo.getId());
                    mListener.onItemClick(null, names, id);
                    dismiss();
                }
            }
        });
    }

    private List<AreaInfo> getFirstItems() {
        // The value "action.all" selects the full queries and any other non-null value selects the
        // token variants; a null mAction throws NullPointerException here.
        if (mAction.equals("action.all")){
            return areaInfoUtils.getDistricts();
        }
        return areaInfoUtils.getTokenDistricts();
    }

    private List<AreaInfo> getSecondItems(long selectDistrict) {
        if (mAction.equals("action.all")){
            return areaInfoUtils.getTowns(selectDistrict);
        }
        return areaInfoUtils.getTokenTowns(selectDistrict);
    }

    private List<AreaInfo> getThirdItems(long selectTown) {
        if (mAction.equals("action.all")){
            return areaInfoUtils.getVillages(selectTown);
        }
        return areaInfoUtils.getTokenVillages(selectTown);
    }

    public void show(OnItemClickListener listener) {
        // Stored before show() so the handlers find it; calling the inherited show() directly
        // leaves mListener null.
        mListener = listener;
        show();
    }
}
