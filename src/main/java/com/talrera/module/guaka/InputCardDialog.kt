/*
 * Shows a countdown dialog where the user enters a number and sends it, together with machineId
 * and flow, through DollService.reqSendNumber. newInstance stores machineId, leftTime and flow in
 * fields. onViewCreated then sets the title from isBaojia, starts the Timer, focuses the input and
 * installs the keyboard listener. The Timer writes each remaining second to tvSecond and lastTime,
 * and when it runs out it hides the keyboard and closes the dialog. onDestroy cancels the Timer.
 */
package com.talrera.module.guaka

import android.os.Bundle
import android.os.CountDownTimer
import android.text.Html
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.net.Tcallback
import com.talrera.compose.util.HarmonyUtils
import com.talrera.kt.showToast
import com.talrera.module.app.App
import com.talrera.module.base.CompatDialogK
import com.talrera.net.DollService
import com.talrera.util.APPUtils
import com.talrera.util.FormatKotlinUtils
import com.talrera.util.SoftInputHelper
import com.talrera.voicebroadcast.databinding.DialogInputCardBinding
import org.json.JSONObject

class InputCardDialog : CompatDialogK<DialogInputCardBinding>() {
    
    private var machineId: String? = null
    
    var isBaojia: Boolean = false
    
    private val softInputHelper: SoftInputHelper by lazy { SoftInputHelper(requireActivity()) }
    
    /**
     * Countdown length in seconds. The lazy timer reads it only when first created, so newInstance
     * must set it before the view exists. The default 60 gives a 60000 ms timer ticking every 1000
     * ms.
     */
    private var leftTime: Long = 60
    
    private val timer: Timer by lazy { Timer(leftTime * 1000, 1000) }
    
    private var flow: String? = null
    
    /**
     * Whole seconds left at the latest tick, reset to 0 when the countdown ends.
     */
    var lastTime: Long = 0

    companion object {
        @JvmStatic
        fun newInstance(machineId: String, leftTime: Long, flow: String?): InputCardDialog {
            val args = Bundle()
            val fragment = InputCardDialog()
            fragment.arguments = args
            fragment.machineId = machineId
            fragment.leftTime = leftTime
            fragment.flow = flow
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(1, com.dravitor.wheretogo.R.style.gx)
    }

    override fun onDestroy() {
        timer.cancel()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        viewBinding?.apply {
            tvTitle.text = Html.fromHtml(getString(if (isBaojia) com.dravitor.wheretogo.R.string.nn else com.dravitor.wheretogo.R.string.we))
            timer.start()
            
            stKj.setOnClickListener {
                var num = etNumber.text.toString()
                // An empty entry, or one that formatNumber rejects, shows a toast and sends
                // nothing.
                if (num.isEmpty()) {
                    1.showToast("请输入未选的编号")
                    return@setOnClickListener
                }

                if (!FormatKotlinUtils.formatNumber(num)) {
                    1.showToast("请输入正确的编号格式，例如：1+8")
                    return@setOnClickListener
                }

                // The button stays disabled until the callback answers, so repeated taps cannot
                // send duplicate requests.
                stKj.isEnabled = false

                App.zwwRetrofit.create(DollService::class.java).reqSendNumber(machineId, etNumber.text.toString(), flow)
                    .enqueue(object : Tcallback<BaseEntity<JSONObject>>() {
                        override fun onCallback(data: BaseEntity<JSONObject>, code: Int) {
                            stKj.isEnabled = true
                            // A positive code counts as success: the keyboard is hidden, a toast
                            // is shown and the dialog closes. A failure whose body code is 1460
                            // closes without a toast. Any other failure leaves the dialog open
                            // with the button enabled again.
                            if (code > 0) {
                                APPUtils.hideInputMethod(this@InputCardDialog.activity)
                                1.showToast("已发送，等小哥选赏")
                                dismissAllowingStateLoss()
                            } else if (data.code == 1460) {
                                dismissAllowingStateLoss()
                            }
                        }
                    }.acceptNullData(true))
            }
            // Making the field focusable in touch mode lets requestFocus put the cursor there as
            // soon as the dialog opens.
            etNumber.isFocusable = true
            etNumber.isFocusableInTouchMode = true
            etNumber.requestFocus()

            softInputHelper.setKeyboardListener { isOpen, keyboardHeight ->
                if (isOpen) {
                    // When HarmonyUtils reports HarmonyOS before version 4, the card is
                    // re-anchored through its layout params, with its top pinned to the parent at
                    // vertical bias 0.55. Elsewhere it is shifted up at once by 17% of the
                    // keyboard height; for example, an 800 px keyboard gives translationY -136.
                    if (HarmonyUtils.isHarmonyOS() && !HarmonyUtils.isHarmonyOS4()) {
                        var lp = base.layoutParams as ConstraintLayout.LayoutParams
                        lp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                        lp.verticalBias = 0.55f
                    } else {
                        val transY = -0.17f * keyboardHeight

                        base.animate().translationY(transY).setDuration(0).start()
                    }
                } else {
                    // Closing the keyboard undoes whichever change was made: the top constraint is
                    // unset, or the card slides back to 0 with the default duration.
                    if (HarmonyUtils.isHarmonyOS() && !HarmonyUtils.isHarmonyOS4()) {
                        var lp = base.layoutParams as ConstraintLayout.LayoutParams
                        lp.topToTop = ConstraintLayout.LayoutParams.UNSET
                    } else {
                        base.animate().translationY(0f).start()
                    }
                }
            }
        }

    }
    
    private inner class Timer(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture,
            countDownInterval) {
        override fun onFinish() {
            lastTime = 0
            APPUtils.hideInputMethod(this@InputCardDialog.activity)
            dismissAllowingStateLoss()
        }
        
        override fun onTick(millisUntilFinished: Long) {
            // Integer division drops the fraction, so 59400 ms left shows 59.
            val left = millisUntilFinished / 1000
            viewBinding?.tvSecond?.text = "$left"
            lastTime = left
        }
        
    }
    
}
