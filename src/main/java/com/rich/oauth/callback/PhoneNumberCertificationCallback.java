/*
 * Receives the number certification's result text on success or failure.
 */
package com.rich.oauth.callback;

/**
 * 本机号码认证回调
 **/
public interface PhoneNumberCertificationCallback {
    void onPhoneNumberCertificationSuccess(String result);

    void onPhoneNumberCertificationFailure(String result);
}
