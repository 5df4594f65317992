package com.xy.group.config;

/**
 * The SDK's event ids.
 */
public class SDKConstant {
    public static final String EVENT_PAY_ENTER = "pay_enter";
}
