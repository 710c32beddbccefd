/*
 * Shows the assistant list and lets the user narrow it by area or keyword through the search menu,
 * with every query going through AssistantInfoUtils. The full list loads on a worker thread that
 * fills assistantList and then posts to a main-looper Handler. If the result is empty, the load is
 * retried after one second, for at most three retries, and then whatever came back is shown. The
 * "Type" argument given to newInstance turns on logged-in mode. That mode is passed to every query
 * and lets a tap open the edit screen, whose result deletes or updates the record and reloads the
 * list. Loading is lazy: initData marks the fragment prepared and calls lazyLoad, which runs only
 * when the fragment is visible and not yet loaded.
 */
package com.drarovio.publish.ui.feast.assistant;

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
import com.drarovio.publish.dao.AssistantInfoUtils;
import com.drarovio.publish.dialog.LoadingDialog;
import com.drarovio.publish.struct.AreaInfo;
import com.drarovio.publish.struct.AssistantInfo;
import com.drarovio.publish.ui.feast.FeastConstant;

import java.util.List;

/**
 * desc   : 厨师助理列表
 */

public class AssistantListFragment extends BaseLazyFragment {

    /**
     * These views are filled by AssistantListFragment_ViewBinding. They are null before binding
     * and again after unbind, so initData and the listeners must run between the two.
     */
    @BindView(R.id.swipeRecyclerView)
    SwipeRecyclerView swipeRecyclerView;
    @BindView(R.id.areaSearchView)
    AreaSearchMenuView areaSearchView;

    /**
     * Created in initData; the worker thread, the filter listener and onActivityResult all depend
     * on it existing first.
     */
    private AssistantInfoUtils assistantUtils;
    private ChefAssistantAdapter assistantAdapter;
    /**
     * Replaced by the worker thread, by the filter listener and by the handler's refresh, so the
     * adapter always shows whichever of these assigned it last.
     */
    private List<AssistantInfo> assistantList;

    /**
     * Set to true only when the "Type" argument equals "action.token.assistant"; otherwise it
     * stays false, queries run in non-login mode and taps are ignored.
     */
    private boolean isLogin = false;
    /**
     * Incremented on each empty load and never reset in this class. With empty loads it goes 1, 2,
     * 3 (each schedules a retry) and then 4, which shows the empty list.
     */
    private int tryCount = 0;

    /**
     * The flag is stored under "Type" so initData can read it back after the fragment is recreated
     * from its arguments.
     */
    public static AssistantListFragment newInstance(String flag){
        AssistantListFragment fragment = new AssistantListFragment();

        Bundle bundle = new Bundle();
        bundle.putString("Type", flag);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void initData() {
        String flag = getArguments().getString("Type");
        // TextUtils.isEmpty runs first so a missing argument leaves isLogin false instead of
        // reaching equals on null.
        if(!TextUtils.isEmpty(flag) && flag.equals("action.token.assistant")) {
            isLogin = true;
        }

        assistantUtils = new AssistantInfoUtils();

        // The same raw flag is handed to the search menu.
        areaSearchView.init(flag);

        swipeRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        swipeRecyclerView.addItemDecoration(new LinearLayoutDecoration());

        assistantAdapter = new ChefAssistantAdapter(mContext, FeastConstant.Type.Assistant);
        swipeRecyclerView.setAdapter(assistantAdapter);

        // lazyLoad returns early until isPrepared is true, so the adapter is attached before this
        // line and the first load starts here if the fragment is already visible.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void bindListener() {
        super.bindListener();

        areaSearchView.setOnClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object item, Object... extras) {
                // extras[0] == Type.Village means item is an AreaInfo from the area menu; any other
                // value means item is a keyword String. City reloads the full list, while deeper
                // levels query by area id.
                if((int)extras[0] == AreaSearchMenuView.Type.Village) {
                    AreaInfo areaInfo = (AreaInfo)item;
                    if(areaInfo.getLevel() == FeastConstant.AreaType.City) {
                        getAssistants();
                    }
                    else {
                        // Area and keyword filters query synchronously inside the click callback,
                        // without the loading dialog or the retry loop that getAssistants uses.
                        assistantList = assistantUtils.queryAssistantList(areaInfo.getId(), isLogin);

                        assistantAdapter.setList(assistantList);
                        assistantAdapter.notifyDataSetChanged();
                    }
                }
                else {
                    String keywords = (String)item;
                    // An empty keyword restores the unfiltered list, in the same synchronous way
                    // as a keyword query.
                    if(TextUtils.isEmpty(keywords)) {
                        assistantList = assistantUtils.getAssistantList(isLogin);
                    }
                    else {
                        assistantList = assistantUtils.queryAssistantList(keywords, isLogin);
                    }

                    assistantAdapter.setList(assistantList);
                    assistantAdapter.notifyDataSetChanged();
                }
            }
        });

        assistantAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object item, Object... extras) {
                // The adapter must deliver an AssistantInfo as item, or this cast fails.
                AssistantInfo bean = (AssistantInfo) item;

                Bundle bundle = new Bundle();
                // Outside logged-in mode the tap does nothing. Request code EditAssistant is
                // matched in onActivityResult.
                if(isLogin) {
                    bundle.putInt("Type", FeastConstant.EditType.Edit);

                    // The assistant travels as JSON under "Json" with "Type" set to Edit. The edit
                    // screen returns the same two keys, which onActivityResult reads.
                    bundle.putString("Json", JsonUtils.toString(bean));
                    JumpUtils.toSpecActivityForResult(mContext, AssistantEditActivity.class, bundle, RCodes.Feast.EditAssistant);
                }
            }
        });
    }

    // 获取厨师助理数据
    private void getAssistants() {
        // Retries call this method again, so the check keeps repeated attempts from stacking
        // dialogs.
        if (!LoadingDialog.isShowing())
            LoadingDialog.createDialog(mContext);

        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs off the main thread and assigns the shared field before any message is
                // sent, so the handler reads the finished result.
                assistantList = assistantUtils.getAssistantList(isLogin);

                // A null result is treated like an empty list.
                int size = assistantList == null ? 0 : assistantList.size();
                if(size == 0) {
                    tryCount++;

                    if(tryCount <= 3) {
                        // With tryCount at 1, 2 or 3, a retry message fires after 1000 ms and runs
                        // getAssistants again on the main thread, which starts a new worker.
                        handler.sendEmptyMessageDelayed(1, 1000);
                    }
                    else {
                        handler.sendEmptyMessage(0);
                    }
                }
                else {
                    handler.sendEmptyMessage(0);
                }
            }
        }).start();
    }

    /**
     * Bound to the main looper so adapter updates and dialog calls happen on the UI thread. A
     * message with what 0 shows the list and marks it loaded; what 1 starts another load.
     */
    private Handler handler = new Handler(Looper.getMainLooper()){
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == 0) {// 刷新列表
                LoadingDialog.dismissDialog();

                assistantAdapter.setList(assistantList);
                assistantAdapter.notifyDataSetChanged();

                // After this, lazyLoad returns early, so becoming visible again does not reload;
                // only the search menu or an edit result reloads.
                isLoaded = true;
            }
            else if (msg.what == 1) {
                getAssistants();
            }
        }
    };

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Drops pending retries and refreshes while hidden. If a refresh is dropped before it
        // runs, isLoaded stays false and lazyLoad loads again later.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void lazyLoad() {
        // All three conditions are needed: views ready, fragment on screen, and no completed load.
        if (!isPrepared || !isVisible || isLoaded)
            return;

        getAssistants();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_feast_chefassistant_list;
    }

    @Override
    public boolean onBackPressed() {
        // Back first closes an open area menu and consumes the press; only a closed menu lets the
        // default back handling run.
        if (areaSearchView.isShowing()) {
            areaSearchView.closeMenu();
            return true;
        }
        return super.onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 助理编辑回调处理
        if (requestCode == RCodes.Feast.EditAssistant && resultCode == Activity.RESULT_OK) {
            // cmd DeleteAssistant deletes the returned assistant and EditAssistant updates it. Both
            // then reload the full list, replacing any area or keyword filter.
            int cmd = data.getIntExtra("Type", -1);
            if(cmd == RCodes.Feast.DeleteAssistant) {
                // The edited or deleted assistant comes back as JSON and is parsed before being
                // passed to the store.
                AssistantInfo bean = JsonUtils.parseObject(data.getStringExtra("Json"), AssistantInfo.class);
                assistantUtils.delete(bean);

                getAssistants();
            }
            else if(cmd == RCodes.Feast.EditAssistant) {
                AssistantInfo bean = JsonUtils.parseObject(data.getStringExtra("Json"), AssistantInfo.class);
                assistantUtils.update(bean);

                getAssistants();
            }
        }
    }
}
