/*
 * Fetches the time list for a block and posts a large-item order for SubstituteActivity. Each
 * answer goes to one view method: updateBigShopList or putSubstiuteSuccess. A refusal or a network
 * error only shows HttpHelper's default toast.
 */
package com.lib.jiabao.presenter.main.business;

import com.jude.beam.bijection.Presenter;
import com.lanlatro.httplib.HttpHelper;
import com.lanlatro.httplib.model.LargeOrderBean;
import com.lanlatro.httplib.model.LargeOrderTimeBean;
import com.lib.jiabao.view.main.business.SubstituteActivity;

import java.util.Map;

public class SubstitutePresenter extends Presenter<SubstituteActivity> {
    public void getLargeOrderTimeList(String blockId) {
        HttpHelper.get("/customer/large-order/time?block_id=" + blockId, LargeOrderTimeBean.class,
                bean -> getView().updateBigShopList(bean));
    }

    public void addLargeOrder(Map<String, String> params) {
        HttpHelper.post("/customer/large-order/add", params, LargeOrderBean.class,
                bean -> getView().putSubstiuteSuccess(bean));
    }
}
