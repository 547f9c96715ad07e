package com.branerix.betterpicker;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.branerix.betterpicker";
  public static final String BUILD_TYPE = "productionRelease";
}
