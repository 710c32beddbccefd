/*
 * Stores the area rows in the local database and reads them back by level for the menus. insert
 * replaces the whole table away from the calling thread, insertToken then flags the rows in scope,
 * and every read goes through query(), so lists come ordered by level, then id. Because insert
 * returns before the write happens, reads made right after it can still see the old rows.
 */
package com.drarovio.publish.dao;

import com.drarovio.publish.App;
import com.drarovio.publish.struct.AreaInfo;
import com.drarovio.publish.ui.feast.FeastConstant;

import java.util.List;

import org.greenrobot.greendao.async.AsyncSession;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Wraps AreaInfoDao for the areas in four levels (1 city, 2 district, 3 town, 4 village). The token
 * column marks the areas in the logged-in assistant's scope; the level-1 row stands for "all".
 */
public class AreaInfoUtils {

    private AreaInfoDao mAreaDao;
    private AsyncSession mAsyncSession;

    public AreaInfoUtils() {
        mAreaDao = App.getInstances().getDaoSession().getAreaInfoDao();
        mAsyncSession = App.getInstances().getDaoSession().startAsyncSession();
    }

    /**
     * 先清除，再插入List<区域＞
     */
    public void insert(final List<AreaInfo> list) {
        // The caller returns at once and gets no result or error back from the write.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Delete and insert share one transaction, so a failing insert leaves the old rows
                // instead of an empty table.
                mAsyncSession.runInTx(new Runnable() {
                    @Override
                    public void run() {
                        mAreaDao.deleteAll();
                        mAreaDao.insertInTx(list);
                    }
                });
            }
        }).start();
    }

    /**
     * 按List<区域＞更新已存区域的token（在列表中的为有效，其余为无效）
     */
    public void insertToken(List<AreaInfo> list) {
        // Only stored rows change: list ids with no stored row are skipped, and a null list clears
        // every flag.
        List<AreaInfo> areaInfoList = mAreaDao.loadAll();
        for (AreaInfo area : areaInfoList) {
            area.setToken(false);
            for (int j = 0; j < (list == null ? 0 : list.size()); j++) {
                // Example: stored ids 1, 5 and 7 with list ids 5 and 9 leave only row 5 flagged.
                if (area.getId() == list.get(j).getId()) {
                    area.setToken(true);
                }
            }
        }
        mAreaDao.updateInTx(areaInfoList);
    }

    /**
     * The first menu column: the level-1 row, then the districts.
     */
    public List<AreaInfo> getAreaList() {
        return query().where(AreaInfoDao.Properties.Level.le(FeastConstant.AreaType.District)).build().list();
    }

    public List<AreaInfo> getTokenAreaList() {
        QueryBuilder<AreaInfo> builder = query();
        // The level-1 row is included whatever its flag, alongside only the flagged districts.
        return builder.whereOr(AreaInfoDao.Properties.Level.eq(FeastConstant.AreaType.City),
                builder.and(AreaInfoDao.Properties.Level.eq(FeastConstant.AreaType.District), AreaInfoDao.Properties.Token.eq(true))).build().list();
    }

    public List<AreaInfo> getDistricts() {
        return query().where(AreaInfoDao.Properties.Level.eq(FeastConstant.AreaType.District)).build().list();
    }

    public List<AreaInfo> getTokenDistricts() {
        return query().where(AreaInfoDao.Properties.Level.eq(FeastConstant.AreaType.District), AreaInfoDao.Properties.Token.eq(true)).build().list();
    }

    public List<AreaInfo> getTowns(long districtId) {
        return getChildren(districtId, false);
    }

    public List<AreaInfo> getTokenTowns(long districtId) {
        return getChildren(districtId, true);
    }

    public List<AreaInfo> getVillages(long townId) {
        return getChildren(townId, false);
    }

    public List<AreaInfo> getTokenVillages(long townId) {
        return getChildren(townId, true);
    }

    /**
     * Towns and villages are both found by parent id alone, so one query serves both levels.
     */
    private List<AreaInfo> getChildren(long parentId, boolean token) {
        QueryBuilder<AreaInfo> builder = query().where(AreaInfoDao.Properties.Parent_id.eq(parentId));
        if (token) {
            builder.where(AreaInfoDao.Properties.Token.eq(true));
        }
        return builder.build().list();
    }

    private QueryBuilder<AreaInfo> query() {
        return mAreaDao.queryBuilder().orderAsc(AreaInfoDao.Properties.Level, AreaInfoDao.Properties.Id);
    }
}
