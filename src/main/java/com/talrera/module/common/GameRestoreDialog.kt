/*
 * Asks the user what to do about an unfinished or recharge-pending game described by a
 * GameRestoreMode. onViewCreated derives the message and both button labels from status and
 * leftTime, then shows a per-second countdown on the positive button. When no time is left and
 * status is 7 or higher, it gives up the machine without any user input. The negative button gives
 * up or shows the result, then requests data from the hosting BaseActivity. The positive button
 * opens the live room.
 */
package com.talrera.module.common

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.talrera.bean.BasicRewardEntity
import com.talrera.bean.other.GameRestoreMode
import com.talrera.bean.other.GiveUpKeepEntity
import com.talrera.bean.other.WaWaListInfo
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.net.Tcallback
import com.talrera.module.app.App
import com.talrera.module.base.BaseActivity
import com.talrera.module.base.CompatDialogK
import com.talrera.module.main.HomeActivity
import com.talrera.module.wwj.WaWaLiveRoomActivity
import com.talrera.net.DollService
import com.talrera.util.APPUtils
import com.talrera.voicebroadcast.databinding.DialogCleanMsgBinding

class GameRestoreDialog : CompatDialogK<DialogCleanMsgBinding>() {

    /**
     * Held only in this field, not in the arguments Bundle, hence the isInitialized guard in
     * onViewCreated.
     */
    private lateinit var gameInfo: GameRestoreMode

    /**
     * Created only when leftTime is above zero. It is cancelled in onDestroy so that ticks stop
     * updating the destroyed binding.
     */
    private var timer: CountDownTimer? = null

    companion object {
        @JvmStatic
        fun newInstance(gameInfo: GameRestoreMode): GameRestoreDialog {
            val args = Bundle()
            val fragment = GameRestoreDialog()
            fragment.arguments = args
            fragment.gameInfo = gameInfo
            return fragment
        }
    }

    /**
     * Fires the give-up request for machineId with an empty callback. sendGameLog runs immediately
     * after enqueueing, without waiting for the response.
     */
    fun handleGiveUp() {
        val service = App.zwwRetrofit.create(DollService::class.java)
        service.giveUp(gameInfo.machineId).enqueue(object : Tcallback<BaseEntity<GiveUpKeepEntity>>() {
            override fun onCallback(t: BaseEntity<GiveUpKeepEntity>?, code: Int) {

            }

        }.showToast(false))
        APPUtils.sendGameLog(gameInfo)
    }

    override fun onDestroy() {
        timer?.cancel()
        timer = null
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!::gameInfo.isInitialized) {
            dismissAllowingStateLoss()
            return
        }
        val viewBinding = getViewBinding()?:return
        //设置内容
        hideView(viewBinding.message)
        var negative = "放弃并下机"
        var positive = "继续游戏"
        // Statuses other than 3, 4, 5, 7 and 8 get an empty message. Status 7 also renames the
        // positive button.
        var message = when(gameInfo.status){
            3,4 -> "您还有正在进行中的游戏，是否继续游戏？"
            8 -> "您已完成霸机充值，是否进入房间继续游戏？"
            5 -> "您还有正在进行中的游戏，确定继续游戏？"
            7 ->{
                positive = "继续充值"
                "您的霸机充值还未结束，是否进入房间继续霸机充值？"
            }
            else ->""
        }
        // Statuses above 4 with at most 1 second left switch to the expired wording. Zeroing
        // leftTime means no timer is started below. For example, status 7 with leftTime 1 gets the
        // timeout message, skips the timer and calls handleGiveUp. Status 5 gets the "查看结果" label
        // and is not given up automatically, because 5 < 7.
        if (gameInfo.status>4){
            if (gameInfo.leftTime<=1){
                negative = "休息一会"
                positive = "前往围观"
                gameInfo.leftTime = 0
                when(gameInfo.status){
                    5 -> {
                        negative = "查看结果"
                        message = "您的游戏已经结束，可前往房间继续围观"
                    }
                    7 -> message = "霸机失败，超时未充值，可前往房间继续围观"
                    8 -> message = "霸机失败，超时未上机，可前往房间继续围观"
                }
            }
        }

        viewBinding.title.text = message
        viewBinding.negative.text = negative
        viewBinding.positive.text = positive
        // Statuses 3 and 4 offer only the positive button, which is widened to 71.1% of the parent
        // width with a 192:38 ratio.
        if (gameInfo.status==3||gameInfo.status==4){
            hideView(viewBinding.negative)
            val params = viewBinding.positive.layoutParams as ConstraintLayout.LayoutParams
            params.matchConstraintPercentWidth = 0.711f
            params.dimensionRatio = "192:38"
            viewBinding.positive.layoutParams = params
        }

        // leftTime is in seconds. Each tick appends the remaining whole seconds to the label, and
        // onFinish restores the plain label without dismissing the dialog.
        if (gameInfo.leftTime>0){
            // 倒计时显示在确认按钮上
            timer = object : CountDownTimer(gameInfo.leftTime* 1000, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    viewBinding.positive.text = "$positive(${millisUntilFinished / 1000}s)"
                }

                override fun onFinish() {
                    viewBinding.positive.text = positive
                }
            }
            timer?.start()
        }else{
            if (gameInfo.status>=7){
                handleGiveUp()
            }
        }

        viewBinding.negative.setOnClickListener {
            // The branch is chosen by the label text. "查看结果" opens the game record list without
            // giving up, "休息一会" does neither, and any other label gives up the machine.
            if (negative == "查看结果"){
                APPUtils.dealUrl(context,"app://gameRecordList")
            }else if (negative!="休息一会"){
                handleGiveUp()
            }
            val activity = activity
            if (activity is BaseActivity<*,*>){
                activity.getBaoDiData(true,gameInfo.dollId,gameInfo.roomId)

            }
            dismissAllowingStateLoss()
        }

        viewBinding.positive.setOnClickListener {
            val activity = activity
            // The pending reward-dialog token is cleared only when the host is HomeActivity,
            // before the room is opened.
            if (activity is HomeActivity){
                activity.homeDailogManager.clearToken(BasicRewardEntity::class.java,HomeDialogManager.BaodiDialog)
            }
            val waWaListInfo = WaWaListInfo()
            waWaListInfo.dollId = gameInfo.dollId.toInt()
            waWaListInfo.roomId = gameInfo.roomId
            WaWaLiveRoomActivity.start(getActivity(), waWaListInfo)
            dismissAllowingStateLoss()
        }
    }
}
