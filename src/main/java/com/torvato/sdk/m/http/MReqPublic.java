/*
 * Sends the login POST to the configured server on a new thread, then delivers the outcome on the
 * context's main looper.
 */
package com.torvato.sdk.m.http;

import android.content.Context;
import android.os.Handler;

import com.torvato.sdk.framework.http.HttpCallBack;
import com.torvato.sdk.m.model.PlatformConfig;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * MSDK 服务器请求。
 */
public class MReqPublic {

    /**
     * 在后台线程把登录 JSON POST 到配置的登录地址，在主线程回调：HTTP 200 给 onSuccess，否则 onFail（无应答时状态为 -1）。
     */
    public static void mLogin(Context context, final String json, final HttpCallBack callBack, boolean encrypt) {
        // Built before the thread starts, from the context's main looper, so the callback runs on
        // the UI thread whichever thread called mLogin.
        final Handler handler = new Handler(context.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Remains -1 when an exception comes before a response code. For example, a
                // refused connection yields onFail(-1, "java.net.ConnectException: ...").
                int status = -1;
                String result;
                try {
                    // The URL is re-read from login_url on each call. Any failure here, including
                    // an absent key, ends in the catch.
                    URL url = new URL(PlatformConfig.getInstance().getPropValue(PlatformConfig.KEY_LOGIN_URL));
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(json.getBytes(StandardCharsets.UTF_8));
                    }
                    // Getting the response code sends the request and waits for the reply.
                    status = connection.getResponseCode();
                    // Only 200 counts as success, and a 200 whose JSON carries a non-zero code
                    // still reaches onSuccess because the body is not examined here. For other
                    // statuses the body is not read and the status message, such as "Not Found",
                    // becomes the content.
                    result = status == HttpURLConnection.HTTP_OK
                            ? new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8)
                            : connection.getResponseMessage();
                } catch (Exception e) {
                    result = String.valueOf(e);
                }
                // Copied into final locals so the posted Runnable can capture them.
                final int code = status;
                final String content = result;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (code == HttpURLConnection.HTTP_OK) {
                            callBack.onSuccess(content);
                        } else {
                            callBack.onFail(code, content);
                        }
                    }
                });
            }
        }).start();
    }
}
