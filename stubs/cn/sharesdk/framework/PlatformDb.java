// Stand-in for ShareSDK's PlatformDb (a sign-in service, not rebuilt): the signed-in user as JSON.
package cn.sharesdk.framework;

public class PlatformDb {
    private final String data;

    PlatformDb(String data) {
        this.data = data;
    }

    public String exportData() {
        return data;
    }
}
