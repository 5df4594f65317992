package com.brabevel.sdk.base;

import java.util.HashMap;

/**
 * Where the statistics plug-ins send their reports (the BrabeVel server's log interfaces).
 */
public interface ReportData {
    void report(String eventName, HashMap<String, String> data);
}
