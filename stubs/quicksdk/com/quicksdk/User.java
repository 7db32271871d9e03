package com.quicksdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.EditText;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/** QuickSDK stand-in: not the vendor's SDK. A dialog asks for an account. */
public class User {

    private static final User INSTANCE = new User();

    private String account;

    public static User getInstance() {
        return INSTANCE;
    }

    public void login(Activity activity) {
        final EditText accountField = new EditText(activity);
        accountField.setHint("Account");
        new AlertDialog.Builder(activity)
                .setTitle("Sign in")
                .setView(accountField)
                .setCancelable(false)
                .setPositiveButton("Sign in", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String name = accountField.getText().toString().trim();
                        UserInfo userInfo = new UserInfo();
                        userInfo.setUID(name);
                        userInfo.setToken(name.isEmpty() ? "" : UUID.nameUUIDFromBytes(
                                (name + System.nanoTime()).getBytes(StandardCharsets.UTF_8)).toString());
                        account = name.isEmpty() ? null : name;
                        QuickSDK.getInstance().getLoginNotifier().onSuccess(userInfo);
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        QuickSDK.getInstance().getLoginNotifier().onCancel();
                    }
                })
                .show();
    }

    public boolean isLogin(Activity activity) {
        return account != null;
    }

    public void logout(Activity activity) {
        if (account == null) {
            QuickSDK.getInstance().getLogoutNotifier().onFailed("-1", "no account is signed in");
        } else {
            account = null;
            QuickSDK.getInstance().getLogoutNotifier().onSuccess();
        }
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean isCreateRole) {
        Log.i(Sdk.TAG, "setGameRoleInfo " + roleInfo + " create=" + isCreateRole);
    }
}
