/*
 * Shows a dialog announcing one lottery prize taken from a LotteryResultInfo that newInstance
 * stores straight on the instance, so a recreated instance lacks it and onViewCreated dismisses
 * itself. Otherwise onViewCreated logs a display event, loads the prize image, calls showResult to
 * fill the texts and fade views in, and wires the confirm button. That button dismisses when there
 * is no game record id; otherwise it opens a share dialog that reuses the loaded image as its
 * icon. Both branches log a click event.
 */
package com.talrera.module.fanshang

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import com.dravitor.wheretogo.R
import com.talrera.bean.other.LotteryResultInfo
import com.talrera.module.account.Account
import com.talrera.module.app.App
import com.talrera.module.app.AppConfig
import com.talrera.module.base.CompatDialogK
import com.talrera.module.common.ShareDialog
import com.talrera.util.APPUtils
import com.talrera.util.WebShareParam
import com.talrera.util.image.ImageUtil
import com.talrera.voicebroadcast.databinding.FrFanshangAnimationBinding

@Deprecated("新版已在SuccessFailNewDialog里替代")
class FanShangCardFragment : CompatDialogK<FrFanshangAnimationBinding>() {

    companion object {

        @JvmStatic
        fun newInstance(lotteryResultInfo: LotteryResultInfo): FanShangCardFragment {
            val args = Bundle()
            val fragment = FanShangCardFragment()
            fragment.arguments = args
            fragment.lotteryResultInfo = lotteryResultInfo
            return fragment
        }
    }

    private lateinit var lotteryResultInfo: LotteryResultInfo

    private val lotteryResource: Int
        get() {
            return if (lotteryResultInfo.rewardType < 0) R.drawable.wm
            else if (lotteryResultInfo.rewardType < 4) R.drawable.wn
            else if (lotteryResultInfo.rewardType < 7) R.drawable.wo
            else R.drawable.wp
        }

    private val lotteryResult: String
        get() = lotteryResultInfo.loRewName

    override
        fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a live binding there are no views to fill, so nothing is set up.
        val viewBinding = viewBinding ?: return
        if (!::lotteryResultInfo.isInitialized) {
            dismissAllowingStateLoss()
            return
        }

        val hashMap = HashMap<String, Any>()
        hashMap["sf_msg_title"] = "获得欧气赏"
        hashMap["advertise_type"] = "其他"
        APPUtils.eventPoint("PlanPopupDisplay", hashMap)

        // The bitmap reaches ivImg asynchronously and failure is ignored, so ivImg may have no
        // drawable when sharing; the share code then skips the custom icon.
        ImageUtil.loadOnly(this, lotteryResultInfo.dollImg, object : ImageUtil.DownOnlyListener {
            override fun success(bmp: Bitmap?) {
                viewBinding.ivImg.setImageBitmap(bmp)
            }

            override fun failed() {
            }
        })

        showResult()
        // The label set in showResult matches this branch: an empty gameRecordId only dismisses,
        // while a present one opens sharing and leaves this dialog open.
        viewBinding.tvOk.setOnClickListener {

            var hashMap2 = HashMap<String, Any>()
            hashMap2["advertise_name"] = "获得欧气赏"
            hashMap2["advertise_type"] = "其他"
            hashMap2["advertise_id"] = ""//弹窗id

            if (TextUtils.isEmpty(lotteryResultInfo.gameRecordId)) {
                dismissAllowingStateLoss()
            } else {
                APPUtils.shareSuccess(lotteryResultInfo.gameRecordId)

                //调起app分享弹窗
                val webShareParam = WebShareParam()
                webShareParam.setTitle(lotteryResultInfo.dollName)
                webShareParam.setContent("娃娃机加入欧气赏功能，开出幸运大奖")
                // H5_SHARE_FANSHANG is filled in order with the user id, doll id, record id, the
                // current time in whole seconds (millis / 1000), and the platform.
                webShareParam.setLinkurl(String.format(AppConfig.H5_SHARE_FANSHANG, Account.curUid(), lotteryResultInfo.dollId, lotteryResultInfo.gameRecordId, System.currentTimeMillis() / 1000, App.platForm))
                val shareDialog = ShareDialog.newInstance(context, webShareParam)
                shareDialog.setDollId(lotteryResultInfo.dollId)
                val drawable = viewBinding.ivImg.drawable
                if (drawable != null) {
                    // The cast relies on ivImg holding a BitmapDrawable, which setImageBitmap
                    // above installs.
                    shareDialog.setCustomIcon((drawable as BitmapDrawable).bitmap)
                }
                shareDialog.showAllowingLoss(childFragmentManager, null)

                // target_url is recorded only on the share path.
                hashMap2["target_url"] = ShareDialog::class.qualifiedName.toString()

            }
            // The click event is sent for both branches, after the share dialog is shown.
            APPUtils.eventPoint("PlanPopupClick", hashMap2)
        }
        // The glow animation starts right away, independent of the fade set up in showResult.
        viewBinding.ivAnimGuang.startAnimation()
    }

    /**
     * Fills the title, button label, prize name and background image, then fades views in before
     * starting the background animations.
     */
    private fun showResult() {
        val viewBinding = viewBinding ?: return

        viewBinding.title.text = lotteryResultInfo.dollName
        if (TextUtils.isEmpty(lotteryResultInfo.gameRecordId)) {
            viewBinding.tvOk.text = "开心收下"
        } else {
            viewBinding.tvOk.text = "分享炫耀"
        }
        viewBinding.ctvShang.setLeftText(lotteryResult)
        ImageUtil.loadInto(context, lotteryResultInfo.bgImg, viewBinding.ivShang)
        // A negative rewardType shrinks the prize text to s14 and moves it down by the same
        // dimension.
        if (lotteryResultInfo.rewardType < 0) {
            viewBinding.ctvShang.setLeftSize(resources.getDimension(com.talrera.compose.R.dimen.s14))
            (viewBinding.ctvShang.layoutParams as ConstraintLayout.LayoutParams).topMargin = resources.getDimensionPixelSize(com.talrera.compose.R.dimen.s14)
        }

        // ivShang, ctvShang and close all fade from 0 to 1 together over 800 ms at a linear rate.
        val animFc = ObjectAnimator.ofFloat(viewBinding.ivShang, "alpha", 0f, 1f)
        val animTv = ObjectAnimator.ofFloat(viewBinding.ctvShang, "alpha", 0f, 1f)
        val animcl = ObjectAnimator.ofFloat(viewBinding.close, "alpha", 0f, 1f)

        val animatorSet = AnimatorSet().apply {
            duration = 800
            interpolator = LinearInterpolator()
            playTogether(animFc, animTv, animcl)
            addListener(object : AnimatorListenerAdapter() {
                // Marks ctvShang and tvOk clickable and starts the two background animations only
                // after the fade ends.
                override fun onAnimationEnd(animation: Animator) {
                    viewBinding.ctvShang.isClickable = true
                    viewBinding.tvOk.isClickable = true
                    viewBinding.ivBg.startAnimation()
                    viewBinding.ivBgGuang.startAnimation()
                }
            })
        }
        animatorSet.start()
    }
}
