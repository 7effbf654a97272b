/*
 * Shows a progress dialog that the back key cannot close while a payment order is created and its
 * result queried. It dismisses itself after 15 seconds. A WxPayResp event with code 100 switches
 * the text to chargeTips2 and restarts the timer at 10 seconds. The fragment registers with
 * EventBus in onCreate; in onDestroy it unregisters, clears the handler and finishes a
 * MiniDialogActivity host. PayManager shows it through showAllowingLoss, which commits with state
 * loss allowed.
 */
package com.talrera.compose.pay

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.talrera.compose.R
import com.talrera.compose.bean.WxPayResp
import com.talrera.compose.databinding.DialogToastViewBinding
import de.greenrobot.event.EventBus

/**
 * description ： 创建订单弹窗
 */
class ToastDialogFragment : DialogFragment() {

    /**
     * Kept in arguments so it survives recreation. chargeTips1 and isCharging go into saved state.
     */
    private var chargeTips2: String? = null
    /**
     * Shown first, unless isCharging is set when the view is created.
     */
    var chargeTips1: String? = null
    /**
     * Set in this class only when restoring saved state; when true, chargeTips2 is shown instead.
     */
    var isCharging = false

    private var handler = Handler(Looper.getMainLooper())

    /**
     * Delay before dismissal: 15 s at first, 10 s after a code-100 event. It is not saved, so a
     * recreated dialog starts at 15 s again.
     */
    private var duration = 15000L

    private lateinit var binding: DialogToastViewBinding

    /**
     * The same instance is posted and removed, so removeCallbacks finds the pending dismissal.
     */
    private var runnable = Runnable {
        dismissAllowingStateLoss()
    }

    /**
     * 关闭占用界面
     */
    private fun destroyMiniActivity() {
        // Matches the host by simple class name only.
        if (this.activity?.javaClass?.simpleName == "MiniDialogActivity") {
            this.activity?.finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.DialogStyle)
        // 重建时从参数中恢复查询提示
        if (savedInstanceState != null) {
            // Runs only on recreation, where the fields are fresh; on first creation newInstance
            // has already set chargeTips2.
            arguments?.let {
                chargeTips2 = it.getString("chargeTips2")
            }
            chargeTips1 = savedInstanceState.getString("chargeTips1")
            isCharging = savedInstanceState.getBoolean("isCharging")
        }
        // Falls back to check_ordering when the text is null or empty, or when the argument is
        // missing.
        if (chargeTips2.isNullOrEmpty()) {
            chargeTips2 = getString(R.string.check_ordering)
        }
        // The check keeps a second onCreate on the same instance from registering twice.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("chargeTips1", chargeTips1)
        outState.putBoolean("isCharging", isCharging)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogToastViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        // Removes the pending dismissal so it cannot run after destruction.
        handler.removeCallbacksAndMessages(null)
        EventBus.getDefault()
            .unregister(this)
        destroyMiniActivity()
        super.onDestroy()
    }

    /**
     * EventBus delivers this on the main thread; removing before re-posting leaves only one
     * dismissal pending.
     */
    fun onEventMainThread(event: WxPayResp) {
        if (event.code == 100) {
            handler.removeCallbacks(runnable)
            duration = 10000
            binding.tvToast.text = chargeTips2
            handler.postDelayed(runnable, duration)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (isCharging) {
            binding.tvToast.text = chargeTips2
        } else {
            binding.tvToast.text = chargeTips1
        }
        // Posted each time the view is created, so a recreated dialog gets a fresh timer.
        handler.postDelayed(runnable, duration)
    }

    @SuppressLint("RestrictedApi")
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        if (dialog.window != null) {
            dialog.window!!.setDimAmount(0.5f)
        }
        // Consumes the back key so it cannot close the dialog; other keys go on to default
        // handling.
        dialog.setOnKeyListener(object : DialogInterface.OnKeyListener {
            override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true
                }
                return false
            }
        })
    }

    /**
     * Does nothing when already added. It sets the two private DialogFragment fields that show()
     * normally sets, so a later dismiss behaves as for a normally shown dialog. If the reflection
     * throws, the trace is printed and nothing is committed.
     */
    fun showAllowingLoss(manager: FragmentManager, tag: String?) {
        try {
            if (!this.isAdded) {
                var mDismissed =
                    DialogFragment::class.java.getDeclaredField("mDismissed")
                mDismissed.isAccessible = true
                mDismissed[this] = false
                var mShownByMe = DialogFragment::class.java.getDeclaredField("mShownByMe")
                mShownByMe.isAccessible = true
                mShownByMe[this] = true
                val ft: FragmentTransaction = manager.beginTransaction()
                ft.add(this, tag)
                ft.commitAllowingStateLoss()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    companion object {

        /**
         * chargeTips1 goes only into a field, while chargeTips2 also goes into arguments. An
         * explicit null for chargeTips1 shows no text, and a null chargeTips2 falls back in
         * onCreate.
         */
        @kotlin.jvm.JvmStatic
        fun newInstance(
            chargeTips1: String? = "订单创建中，请稍等...",
            chargeTips2: String? = "正在查询充值结果中..."
        ): ToastDialogFragment {
            val args = Bundle()
            val fragment = ToastDialogFragment()
            args.putString("chargeTips2", chargeTips2)
            fragment.arguments = args
            fragment.chargeTips1 = chargeTips1
            fragment.chargeTips2 = chargeTips2
            return fragment
        }
    }
}
