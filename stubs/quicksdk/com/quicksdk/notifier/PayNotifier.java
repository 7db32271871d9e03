package com.quicksdk.notifier;

/** QuickSDK stand-in: not the vendor's SDK. */
public interface PayNotifier {

    void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams);

    void onFailed(String cpOrderID, String msg, String desc);

    void onCancel(String cpOrderID);
}
