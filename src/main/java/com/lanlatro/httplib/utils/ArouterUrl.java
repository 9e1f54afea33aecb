/*
 * Route paths as string constants; ArouterUtil maps BIGSHOPSUCCEED to an activity.
 */
package com.lanlatro.httplib.utils;

public class ArouterUrl {
    public static final String LARGEORDERDETAIL = "/order/large_order_detail";
    public static final String BIGSHOPSUCCEED = "/order/big_shop_succeed";
    public static final String BIGDOORDETIAL = "/order/big_door_detail";
}
