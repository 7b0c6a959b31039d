package com.evnodex.evnodex4jesus.ogbmanagement;

/**
 * Automatic build config file...containing an Application ID, Version, Build Type
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.evnodex.evnodex4jesus.ogbmanagement";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 10;
  public static final String VERSION_NAME = "10.0";
}
