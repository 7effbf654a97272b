/*
 * Detects Huawei HarmonyOS by reflection on platform classes, catching every failure so other
 * devices get a default value instead of an exception. isHarmonyOS asks BuildEx for the OS brand.
 * isHarmonyOS4 reads a system property through getProp. getHarmonyDisplayVersion logs and returns
 * the build display string.
 */
package com.talrera.compose.util

import android.os.Build
import android.text.TextUtils
import java.lang.reflect.Method

/**
 *  des:鸿蒙系统判断
 */
object HarmonyUtils {


    /**
     * 获取Harmony展示模式版本
     */
    fun getHarmonyDisplayVersion(): String? {
        val display: String = Build.DISPLAY
        LogUtil.dx("HarmonyUtils：" + " display=" + display)
        return display
    }

    /**
     * 针对HarmonyOS 4.x的判断
     */
    fun isHarmonyOS4(): Boolean {
        // Yields an empty string when the property is missing or unreadable, which makes the check
        // below false.
        val harmonyOSVersion: String = getProp("hw_sc.build.platform.version", "")
        LogUtil.dx("HarmonyUtils：" + " version=" + harmonyOSVersion)
        // This is a substring test, not a prefix test: any version text containing "4." counts,
        // e.g. "4.0.0" gives true.
        return harmonyOSVersion.contains("4.")
    }

    /**
     * 判断是否是Harmony系统
     */
    fun isHarmonyOS(): Boolean = isOhosHarmonyOS()


    /**
     * 获取系统属性，取不到时返回默认值
     */
    private fun getProp(property: String, defaultValue: String): String {
        return try {
            val spClz = Class.forName("android.os.SystemProperties")
            val method: Method = spClz.getDeclaredMethod("get", String::class.java)
            val value = method.invoke(spClz, property) as String?
            if (TextUtils.isEmpty(value)) {
                defaultValue
            } else value!!
        } catch (e: Throwable) {
            e.printStackTrace()
            defaultValue
        }
    }

    private fun isOhosHarmonyOS(): Boolean {
        return try {
            // getOsBrand is invoked with the class object as receiver. A missing class or method
            // lands in the catch and yields false.
            val buildExClass = Class.forName("com.huawei.system.BuildEx")
            val osBrand = buildExClass.getMethod("getOsBrand").invoke(buildExClass)
            osBrand.toString().equals("Harmony", ignoreCase = true)
        } catch (e: Throwable) {
            false
        }
    }
}
