/*
 * Runs on a broadcast and refills local tables from the server. The All action fetches areas,
 * chefs and assistants from the full-list URLs and stores them with insert. The Token action
 * fetches the same three kinds for the logged-in assistant's id and stores them with insertToken.
 * The requests are asynchronous and independent of each other. Errors and responses without
 * success are dropped, so each table keeps its old rows.
 */
package com.drarovio.publish.ui.feast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.drarovio.publish.common.callback.HttpCallback;
import com.drarovio.publish.common.entity.Urls;
import com.drarovio.publish.common.keeper.FeastAccount;
import com.drarovio.publish.common.utils.HttpUtils;
import com.drarovio.publish.common.utils.JsonUtils;
import com.drarovio.publish.dao.AreaInfoUtils;
import com.drarovio.publish.dao.AssistantInfoUtils;
import com.drarovio.publish.dao.ChefInfoUtils;
import com.drarovio.publish.struct.AreaInfo;
import com.drarovio.publish.struct.AreaInfoResp;
import com.drarovio.publish.struct.AssistantInfo;
import com.drarovio.publish.struct.AssistantInfoResp;
import com.drarovio.publish.struct.ChefInfo;
import com.drarovio.publish.struct.ChefInfoResp;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FeastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // This must be assigned before the fetches below, because the token requests build a
        // FeastAccount from it.
        mContext = context;
        if (intent != null) {
            String action = intent.getAction();
            if (action != null) {
                // Only the exact All or Token strings match here. Sub-actions such as AllChef or
                // TokenAssistant fall through and do nothing.
                if (action.equals(FeastConstant.DataAction.All)) {
                    // The three requests start without waiting for each other. They can finish in
                    // any order, and one failing does not stop the others.
                    getAllAreas();
                    getAllChefs();
                    getAllAssistants();
                } else if (action.equals(FeastConstant.DataAction.Token)) {
                    getTokenAreas();
                    getTokenChefs();
                    getTokenAssistants();
                }
            }
        }
    }

    /**
     * The context from the latest onReceive call. Only the token fetches read the account through
     * it.
     */
    private Context mContext;

    private void getAllAreas() {
        HttpUtils.get(Urls.Feast.area_all_url, new HttpCallback() {
            // Network errors are ignored, so the local area table is left as it was.
            @Override
            public void onError() {
            }

            @Override
            public void onSuccess(String json) {
                // A body that is not a JSON object is skipped before parsing, so an error page or
                // an array stores nothing.
                if (JsonUtils.IsJSONObject(json)) {
                    AreaInfoResp resp = JsonUtils.parseObject(json, AreaInfoResp.class);
                    if (resp.isSuccess()) {
                        List<AreaInfo> list = resp.getData();
                        // The full list goes into the general table through insert, apart from the
                        // token-scoped rows that insertToken writes.
                        new AreaInfoUtils().insert(list);
                    }
                }
            }
        });
    }

    private void getAllChefs() {
        HttpUtils.get(Urls.Feast.chef_all_url, new HttpCallback() {
            @Override
            public void onError() {
            }

            @Override
            public void onSuccess(String json) {
                if (JsonUtils.IsJSONObject(json)) {
                    ChefInfoResp resp = JsonUtils.parseObject(json, ChefInfoResp.class);
                    if (resp.isSuccess()) {
                        List<ChefInfo> list = resp.getData();
                        new ChefInfoUtils().insert(list);
                    }
                }
            }
        });
    }

    private void getAllAssistants() {
        HttpUtils.get(Urls.Feast.assistant_all_url, new HttpCallback() {
            @Override
            public void onError() {
            }

            @Override
            public void onSuccess(String json) {
                if (JsonUtils.IsJSONObject(json)) {
                    AssistantInfoResp resp = JsonUtils.parseObject(json, AssistantInfoResp.class);
                    if (resp.isSuccess()) {
                        List<AssistantInfo> list = resp.getData();
                        new AssistantInfoUtils().insert(list);
                    }
                }
            }
        });
    }

    private void getTokenAreas() {
        Map<String, String> params = new HashMap<>();
        // The assistant id comes from the stored account and is sent as a string under
        // feast_assistant_id. The chef and assistant token requests use the same key.
        params.put("feast_assistant_id", String.valueOf(new FeastAccount(mContext).getAssisantId()));
        HttpUtils.get(params, Urls.Feast.area_token_url, new HttpCallback() {
            @Override
            public void onError() {
            }

            @Override
            public void onSuccess(String json) {
                if (JsonUtils.IsJSONObject(json)) {
                    AreaInfoResp resp = JsonUtils.parseObject(json, AreaInfoResp.class);
                    if (resp.isSuccess()) {
                        List<AreaInfo> list = resp.getData();
                        // The token-scoped area rows are kept through insertToken, not through the
                        // insert used by getAllAreas.
                        new AreaInfoUtils().insertToken(list);
                    }
                }
            }
        });
    }

    private void getTokenChefs() {
        // When the account's village level is City, chefs are never requested and the token chef
        // table is left as is.
        if (new FeastAccount(mContext).getVillageLevel() == FeastConstant.AreaType.City) return;
        Map<String, String> params = new HashMap<>();
        params.put("feast_assistant_id", String.valueOf(new FeastAccount(mContext).getAssisantId()));
        HttpUtils.get(params, Urls.Feast.chef_token_url, new HttpCallback() {
            @Override
            public void onError() {
            }

            @Override
            public void onSuccess(String json) {
                if (JsonUtils.IsJSONObject(json)) {
                    ChefInfoResp resp = JsonUtils.parseObject(json, ChefInfoResp.class);
                    if (resp.isSuccess()) {
                        List<ChefInfo> list = resp.getData();
                        new ChefInfoUtils().insertToken(list);
                    }
                }
            }
        });
    }

    private void getTokenAssistants() {
        Map<String, String> params = new HashMap<>();
        params.put("feast_assistant_id", String.valueOf(new FeastAccount(mContext).getAssisantId()));
        HttpUtils.get(params, Urls.Feast.assistant_token_url, new HttpCallback() {
            @Override
            public void onError() {
            }

            @Override
            public void onSuccess(String json) {
                if (JsonUtils.IsJSONObject(json)) {
                    AssistantInfoResp resp = JsonUtils.parseObject(json, AssistantInfoResp.class);
                    if (resp.isSuccess()) {
                        List<AssistantInfo> list = resp.getData();
                        // Token assistants go through insertToken, like the token areas and chefs
                        // above.
                        new AssistantInfoUtils().insertToken(list);
                    }
                }
            }
        });
    }
}
