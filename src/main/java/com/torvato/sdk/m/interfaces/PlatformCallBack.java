/*
 * Results a channel reports to the game. Login and switch outcomes come through PlatformCore's
 * handle* helpers, and a cancel arrives as a failure carrying CALLBACK_LOGIN_CANCEL.
 */
package com.torvato.sdk.m.interfaces;

import android.os.Bundle;

/**
 * 游戏传入的平台回调。
 */
public interface PlatformCallBack {

    void onInitSuccess();

    void onInitFail(String error);

    void onLoginSuccess(Bundle bundle);

    void onLoginFail(String error);

    void onSwitchAccountSuccess(Bundle bundle);

    void onSwitchAccountFail(String error);

    void onLogoutSuccess();

    void onLogoutFail(String error);

    void onPaySuccess(Bundle bundle);

    void onPayFail(String error);

    void onExitGameSuccess();

    void onExitGameFail();
}
