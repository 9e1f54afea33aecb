package com.lib.jiabao.engine;

import android.app.Application;

import com.lanlatro.httplib.utils.HAccountManager;

public class MainApplication extends Application {
    private static MainApplication instance;

    /** The session's signing token, handed out at login and kept with the account. */
    public String token;

    public static MainApplication sharedInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        token = HAccountManager.sharedInstance().getToken();
    }
}
