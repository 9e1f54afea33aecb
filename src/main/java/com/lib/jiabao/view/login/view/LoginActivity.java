/*
 * Checks that both fields are filled, posts them as a form to the login endpoint, and in the
 * response callback stores the returned account, token and authentication status before moving on
 * to MainActivity.
 */
package com.lib.jiabao.view.login.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.jude.beam.bijection.Presenter;
import com.lanlatro.httplib.HttpHelper;
import com.lanlatro.httplib.model.LoginBean;
import com.lanlatro.httplib.model.login.LoginResponse;
import com.lanlatro.httplib.utils.HAccountManager;
import com.lanlatro.httplib.utils.SpEditor;
import com.lib.jiabao.R;
import com.lib.jiabao.engine.MainApplication;
import com.lib.jiabao.util.ToastTools;
import com.lib.jiabao.view.base.BaseActivity;
import com.lib.jiabao.view.main.MainActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Logs in with phone and password. The session cookie is kept by HttpHelper; the account, the
 * token and the identity check are kept here.
 */
public class LoginActivity extends BaseActivity<Presenter> {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        EditText phone = findViewById(R.id.et_phone);
        EditText password = findViewById(R.id.et_password);
        findViewById(R.id.btn_login).setOnClickListener(v -> {
            // Stops with a toast before any request is made when either field is empty.
            if (TextUtils.isEmpty(phone.getText()) || TextUtils.isEmpty(password.getText())) {
                ToastTools.showToast("请输入手机号和密码");
                return;
            }
            Map<String, String> form = new HashMap<>();
            form.put("phone", phone.getText().toString());
            form.put("password", password.getText().toString());
            HttpHelper.post("/customer/login", form, LoginBean.class, bean -> {
                LoginResponse account = bean.getData();
                HAccountManager.save(account);
                // The token is also kept on the MainApplication instance, and the authentication
                // status is saved through SpEditor under the key authentication, apart from the
                // account that HAccountManager stores.
                MainApplication.sharedInstance().token = account.getToken();
                SpEditor.getInstance(this).saveStringInfo("authentication", account.getAuthentication_status());
                startActivity(new Intent(this, MainActivity.class));
                // Finishing takes the login screen off the back stack, so Back from MainActivity
                // doesn't return here.
                finish();
            });
        });
    }
}
