package com.brabevel.yysdk.view.customize;

/**
 * The floating window's type; nothing shows it.
 */
public class FloatView {
}
