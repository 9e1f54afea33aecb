// Stand-in for ShareSDK's WeChat platform name (a sign-in service, not rebuilt).
package cn.sharesdk.wechat.friends;

public class Wechat {
    public static final String NAME = "Wechat";
}
