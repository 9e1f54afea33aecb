/*
 * Feeds BigShopActivity. One call fetches the visiting periods and hands the bean to
 * updateBigShopList; the other posts the booking form and passes the answer to
 * putBigUpDateSuccess. Failures fall to HttpHelper's default toast.
 */
package com.lib.jiabao.presenter.main.business;

import com.jude.beam.bijection.Presenter;
import com.lanlatro.httplib.HttpHelper;
import com.lanlatro.httplib.model.BigShopBean;
import com.lanlatro.httplib.model.BulkSubscribeBean;
import com.lib.jiabao.view.main.business.BigShopActivity;

import java.util.Map;

public class BigShopPresenter extends Presenter<BigShopActivity> {
    public void getVisitingPeriodList() {
        HttpHelper.get("/customer/order/visiting-period", BigShopBean.class, bean -> getView().updateBigShopList(bean));
    }

    public void putBulkSubscribe(Map<String, Object> params) {
        HttpHelper.post("/customer/order/bulk-subscribe", params, BulkSubscribeBean.class,
                bean -> getView().putBigUpDateSuccess(bean));
    }
}
