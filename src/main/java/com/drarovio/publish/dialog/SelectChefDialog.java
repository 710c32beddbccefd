package com.drarovio.publish.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarovio.publish.R;
import com.drarovio.publish.adapter.ChefAssistantAdapter;
import com.drarovio.publish.common.callback.OnItemClickListener;
import com.drarovio.publish.common.utils.DisplayUtils;
import com.drarovio.publish.common.utils.KeyBoardUtils;
import com.drarovio.publish.common.view.LinearLayoutDecoration;
import com.drarovio.publish.dao.ChefInfoUtils;
import com.drarovio.publish.struct.ChefInfo;
import com.drarovio.publish.ui.feast.FeastConstant;

import java.util.List;

/**
 * 选择员工
 */
public class SelectChefDialog extends Dialog {

    @BindView(R.id.dialog_search)
    EditText mEditSearch;
    @BindView(R.id.dialog_recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.dialog_close)
    ImageButton mClose;
    private Context mContext;
    private ChefAssistantAdapter chefAdapter;
    private OnItemClickListener mListener;
    private List<ChefInfo> chefList;
    private ChefInfoUtils chefUtils;
    private boolean logined;

    /**
     * Runs on the main looper so the worker thread in getChefs can hand results back here and all
     * adapter updates happen on the UI thread. what 0 means the list is ready to show; what 1
     * means the load came back empty and should run again while this dialog is shown.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                //刷新列表
                LoadingDialog.dismissDialog();
                // chefList was assigned by the worker thread before it sent this message.
                chefAdapter.setList(chefList);
                chefAdapter.notifyDataSetChanged();
            } else if (msg.what == 1 && isShowing()) {
                //再次加载，关闭后不再加载
                getChefs();
            }
        }
    };


    public SelectChefDialog(@NonNull Context context, String action) {
        super(context);
        mContext = context;
        // The action must not be null. logined is true only for the exact string
        // "action.token.chef", and it goes to both the full load and the search query.
        logined = action.equals("action.token.chef");
        chefUtils = new ChefInfoUtils();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_chef);

        // Binding must come before initData and bindListener, which use the bound views. initData
        // must come before bindListener because the item listener is set on the adapter that
        // initData creates.
        ButterKnife.bind(this, this);

        setParams();

        initData();

        bindListener();

        // Starts loading last, because the handler's refresh uses chefAdapter.
        getChefs();
    }

    /**
     * 设置参数
     */
    private void setParams() {
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Height is 4/5 of the screen height, for example 1920 * 4 / 5 = 1536. Multiplying first
        // keeps integer division from losing the fraction.
        lp.height = DisplayUtils.getScreenH() * 4 / 5;
        dialogWindow.setAttributes(lp);
    }


    /**
     * 初始化数据
     */
    private void initData() {
        mRecyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        //添加分割线
        mRecyclerview.addItemDecoration(new LinearLayoutDecoration());
        //适配器
        chefAdapter = new ChefAssistantAdapter(mContext, FeastConstant.Type.Chef);
        //设置适配器
        mRecyclerview.setAdapter(chefAdapter);
    }

    /**
     * 绑定监听器
     */
    private void bindListener() {
        //关闭Dialog
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        //搜索事件
        mEditSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the search action is consumed (returns true). Other editor actions return
                // false and keep their default handling.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    String str = mEditSearch.getText().toString();
                    // An empty query leaves the current list as it is. The search runs on the UI
                    // thread, unlike the initial load.
                    if (!TextUtils.isEmpty(str)) {
                        chefList = chefUtils.queryChefList(str, logined);
                        chefAdapter.setList(chefList);
                        chefAdapter.notifyDataSetChanged();
                    }
                    return true;
                }
                return false;
            }
        });

        // The clicked ChefInfo arrives as the first argument. The listener then gets a null first
        // argument, the name, and the id as a string, and the dialog closes afterwards.
        chefAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object item, Object... objects) {
                //适配器传递过来的数据
                ChefInfo chefInfo = (ChefInfo) item;
                //关闭键盘
                KeyBoardUtils.closeKeybord(mEditSearch, mContext);
                //传递数据
                mListener.onItemClick(null, chefInfo.getName(), String.valueOf(chefInfo.getId()));
                dismiss();
            }
        });
    }

    /**
     * 获取员工数据
     */
    private void getChefs() {
        // getChefs runs again every second while the list is empty, so only the first load opens
        // the loading dialog. Back cancels it, and the loads go on behind the list.
        if (!LoadingDialog.isShowing() && chefList == null) {
            LoadingDialog.createDialog(mContext, true);
        }
        // The query runs off the main thread, and its result reaches the UI only through the
        // handler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                chefList = chefUtils.getChefList(logined);

                //判断是否获取数据成功
                int size = chefList == null ? 0 : chefList.size();
                // A null list and an empty list are treated alike. Loading repeats every 1000 ms
                // until a non-empty list arrives or this dialog is closed, and the loading dialog
                // stays up meanwhile unless it is cancelled.
                if (size == 0) {
                    //如果大小为0，一秒后再次加载
                    handler.sendEmptyMessageDelayed(1, 1000);
                } else {
                    //发送Message，刷新数据
                    handler.sendEmptyMessage(0);
                }
            }
        }).start();
    }

    /**
     * 提供接口监听器，传递数据
     *
     * @param mListener
     */
    public void show(OnItemClickListener mListener) {
        // Store the listener before showing, because item clicks call it directly.
        this.mListener = mListener;
        this.show();
    }
}
