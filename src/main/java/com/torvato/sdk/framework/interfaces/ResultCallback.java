/*
 * Two-way outcome without payload; MViewUtil's exit dialog reports through it.
 */
package com.torvato.sdk.framework.interfaces;

public interface ResultCallback {

    void onSuccess();

    void onFail(String error);
}
