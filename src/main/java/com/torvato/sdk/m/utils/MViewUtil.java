/*
 * Shows the game's own exit confirmation and maps its two buttons onto a ResultCallback.
 */
package com.torvato.sdk.m.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.torvato.sdk.framework.interfaces.ResultCallback;

public class MViewUtil {

    /**
     * 询问是否退出游戏：确定回调 onSuccess，取消回调 onFail。
     */
    public static void showAndoridExit(Context context, final ResultCallback callback) {
        // AlertDialog needs an Activity context and the UI thread. Because the dialog is not
        // cancelable, back presses and outside taps cannot close it without a button callback.
        new AlertDialog.Builder(context)
                .setMessage("Exit the game?")
                .setCancelable(false)
                .setPositiveButton("Exit", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onSuccess();
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onFail("exit cancelled");
                    }
                })
                .show();
    }
}
