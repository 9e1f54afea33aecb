// Stand-in for Alipay's AuthTask (a sign-in service, not rebuilt; the real one needs Alipay's app
// and servers): every request is answered as a granted authorisation with a new auth code.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class AuthTask {
    public AuthTask(Activity activity) {
    }

    public Map<String, String> authV2(String authInfo, boolean showLoading) {
        String code = UUID.randomUUID().toString().replace("-", "");
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "9000");
        result.put("result", "success=true&result_code=200&auth_code=" + code + "&user_id=2088" + code.substring(0, 12));
        result.put("memo", "");
        return result;
    }
}
