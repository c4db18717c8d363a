package com.cymevio.cba.model.app;

/**
 * Update check result; every field is public and unvalidated, so a missing JSON key leaves false
 * or null.
 */
public class AppUpdate {
    public boolean isLatest;    // 是否为最新版本
    public String version;      // 最新版本号
    public String url;          // 下载链接
    public boolean isTooOld;    // 本地版本过旧
    public String size;         // 文件大小
    public String forceUpdateTip; // 强制升级提示
    public String latestVersionInfo; //最新版本的信息
}
