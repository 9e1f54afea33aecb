/*
 * Fetches the account's estate list and adds one text row per estate; only when IS_NEED_BACK is
 * true do the rows get a click that sets the result and finishes.
 */
package com.lib.jiabao.view.main.mine;

import android.content.Intent;
import android.os.Bundle;

import com.lanlatro.httplib.HttpHelper;
import com.lanlatro.httplib.model.HousingEstateBean;
import com.lib.jiabao.view.base.BaseListActivity;

/** The account's estates; with IS_NEED_BACK a tap returns BLOCK_ID, BLOCK_NAME and BLOCK_INFO. */
public class MyHousingEstateActivity extends BaseListActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUp("我的小区");
        // Defaults to false when the extra is absent.
        boolean needBack = getIntent().getBooleanExtra("IS_NEED_BACK", false);
        HttpHelper.get("/customer/block/list", HousingEstateBean.class, bean -> {
            for (HousingEstateBean.DataBean.ListBean estate : bean.getData().getList()) {
                // Each lambda captures its own estate, so a tap returns that row's id, name and
                // address.
                addRow(estate.getName() + "\n" + estate.getAddress(), !needBack ? null : v -> {
                    setResult(RESULT_OK, new Intent().putExtra("BLOCK_ID", estate.getId())
                            .putExtra("BLOCK_NAME", estate.getName()).putExtra("BLOCK_INFO", estate.getAddress()));
                    finish();
                });
            }
        });
    }
}
