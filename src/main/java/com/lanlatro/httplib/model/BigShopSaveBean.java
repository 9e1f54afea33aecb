package com.lanlatro.httplib.model;

/**
 * The appointment being filled in, shared by the screens: the chosen items' JSON and the estate.
 */
public class BigShopSaveBean {
    private static final BigShopSaveBean INSTANCE = new BigShopSaveBean();

    public String json;
    public String id = "";
    public String name;

    public static BigShopSaveBean getInstance() {
        return INSTANCE;
    }
}
