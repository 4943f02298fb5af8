package com.xx.sdk;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.xx.sdk";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "ui_xinxinMdid1013";
  public static final int VERSION_CODE = 355;
  public static final String VERSION_NAME = "3.5.5";
  public static final String FLAVOR_env = "ui_xinxin";
  public static final String FLAVOR_NAME = "xinxin";
  public static final String FLAVOR_dev = "mdid1013";
}
