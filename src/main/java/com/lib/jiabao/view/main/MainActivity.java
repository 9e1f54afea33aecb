/*
 * onCreate inflates the layout, places the home fragment once, and wires three text views to start
 * their screens with plain intents.
 */
package com.lib.jiabao.view.main;

import android.content.Intent;
import android.os.Bundle;

import com.jude.beam.bijection.Presenter;
import com.lib.jiabao.R;
import com.lib.jiabao.view.base.BaseActivity;
import com.lib.jiabao.view.main.business.BigShopActivity;
import com.lib.jiabao.view.main.business.SubstituteActivity;
import com.lib.jiabao.view.main.home.BigShopFragment;
import com.lib.jiabao.view.personal.money.GreenMoneyActivity;

/** The launcher: the home tab's BigShopFragment, and the way to the other screens. */
public class MainActivity extends BaseActivity<Presenter> {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // After recreation the FragmentManager restores the fragment itself, so adding it again
        // would stack a second BigShopFragment in the container.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().add(R.id.main_container, new BigShopFragment()).commit();
        }
        // Plain startActivity calls, so no result comes back from these screens.
        findViewById(R.id.tv_big_visit).setOnClickListener(v -> startActivity(new Intent(this, BigShopActivity.class)));
        findViewById(R.id.tv_substitute).setOnClickListener(v -> startActivity(new Intent(this, SubstituteActivity.class)));
        findViewById(R.id.tv_green_money).setOnClickListener(v -> startActivity(new Intent(this, GreenMoneyActivity.class)));
    }
}
