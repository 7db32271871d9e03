/*
 * Demo game activity that builds one QuickMSDK, makes itself the platform's PlatformCallBack
 * before mInit, and relays the Activity lifecycle and result hooks to the platform's m* methods.
 * The PlatformCallBack methods do nothing but log one info line under TAG. The tests in the demos
 * package use those lines as the game's record of results.
 */
package com.torvato.channel.demos;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.torvato.channel.quick.QuickMSDK;
import com.torvato.sdk.m.interfaces.PlatformCallBack;

/**
 * 演示游戏：创建渠道平台，作为平台回调记录每个结果，并转发生命周期。
 */
public class MainActivity extends Activity implements PlatformCallBack {

    /**
     * Package-private so the tests can read ShadowLog lines under this tag. The messages, such as
     * "onLoginFail -3", are compared verbatim, so changing their wording breaks those assertions.
     */
    static final String TAG = "demos";

    /**
     * Created together with the activity, so getPlatform returns a usable object even before
     * onCreate runs.
     */
    private final QuickMSDK platform = new QuickMSDK();

    /**
     * Lets tests call mUserLogin, mUserPay and the other entry points directly on the same
     * instance the activity drives.
     */
    public QuickMSDK getPlatform() {
        return platform;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered ahead of mInit so that a result delivered during init finds a receiver;
        // initReportsSuccess expects onInitSuccess to be logged by the end of setup().
        platform.setPlatformCallBack(this);
        // Runs after super.onCreate, so the activity is already created when the platform gets it
        // as its Context.
        platform.mInit(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        platform.mOnRestart();
    }

    @Override
    protected void onStart() {
        super.onStart();
        platform.mOnStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        platform.mOnResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        platform.mOnPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        platform.mOnStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        platform.mOnDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // MainActivityTest expects the SDK to log this as "onActivityResult 7 -1" for requestCode
        // 7 and RESULT_OK.
        platform.mOnActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        platform.mOnNewIntent(intent);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        platform.mOnConfigurationChanged(newConfig);
    }

    @Override
    public void onInitSuccess() {
        Log.i(TAG, "onInitSuccess");
    }

    @Override
    public void onInitFail(String error) {
        Log.i(TAG, "onInitFail " + error);
    }

    @Override
    public void onLoginSuccess(Bundle bundle) {
        // Bundle's toString gives a form like "Bundle[{uid=..., token=...}]", and LoginTest
        // matches on the "Bundle[{" prefix.
        Log.i(TAG, "onLoginSuccess " + bundle);
    }

    @Override
    public void onLoginFail(String error) {
        Log.i(TAG, "onLoginFail " + error);
    }

    @Override
    public void onSwitchAccountSuccess(Bundle bundle) {
        Log.i(TAG, "onSwitchAccountSuccess " + bundle);
    }

    @Override
    public void onSwitchAccountFail(String error) {
        Log.i(TAG, "onSwitchAccountFail " + error);
    }

    @Override
    public void onLogoutSuccess() {
        Log.i(TAG, "onLogoutSuccess");
    }

    @Override
    public void onLogoutFail(String error) {
        Log.i(TAG, "onLogoutFail " + error);
    }

    @Override
    public void onPaySuccess(Bundle bundle) {
        Log.i(TAG, "onPaySuccess " + bundle);
    }

    @Override
    public void onPayFail(String error) {
        Log.i(TAG, "onPayFail " + error);
    }

    @Override
    public void onExitGameSuccess() {
        Log.i(TAG, "onExitGameSuccess");
    }

    @Override
    public void onExitGameFail() {
        // Takes no error text, so every exit failure or cancel logs the same line.
        Log.i(TAG, "onExitGameFail");
    }
}
