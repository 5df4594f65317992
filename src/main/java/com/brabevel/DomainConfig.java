/*
 * Holds the API base URLs as a lazily created singleton and switches them to a backup host after
 * network failures. Its static failureCount and useBackupDomain are read and changed by
 * ApiResponseCallback to decide on retries. setDomain and setCustomDomain set both the main and
 * backup host to one value, so a later switch reuses that same host.
 */
package com.brabevel;

import android.text.TextUtils;

public class DomainConfig {
    public static DomainConfig instance;

    // 可根据 failureCount 判断是否切换备用域名
    public static int failureCount = 0;

    public String customDomain = "";  // 自定义域名
    public String domain = "";        // 当前主域名
    public String backupDomain = "";  // 当前备用域名

    public static boolean useBackupDomain = false;
    /**
     * Built from the empty domain at construction, but getInstance overwrites both URLs through
     * initDefaultDomains before returning.
     */
    public String apiV2Url = domain + "/api/mobile/v2/";
    public String apiV1Url = domain + "/api/mobile/v1/";
    // 推荐使用此方法获取唯一实例
    public static DomainConfig getInstance() {

        if (instance == null) {
            instance = new DomainConfig();
            instance.initDefaultDomains();
        }
        return instance;
    }

    /**
     * 设置自定义域名（优先级高于默认域名）
     * 若传入 "{{$appkey9}}" 则保持原默认域名
     */
    public void setCustomDomain(String customDomain) {
        if (!TextUtils.isEmpty(customDomain)) {
            // A value made only of the placeholder becomes empty and is ignored; any other value
            // is applied in full.
            String newDomain = customDomain.replace("{{$appkey9}}", "");
            if (!TextUtils.isEmpty(newDomain)) {
                setDomain(customDomain);
                this.customDomain = customDomain;
            }
        }
    }

    /**
     * 设置当前主域名和备用域名，并构造完整 API 地址
     */
    public void setDomain(String domain) {
        if (TextUtils.isEmpty(domain)) return;

        this.apiV2Url = domain + "/api/mobile/v2/";
        this.apiV1Url = domain + "/api/mobile/v1/";

        this.domain = domain;
        this.backupDomain = domain;
    }

    /**
     * 初始化默认主备域名
     */
    public void initDefaultDomains() {
        this.domain = "https://api.example";
        this.backupDomain = "https://api-backup.example";

        if (!TextUtils.isEmpty(customDomain)) {
            this.domain = customDomain;
            this.backupDomain = customDomain;
        }

        this.apiV2Url = domain + "/api/mobile/v2/";
        this.apiV1Url = domain + "/api/mobile/v1/";
    }

    /**
     * 用备用域名替换主域名，用于网络异常切换
     */
    public void switchToBackupDomain() {
        // Static and set only to true in this class, so isBackupDomain stays true once switched.
        useBackupDomain = true;
        this.apiV1Url = backupDomain + "/api/mobile/v1/";
        this.apiV2Url = backupDomain + "/api/mobile/v2/";
    }

    /**
     * 是否已切换为备用域名（用于判断重试策略）
     */
    public static Boolean isBackupDomain() {
        return useBackupDomain;
    }
}
