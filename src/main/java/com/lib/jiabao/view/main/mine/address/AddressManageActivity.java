/*
 * Fetches the pick-up addresses and shows each as name, phone and address; rows get a click only
 * in pick mode, where a tap returns the chosen address object and closes the screen.
 */
package com.lib.jiabao.view.main.mine.address;

import android.content.Intent;
import android.os.Bundle;

import com.lanlatro.httplib.HttpHelper;
import com.lanlatro.httplib.model.MyRecyleAddressBean;
import com.lib.jiabao.view.base.BaseListActivity;

/** The account's pick-up addresses; with from=1 a tap returns address_data. */
public class AddressManageActivity extends BaseListActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUp("上门地址");
        // A missing extra yields null, and "1".equals(null) is false, so the list is display-only
        // in that case.
        boolean pick = "1".equals(getIntent().getStringExtra("from"));
        HttpHelper.get("/customer/address/list", MyRecyleAddressBean.class, bean -> {
            for (MyRecyleAddressBean.DataBean.ListBean address : bean.getData().getList()) {
                addRow(address.getName() + "  " + address.getPhone() + "\n" + address.getAddress(), !pick ? null : v -> {
                    setResult(RESULT_OK, new Intent().putExtra("address_data", address));
                    finish();
                });
            }
        });
    }
}
