/*
 * Stand-in for the OAID library's IGetter (com.github.gzu-liyujiang:Android_CN_OAID, not served).
 */
package com.github.gzuliyujiang.oaid;

public interface IGetter {
    void onOAIDGetComplete(String result);

    void onOAIDGetError(Exception error);
}
