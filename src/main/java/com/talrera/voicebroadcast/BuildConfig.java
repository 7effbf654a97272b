package com.talrera.voicebroadcast;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.dravitor.wheretogo";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "wawaji";
    public static final int VERSION_CODE = 169;
    public static final String VERSION_NAME = "3.29.0";
    public static final String BuildVersion = "2026-10-27 18:00:12";
    public static final String CHANNEL = "apk.360.cn";
}
