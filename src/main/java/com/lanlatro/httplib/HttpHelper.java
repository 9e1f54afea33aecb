/*
 * Wraps one shared OkHttp client. get and post build a request on the configured server, and send
 * adds the stored cookie, enqueues the call and posts the outcome to the main thread. A Set-Cookie
 * header on any answer replaces the stored cookie, so the next call carries the new session.
 * Answers that cannot be parsed take the same code -1 path as failed connections.
 */
package com.lanlatro.httplib;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanlatro.httplib.utils.SpEditor;
import com.lib.jiabao.R;
import com.lib.jiabao.engine.MainApplication;
import com.lib.jiabao.engine.NetworkConfig;
import com.lib.jiabao.util.ToastTools;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Calls the backend with the stored session cookie. Answers are {"code", "msg", "data"}: code 0 is
 * parsed into the bean and handed on on the main thread; a refusal or a failed connection goes to
 * onFail, which toasts the message unless the caller says otherwise.
 */
public class HttpHelper {
    public interface Callback<T> {
        void onSuccess(T bean);

        /**
         * Callers that need the code override this; otherwise the message is only toasted.
         */
        default void onFail(int code, String msg) {
            ToastTools.showToast(msg);
        }
    }

    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static <T> void get(String path, Class<T> type, Callback<T> callback) {
        send(new Request.Builder().url(NetworkConfig.SERVER + path), type, callback);
    }

    public static <T> void post(String path, Map<String, ?> form, Class<T> type, Callback<T> callback) {
        FormBody.Builder body = new FormBody.Builder();
        // Null values are left out of the form; other values are sent as their String.valueOf
        // text, so 3 is sent as "3".
        for (Map.Entry<String, ?> entry : form.entrySet()) {
            if (entry.getValue() != null) {
                body.add(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        send(new Request.Builder().url(NetworkConfig.SERVER + path).post(body.build()), type, callback);
    }

    private static <T> void send(Request.Builder request, Class<T> type, Callback<T> callback) {
        SpEditor store = SpEditor.getInstance(MainApplication.sharedInstance());
        Handler main = new Handler(Looper.getMainLooper());
        // The cookie is read on every call, so one saved by an earlier answer is used at once.
        request.header("Cookie", store.loadStringInfo("cookie"));
        CLIENT.newCall(request.build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> callback.onFail(-1, MainApplication.sharedInstance().getString(R.string.network_error)));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response answer = response) {
                    // Only the name=value part before the first semicolon is kept. When there are
                    // several Set-Cookie headers, header() returns the last one.
                    String cookie = answer.header("Set-Cookie");
                    if (cookie != null) {
                        store.saveStringInfo("cookie", cookie.split(";")[0]);
                    }
                    JsonObject json = JsonParser.parseString(answer.body().string()).getAsJsonObject();
                    // A missing code field, an empty body or a body that is not a JSON object
                    // throws, and the catch below turns that into onFail(-1).
                    int code = json.get("code").getAsInt();
                    if (code == 0) {
                        // The whole answer is mapped, not just its data, which is why each bean
                        // wraps its payload in a data property.
                        T bean = new Gson().fromJson(json, type);
                        main.post(() -> callback.onSuccess(bean));
                    } else {
                        String msg = json.get("msg").getAsString();
                        main.post(() -> callback.onFail(code, msg));
                    }
                } catch (IOException | RuntimeException e) {
                    onFailure(call, e instanceof IOException ? (IOException) e : new IOException(e));
                }
            }
        });
    }
}
