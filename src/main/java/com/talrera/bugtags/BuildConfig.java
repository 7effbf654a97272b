package com.talrera.bugtags;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String LEWEI_ORIGIN = "https://origin.example";
    public static final String LIBRARY_PACKAGE_NAME = "com.talrera.bugtags";
    public static final String BUILD_TYPE = "release";
}
