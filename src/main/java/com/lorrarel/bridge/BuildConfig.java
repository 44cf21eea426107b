package com.lorrarel.bridge;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String LIBRARY_PACKAGE_NAME = "com.lorrarel.bridge";
  public static final String BUILD_TYPE = "debug";
  public static final boolean SMART_WIDGET = true;
  public static final boolean CAMERA = true;
}
