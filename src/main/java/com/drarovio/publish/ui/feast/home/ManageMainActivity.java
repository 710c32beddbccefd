/*
 * Shows a two-column grid of feature entries below a header with the account's name and phone. The
 * Type intent extra picks the mode: 0 is management, any other value is backup. initData sets the
 * title, the header and the grid list, and in management mode also sends a token broadcast.
 * bindListener maps each entry id to a screen. Entries 1 and 3 open edit screens for a result, and
 * onActivityResult stores the returned chef or assistant locally. The type field is set in
 * initData and read by getList and the click handler, so initData must run before them.
 */
package com.drarovio.publish.ui.feast.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import com.drarovio.publish.R;
import com.drarovio.publish.adapter.FeastMainAdapter;
import com.drarovio.publish.common.base.BaseActivity;
import com.drarovio.publish.common.callback.OnItemClickListener;
import com.drarovio.publish.common.entity.RCodes;
import com.drarovio.publish.common.keeper.FeastAccount;
import com.drarovio.publish.common.utils.JsonUtils;
import com.drarovio.publish.common.utils.JumpUtils;
import com.drarovio.publish.common.view.SwipeRecyclerView;
import com.drarovio.publish.dao.AssistantInfoUtils;
import com.drarovio.publish.dao.ChefInfoUtils;
import com.drarovio.publish.struct.AssistantInfo;
import com.drarovio.publish.struct.ChefInfo;
import com.drarovio.publish.struct.FeastMainInfo;
import com.drarovio.publish.ui.feast.FeastConstant;
import com.drarovio.publish.ui.feast.FeastReceiver;
import com.drarovio.publish.ui.feast.assistant.AssistantEditActivity;
import com.drarovio.publish.ui.feast.assistant.AssistantListActivity;
import com.drarovio.publish.ui.feast.backup.AssistantBackupActivity;
import com.drarovio.publish.ui.feast.backup.RealNameBackupActivity;
import com.drarovio.publish.ui.feast.chef.ChefEditActivity;
import com.drarovio.publish.ui.feast.chef.ChefListActivity;
import com.drarovio.publish.ui.feast.examine.ExamineListActivity;
import com.drarovio.publish.ui.feast.guide.GuideConditionActivity;
import com.drarovio.publish.ui.feast.history.FeastHistoryActivity;
import com.drarovio.publish.ui.feast.history.RealNameBackupHistoryActivity;
import com.drarovio.publish.ui.feast.statistic.StatisticsActivity;
import com.drarovio.publish.ui.feast.warning.WarningActivity;

import java.util.ArrayList;
import java.util.List;

public class ManageMainActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.swipeRecyclerView)
    SwipeRecyclerView swipeRecyclerView;

    /**
     * Supplies the name, phone, real name, real phone and village level that drive the header and
     * the entry list; created at the start of initData.
     */
    private FeastAccount mAccount;
    private TextView headerName, headerPhone;
    /**
     * Created in initData and used by bindListener, so bindListener must run after initData.
     */
    private FeastMainAdapter adapter;
    /**
     * Screen mode read from the Type extra; 0 means management, any other value means backup.
     */
    private int type;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(findViewById(R.id.toolbar))
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feast_main;
    }

    @Override
    public void initData() {
        mAccount = new FeastAccount(mContext);
        swipeRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        adapter = new FeastMainAdapter(mContext);
        swipeRecyclerView.setAdapter(adapter);

        // Inflating with a null parent drops the root layout params from the XML, which is why
        // params are built and set explicitly below.
        View header = LayoutInflater.from(mContext).inflate(R.layout.header_feast_main, null);
        headerName = header.findViewById(R.id.header_name);
        headerPhone = header.findViewById(R.id.header_phone);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // setMargins takes raw pixels, so the 40 margin is not scaled by screen density.
        params.setMargins(40, 40, 40, 40);

        header.setLayoutParams(params);
        swipeRecyclerView.setHeaderView(header);

        // The starting intent must carry extras, because getExtras is dereferenced directly; if
        // the Type key is missing, the mode defaults to 0, management.
        type = getIntent().getExtras().getInt("Type", 0);
        if (type == 0) {
            txtTitle.setText(R.string.feast_assist_in_management);
            headerName.setText(getString(R.string.name_paramter, mAccount.getName()));
            headerPhone.setText(getString(R.string.phone_paramter, mAccount.getPhone()));
            // The token broadcast is sent only in management mode; backup mode shows the real-name
            // fields and sends nothing.
            getData();
        } else {
            txtTitle.setText(R.string.feast_realname_in_backup);
            headerName.setText(getString(R.string.name_paramter, mAccount.getRealName()));
            headerPhone.setText(getString(R.string.phone_paramter, mAccount.getRealPhone()));
        }

        // Must come after type is set, because getList chooses its entries by type.
        adapter.setList(getList());

    }

    @Override
    public void bindListener() {
        super.bindListener();

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object item, Object... objArgs) {
                // The clicked item is cast to int to get the entry id used in getList. This local
                // shadows the mode field, which is why entry 5 below reads
                // ManageMainActivity.this.type.
                int type = (int) item;
                Bundle bundle = new Bundle();
                if (type == 1) {
                    bundle.putInt("Type", FeastConstant.EditType.Add);
                    // Request code EditChef is matched in onActivityResult to store the newly added
                    // chef.
                    JumpUtils.toSpecActivityForResult(mContext, ChefEditActivity.class, bundle, RCodes.Feast.EditChef);
                } else if (type == 2) {
                    JumpUtils.toSpecActivity(mContext, ChefListActivity.class);
                } else if (type == 3) {
                    bundle.putInt("Type", FeastConstant.EditType.Add);
                    // Request code EditAssistant is matched in onActivityResult to store the newly
                    // added assistant.
                    JumpUtils.toSpecActivityForResult(mContext, AssistantEditActivity.class, bundle, RCodes.Feast.EditAssistant);
                } else if (type == 4) {
                    JumpUtils.toSpecActivity(mContext, AssistantListActivity.class);
                } else if (type == 5) {
                    // Entry 5 opens a different screen per mode: assistant backup in management
                    // mode, real-name backup with Type Add otherwise.
                    if (ManageMainActivity.this.type == 0)
                        JumpUtils.toSpecActivity(mContext, AssistantBackupActivity.class);
                    else {
                        bundle.putInt("Type", FeastConstant.EditType.Add);
                        JumpUtils.toSpecActivity(mContext, RealNameBackupActivity.class, bundle);
                    }
                } else if (type == 6) {
                    JumpUtils.toSpecActivity(mContext, GuideConditionActivity.class);
                } else if (type == 7) {
                    JumpUtils.toSpecActivity(mContext, FeastHistoryActivity.class);
                } else if (type == 8) {
                    JumpUtils.toSpecActivity(mContext, ExamineListActivity.class);
                } else if (type == 9) {
                    JumpUtils.toSpecActivity(mContext, WarningActivity.class);
                } else if (type == 10) {
                    JumpUtils.toSpecActivity(mContext, StatisticsActivity.class);
                } else if (type == 11) {
                    JumpUtils.toSpecActivity(mContext, RealNameBackupHistoryActivity.class);
                }
            }
        });

    }


    /**
     * Sends an explicit broadcast with action "action.token" to FeastReceiver; nothing here waits
     * for a reply, so any handling happens in the receiver.
     */
    private void getData() {
        Intent intent = new Intent(mContext, FeastReceiver.class);
        intent.setAction("action.token");
        sendBroadcast(intent);
    }


    /**
     * Picks entries by mode and village level. Village level City drops entries 1 and 2, giving 8
     * entries. Level Village drops entry 3, giving 9. Any other level gets all 10. Backup mode gets
     * only entries 5 and 11.
     */
    private List<FeastMainInfo> getList() {
        List<FeastMainInfo> mData = new ArrayList<>();
        FeastMainInfo info1 = new FeastMainInfo(1, R.string.feast_titles_1, "添加厨师", R.drawable.icon_feast_m1);
        FeastMainInfo info2 = new FeastMainInfo(2, R.string.feast_titles_2, "变更信息", R.drawable.icon_feast_m2);
        FeastMainInfo info3 = new FeastMainInfo(3, R.string.feast_titles_3, "添加协管员", R.drawable.icon_feast_m3);
        FeastMainInfo info4 = new FeastMainInfo(4, R.string.feast_titles_4, "变更信息", R.drawable.icon_feast_m4);
        FeastMainInfo info5 = new FeastMainInfo(5, R.string.feast_titles_5, "备案信息", R.drawable.icon_feast_m5);
        FeastMainInfo info6 = new FeastMainInfo(6, R.string.feast_titles_6, "现场指导", R.drawable.icon_feast_m6);
        FeastMainInfo info7 = new FeastMainInfo(7, R.string.feast_titles_7, "查看记录", R.drawable.icon_feast_m7);
        FeastMainInfo info8 = new FeastMainInfo(8, R.string.feast_titles_8, "审核报备", R.drawable.icon_feast_m8);
        FeastMainInfo info9 = new FeastMainInfo(9, R.string.feast_titles_9, "厨师预警", R.drawable.icon_feast_m9);
        FeastMainInfo info10 = new FeastMainInfo(10, R.string.feast_titles_10, "统计信息", R.drawable.icon_feast_m10);
        // Entry 11 shares entry 7's icon and label text but has its own id and title; it appears
        // only in backup mode.
        FeastMainInfo info11 = new FeastMainInfo(11, R.string.feast_titles_11, "查看记录", R.drawable.icon_feast_m7);

        // Entries appear in the grid in the order they are added. For example, at level City
        // management mode shows entries 3 to 10.
        if (type == 0) {
            if (mAccount.getVillageLevel() == FeastConstant.AreaType.City) {
                mData.add(info3);
                mData.add(info4);
                mData.add(info5);
                mData.add(info6);
                mData.add(info7);
                mData.add(info8);
                mData.add(info9);
                mData.add(info10);
            } else if (mAccount.getVillageLevel() == FeastConstant.AreaType.Village) {
                mData.add(info1);
                mData.add(info2);
                mData.add(info4);
                mData.add(info5);
                mData.add(info6);
                mData.add(info7);
                mData.add(info8);
                mData.add(info9);
                mData.add(info10);
            } else {
                mData.add(info1);
                mData.add(info2);
                mData.add(info3);
                mData.add(info4);
                mData.add(info5);
                mData.add(info6);
                mData.add(info7);
                mData.add(info8);
                mData.add(info9);
                mData.add(info10);
            }
        } else {
            mData.add(info5);
            mData.add(info11);
        }

        return mData;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK, such as backing out of an edit screen, are ignored, and
        // data is not read.
        if (resultCode == RESULT_OK) {
            if (requestCode == RCodes.Feast.EditChef) {
                // The chef edit screen reports a created chef with Type AddChef; other values are
                // ignored.
                int type = data.getExtras().getInt("Type");
                if (type == RCodes.Feast.AddChef) {
                    String json = data.getExtras().getString("Json");
                    // Parses the returned JSON into a ChefInfo and inserts it through a new
                    // ChefInfoUtils instance.
                    new ChefInfoUtils().insert(JsonUtils.parseObject(json, ChefInfo.class));
                }
            } else if (requestCode == RCodes.Feast.EditAssistant) {
                int type = data.getExtras().getInt("Type");
                // The assistant edit screen reports a created assistant with Type AddAssistant;
                // other values are ignored.
                if (type == RCodes.Feast.AddAssistant) {
                    String json = data.getExtras().getString("Json");
                    // Same flow as the chef branch: the JSON becomes an AssistantInfo and is
                    // inserted through AssistantInfoUtils.
                    new AssistantInfoUtils().insert(JsonUtils.parseObject(json, AssistantInfo.class));
                }
            }
        }

        // Called for every result, handled or not, so the base class can still dispatch results to
        // its fragments.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
