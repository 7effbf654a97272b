/*
 * A prize-draw dialog that shows a pool, counts down, and then draws. onViewCreated checks that
 * room is set, embeds FanShangShowFragment, asks for pool data through reqData, starts the
 * countdown and wires the button. Both the button and the end of the countdown call openLottery,
 * and canClick lets only one request run at a time. A successful draw goes to SuccessFailNewDialog
 * when outResult is true, or to the parent WaWaFragmentV2 otherwise, and then this dialog closes.
 * isNewShangChi picks the V2 or the older endpoint for both the pool request and the draw.
 */
package com.talrera.module.fanshang

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.fragment.app.DialogFragment
import com.dravitor.wheretogo.R
import com.talrera.bean.other.EnterRoomInfo.RoomInfo
import com.talrera.bean.other.GiveUpKeepEntity
import com.talrera.bean.other.LotteryResultInfo
import com.talrera.bean.other.ShangChiBean
import com.talrera.bean.other.WaWaListInfo
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.net.Tcallback
import com.talrera.module.app.App
import com.talrera.module.base.CompatDialogK
import com.talrera.module.base.MyContext
import com.talrera.module.wwj.ITwoBtnClick2Listener
import com.talrera.module.wwj.SuccessFailNewDialog
import com.talrera.module.wwj.WaWaFragmentV2
import com.talrera.module.wwj.WaWaLiveRoomActivity
import com.talrera.net.DollService
import com.talrera.voicebroadcast.databinding.DialogFsCatchBinding

class FanShangCatchDialog : CompatDialogK<DialogFsCatchBinding>() {

    /**
     * Only TimeCount.onFinish sets this. Once it is true, a failed draw closes the dialog instead
     * of enabling the button again.
     */
    private var isEnd = false

    /**
     * Picks where a successful draw is shown: true builds a SuccessFailNewDialog here, false hands
     * the result to the parent fragment. It is read when the draw response arrives.
     */
    var outResult = false

    /**
     * Set only by newInstance and not stored in arguments. A dialog recreated by the system has
     * none and closes in onViewCreated.
     */
    private lateinit var room: RoomInfo

    /**
     * A value of 1 changes the title and shows ivBaojia in onViewCreated. Any value is passed
     * unchanged to whichever result dialog is shown.
     */
    var tradingCatch = 0

    /**
     * The fragment starts from an empty ShangChiBean and is filled later by reqData through
     * setNewData. Its first access reads room, so it must not be touched before newInstance has
     * set room.
     */
    private val fragment by lazy {
        FanShangShowFragment.newInstance(ShangChiBean(), isNewShangChi())
    }

    /**
     * The value is fixed at its first read, which happens just before the dialog is dismissed on
     * success. The right-button listener reuses it after this dialog is gone.
     */
    private val fragmentActivity by lazy {
        activity
    }

    /**
     * True only when catchType equals 14. It picks the V2 requests and is passed to the show
     * fragment.
     */
    private fun isNewShangChi(): Boolean {
        return room.catchType == 14
    }

    /**
     * canClick is lowered before the request so a button press and the timer's onFinish cannot
     * start two draws. Only the failure branch raises it again.
     */
    private fun openLottery() {
        if (!canClick) return
        canClick = false
        App.zwwRetrofit.create(DollService::class.java).let { it ->
            val data = if (isNewShangChi()) it.openLotteryV2(room.dollId, null)
            else it.openLottery(room.dollId)
            // code > 0 is the success case. Every other code counts as a failed draw.
            data.enqueue(object : Tcallback<BaseEntity<LotteryResultInfo>>() {
                @SuppressLint("SuspiciousIndentation")
                override fun onCallback(result: BaseEntity<LotteryResultInfo>, code: Int) {
                    if (code > 0) {
                        // The room's dollId is copied into the result before any dialog receives
                        // it.
                        result.data.dollId = room.dollId
                        if (outResult) {
                            val successFailNewDialog = SuccessFailNewDialog.newInstance(
                                0, object : ITwoBtnClick2Listener {
                                    override fun onClickLeftBtn(dialogType: Int, fragment: DialogFragment?) {
                                        MyContext.gameState.let {
                                            // machineId is read before clearLocalGameInfo runs, so
                                            // the giveUp request uses the id from before the local
                                            // state is cleared. The giveUp callback is empty and
                                            // accepts null data.
                                            val machineId = it.gameInfo.machineId
                                            //结束当前的游戏
                                            it.clearLocalGameInfo()
                                            //放弃当前房间
                                            App.zwwRetrofit.create(DollService::class.java)
                                                .giveUp(machineId)
                                                .enqueue(object : Tcallback<BaseEntity<GiveUpKeepEntity>>() {
                                                    override fun onCallback(
                                                        result: BaseEntity<GiveUpKeepEntity>,
                                                        code: Int
                                                    ) {

                                                    }
                                                }.acceptNullData(true))
                                        }
                                    }

                                    override fun onClickRightBtn(
                                        dialogType: Int,
                                        fragment: DialogFragment?
                                    ) {
                                        // autoStart is set on the live gameInfo before the clone,
                                        // so the copy passed to WaWaLiveRoomActivity.start carries
                                        // it. If the clone throws, local game info is not cleared,
                                        // but the result dialog is still dismissed.
                                        MyContext.gameState.gameInfo.let {
                                            it.autoStart = true
                                            val clone: WaWaListInfo
                                            try {
                                                clone = it.clone()
                                                WaWaLiveRoomActivity.start(fragmentActivity, clone)
                                                MyContext.gameState.clearLocalGameInfo()
                                            } catch (e: CloneNotSupportedException) {
                                                e.printStackTrace()
                                            }
                                        }
                                        fragment?.dismissAllowingStateLoss()

                                    }
                                })
                            // All fields are set on the result dialog before showAllowingLoss so
                            // they are in place when it is shown.
                            successFailNewDialog.catchType = "6"
                            successFailNewDialog.setOutResult(outResult)
                            successFailNewDialog.setLotteryResultInfo(result.data)
                            successFailNewDialog.setDollImage(result.data.dollImg)
                            successFailNewDialog.setTradingCatch(tradingCatch)
                            successFailNewDialog.showAllowingLoss(
                                fragmentActivity?.supportFragmentManager,
                                null
                            )
                        } else {
                            // When no parent fragment exists, the safe call skips the result and
                            // nothing is shown.
                            val fragment = parentFragment as WaWaFragmentV2?
                            fragment?.showFsResultDialog(result.data, 10, tradingCatch)
                        }
                        // Both success branches close this dialog after handing off the result.
                        dismissAllowingStateLoss()
                    } else {
                        // On failure the button works again. If the countdown has already ended,
                        // the dialog closes instead, because no further automatic draw will come.
                        canClick = true
                        if (isEnd) dismissAllowingStateLoss()
                    }
                }
            })
        }

    }

    /**
     * The V2 request is keyed by room.rename, while the older one takes dollId with a null second
     * argument. This dialog is passed to the callback's constructor.
     */
    private fun reqData() {

        App.zwwRetrofit.create(DollService::class.java).let {
            val data =
                if (isNewShangChi()) it.reqNewShangChi(room.rename) else it.requestShangChi(room.dollId, null)
            data.enqueue(object : Tcallback<BaseEntity<ShangChiBean>>(this) {
                override fun onCallback(result: BaseEntity<ShangChiBean>, code: Int) {
                    if (code > 0) {
                        // leftNum and poolNum fill the R.string.vq format in that order.
                        viewBinding?.tvAllNumTip?.text =
                            getString(R.string.vq, result.data.leftNum, result.data.poolNum)
                        fragment.setNewData(result.data)
                    }
                }
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set in onCreate, before the dialog window is built.
        setStyle(STYLE_NO_TITLE, R.style.iv)
    }

    /**
     * 倒计时
     */
    var leftTime = 15
    /**
     * This is the shared gate for openLottery. It is lowered while a draw request is in flight and
     * after any successful draw.
     */
    var canClick = true
    /**
     * The timer is built on first access from the current leftTime. For 15 it runs 15000 ms with a
     * tick every 1000 ms. Changes to leftTime after that first access have no effect.
     */
    private val mTimer by lazy {
        TimeCount(
            leftTime * 1000L, 1000
        )
    }

    override fun onDestroy() {
        // Cancelling stops onFinish from starting a draw after destroy. If the timer was never
        // started, this first access builds it only to cancel it.
        mTimer.cancel()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!::room.isInitialized) {
            dismissAllowingStateLoss()
            return
        }
        viewBinding?.run {
            // This runs before mTimer is first used, so a leftTime of 0 still produces a 15-second
            // countdown.
            if (leftTime == 0) leftTime = 15
            if (tradingCatch == 1) {
                title.text = "没抓中，送一个"
                showView(ivBaojia)
            }

            childFragmentManager.beginTransaction().add(R.id.mw, fragment).commitAllowingStateLoss()

            reqData()
            mTimer.start()
            stButton.setOnClickListener {
                openLottery()
            }
        }
    }

    /**
     * 定时器
     */
    inner class TimeCount(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {
        override fun onFinish() {
            // 计时完毕时触发
            isEnd = true
            // isEnd is set first so that, if this automatic draw fails, the failure branch closes
            // the dialog.
            openLottery()

        }

        override fun onTick(millisUntilFinished: Long) {
            // 计时过程显示
            val l = millisUntilFinished / 1000
            viewBinding?.tvTime?.let {
                it.text = "$l 秒后自动抽赏"
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(room: RoomInfo): FanShangCatchDialog {
            val args = Bundle()
            val fragment = FanShangCatchDialog()
            fragment.arguments = args
            fragment.room = room
            return fragment
        }
    }
}
