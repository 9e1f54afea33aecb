package com.lib.jiabao.engine;

public class NetworkConfig {
    /** The backend; the system property jiabao.server points it elsewhere on this machine. */
    public static String SERVER = System.getProperty("jiabao.server", "http://127.0.0.1:8080");
}
