package com.talrera.util;

import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

/**
 * Checks chat text against the blocked-word list kept on the device (MMKV key
 * "save_sensitive_world", comma-separated), the same list the nickname screen checks.
 */
public class SensitiveWordsUtils {

    static final String KEY = "save_sensitive_world";

    private SensitiveWordsUtils() {
    }

    /** True when text contains any listed word (case-sensitive); false without a list. */
    public static boolean contains(String text) {
        if (TextUtils.isEmpty(text)) return false;
        String list = MMKV.defaultMMKV().decodeString(KEY);
        if (TextUtils.isEmpty(list)) return false;
        for (String word : list.split(",")) {
            String w = word.trim();
            if (!w.isEmpty() && text.contains(w)) return true;
        }
        return false;
    }
}
