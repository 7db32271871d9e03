/*
 * Base class that a channel extends. Each m* entry point is an empty hook except mInit, which
 * fetches the shared PlatformConfig, and results go back to the game through the PlatformCallBack
 * stored here. A server login answer passes through mLoginSuccess to an MLoginCallback. The
 * handleLoginAndSwitchCallback* helpers then send the outcome to either the login or the
 * switch-account callback, chosen by isSwitch. Because those helpers call the stored callback
 * directly, setPlatformCallBack has to run before them.
 */
package com.torvato.sdk.m.controller;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.torvato.sdk.m.interfaces.MLoginCallback;
import com.torvato.sdk.m.interfaces.PlatformCallBack;
import com.torvato.sdk.m.model.PlatformConfig;
import com.torvato.sdk.m.model.constant.MsdkConstant;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

/**
 * 渠道接入基类：渠道实现覆盖各 m* 方法，结果经游戏传入的 PlatformCallBack 回调。
 */
public abstract class PlatformCore {

    private static final String TAG = "MSDK";

    private PlatformConfig platformConfig;
    private PlatformCallBack platformCallBack;

    public void mInit(Context context) {
        // A subclass that overrides mInit must call super, or getPlatformConfig stays null.
        this.platformConfig = PlatformConfig.getInstance();
    }

    public void mUserLogin(Context context) {
    }

    public void mUserLogout(Context context) {
    }

    public void mUserSwitch(Context context) {
    }

    public void mUserPay(Context context, HashMap<String, String> paramHashMap) {
    }

    public void mExitGame(Context context) {
    }

    public void mRoleCreate(HashMap<String, String> paramHashMap) {
    }

    public void mRoleEnterGame(HashMap<String, String> paramHashMap) {
    }

    public void mRoleUpgrade(HashMap<String, String> paramHashMap) {
    }

    public void mRoleUpdate(HashMap<String, String> paramHashMap) {
    }

    public void mOnRestart() {
    }

    public void mOnStart() {
    }

    public void mOnResume() {
    }

    public void mOnPause() {
    }

    public void mOnStop() {
    }

    public void mOnDestroy() {
    }

    public void mOnActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void mOnNewIntent(Intent intent) {
    }

    public void mOnConfigurationChanged(Configuration newConfig) {
    }

    public void sendLog(String message) {
        Log.d(TAG, message);
    }

    public void runOnUiThread(Context context, Runnable runnable) {
        // Handler.post always enqueues, so the runnable runs later on the context's main looper,
        // even when the caller is already on that thread.
        new Handler(context.getMainLooper()).post(runnable);
    }

    public PlatformConfig getPlatformConfig() {
        return platformConfig;
    }

    public PlatformCallBack getPlatformCallBack() {
        return platformCallBack;
    }

    public void setPlatformCallBack(PlatformCallBack platformCallBack) {
        this.platformCallBack = platformCallBack;
    }

    /**
     * Only writes a debug log line under "MSDK".
     */
    public void postEventPlatformLoginSuccess() {
        sendLog("event: platform login success");
    }

    public String mapToJson(HashMap<String, String> map) {
        // JSONObject(Map) keeps the map's iteration order, which a HashMap does not fix. For
        // example, {orderNo=A-1} becomes {"orderNo":"A-1"}.
        return new JSONObject(map).toString();
    }

    /**
     * 解析 MSDK 服务器的登录应答：code 为 0 时把 data 交给 onSuccess，否则 onFail。
     */
    public void mLoginSuccess(String content, MLoginCallback callback) {
        try {
            // Any parse error goes to the catch. A missing "code" or a body such as "<html>"
            // therefore becomes onFail with the exception message. An answer with code 3 and
            // message "bad token" becomes onFail("bad token"), and optString gives "" when message
            // is absent.
            JSONObject answer = new JSONObject(content);
            if (answer.getInt("code") != 0) {
                callback.onFail(answer.optString("message"));
                return;
            }
            // "data" must be an object. getString turns each non-null value into text, so a
            // numeric uid of 100001 is stored as "100001".
            JSONObject data = answer.getJSONObject("data");
            Bundle bundle = new Bundle();
            for (Iterator<String> keys = data.keys(); keys.hasNext(); ) {
                String key = keys.next();
                bundle.putString(key, data.getString(key));
            }
            // onSuccess runs inside the try, so an exception it throws also lands in the catch and
            // leads to an onFail call.
            callback.onSuccess(bundle);
        } catch (Exception e) {
            // getMessage can be null for some exceptions, in which case onFail receives null.
            callback.onFail(e.getMessage());
        }
    }

    public void handleLoginAndSwitchCallbackBundle(boolean isSwitch, Bundle bundle) {
        if (isSwitch) {
            platformCallBack.onSwitchAccountSuccess(bundle);
        } else {
            platformCallBack.onLoginSuccess(bundle);
        }
    }

    public void handleLoginAndSwitchCallbackFail(boolean isSwitch, String error) {
        if (isSwitch) {
            platformCallBack.onSwitchAccountFail(error);
        } else {
            platformCallBack.onLoginFail(error);
        }
    }

    /**
     * A cancel is reported as a failure carrying CALLBACK_LOGIN_CANCEL, so the game sees "login
     * cancel" through onLoginFail or onSwitchAccountFail.
     */
    public void handleLoginAndSwitchCallbackCancel(boolean isSwitch) {
        handleLoginAndSwitchCallbackFail(isSwitch, MsdkConstant.CALLBACK_LOGIN_CANCEL);
    }
}
