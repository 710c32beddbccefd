/*
 * Wraps the session's ChefInfoDao with the app's chef operations: bulk replace, single insert,
 * update and delete, recomputing the token flag across stored rows, and id-descending queries by
 * village or by text that can be limited to rows whose token is true. Single insert and update set
 * token to true before writing.
 */
package com.drarovio.publish.dao;

import com.drarovio.publish.App;
import com.drarovio.publish.struct.ChefInfo;

import java.util.List;

import org.greenrobot.greendao.async.AsyncSession;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class ChefInfoUtils {

    private ChefInfoDao mChefDao;
    private AsyncSession mAsyncSession;

    public ChefInfoUtils() {
        mChefDao = App.getInstances().getDaoSession().getChefInfoDao();
        mAsyncSession = App.getInstances().getDaoSession().startAsyncSession();
    }

    /**
     * 先清除，在插入List<体检人＞
     */
    public void insert(final List<ChefInfo> list) {
        // Returns at once: the delete and insert happen later, off the calling thread, so a query
        // made right after this call may still see the old rows.
        new Thread(new Runnable() {
            @Override
            public void run() {
                mAsyncSession.runInTx(new Runnable() {
                    @Override
                    public void run() {
                        // deleteAll and insertInTx run in one transaction, so if the insert
                        // throws, the delete is rolled back and the old rows remain.
                        mChefDao.deleteAll();
                        mChefDao.insertInTx(list);
                    }
                });
            }
        }).start();
    }

    /**
     * 插入单个体检人
     */
    public void insert(ChefInfo chef) {
        chef.setToken(true);
        mChefDao.insert(chef);
    }

    /**
     * 按List<体检人＞更新已存体检人的token（在列表中的为有效，其余为无效）
     */
    public void insertToken(List<ChefInfo> list) {

        // Loads every stored row regardless of token, then sets token to true only for rows whose
        // id appears in list. For stored ids 5, 3 and 1 and list ids 3 and 7, row 3 becomes true,
        // rows 5 and 1 become false, and id 7 is ignored because only stored rows are updated. A
        // null or empty list clears every token.
        List<ChefInfo> chefInfoList = getChefList(false);

        for (int i = 0; i < (chefInfoList == null ? 0 : chefInfoList.size()); i++) {

            chefInfoList.get(i).setToken(false);

            for (int j = 0; j < (list == null ? 0 : list.size()); j++) {
                if (chefInfoList.get(i).getId() == list.get(j).getId()) {
                    chefInfoList.get(i).setToken(true);
                }
            }
        }

        // All changed rows are written back in one transaction.
        mChefDao.updateInTx(chefInfoList);
    }

    /**
     * 删除单个体检人
     */
    public void delete(ChefInfo chef) {
        mChefDao.delete(chef);
    }

    /**
     * 更新单个体检人，并赋值为有效
     */
    public void update(ChefInfo chef) {
        chef.setToken(true);
        mChefDao.update(chef);
    }

    /**
     * With token true, only rows with TOKEN = 1 are returned; with false, every row is returned.
     * Either way the newest id comes first.
     */
    public List<ChefInfo> getChefList(boolean token) {
        QueryBuilder<ChefInfo> builder = mChefDao.queryBuilder().orderDesc(ChefInfoDao.Properties.Id);
        if (token) {
            return builder.where(ChefInfoDao.Properties.Token.eq(true)).build().list();
        } else {
            return builder.build().list();
        }
    }

    public List<ChefInfo> queryChefList(long id, boolean token) {
        QueryBuilder<ChefInfo> builder = mChefDao.queryBuilder().orderDesc(ChefInfoDao.Properties.Id);
        WhereCondition village_id = ChefInfoDao.Properties.Village_id.eq(id);
        if (token) {
            return builder.where(village_id, ChefInfoDao.Properties.Token.eq(true)).build().list();
        } else {
            return builder.where(village_id).build().list();
        }
    }

    public List<ChefInfo> queryChefList(String key, boolean token) {

        QueryBuilder<ChefInfo> builder = mChefDao.queryBuilder().orderDesc(ChefInfoDao.Properties.Id);
        // `key` goes into the LIKE pattern unescaped, so `%` and `_` in it act as wildcards. Name,
        // phone and licence are matched.
        WhereCondition nameCondition = ChefInfoDao.Properties.Name.like("%" + key + "%");
        WhereCondition phoneCondition = ChefInfoDao.Properties.Phone.like("%" + key + "%");
        WhereCondition licenseCondition = ChefInfoDao.Properties.License.like("%" + key + "%");
        if (token) {
            WhereCondition tokenCondition = ChefInfoDao.Properties.Token.eq(true);
            // The three LIKE conditions are ORed together and then ANDed with the token check, so
            // a row must match the key and also have TOKEN = 1.
            return builder.where(builder.or(nameCondition, phoneCondition, licenseCondition), tokenCondition).build().list();
        } else {
            return builder.where(builder.or(nameCondition, phoneCondition, licenseCondition)).build().list();
        }

    }

}
