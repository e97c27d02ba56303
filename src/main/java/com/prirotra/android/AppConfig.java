/*
 * Holds compile-time build constants: a debug flag, the page size, the package name, a channel,
 * the build type and the version name.
 */
package com.prirotra.android;

public final class AppConfig {

    public static final boolean DEBUG_MODE = false;
    public static final int PAGE_SIZE = 25;
    public static final String PACKAGE_NAME = "com.prirotra.android";
    public static final String CHANNEL = "";
    public static final String BUILD_TYPE = "release";
    public static final String VERSION_NAME = "1.4.6";
}
