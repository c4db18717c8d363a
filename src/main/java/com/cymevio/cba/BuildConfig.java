package com.cymevio.cba;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.cymevio.cba";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 3;
  public static final String VERSION_NAME = "1.0.0.0";
  public static final String CDN_HOST = "https://static.backend.example/";
  public static final String NORMAL_HOST = "https://service.backend.example/";
}
