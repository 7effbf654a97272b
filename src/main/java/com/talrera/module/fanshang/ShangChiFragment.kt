/*
 * Shows a room's prize pool inside a parent FanShangDialog. A child FanShangShowFragment lists the
 * pool, a label shows the left and total counts, and a countdown shows the time left before the
 * system finishes the round on its own. A catchType of 14 selects a second pair of DollService
 * calls for both the pool data and the end time. initData adds the child fragment and starts both
 * requests, and EventBus events registered in onCreate run them again. The single countdown timer
 * is replaced on each end-time response and cancelled in onDestroy.
 */
package com.talrera.module.fanshang

import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import com.dravitor.wheretogo.R
import com.talrera.bean.FirstEndTimeVo
import com.talrera.bean.im.NextDollChangeIq
import com.talrera.bean.other.EnterRoomInfo
import com.talrera.bean.other.ShangChiBean
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.bean.MsgEvent
import com.talrera.compose.kt.setRichTextContent
import com.talrera.compose.net.Tcallback
import com.talrera.compose.util.LogUtil
import com.talrera.compose.util.ToastUtil
import com.talrera.module.account.Account
import com.talrera.module.app.App
import com.talrera.module.base.BaseKotlinFragment
import com.talrera.module.main.WebViewActivity
import com.talrera.net.DollService
import com.talrera.voicebroadcast.databinding.FrShangchiBinding
import de.greenrobot.event.EventBus

class ShangChiFragment : BaseKotlinFragment<FrShangchiBinding?>() {
    private lateinit var room: EnterRoomInfo.RoomInfo
    /**
     * Lazy, so the child instance added in initData is the same one each reqData response updates.
     * isNewShangChi reads room, so this must not be touched before newInstance sets it.
     */
    private val fragment = lazy { FanShangShowFragment.newInstance(ShangChiBean(), isNewShangChi()) }
    /**
     * Kept so a new end-time response can cancel the running countdown before starting another.
     */
    private var timedown: CountDownTimer? = null
    var orderId: String = ""

    /**
     * Pads to at least two digits, so 7 becomes "07" and 125 stays "125".
     */
    fun fmt(d: Long): String {
        return d.toString().padStart(2, '0')
    }

    override fun initData() {
        super.initData()
        if (!::room.isInitialized) return
        viewBinding?.run {
            // Replaces {x} in the configured guaranteed-win text with totalTradingValue. When the
            // value is 0 or less, the view is left as the layout set it.
            if (room.totalTradingValue > 0) {
                show(this.tvBj)
                this.tvBj.text =
                    App.myAccount.data.switchData.guaranteedWinTipText.replace("{x}", "${room.totalTradingValue}")
            }
            // commitAllowingStateLoss lets the add go through even after state has been saved,
            // though the change may not survive a restore.
            childFragmentManager
                .beginTransaction()
                .add(R.id.mw, fragment.value)
                .commitAllowingStateLoss()

            reqData()
            firstEndTime()
            // A missing complianceInfo and an empty prizePoolDetail both hide the tips. Links in
            // the rich text open in WebViewActivity.
            if (room.complianceInfo != null) {
                if (!TextUtils.isEmpty(room.complianceInfo.prizePoolDetail)) {
                    show(this.tvTips)
                    LogUtil.dx("合规信息：" + room.complianceInfo.prizePoolDetail)
                    tvTips.setRichTextContent(room.complianceInfo.prizePoolDetail) {
                        WebViewActivity.toWebView(context, it)
                    }
                } else hide(this.tvTips)
            } else hide(this.tvTips)
        }
    }

    private fun getFragment(): FanShangShowFragment {
        return fragment.value
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        if (timedown != null) timedown!!.cancel()
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    fun onEventMainThread(msgEvent: MsgEvent) {
        // 2047 reloads the pool data and 2062 reloads the countdown; any other value is ignored.
        if (msgEvent.what == 2047) reqData() else if (msgEvent.what == 2062) {
            firstEndTime()
        }
    }

    fun onEventMainThread(nextUserIq: NextDollChangeIq) {
        // Only a message whose to field equals the current uid plus "@mk" closes the dialog, and
        // the cast requires the parent to be a FanShangDialog.
        if (TextUtils.equals(nextUserIq.to, Account.curUid() + "@mk")) {
            (parentFragment as FanShangDialog).dismissAllowingStateLoss()
        }
    }

    private fun reqData() {
        val service = App.zwwRetrofit.create(DollService::class.java)
        (if (isNewShangChi()) service.reqNewShangChi(room.rename) else service.requestShangChi(
            room.dollId,
            null
        )).enqueue(object : Tcallback<BaseEntity<ShangChiBean>>(this) {
            override fun onCallback(t: BaseEntity<ShangChiBean>, code: Int) {
                // A code of 0 or less leaves the label, lotteryNum and the child list unchanged.
                if (code > 0) {
                    // The safe cast skips setting lotteryNum when the parent is some other
                    // fragment.
                    val dialog: FanShangDialog? = parentFragment as? FanShangDialog
                    dialog?.lotteryNum = t.data.lotteryNum

                    // Formats R.string.vq with leftNum first, then poolNum.
                    viewBinding?.run { tvAllNumTip.text = getString(R.string.vq, t.data.leftNum, t.data.poolNum) }
                    getFragment().setNewData(t.data)
                }
            }
        })
    }

    private fun isNewShangChi(): Boolean {
        return room.catchType == 14
    }

    private fun firstEndTime() {
        val service = App.zwwRetrofit.create(DollService::class.java)
        (if (isNewShangChi()) service.reqNewEndTime(room.rename) else service.requestFirstEndTime(
            room.rename
        )).enqueue(object : Tcallback<BaseEntity<FirstEndTimeVo>>(this) {
            override fun onCallback(t: BaseEntity<FirstEndTimeVo>, code: Int) {
                if (code > 0) {
                    // Cancelling first keeps a single timer running when responses repeat, for
                    // example after event 2062.
                    if (timedown != null) {
                        timedown!!.cancel()
                        timedown = null
                    }
                    // A positive leftTime with type 0 starts the countdown, type 1 shows a paused
                    // message, and any other response hides the countdown line.
                    if (t.data.leftTime > 0 && t.data.type == 0) {
                        // leftTime is in seconds, so it is multiplied by 1000; the timer ticks
                        // once a second.
                        timedown = object : CountDownTimer(t.data.leftTime * 1000L, 1000) {
                            override fun onTick(millisUntilFinished: Long) {
                                var lp = millisUntilFinished
                                lp = lp / 1000

                                // Integer division drops partial seconds. For example, 3,725,000
                                // ms gives lp 3725, hd 1, qhd 125, md 2 and sd 5, which displays
                                // as 01:02:05.
                                val hd = lp / 3600
                                val qhd = lp % 3600
                                val md = qhd / 60
                                val sd = qhd % 60 % 60
                                val sTime = "机器闲置${fmt(hd)}:${fmt(md)}:${fmt(sd)}后系统将自动完结一番赏并开启 LAST 赏"

                                viewBinding?.stCountdown?.text = sTime
                            }

                            // When it reaches zero, the countdown hides, a toast reports the
                            // automatic completion, and the dialog closes only if the parent is a
                            // FanShangDialog.
                            override fun onFinish() {
                                viewBinding?.run {
                                    hide(this.stCountdown)
                                    ToastUtil.show("商品已自动完结开奖")
                                    if (parentFragment is FanShangDialog) {
                                        (parentFragment as FanShangDialog?)!!.dismissAllowingStateLoss()
                                    }
                                }
                            }
                        }
                        timedown!!.start()
                        viewBinding?.run { show(this.stCountdown) }
                    } else if (t.data.type == 1) {
                        viewBinding?.run {
                            show(this.stCountdown)
                            this.stCountdown.text = "机器忙碌中，自动完结倒计时已暂停"
                        }
                    } else {
                        viewBinding?.run { hide(this.stCountdown) }
                    }
                }
            }
        })
    }

    companion object {
        @JvmStatic
        fun newInstance(room: EnterRoomInfo.RoomInfo): ShangChiFragment {
            // The arguments bundle stays empty and room lives only in the field, so a fragment
            // recreated by the system returns early from initData.
            val args = Bundle()
            val fragment = ShangChiFragment()
            fragment.arguments = args
            fragment.room = room
            return fragment
        }
    }
}
