// Stand-in for ShareSDK's Platform (a sign-in service, not rebuilt): its client is always
// present, and showUser signs a new user in at once and reports it to the listener.
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.UUID;

public class Platform {
    public static final int ACTION_USER_INFOR = 8;

    private final String name;
    private PlatformActionListener listener;
    private PlatformDb db;

    Platform(String name) {
        this.name = name;
    }

    public boolean isClientValid() {
        return true;
    }

    public boolean isAuthValid() {
        return db != null;
    }

    public void removeAccount(boolean removeCookie) {
        db = null;
    }

    public void SSOSetting(boolean disable) {
    }

    public PlatformActionListener getPlatformActionListener() {
        return listener;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void showUser(String account) {
        String id = UUID.randomUUID().toString().replace("-", "");
        db = new PlatformDb("{\"openid\":\"o" + id + "\",\"unionid\":\"u" + id + "\",\"nickname\":\"" + name + "用户\"}");
        listener.onComplete(this, ACTION_USER_INFOR, new HashMap<>());
    }
}
