/*
 * Selects the GM store function to open: the store or top-up.
 */
package com.brabevel.yysdk.constant;

/**
 * GM商城功能
 */
public enum FunctionType {
    STORE, TOPUP
}
