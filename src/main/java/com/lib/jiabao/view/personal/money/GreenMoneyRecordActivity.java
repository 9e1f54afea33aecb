/*
 * Fetches the wallet records and shows one row per record with its title, converted amount and
 * time; rows have no click action.
 */
package com.lib.jiabao.view.personal.money;

import android.os.Bundle;

import com.lanlatro.httplib.HttpHelper;
import com.lanlatro.httplib.model.GreenMoneyRecordBean;
import com.lib.jiabao.util.ConvertRateUtils;
import com.lib.jiabao.view.base.BaseListActivity;

/** The wallet's records, amounts in green-leaf coins. */
public class GreenMoneyRecordActivity extends BaseListActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUp("绿叶币记录");
        HttpHelper.get("/customer/wallet/records", GreenMoneyRecordBean.class, bean -> {
            for (GreenMoneyRecordBean.DataBean.ListBean record : bean.getData().getList()) {
                // The raw amount goes through ConvertRateUtils.execute before it is shown next to
                // the coin unit.
                addRow(record.getTitle() + "  " + ConvertRateUtils.execute(record.getAmount()) + "绿叶币\n" + record.getTime(), null);
            }
        });
    }
}
