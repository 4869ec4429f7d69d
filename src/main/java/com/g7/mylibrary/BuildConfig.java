package com.g7.mylibrary;

/**
 * Automatically generated file. Do not modify!
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String LIBRARY_PACKAGE_NAME = "com.g7.mylibrary";
  public static final String BUILD_TYPE = "debug";
}
