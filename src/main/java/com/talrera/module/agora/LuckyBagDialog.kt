/*
 * Shows one lucky bag's reward and chance count and lets the user join it, or shows a joined state
 * that closes itself. newInstance must supply the bag info before the dialog is shown. While the
 * dialog is alive it takes countdown text from EventBus and closes when the text is "-1". A
 * successful join request posts an event, tells the host activity, and dismisses. onDestroy undoes
 * the EventBus registration and the handler's pending close.
 */
package com.talrera.module.agora

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.talrera.bean.other.LuckyBagInfo
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.bean.MsgEvent
import com.talrera.compose.kt.responseV2
import com.talrera.kt.showToast
import com.talrera.module.app.App
import com.talrera.module.base.CompatDialogK
import com.talrera.net.DollService
import com.talrera.util.APPUtils
import com.talrera.voicebroadcast.databinding.DialogLuckyBagBinding
import de.greenrobot.event.EventBus
import kotlinx.coroutines.launch

class LuckyBagDialog : CompatDialogK<DialogLuckyBagBinding>() {
    /**
     * Set only by newInstance, directly on the instance; the arguments Bundle stays empty, so
     * onViewCreated must check isInitialized before reading it.
     */
    private lateinit var luckyBagInfo: LuckyBagInfo
    /**
     * Runs the delayed auto-close on the main thread; onDestroy clears all its callbacks so a
     * pending close cannot fire after the dialog is destroyed.
     */
    private val mHandler = Handler(Looper.getMainLooper())

    companion object {

        @JvmStatic
        fun newInstance(luckyBagInfo: LuckyBagInfo): LuckyBagDialog {
            val args = Bundle()
            val fragment = LuckyBagDialog()
            fragment.arguments = args
            fragment.luckyBagInfo = luckyBagInfo
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration is needed for onEventMainThread to receive events; the already-joined path
        // in onViewCreated may unregister again before onDestroy.
        EventBus.getDefault().register(this);
    }

    override fun onDestroy() {
        // The isRegistered check skips the call when the already-joined path has unregistered
        // already.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        mHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * EventBus finds this handler by its name and calls it on the main thread. Only events with
     * what 1010 are handled, and their obj is cast to String.
     */
    fun onEventMainThread(msgEvent: MsgEvent) {
        // countdown text update; "-1" closes the dialog
        if (msgEvent.what == 1010) {
            val content = msgEvent.obj as String
            if (content == "-1") {
                dismissAllowingStateLoss()
            } else {
                // Makes stTime visible before its text is set; showView is skipped when the view
                // is already visible.
                if (viewBinding?.stTime != null) {
                    if (viewBinding?.stTime?.visibility != View.VISIBLE) {
                        showView(viewBinding?.stTime)
                    }
                } else {
                    showView(viewBinding?.stTime)
                }
                viewBinding?.stTime?.text = msgEvent.obj as String
            }

        }

    }


    /**
     * Sends the join request for bagId. Only a result with code 200 acts: it shows a toast, posts
     * event 2049, marks the host activity as joined, and dismisses. Any other result leaves the
     * dialog open. The host activity must be a WawaLiveAgoraActivity, or the cast fails.
     */
    private suspend fun reqJoinLuckyBag() {
        val dollService =
            App.zwwRetrofit.create(DollService::class.java)
        val call = dollService.reqJoinLuckBag(luckyBagInfo.bagId)
        val result = call.responseV2<BaseEntity<*>>(true)
        if (result?.code == 200) {
            showToast("参与成功！")
            EventBus.getDefault().post(MsgEvent.obtain(2049))
            (activity as WawaLiveAgoraActivity).setLuckyBagHasJoin()
            dismissAllowingStateLoss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A dialog recreated by the system has no bag info, so close it instead of showing it.
        if (!::luckyBagInfo.isInitialized) {
            dismissAllowingStateLoss()
            return
        }
        viewBinding?.let { binding->
            binding.message.text = "参与可得${luckyBagInfo.awardGold}金币，共${luckyBagInfo.bagNum}个机会"
            // join == 1 replaces both buttons with stHasJoin, stops countdown events, and closes
            // after 5000 ms.
            if (luckyBagInfo.join == 1) {
                hideView(binding.negative, binding.positive)
                showView(binding.stHasJoin)
                EventBus.getDefault().unregister(this);
                mHandler.postDelayed({ dismissAllowingStateLoss() }, 5000)
            } else {
                // joinGold is compared as a string, so "0" selects the free label and, for
                // example, "30" gives "30金币参与".
                binding.positive.text = if (luckyBagInfo.joinGold == "0") "免费参与" else "${luckyBagInfo.joinGold}金币参与"
                binding.negative.setOnClickListener {
                    APPUtils.eventPoint("PlanPopupClick", hashMapOf(
                        ("advertise_name" to "福袋详情"), ("advertise_type" to "其他"), ("advertise_id" to ""), ("target_url" to "")
                    ))
                    dismissAllowingStateLoss()
                }
                binding.positive.setOnClickListener {
                    lifecycleScope.launch {
                        APPUtils.eventPoint("PlanPopupClick", hashMapOf(
                            ("advertise_name" to "福袋详情"), ("advertise_type" to "其他"), ("advertise_id" to ""), ("target_url" to "")
                        ))
                        // The button stays disabled while the request suspends, so repeated taps
                        // cannot send a second join. It is enabled again after any return,
                        // including a non-200 result.
                        binding.positive.isEnabled = false
                        reqJoinLuckyBag()
                        binding.positive.isEnabled = true
                    }
                }
            }
            // swallow clicks on the content area
            binding.base.setOnClickListener {
            }
            // Logged once per view creation, after whichever branch ran.
            APPUtils.eventPoint("PlanPopupDisplay", hashMapOf(
                ("sf_msg_title" to "福袋详情"), ("advertise_type" to "其他")
            ))

        }


    }
}
