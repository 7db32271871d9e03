/*
 * Receives login outcomes; mLoginSuccess fills onSuccess with the server's data fields.
 */
package com.torvato.sdk.m.interfaces;

import android.os.Bundle;

public interface MLoginCallback {

    void onSuccess(Bundle bundle);

    void onFail(String error);

    void onSwitch();
}
