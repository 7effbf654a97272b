/*
 * Picks one operator banner per check from App.smartList to show on a BaseActivity, and limits how
 * often each banner appears. checkTriggerBanner runs shouldTriggerBanner at once and then every 30
 * seconds. shouldTriggerBanner chooses the first banner that passes the page, time-window,
 * frequency and trigger-type checks. addTriggerBanner may wait for the banner's own delay before
 * addTriggerBannerNext either shows the banner or retries in 3 seconds. The shared state is
 * timerJob plus per-user MMKV counters, which recordBannerTrigger writes.
 */
package com.talrera.util

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.talrera.bean.other.SmartOperatorBannerVo.SmartOperatorBanner
import com.talrera.module.account.Account
import com.talrera.module.app.App
import com.talrera.module.base.BaseActivity
import com.talrera.module.base.MyContext
import com.talrera.module.wwj.GameState
import com.talrera.module.wwj.WaWaLiveRoomActivity
import com.tencent.mmkv.MMKV
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object BannerTriggerManager {
    /**
     * Holds the pending delayed show or 3-second retry. It is cancelled before being replaced, and
     * the periodic loop skips its rounds while it is active.
     */
    private var timerJob: Job? = null
    /**
     * Holds the periodic loop; checkTriggerBanner cancels the old loop before starting a new one.
     */
    private var checkJob: Job? = null


    /**
     * 添加满足条件的弹窗
     */
    private fun addTriggerBanner(
        activity: BaseActivity<*, *>,
        banner: SmartOperatorBanner,
        isPaymentCompleted: Boolean
    ) {
        // A null triggerWhat counts as 0, so only type 1 uses triggerWhatTime: a value of 5 waits
        // 5000 ms, while 0 or less goes on at once.
        if (banner.triggerWhat ?: 0 == 1) {
            if (banner.triggerWhatTime > 0L) {
                timerJob = CoroutineScope(Dispatchers.Main).launch {
                    delay(banner.triggerWhatTime * 1000L)
                    addTriggerBannerNext(
                        activity,
                        banner,
                        isPaymentCompleted
                    )
                }
            } else {
                addTriggerBannerNext(
                    activity,
                    banner,
                    isPaymentCompleted
                )
            }
        } else {
            addTriggerBannerNext(
                activity,
                banner,
                isPaymentCompleted
            )
        }


    }

    /**
     * Nothing shows while the game is at least in PLAY. The banner is deferred if the live-room
     * entry presentation is running, or if a dialog is showing and the banner has style 1 (&&
     * binds before ||). After 3 seconds the whole selection reruns, so a different banner may win.
     */
    internal fun addTriggerBannerNext(
        activity: BaseActivity<*, *>,
        banner: SmartOperatorBanner,
        isPaymentCompleted: Boolean
    ) {
        // 游戏进行中不弹出
        if (MyContext.gameState.isAtLeast(GameState.GameStatus.PLAY)) return
        // When this runs inside timerJob it cancels its own coroutine, but the rest of the method
        // still runs because nothing below suspends.
        timerJob?.cancel()
        // 弹窗或直播间处于特定状态时延迟执行
        if ((activity is WaWaLiveRoomActivity && activity.isRoomEntryPresentationRunning)
            || isAnyDialogFragmentShowing(activity) && banner.style == 1) {
            // 延迟3秒后重新检测
            timerJob = CoroutineScope(Dispatchers.Main).launch {
                delay(3000L)
                shouldTriggerBanner(
                    activity,
                    isPaymentCompleted
                )
            }
        } else {
            // 可以直接显示弹窗
            activity.addSmartFragment(banner)
        }
    }

    /**
     * A null or empty effectTimes always passes. Otherwise the seconds since local midnight must
     * lie in at least one inclusive "start-end" range.
     */
    private fun checkEffectTime(banner: SmartOperatorBanner): Boolean {
// 检查生效时间段
        if (!banner.effectTimes.isNullOrEmpty()) {
            val calendar = Calendar.getInstance()
            val currentSeconds =
                calendar.get(Calendar.HOUR_OF_DAY) * 3600 +
                        calendar.get(Calendar.MINUTE) * 60 +
                        calendar.get(Calendar.SECOND)

            // For example, "3600-7200" matches 01:00:00 to 02:00:00. An entry that fails to parse,
            // or whose start exceeds its end, matches nothing.
            val isInAnyTimeRange = banner.effectTimes?.any { timeRange ->
                try {
                    val parts = timeRange.split("-").map { it.trim().toInt() }
                    val start = parts[0]
                    val end = parts[1]
                    currentSeconds in start..end
                } catch (e: Exception) {
                    false
                }
            } ?: false


            if (!isInAnyTimeRange) {
                return false
            }
        }
        return true
    }

    /**
     * Searches depth-first over added fragments and their child fragments, returning true as soon
     * as any DialogFragment's dialog is showing.
     */
    private fun checkFragment(fm: FragmentManager): Boolean {
        fm.fragments.forEach {
            if (it.isAdded) {
                if (it is DialogFragment) {
                    if (it.dialog?.isShowing == true) return true
                }
                if (checkFragment(it.childFragmentManager)) return true
            }
        }
        return false
    }

    /**
     * Empty or null page fields act as wildcards.
     */
    private fun checkPageCondition(
        banner: SmartOperatorBanner,
        lastPage: String,
        curPage: String
    ) = (banner.priorPage.isNullOrEmpty() || banner.priorPage == lastPage) &&
            (banner.currPage.isNullOrEmpty() || banner.currPage == curPage)


    // 定时检查
    fun checkTriggerBanner(
        activity: BaseActivity<*, *>,
        isPaymentCompleted: Boolean = false
    ) {
        checkJob?.cancel()
        checkJob = CoroutineScope(Dispatchers.Main).launch {
            // Runs every 30 s until the next checkTriggerBanner call cancels it or the activity
            // is destroyed. Later rounds are skipped while a delayed or retried banner is pending.
            shouldTriggerBanner(activity, isPaymentCompleted)
            while (!activity.isDestroyed) {
                delay(30000) // 30秒检查一次
                // Rechecked after the wait so that no selection runs for an activity destroyed
                // during it.
                if (activity.isDestroyed) break
                if (timerJob?.isActive != true) shouldTriggerBanner(activity, isPaymentCompleted)
            }
        }
    }

    /**
     * Type 1 always passes, type 2 passes only after payment, and any other value never passes.
     */
    private fun checkTriggerCondition(
        banner: SmartOperatorBanner,
        isPaymentCompleted: Boolean
    ) = when (banner.triggerWhat) {
        1 -> true
        2 -> isPaymentCompleted
        else -> false
    }

    /**
     * For example, a triggerTime of 2 gives a 7200-second cooldown, so a banner shown 3000 s ago
     * fails. A last time of 0 means the banner was never shown, which skips the cooldown.
     */
    private fun checkTriggerFrequency(banner: SmartOperatorBanner): Boolean {
// 检查触发频率
        val lastTriggerTime =
            MMKV.defaultMMKV().decodeLong(Account.curUid() + "_last_trigger_time_" + banner.id, 0L)
        val currentTime = System.currentTimeMillis()
        val timeSinceLastTrigger = (currentTime - lastTriggerTime) / 1000

        if (lastTriggerTime > 0 && timeSinceLastTrigger < banner.triggerTime * 3600L) return false

        // 检查是否跨天重置计数
        if (!isSameDay(lastTriggerTime, currentTime)) MMKV.defaultMMKV().encode(Account.curUid() + "_today_trigger_count_" + banner.id, 0L)
        // A never-shown banner fails isSameDay(0, now), so its count was just reset. A triggerNum
        // of 0 or less blocks the banner entirely.
        val todayCount = MMKV.defaultMMKV().decodeInt(Account.curUid() + "_today_trigger_count_" + banner.id, 0)
        if (todayCount >= banner.triggerNum) return false
        return true
    }

    private fun isAnyDialogFragmentShowing(activity: FragmentActivity): Boolean {
        return checkFragment(activity.supportFragmentManager)
    }

    private fun isSameDay(time1: Long, time2: Long): Boolean {
        val calendar1 = Calendar.getInstance().apply { timeInMillis = time1 }
        val calendar2 = Calendar.getInstance().apply { timeInMillis = time2 }
        return calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR) &&
                calendar1.get(Calendar.DAY_OF_YEAR) == calendar2.get(Calendar.DAY_OF_YEAR)
    }

    /**
     * Only HomeActivity uses the tab. Unknown names give an empty path, which matches only banners
     * whose page fields are empty.
     */
    private fun matchPageName(activityName: String, tabName: String): String {
        return when (activityName) {
            "HomeActivity" -> {
                when (tabName) {
                    "charge" -> "pages/recharge/main"
                    "myinfo" -> "pages/mine/main"
                    "bangdan" -> "pages/rank/main"
                    "home" -> "pages/home/main"
                    "mall" -> "pages/mall/main"
                    else -> ""
                }
            }

            "WaWaLiveRoomActivity" -> "pages/room/main"
            "WaWaListActivity" -> "pages/list/main"
            else -> ""
        }
    }

    /**
     * Banners are tried in list order, and the first one that passes all checks wins. A null list
     * or no match ends the call with nothing scheduled.
     */
    internal fun shouldTriggerBanner(
        activity: BaseActivity<*, *>,
        isPaymentCompleted: Boolean = false
    ) {
        timerJob?.cancel()
        val smartList = App.smartList ?: return
        val bannerToShow = smartList.firstOrNull { banner ->
            if (banner.priorPage == banner.currPage) {
                // This clears priorPage on the list item itself, so later checks of that banner
                // look only at currPage.
                banner.priorPage = ""
            }
            val lastPagePath = matchPageName(MyContext.lastActivity, MyContext.lastTab)
            val curPagePath = matchPageName(MyContext.curActivity, MyContext.curTab)
            if (!checkPageCondition(banner, lastPagePath, curPagePath)) return@firstOrNull false
            if (!checkEffectTime(banner)) return@firstOrNull false
            if (!checkTriggerFrequency(banner)) return@firstOrNull false
            if (!checkTriggerCondition(banner, isPaymentCompleted)) return@firstOrNull false
            true
        } ?: return // 没有满足条件的弹窗
        addTriggerBanner(
            activity,
            bannerToShow,
            isPaymentCompleted
        )
    }

    /**
     * Writes the same user-and-banner keys that checkTriggerFrequency reads, so the cooldown and
     * daily limit count only the shows recorded here.
     */
    fun recordBannerTrigger(banner: SmartOperatorBanner) {
        val todayCount = MMKV.defaultMMKV().getInt(Account.curUid() + "_today_trigger_count_" + banner.id, 0)
        MMKV.defaultMMKV().encode(Account.curUid() + "_today_trigger_count_" + banner.id, todayCount + 1)
        MMKV.defaultMMKV().encode(Account.curUid() + "_last_trigger_time_" + banner.id, System.currentTimeMillis())
    }
}
