/*
 * Provides a process-wide theme object that is loaded lazily from MMKV under the key "theme_info"
 * and parsed from JSON with fastjson into a ThemeBean of icon, animation, background color, speed,
 * id and name. The private constructor means instances come only from getInstance, which returns
 * null while nothing is cached. Once an instance exists it is kept and never reloaded, so a later
 * change to the stored JSON is not seen by this process.
 */
package com.talrera.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.tencent.mmkv.MMKV;

public class ThemeInfo {

    private static ThemeInfo mThemeInfo;

    /**
     * Filled from the "theme" key of the cached JSON during parsing.
     */
    private ThemeBean theme;

    private ThemeInfo() {
    }

    public static class ThemeBean {
        private String avatarIcon; // 顶部图标
        private String animation; // 动画
        private String bkColor; //背景颜色

        private int speed; //前景图播放速度

        private int themeId;

        private String name;

        public int getThemeId() {
            return themeId;
        }

        public void setThemeId(int themeId) {
            this.themeId = themeId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAvatarIcon() {
            return avatarIcon;
        }

        public void setAvatarIcon(String avatarIcon) {
            this.avatarIcon = avatarIcon;
        }

        public String getAnimation() {
            return animation;
        }

        public void setAnimation(String animation) {
            this.animation = animation;
        }

        public String getBkColor() {
            return bkColor;
        }

        public void setBkColor(String bkColor) {
            this.bkColor = bkColor;
        }

        public int getSpeed() {
            return speed;
        }

        public void setSpeed(int speed) {
            this.speed = speed;
        }
    }

    // 无缓存时返回 null
    public static ThemeInfo getInstance() {
        // Locks on the class so concurrent first calls read and parse the cache only once.
        synchronized (ThemeInfo.class) {
            if (mThemeInfo == null) {
                // A missing key yields the "" default, which skips parsing and leaves the instance
                // null, so a later call tries again.
                String json = MMKV.defaultMMKV().decodeString("theme_info", "");
                if (!TextUtils.isEmpty(json)) {
                    // If parsing yields null, the field stays null and the next call repeats the
                    // read.
                    mThemeInfo = JSON.parseObject(json, ThemeInfo.class);
                }
            }
            return mThemeInfo;
        }
    }

    public ThemeBean getTheme() {
        return theme;
    }

    public void setTheme(ThemeBean theme) {
        this.theme = theme;
    }
}
