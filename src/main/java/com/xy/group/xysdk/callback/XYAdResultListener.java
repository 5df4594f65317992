/*
 * Receives one ad's events; every method carries an int code except onRewarded, and onFail also
 * carries a message.
 */
package com.xy.group.xysdk.callback;

/**
 * An ad's events.
 */
public interface XYAdResultListener {
    void onFail(int code, String msg);

    void onAdLoadSuccess(int code);

    void onAdClicked(int code);

    void onAdShow(int code);

    void onAdClose(int code);

    void onAdLeave(int code);

    void onAdFail(int code);

    void onAdLoadFail(int code);

    void onRewarded();
}
