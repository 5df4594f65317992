/*
 * Told whether the user agreed to the privacy agreement.
 */
package com.brabevel.yysdk.listener;

/**
 * 初始化监听：隐私协议结果
 */
public interface YYSDKListener {
    void AgreementCallBack(boolean agree);
}
