package com.xy.group.xysdk.callback;

import android.os.Bundle;

/**
 * The result of a game-facing call.
 */
public interface XYResultListener {
    void onFail(int code, String msg);

    void onSuccess(Bundle bundle);
}
