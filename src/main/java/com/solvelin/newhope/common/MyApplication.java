package com.solvelin.newhope.common;

import android.app.Application;

import androidx.annotation.Nullable;

import com.hjq.http.EasyConfig;
import com.hjq.toast.ToastUtils;
import com.solvelin.newhope.other.Util;
import com.solvelin.newhope.ui.activity.CrashActivity;
import com.solvelin.newhope.ui.bean.TSysMobileUser;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

import app.net.config.ServerConfig;
import app.net.http.ResponseConverter;
import app.support.ActivityStack;
import cat.ereza.customactivityoncrash.CustomActivityOnCrash;
import cat.ereza.customactivityoncrash.config.CaocConfig;
import okhttp3.OkHttpClient;

/**
 * The app: sets up the activity stack, the local database, the HTTP client, toasts and the
 * crash screen, and holds the logged-in user.
 */
public final class MyApplication extends Application {

    /**
     * The one database config that every read in this class uses.
     */
    private final DbManager.DaoConfig dbConfig = new DbManager.DaoConfig().setDbName("newhope.db").setDbVersion(1);
    private TSysMobileUser user;

    @Override
    public void onCreate() {
        super.onCreate();
        ActivityStack.getInstance().init(this);
        Util.init(this);
        // xUtils must be initialised before any x.getDb call, including the one in getCurrentUser.
        x.Ext.init(this);
        ToastUtils.init(this);
        EasyConfig.with(new OkHttpClient()).setServer(new ServerConfig()).setHandler(new ResponseConverter()).into();
        // The crash config is applied before the handler is installed.
        CaocConfig.Builder.create().errorActivity(CrashActivity.class).apply();
        CustomActivityOnCrash.install(this);
    }

    /** The local database (xUtils). */
    public DbManager.DaoConfig getDbConfig() {
        return dbConfig;
    }

    /** The logged-in user, as login stored it in the local table; null before a login. */
    @Nullable
    public TSysMobileUser getCurrentUser() {
        // Cached once a row is found. While there is no row, or the read fails (the DbException is
        // only printed), every call reads the table again and returns null.
        if (user == null) {
            try {
                user = x.getDb(dbConfig).findFirst(TSysMobileUser.class);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
        return user;
    }

    /** Forgets the logged-in user; the caller deletes the stored row. */
    public void clearLoginInfo() {
        // The next getCurrentUser reads the table again, so the user returns unless the row is
        // deleted too.
        user = null;
    }
}
