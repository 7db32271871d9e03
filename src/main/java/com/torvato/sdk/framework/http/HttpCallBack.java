/*
 * Carries an HTTP outcome: the body text, or a status (-1 when no response) and error text.
 */
package com.torvato.sdk.framework.http;

public interface HttpCallBack {

    void onSuccess(String content);

    void onFail(int status, String err);
}
