/*
 * Shows a chef list and keeps it in step with an area and keyword search menu and with the chef
 * edit screen. initData builds the list, marks the fragment prepared and calls lazyLoad, which
 * starts getChefs when the fragment is prepared, visible and not yet loaded. getChefs reads the
 * chefs on a background thread into the shared chefList field. It then posts to a main-looper
 * handler, which either shows the list or, after an empty read, asks for another read. Search
 * picks and results from the edit screen replace chefList and redraw the adapter.
 */
package com.drarovio.publish.ui.feast.chef;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.drarovio.publish.R;
import com.drarovio.publish.adapter.ChefAssistantAdapter;
import com.drarovio.publish.common.base.BaseLazyFragment;
import com.drarovio.publish.common.callback.OnItemClickListener;
import com.drarovio.publish.common.entity.RCodes;
import com.drarovio.publish.common.utils.JsonUtils;
import com.drarovio.publish.common.utils.JumpUtils;
import com.drarovio.publish.common.view.AreaSearchMenuView;
import com.drarovio.publish.common.view.LinearLayoutDecoration;
import com.drarovio.publish.common.view.SwipeRecyclerView;
import com.drarovio.publish.dao.ChefInfoUtils;
import com.drarovio.publish.dialog.LoadingDialog;
import com.drarovio.publish.struct.AreaInfo;
import com.drarovio.publish.struct.ChefInfo;
import com.drarovio.publish.ui.feast.FeastConstant;

import java.util.List;

/**
 * 宴席管理 -- 厨师列表
 */
public class ChefListFragment extends BaseLazyFragment {
    @BindView(R.id.swipeRecyclerView)
    SwipeRecyclerView swipeRecyclerView;
    @BindView(R.id.areaSearchView)
    AreaSearchMenuView areaSearchView;

    /**
     * True only when the Type argument is exactly "action.token.chef"; a null or empty type leaves
     * it false. Every ChefInfoUtils query gets this flag, and it also gates opening the edit
     * screen.
     */
    private boolean isLogin = false;
    private ChefInfoUtils chefUtils;
    /**
     * Written by the background thread in getChefs and read by the handler on the main thread
     * afterwards; search results on the main thread overwrite it directly.
     */
    private List<ChefInfo> chefList;
    private ChefAssistantAdapter chefAdapter;

    public static ChefListFragment newInstance(String type) {
        ChefListFragment fragment = new ChefListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("Type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_feast_chefassistant_list;
    }

    @Override
    public void initData() {
        String type = getArguments().getString("Type");
        if (!TextUtils.isEmpty(type) && type.equals("action.token.chef"))
            isLogin = true;

        chefUtils = new ChefInfoUtils();

        areaSearchView.init(type);

        swipeRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        swipeRecyclerView.addItemDecoration(new LinearLayoutDecoration());
        chefAdapter = new ChefAssistantAdapter(mContext, FeastConstant.Type.Chef);
        swipeRecyclerView.setAdapter(chefAdapter);

        // Must be set before lazyLoad, because lazyLoad starts loading only when the fragment is
        // prepared, visible and not yet loaded.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void bindListener() {
        super.bindListener();
        areaSearchView.setOnClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object object, Object... tag) {
                // tag[0] chooses the payload type: Type.Village means object is an AreaInfo, and
                // any other value means it is a String of keywords.
                int type = (int) tag[0];
                if (type == AreaSearchMenuView.Type.Village) {
                    AreaInfo info = (AreaInfo) object;
                    // A City area reloads the full list through the background getChefs. Deeper
                    // levels filter by area id on the calling thread.
                    if (info.getLevel() == FeastConstant.AreaType.City) {
                        getChefs();
                    } else {
                        chefList = chefUtils.queryChefList(info.getId(), isLogin);
                        chefAdapter.setList(chefList);
                        chefAdapter.notifyDataSetChanged();
                    }
                } else {
                    String keywords = (String) object;
                    // Empty search text restores the full list instead of querying by keywords.
                    if (TextUtils.isEmpty(keywords))
                        chefList = chefUtils.getChefList(isLogin);
                    else
                        chefList = chefUtils.queryChefList(keywords, isLogin);
                    chefAdapter.setList(chefList);
                    chefAdapter.notifyDataSetChanged();
                }
            }
        });

        chefAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object object, Object... tag) {
                ChefInfo info = (ChefInfo) object;
                Bundle bundle = new Bundle();
                // With isLogin false a tap does nothing, so items can be edited only in the
                // chef-token mode.
                if (isLogin) {
                    bundle.putInt("Type", FeastConstant.EditType.Edit);
                    // onActivityResult reads a chef back from the Json extra of the result under
                    // the same key.
                    bundle.putString("Json", JsonUtils.toString(info));
                    // Request code EditChef is matched in onActivityResult.
                    JumpUtils.toSpecActivityForResult(mContext, ChefEditActivity.class, bundle, RCodes.Feast.EditChef);
                }
            }
        });
    }

    /**
     * Counts empty reads in getChefs. It is not reset after a successful read, so the three-retry
     * allowance is shared by every getChefs call of this fragment instance.
     */
    private int tryCount = 0;

    private void getChefs() {
        // A retry re-enters getChefs while the first dialog is still up; this check keeps a second
        // dialog from stacking on it.
        if (!LoadingDialog.isShowing())
            LoadingDialog.createDialog(mContext);
        new Thread(new Runnable() {
            @Override
            public void run() {
                chefList = chefUtils.getChefList(isLogin);
                // A null result is treated like an empty list, so both take the retry path.
                int count = (chefList == null) ? 0 : chefList.size();
                if (count == 0) {
                    // 如果查询不到数据，则延迟1秒后重新查询，最多重试3次，如果还查不到则不再查
                    tryCount++;
                    // Example: four empty reads in a row give tryCount 1, 2 and 3, each posting
                    // message 1 after 1000 ms. Then tryCount 4 posts message 0, which closes the
                    // dialog and shows the empty list.
                    if (tryCount <= 3)
                        handler.sendEmptyMessageDelayed(1, 1000);
                    else
                        handler.sendEmptyMessage(0);
                } else {
                    handler.sendEmptyMessage(0);
                }
            }
        }).start();
    }

    /**
     * Bound to the main looper so that the background thread in getChefs can hand its result to
     * the UI. Message 0 shows chefList and marks the fragment loaded; message 1 starts another
     * getChefs.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                LoadingDialog.dismissDialog();
                chefAdapter.setList(chefList);
                chefAdapter.notifyDataSetChanged();
                // Once set, later lazyLoad calls no longer start getChefs when the fragment
                // becomes visible again.
                isLoaded = true;
            } else if (msg.what == 1) {
                getChefs();
            }
        }
    };

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Clears pending messages, including a delayed retry, when the fragment is hidden.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void lazyLoad() {
        if (isPrepared && isVisible && !isLoaded)
            getChefs();
    }

    @Override
    public boolean onBackPressed() {
        // While the area menu is open, Back closes it and consumes the event instead of leaving
        // the screen.
        if (areaSearchView.isShowing()) {
            areaSearchView.closeMenu();
            return true;
        }
        return super.onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result must carry an int Type extra; any Type other than DeleteChef or EditChef
        // leaves the store and the list unchanged.
        if (requestCode == RCodes.Feast.EditChef && resultCode == Activity.RESULT_OK) {
            int type = data.getExtras().getInt("Type");
            // DeleteChef means a delete and EditChef an update. The local store is changed first,
            // then getChefs reloads the list from it.
            if (type == RCodes.Feast.DeleteChef) {
                // 代表进行了删除操作，刷新页面
                ChefInfo info = JsonUtils.parseObject(data.getExtras().getString("Json"), ChefInfo.class);
                chefUtils.delete(info);
                getChefs();
            } else if (type == RCodes.Feast.EditChef) {
                // 代表更新成功，刷新数据库以及页面
                ChefInfo info = JsonUtils.parseObject(data.getExtras().getString("Json"), ChefInfo.class);
                chefUtils.update(info);
                getChefs();
            }
        }
    }
}
