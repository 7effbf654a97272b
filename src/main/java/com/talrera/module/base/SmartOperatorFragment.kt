/*
 * Shows a promotional banner as an overlay: style 1 is a full-screen dimmed card and any other
 * style is a top image. An optional countdown fills a progress bar and removes the fragment when
 * it ends. Tapping the image either opens the banner link or opens a payment dialog. The fragment
 * also removes itself when closed, when EventBus delivers event 2049 or 2060, or when it has no
 * banner.
 */
package com.talrera.module.base

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.CountDownTimer
import androidx.constraintlayout.widget.ConstraintLayout
import com.talrera.bean.other.SmartOperatorBannerVo
import com.talrera.compose.bean.MsgEvent
import com.talrera.module.common.PayCoinDialog
import com.talrera.util.APPUtils
import com.talrera.util.BannerTriggerManager
import com.talrera.util.image.ImageUtil
import com.talrera.voicebroadcast.databinding.FrSmartOperatorBinding
import de.greenrobot.event.EventBus

class SmartOperatorFragment : BaseKotlinFragment<FrSmartOperatorBinding>() {
    /**
     * Set only by newInstance and never saved to the arguments bundle, so a fragment the system
     * recreates has no banner; initData checks for this and removes itself.
     */
    private lateinit var banner: SmartOperatorBannerVo.SmartOperatorBanner

    companion object {
        @JvmStatic
        @SuppressLint("CommitTransaction")
        fun addView(activity: BaseActivity<*, *>, containerId: Int, banner: SmartOperatorBannerVo.SmartOperatorBanner) {
            // The "SMART" tag keeps at most one instance in this activity's fragment manager;
            // calling again while one is attached does nothing.
            val smartFragment = activity.supportFragmentManager.findFragmentByTag("SMART")
            if (smartFragment == null) {
                val fragment = newInstance(banner)
                activity.supportFragmentManager.beginTransaction().add(containerId, fragment, "SMART").commitAllowingStateLoss()
            }
        }

        fun newInstance(banner: SmartOperatorBannerVo.SmartOperatorBanner): SmartOperatorFragment {
            val fragment = SmartOperatorFragment()
            val args = Bundle()

            fragment.arguments = args
            fragment.banner = banner
            return fragment
        }
    }

    private var mTimer: TimeCount? = null

    override fun initData() {
        super.initData()
        if (!::banner.isInitialized) {
            remove()
            return
        }
        val viewBinding = viewBinding ?: return
        BannerTriggerManager.recordBannerTrigger(banner)
        if (banner.style == 1) {
            show(viewBinding.tkBg, viewBinding.base)
            hide(viewBinding.ivTopBase, viewBinding.ivTopClose)

            ImageUtil.loadInto(this, banner.pic, viewBinding.base)

            if (banner.exitTime > 0) {
                show(viewBinding.pbCenter)
                // The bar's maximum is exitTime in seconds; onTick fills it upward with the
                // elapsed seconds.
                viewBinding.pbCenter.max = banner.exitTime
            }
        } else {
            hide(viewBinding.tkBg, viewBinding.base, viewBinding.ivCloseCenter)
            show(viewBinding.ivTopBase, viewBinding.ivTopClose)

            ImageUtil.loadInto(this, banner.pic, viewBinding.ivTopBase)

            if(banner.location == 3){
                (viewBinding.ivTopBase.layoutParams as ConstraintLayout.LayoutParams).verticalBias = 0.869F
            }


            if (banner.exitTime > 0) {
                show(viewBinding.pbTop)
                viewBinding.pbTop.max = banner.exitTime
            }
        }

        if (banner.exitTime > 0) {
            // The timer works in milliseconds and ticks once a second; for example, exitTime 5
            // gives 5000 ms.
            mTimer = TimeCount(banner.exitTime * 1000L, 1000)
            mTimer?.start()
        }

        viewBinding.ivCloseCenter.setOnClickListener {
            remove()
        }
        viewBinding.ivTopClose.setOnClickListener {
            remove()
        }

        viewBinding.ivTopBase.setOnClickListener {
            showJump()
        }
        viewBinding.base.setOnClickListener {
            showJump()
        }

        // Swallow clicks on the dimmed background
        viewBinding.tkBg.setOnClickListener {  }
    }

    /**
     * Inner so that it can read banner and call the fragment's remove.
     */
    private inner class TimeCount(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {
        override fun onFinish() {
            remove()
        }

        override fun onTick(millisUntilFinished: Long) {
            // Elapsed whole seconds, using integer division; for example, exitTime 5 and 3000 ms
            // left gives progress 2.
            val time = banner.exitTime - millisUntilFinished / 1000
            if(banner.style == 1) {
                viewBinding?.pbCenter?.setProgressCompat(time.toInt(), true)
            }else{
                viewBinding?.pbTop?.setProgressCompat(time.toInt(), true)
            }
        }
    }

    private fun showJump() {
        //跳转
        if (banner.buyId.isNullOrEmpty()) {
            APPUtils.dealUrl(fragmentActivity, banner.link)
            remove()
            return
        }

        //支付
        val payDialogData = PayCoinDialog.PayDialogData(
            1,
            banner.purchaseFavor.rmb.toString(),
            banner.purchaseFavor.productId,
            0L,
            null,
            null,
            null
        )
        val payCoinDialog = PayCoinDialog.newInstance(payDialogData)
        payCoinDialog.zfbAward = banner.purchaseFavor.zfbAward
        // Maps the banner's 0 to 1 and 1 to 2; any other value becomes 3.
        payCoinDialog.defaultPayType = when(banner.purchaseFavor.defaultPayType){
            0->{
                1
            }
            1->{
                2
            }
            else->{
                3
            }
        }
        payCoinDialog.showAllowingLoss(activity?.supportFragmentManager, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with the unregister in onDestroy; EventBus delivers MsgEvent to onEventMainThread
        // on the main thread.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        // Cancelling stops pending ticks and onFinish from touching this fragment after it is
        // destroyed.
        mTimer?.cancel()
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    fun onEventMainThread(event: MsgEvent) {
        when (event.what) {
            // Both codes close the banner; any other event is ignored.
            2049,
            2060 -> {
                remove()
            }
        }
    }

    private fun remove() {
        // commitAllowingStateLoss lets removal run even after the activity has saved its state; if
        // the fragment is detached, activity is null and nothing happens.
        activity?.supportFragmentManager
            ?.beginTransaction()
            ?.remove(this)
            ?.commitAllowingStateLoss()
    }
}
