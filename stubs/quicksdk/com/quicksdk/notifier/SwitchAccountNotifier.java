package com.quicksdk.notifier;

import com.quicksdk.entity.UserInfo;

/** QuickSDK stand-in: not the vendor's SDK. */
public interface SwitchAccountNotifier {

    void onSuccess(UserInfo userInfo);

    void onCancel();

    void onFailed(String code, String msg);
}
