/*
 * Makes the same two requests as the business presenter, but for BigShopFragment and with a form
 * map of strings only. Answers go to updateBigShopList and putBigUpDateSuccess, and failures to
 * the default toast.
 */
package com.lib.jiabao.presenter.main.home;

import com.jude.beam.bijection.Presenter;
import com.lanlatro.httplib.HttpHelper;
import com.lanlatro.httplib.model.BigShopBean;
import com.lanlatro.httplib.model.BulkSubscribeBean;
import com.lib.jiabao.view.main.home.BigShopFragment;

import java.util.Map;

public class BigShopPresenter extends Presenter<BigShopFragment> {
    public void getVisitingPeriodList() {
        HttpHelper.get("/customer/order/visiting-period", BigShopBean.class, bean -> getView().updateBigShopList(bean));
    }

    public void putBulkSubscribe(Map<String, String> params) {
        HttpHelper.post("/customer/order/bulk-subscribe", params, BulkSubscribeBean.class,
                bean -> getView().putBigUpDateSuccess(bean));
    }
}
