/*
 * Decides whether a failure dialog should show guaranteed-win progress and builds its numbers and
 * validity text. resolve picks the rule: the configured range check, otherwise keepTipNum.
 */
package com.talrera.module.wwj

import com.talrera.bean.Data

import kotlin.ranges.coerceIn

object FailGuaranteeTip {
    data class Progress(
        val current: Int,
        val total: Int,
        val remaining: Int,
        val validityText: String,
    )

    fun resolve(
        totalCount: Int,
        successCount: Int,
        switches: Data.SwitchData?,
        validSeconds: Long,
    ): Progress? {
        if (totalCount <= 0 || switches == null) {
            return null
        }

        /**
         * Clamps the success count, so 12 of 10 becomes 10 with remaining 0.
         */
        val current = successCount.coerceIn(0, totalCount)
        val remaining = totalCount - current
        val guaranteeConfig = switches.guaranteedConfig
        val rangeStart = guaranteeConfig?.lowGuaranteedWinRangeStart
        val rangeEnd = guaranteeConfig?.lowGuaranteedWinRangeEnd

        /**
         * If the range is missing, invalid or excludes totalCount, keepTipNum applies. For
         * example, with keepTipNum 3, total 10 and current 8, remaining is 2 and the progress
         * shows. Otherwise the tip type decides: 0 always shows, 1 uses
         * lowTipBeforeGuaranteedNeedNum, and any other value hides it.
         */
        val shouldShow = when {
            rangeStart == null || rangeEnd == null || rangeStart < 0 || rangeEnd < rangeStart || totalCount !in rangeStart..rangeEnd -> {
                switches.keepTipNum > 0 && remaining <= switches.keepTipNum
            }

            guaranteeConfig?.lowGuaranteedWinTipType == 0 -> true
            guaranteeConfig?.lowGuaranteedWinTipType == 1 -> {
                val tipCount = guaranteeConfig?.lowTipBeforeGuaranteedNeedNum ?: 0
                tipCount > 0 && remaining <= tipCount
            }

            else -> false
        }

        if (!shouldShow) {
            return null
        }

        return Progress(current, totalCount, remaining, formatValidTime(validSeconds))
    }

    /**
     * Durations over 60 seconds round up to whole minutes: 61 gives 2 minutes, 3601 gives 1 hour 1
     * minute, and 7200 gives 2 hours.
     */
    fun formatValidTime(seconds: Long): String {
        val duration = when {
            seconds <= 0L -> ""
            seconds <= 60L -> "${seconds}秒"
            else -> {
                val totalMinutes = (seconds + 59) / 60
                if (seconds <= 60 * 60L) {
                    "${totalMinutes}分钟"
                } else {
                    val hours = totalMinutes / 60
                    val minutes = totalMinutes % 60
                    "${hours}小时" + if (minutes == 0L) "" else "${minutes}分钟"
                }
            }
        }
        return "下机${duration}后，将会清除保送进度哦"
    }
}
