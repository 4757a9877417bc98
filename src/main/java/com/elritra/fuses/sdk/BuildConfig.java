package com.elritra.fuses.sdk;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String LIBRARY_PACKAGE_NAME = "com.elritra.fuses.sdk";
  public static final String BUILD_TYPE = "debug";
}
