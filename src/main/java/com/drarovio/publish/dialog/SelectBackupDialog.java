/*
 * A dialog that loads the current account's backup list from the server and lets the user pick one
 * entry. onCreate inflates and binds the views, sizes the window, then creates the account and
 * adapter before attaching listeners and starting the request. That order matters, because
 * bindListener needs the adapter and getBackupList needs the account, progress bar and adapter.
 * Callers open it with show(listener). Tapping a row passes the entry and a label built from its
 * hoster and log time to that listener, then dismisses. The close button only dismisses.
 */
package com.drarovio.publish.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarovio.publish.R;
import com.drarovio.publish.adapter.BackupListAdapter2;
import com.drarovio.publish.common.callback.HttpCallback;
import com.drarovio.publish.common.callback.OnItemClickListener;
import com.drarovio.publish.common.entity.Urls;
import com.drarovio.publish.common.keeper.FeastAccount;
import com.drarovio.publish.common.utils.DisplayUtils;
import com.drarovio.publish.common.utils.HttpUtils;
import com.drarovio.publish.common.utils.JsonUtils;
import com.drarovio.publish.common.utils.ToastUtils;
import com.drarovio.publish.common.view.LinearLayoutDecoration;
import com.drarovio.publish.struct.FeastBackupResp;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectBackupDialog extends Dialog {
    @BindView(R.id.dialog_recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.dialog_bar)
    ProgressBar mBar;
    @BindView(R.id.dialog_close)
    ImageButton mClose;

    private Context mContext;
    /**
     * Holds the latest successful response's data and is handed to the adapter as its list.
     */
    private List<FeastBackupResp.FeastBackupInfo> list;
    private BackupListAdapter2 adapter;
    /**
     * Set by show(listener). The item handler calls it without a null check, so the dialog must be
     * opened through that method.
     */
    private OnItemClickListener mListener;

    /**
     * Created in initData and read in getBackupList for the assistant id, so initData has to run
     * first.
     */
    private FeastAccount mAccount;

    public SelectBackupDialog(@NonNull Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_backup);
        ButterKnife.bind(this, this);

        setParams();
        initData();
        bindListener();
        getBackupList();
    }

    private void setParams() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The width fills the screen and the height is four fifths of it, for example 1920 * 4 / 5
        // = 1536.
        params.height = DisplayUtils.getScreenH() * 4 / 5;

        window.setAttributes(params);
    }

    private void initData() {
        mAccount = new FeastAccount(mContext);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerview.addItemDecoration(new LinearLayoutDecoration());

        adapter = new BackupListAdapter2(mContext);
        mRecyclerview.setAdapter(adapter);
    }

    private void bindListener() {
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object obj, Object... objects) {
                FeastBackupResp.FeastBackupInfo info = (FeastBackupResp.FeastBackupInfo) obj;
                // The label is the hoster in parentheses followed by the log time, for example
                // hoster "H" and log time "T" give "(H)T".
                String dateTime = "(" + info.getHoster() + ")" + info.getLog_time();
                // The listener receives the entry first and the label as its variadic extra, then
                // the dialog closes.
                mListener.onItemClick(info, dateTime);
                dismiss();
            }
        });
    }

    private void getBackupList() {
        // The bar stays visible until one of the two callbacks hides it.
        mBar.setVisibility(View.VISIBLE);
        Map<String, String> params = new HashMap<>();
        // The request sends only the assistant id, converted to a string.
        params.put("feast_assistant_id", String.valueOf(mAccount.getAssisantId()));

        HttpUtils.get(params, Urls.Feast.backup_notguide_list_url, new HttpCallback() {
            @Override
            public void onSuccess(String body) {
                mBar.setVisibility(View.GONE);
                // A body that is not a JSON object shows the generic error toast and leaves the
                // list as it was.
                if (JsonUtils.IsJSONObject(body)) {
                    FeastBackupResp resp = JsonUtils.parseObject(body, FeastBackupResp.class);
                    // When the response reports failure, its own message is shown as a toast and
                    // the adapter is not touched.
                    if (resp.isSuccess()) {
                        list = resp.getData();
                        adapter.setList(list);
                        // The whole list is replaced and redrawn, so earlier rows do not stay
                        // behind.
                        adapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.showShort(mContext, resp.getMsg());
                    }
                } else {
                    ToastUtils.showError(mContext);
                }
            }

            @Override
            public void onError() {
                // A failed request hides the bar and shows the same generic toast as a non-JSON
                // body.
                mBar.setVisibility(View.GONE);
                ToastUtils.showError(mContext);
            }
        });
    }

    public void show(OnItemClickListener listener) {
        // The listener is stored before show, because onCreate runs during the first show and item
        // taps can only arrive after that.
        this.mListener = listener;
        this.show();
    }
}
