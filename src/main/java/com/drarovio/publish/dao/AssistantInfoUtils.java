/*
 * Keeps the local assistant table in step with server lists and answers the list and search
 * queries. A full list replaces the table away from the calling thread. Single records are
 * inserted, updated or deleted directly on the calling thread. insertToken recomputes which stored
 * records are in scope. Every query returns the highest ids first.
 */
package com.drarovio.publish.dao;

import com.drarovio.publish.App;
import com.drarovio.publish.struct.AssistantInfo;

import java.util.List;

import org.greenrobot.greendao.async.AsyncSession;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * Wraps AssistantInfoDao for the app's assistant records, like ChefInfoUtils. The token column marks
 * the assistants in the logged-in assistant's scope.
 */
public class AssistantInfoUtils {

    private AssistantInfoDao mAssistantDao;
    private AsyncSession mAsyncSession;

    public AssistantInfoUtils() {
        mAssistantDao = App.getInstances().getDaoSession().getAssistantInfoDao();
        mAsyncSession = App.getInstances().getDaoSession().startAsyncSession();
    }

    /**
     * 先清除，在插入List<协管员＞
     */
    public void insert(final List<AssistantInfo> list) {
        // Returns before the table is replaced; no result or error reaches the caller.
        new Thread(new Runnable() {
            @Override
            public void run() {
                mAsyncSession.runInTx(new Runnable() {
                    @Override
                    public void run() {
                        mAssistantDao.deleteAll();
                        mAssistantDao.insertInTx(list);
                    }
                });
            }
        }).start();
    }

    /**
     * 插入单个协管员
     */
    public void insert(AssistantInfo assistant) {
        // A record added on its own is flagged as in scope before it is written.
        assistant.setToken(true);
        mAssistantDao.insert(assistant);
    }

    /**
     * 按List<协管员＞更新已存协管员的token（在列表中的为有效，其余为无效）
     */
    public void insertToken(List<AssistantInfo> list) {

        // Loads every stored record, flagged or not, so that each one's flag can be recomputed.
        List<AssistantInfo> assistantInfoList = getAssistantList(false);

        for (int i = 0; i < (assistantInfoList == null ? 0 : assistantInfoList.size()); i++) {

            assistantInfoList.get(i).setToken(false);

            // Each stored record is compared with every list entry, so a record whose id appears
            // anywhere in list ends up flagged. A null list clears every flag.
            for (int j = 0; j < (list == null ? 0 : list.size()); j++) {
                if (assistantInfoList.get(i).getId() == list.get(j).getId()) {
                    assistantInfoList.get(i).setToken(true);
                }
            }
        }

        mAssistantDao.updateInTx(assistantInfoList);
    }

    /**
     * 删除单个协管员
     */
    public void delete(AssistantInfo assistant) {
        mAssistantDao.delete(assistant);
    }

    /**
     * 更新单个协管员，并赋值为有效
     */
    public void update(AssistantInfo assistant) {
        // Setting the flag before the update keeps an edited record in scope; update matches the
        // row by its id.
        assistant.setToken(true);
        mAssistantDao.update(assistant);
    }

    public List<AssistantInfo> getAssistantList(boolean token) {
        // Descending id puts the highest-numbered records first.
        QueryBuilder<AssistantInfo> builder = mAssistantDao.queryBuilder().orderDesc(AssistantInfoDao.Properties.Id);
        if (token) {
            return builder.where(AssistantInfoDao.Properties.Token.eq(true)).build().list();
        } else {
            return builder.build().list();
        }
    }

    public List<AssistantInfo> queryAssistantList(long id, boolean token) {
        QueryBuilder<AssistantInfo> builder = mAssistantDao.queryBuilder().orderDesc(AssistantInfoDao.Properties.Id);
        WhereCondition village_id = AssistantInfoDao.Properties.Village_id.eq(id);
        if (token) {
            return builder.where(village_id, AssistantInfoDao.Properties.Token.eq(true)).build().list();
        } else {
            return builder.where(village_id).build().list();
        }
    }

    public List<AssistantInfo> queryAssistantList(String key, boolean token) {

        QueryBuilder<AssistantInfo> builder = mAssistantDao.queryBuilder().orderDesc(AssistantInfoDao.Properties.Id);
        // The key is wrapped in % wildcards, so it matches anywhere inside the name or the phone.
        // A % or _ typed in key also acts as a wildcard.
        WhereCondition nameCondition = AssistantInfoDao.Properties.Name.like("%" + key + "%");
        WhereCondition phoneCondition = AssistantInfoDao.Properties.Phone.like("%" + key + "%");
        if (token) {
            WhereCondition tokenCondition = AssistantInfoDao.Properties.Token.eq(true);
            // The name and phone conditions are grouped with or() first, so the result means (name
            // or phone) and flagged.
            return builder.where(builder.or(nameCondition, phoneCondition), tokenCondition).build().list();
        } else {
            return builder.where(builder.or(nameCondition, phoneCondition)).build().list();
        }

    }

}
