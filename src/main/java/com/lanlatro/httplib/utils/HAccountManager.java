package com.lanlatro.httplib.utils;

import com.google.gson.Gson;
import com.lanlatro.httplib.model.login.LoginResponse;
import com.lib.jiabao.engine.MainApplication;

/** The logged-in account, kept as JSON across restarts; an empty account before login. */
public class HAccountManager {
    public static LoginResponse sharedInstance() {
        LoginResponse account = new Gson().fromJson(SharedPreferenceHelper.getString("account"), LoginResponse.class);
        return account == null ? new LoginResponse() : account;
    }

    public static void save(LoginResponse account) {
        SpEditor.getInstance(MainApplication.sharedInstance()).saveStringInfo("account", new Gson().toJson(account));
    }
}
