/*
 * Process-wide theme holder: getInstance lazily builds the single ThemeInfo from the JSON string
 * cached in MMKV under "theme_info", parsing it with fastjson into the theme field. ThemeBean
 * holds the theme's animation, avatar frame, background color, name, speed and ID.
 */
package com.talrera.bean.other;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.tencent.mmkv.MMKV;

public class ThemeInfo {

    private ThemeBean theme;
    private static ThemeInfo mThemeInfo;

    private ThemeInfo() {
    }

    public static ThemeInfo getInstance() {
        // The class lock stops two threads from parsing the cache at once, and the null check
        // inside it keeps only the first successful parse.
        synchronized (ThemeInfo.class) {
            if (mThemeInfo == null) {
                String themeCache = MMKV.defaultMMKV().decodeString("theme_info", "");
                // With no cached string, mThemeInfo stays null and getInstance returns null; each
                // later call reads MMKV again until a value exists.
                if (!TextUtils.isEmpty(themeCache)) {
                    mThemeInfo = JSON.parseObject(themeCache, ThemeInfo.class);
                }
            }
        }
        return mThemeInfo;
    }

    public ThemeBean getTheme() {
        return theme;
    }

    /**
     * Changes only the in-memory instance; nothing here writes it back to the "theme_info" cache.
     */
    public void setTheme(ThemeBean theme) {
        this.theme = theme;
    }

    public static class ThemeBean {
        /**
         * animation : string(路径)
         * avatarIcon : string(路径)
         * bkColor : string
         * name : string
         * speed : 0
         * themeId : 0
         */

        private String animation;        //加载动画
        private String avatarIcon;       //头像框（背景色，动态效果）媒体标识
        private String bkColor;          //背景色
        private String name;             //背景色名字
        private int speed;
        private int themeId;


        public String getAnimation() {
            return animation;
        }

        public String getAvatarIcon() {
            return avatarIcon;
        }

        public String getBkColor() {
            return bkColor;
        }

        public String getName() {
            return name;
        }

        public int getSpeed() {
            return speed;
        }

        public int getThemeId() {
            return themeId;
        }

        public void setAnimation(String animation) {
            this.animation = animation;
        }

        public void setAvatarIcon(String avatarIcon) {
            this.avatarIcon = avatarIcon;
        }

        public void setBkColor(String bkColor) {
            this.bkColor = bkColor;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSpeed(int speed) {
            this.speed = speed;
        }

        public void setThemeId(int themeId) {
            this.themeId = themeId;
        }
    }


}
