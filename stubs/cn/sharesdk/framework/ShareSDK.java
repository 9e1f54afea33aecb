// Stand-in for ShareSDK (a sign-in service, not rebuilt): hands out one platform per name.
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

public class ShareSDK {
    private static final Map<String, Platform> PLATFORMS = new HashMap<>();

    public static synchronized Platform getPlatform(String name) {
        return PLATFORMS.computeIfAbsent(name, Platform::new);
    }
}
