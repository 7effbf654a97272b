package com.talrera.util;

import com.talrera.compose.util.MD5;

/**
 * MD5 for the signatures of share links and web requests; the same digest as the compose
 * module's MD5.
 */
public class ALMd5 {

    private ALMd5() {
    }

    /** 32 lower-case hex digits of the MD5 of text's UTF-8 bytes. */
    public static String encode(String text) {
        return MD5.hexDigest(text);
    }
}
