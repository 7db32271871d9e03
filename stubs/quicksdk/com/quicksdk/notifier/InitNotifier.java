package com.quicksdk.notifier;

/** QuickSDK stand-in: not the vendor's SDK. */
public interface InitNotifier {

    void onSuccess();

    void onFailed(String code, String msg);
}
