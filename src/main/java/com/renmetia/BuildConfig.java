package com.renmetia;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.renmetia";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "Renmetia";
  public static final int VERSION_CODE = 266;
  public static final String VERSION_NAME = "1.1.21";
}
