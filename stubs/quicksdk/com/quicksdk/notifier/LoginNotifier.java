package com.quicksdk.notifier;

import com.quicksdk.entity.UserInfo;

/** QuickSDK stand-in: not the vendor's SDK. */
public interface LoginNotifier {

    void onSuccess(UserInfo userInfo);

    void onFailed(String code, String msg);

    void onCancel();
}
