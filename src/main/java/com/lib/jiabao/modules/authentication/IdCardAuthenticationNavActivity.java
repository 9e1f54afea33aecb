package com.lib.jiabao.modules.authentication;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Plain stand-in for the identity-verification entry: verification is an outside service, not
 * rebuilt here, so this screen only says where it would start.
 */
public class IdCardAuthenticationNavActivity extends Activity {
    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, IdCardAuthenticationNavActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("实名认证（外部服务，此处未接入）");
        text.setPadding(48, 48, 48, 48);
        setContentView(text);
    }
}
