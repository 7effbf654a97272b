/*
 * Shows a merged doll with a reveal in steps once ComposeDollDialog reports a merge. It records a
 * display event, fills in the name and image, and starts a Lottie animation. When the Lottie ends,
 * the image fades in; partway through, the base, name and button fade in together. When that fade
 * ends, ivAnimGuang starts animating and the button becomes active, so a tap closes the dialog
 * only after the reveal.
 */
package com.talrera.module.chipCompose

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View
import com.talrera.module.base.CompatDialogK
import com.talrera.util.APPUtils
import com.talrera.util.LogUtil
import com.talrera.util.image.ImageUtil
import com.talrera.voicebroadcast.databinding.DialogComposeSuccessBinding

class ComposeSuccessDialog : CompatDialogK<DialogComposeSuccessBinding>() {

    companion object{
        @JvmStatic
        fun newInstance(dollName:String,dollImg:String):ComposeSuccessDialog{
            val args = Bundle()
            val fragment = ComposeSuccessDialog()
            args.putString("dollName", dollName)
            args.putString("dollImg", dollImg)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Read lazily from the Bundle on first use, so the values survive recreation; a missing key
     * gives "".
     */
    private val dollName: String by lazy { requireArguments().getString("dollName", "") }
    private val dollImg: String by lazy { requireArguments().getString("dollImg", "") }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val params2=HashMap<String,Any>()
        params2["sf_msg_title"] = "宝贝已合成"
        params2["advertise_type"] = "其他"
        APPUtils.eventPoint("PlanPopupDisplay",params2)

        val viewBinding = viewBinding ?: return

        // Stays disabled until the fade-in of the base, button and name finishes.
        viewBinding.tvSure.isEnabled = false
        viewBinding.tvDollName.text = dollName
        ImageUtil.loadInto(requireContext(),dollImg,viewBinding.civImg)

        viewBinding.lottieView.addAnimatorListener(object : AnimatorListenerAdapter(){

            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // Removes itself, so a later end of the Lottie cannot start the fade again.
                viewBinding.lottieView.removeAnimatorListener(this)
                // The update listener fires on many frames inside the 0.2–0.3 window; this flag
                // starts the inner fade only once.
                var isAnimator = false
                viewBinding.civImg
                    .animate()
                    .alpha(0f)
                    .alpha(1f)
                    .setUpdateListener {
                        val value = it.animatedValue as Float
                        LogUtil.d("透明度展示:$value")
                        // Starts the second fade while the image is still fading in, so the two
                        // overlap.
                        if (value > 0.2f && value < 0.3f){
                            if (isAnimator){
                                return@setUpdateListener
                            }
                            isAnimator = true
                            AnimatorSet().apply {
                                playTogether(
                                    ObjectAnimator.ofFloat(viewBinding.base,View.ALPHA, 0f,1f),
                                    ObjectAnimator.ofFloat(viewBinding.tvSure,View.ALPHA, 0f,1f),
                                    ObjectAnimator.ofFloat(viewBinding.tvDollName,View.ALPHA, 0f,1f)
                                )
                                duration = 320
                                addListener(object : AnimatorListenerAdapter(){
                                    override fun onAnimationEnd(animation: Animator) {
                                        super.onAnimationEnd(animation)
                                        // Runs only after all three views have finished fading in.
                                        viewBinding.ivAnimGuang.startAnimation()
                                        viewBinding.tvSure.isEnabled = true
                                    }
                                })
                                start()
                            }
                        }
                    }
                    .setDuration(360)
                    .start()
            }
        })

        // Started after the listener is attached, so its end is not missed.
        viewBinding.lottieView.playAnimation()

        viewBinding.tvSure.setOnClickListener {


            val map = HashMap<String, Any?>() // 通用点击事件参数
            map["advertise_name"] = "宝贝已合成"
            map["advertise_type"] = "其他"
            map["advertise_id"] = ""
            map["target_url"] = ""
            // Records the click before closing, with an empty target.
            APPUtils.eventPoint("PlanPopupClick",map)

            dismissAllowingStateLoss()

        }
    }
}
