/*
 * Sets up process-wide state when the application starts: onCreate stores itself in the static
 * instances field, reads whether the APK is a debug build, configures the OkGo HTTP client only
 * when it is not, then opens the database and keeps one DaoSession for the process. getInstances()
 * and getDaoSession() return null until onCreate has run.
 */
package com.drarovio.publish;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import com.drarovio.publish.common.utils.AppUtils;
import com.drarovio.publish.dao.DaoMaster;
import com.drarovio.publish.dao.DaoSession;
import com.drarovio.publish.dao.MyAppHelper;

import java.net.Proxy;
import java.util.logging.Level;

import okhttp3.OkHttpClient;

public class App extends Application {

    public static App instances;
    public static boolean isDebug = true;//是否是调试模式

    private DaoSession mDaoSession;

    @Override
    public void onCreate() {
        super.onCreate();
        instances = this;

        AppUtils appUtils = new AppUtils(this.getApplicationContext());
        // The true default holds only until this line; after it, isDebug reflects the installed
        // APK.
        isDebug = appUtils.isApkInDebug();

        if (!isDebug) {
            initOkGo();
        }

        setDatabase();
    }

    public static App getInstances() {
        return instances;
    }

    private void initOkGo() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor("OkGo");     //log拦截器
        loggingInterceptor.setColorLevel(Level.OFF);                                       //log颜色级别
        builder.addInterceptor(loggingInterceptor);
        builder.proxy(Proxy.NO_PROXY);                                                  //关闭抓包工具

        OkGo.getInstance().init(this).setOkHttpClient(builder.build());
    }


    private void setDatabase() {
        MyAppHelper mHelper = new MyAppHelper(this);
        // The database is opened writable on the main thread during startup, and getDaoSession
        // returns the session built on it.
        SQLiteDatabase db = mHelper.getWritableDatabase();
        DaoMaster mDaoMaster = new DaoMaster(db);
        mDaoSession = mDaoMaster.newSession();
    }

    public DaoSession getDaoSession() {
        return mDaoSession;
    }


}
