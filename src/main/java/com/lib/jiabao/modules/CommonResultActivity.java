/*
 * Fills the result page from four intent extras. actionStart sets those extras directly. A route
 * launch instead carries a bundle, and onCreate copies its values into the same extras before the
 * views are filled, so both kinds of launch share one path.
 */
package com.lib.jiabao.modules;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.beam.bijection.Presenter;
import com.lib.jiabao.R;
import com.lib.jiabao.view.base.BaseActivity;

/**
 * A result page: title, icon, text and a button that closes it. It is also the success page of
 * the route BIGSHOPSUCCEED, whose "bundle" holds title, content, contentDetail and serial.
 */
public class CommonResultActivity extends BaseActivity<Presenter> {
    public static void actionStart(Context context, String title, int icon, String desc, String btnDesc) {
        context.startActivity(new Intent(context, CommonResultActivity.class).putExtra("title", title)
                .putExtra("icon", icon).putExtra("desc", desc).putExtra("btnDesc", btnDesc));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_result);
        Intent intent = getIntent();
        // getBundleExtra returns null for an actionStart launch, which skips the copy.
        Bundle route = intent.getBundleExtra("bundle");
        if (route != null) {
            // Route launches always get the success icon and the fixed button text. A missing
            // bundle string shows as "null" inside desc, because the values are joined by string
            // concatenation.
            intent.putExtra("title", route.getString("title")).putExtra("icon", R.mipmap.ic_withdraw_result_success)
                    .putExtra("desc", route.getString("content") + "\n" + route.getString("contentDetail")
                            + "\n订单编号：" + route.getString("serial"))
                    .putExtra("btnDesc", "完成");
        }
        ((TextView) findViewById(R.id.tv_title)).setText(intent.getStringExtra("title"));
        ((ImageView) findViewById(R.id.iv_icon)).setImageResource(intent.getIntExtra("icon", 0));
        ((TextView) findViewById(R.id.tv_desc)).setText(intent.getStringExtra("desc"));
        TextView done = findViewById(R.id.btn_done);
        done.setText(intent.getStringExtra("btnDesc"));
        // The button only closes this screen and sends no result back.
        done.setOnClickListener(v -> finish());
    }
}
