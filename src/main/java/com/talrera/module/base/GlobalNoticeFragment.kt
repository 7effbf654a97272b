/*
 * Shows queued "caught" notices one at a time as a banner that slides in from the right, pauses,
 * and slides out to the left. Items wait in App.app.floatQueue. The static showView helpers add
 * items to that queue, then either attach this fragment to the activity's content view under tag
 * "TAG" or call next() on the one already attached. next() fills the binding from one polled item
 * and starts animateIn, and the animation's end calls next() again until the queue is empty and
 * the fragment removes itself. mStop follows pause and resume, isAnimationEnd allows only one
 * banner in flight, and EventBus event 2025 can restart the chain.
 */
package com.talrera.module.base

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import com.talrera.bean.GlobalNoticeData
import com.talrera.compose.bean.MsgEvent
import com.talrera.module.account.Account
import com.talrera.module.app.App
import com.talrera.module.wwj.GameState
import com.talrera.util.APPUtils
import com.talrera.util.image.ImageUtil
import com.talrera.voicebroadcast.databinding.FrGlobalNoticeBinding
import com.tencent.mmkv.MMKV
import de.greenrobot.event.EventBus
import java.util.Collections
import java.util.Random

class GlobalNoticeFragment : BaseKotlinFragment<FrGlobalNoticeBinding>() {

    /**
     * Starts true, so nothing is shown before the first onResume. While it is true, next() and
     * updateView do nothing, and a newly started animation is paused at once.
     */
    private var mStop = true
    private var layoutListener: View.OnLayoutChangeListener? = null
    private var noticeAnimator: AnimatorSet? = null
    /**
     * Is false from the start of animateIn until the AnimatorSet ends. next() returns early while
     * it is false, so a new item never interrupts a running banner.
     */
    var isAnimationEnd = true
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    companion object {
        @JvmStatic
        fun newInstance(): GlobalNoticeFragment {
            val args = Bundle()
            val fragment = GlobalNoticeFragment()
            fragment.arguments = args
            return fragment
        }

        @JvmStatic
        fun showView(activity: BaseActivity<*, *>) {
            // The fixed tag lets a later call reuse the attached fragment instead of adding
            // another.
            val fragment = activity.supportFragmentManager.findFragmentByTag("TAG")
            if (fragment == null) {
                val message = newInstance()
                activity.supportFragmentManager
                    .beginTransaction()
                    .add(android.R.id.content, message, "TAG").commitAllowingStateLoss()
            } else {
                (fragment as GlobalNoticeFragment).next()
            }
        }

        @JvmStatic
        fun showView(activity: BaseActivity<*, *>, hit: GlobalNoticeData.GloBalInfo?) {
            val fragment = activity.supportFragmentManager.findFragmentByTag("TAG")
            // A null hit adds nothing, but an attached fragment is still nudged with next().
            hit?.let { App.app.floatQueue.addLast(it) }
            if (fragment == null) {
                val message = newInstance()
                activity.supportFragmentManager
                    .beginTransaction()
                    .add(android.R.id.content, message, "TAG").commitAllowingStateLoss()
            } else {
                (fragment as GlobalNoticeFragment).next()
            }
        }

        @JvmStatic
        fun showView(activity: BaseActivity<*, *>, list: List<GlobalNoticeData.GloBalInfo>) {
            val fragment = activity.supportFragmentManager.findFragmentByTag("TAG")
            // Items are appended first, so the shuffle below also mixes items queued earlier. It
            // only runs when a new fragment is being created.
            App.app.floatQueue.addAll(list)
            if (fragment == null) {
                // 创建消息 Fragment
                val message = newInstance()

                // 随机打散队列
                Collections.shuffle(App.app.floatQueue)

                // 显示消息 Fragment
                activity.supportFragmentManager
                    .beginTransaction()
                    .add(android.R.id.content, message, "TAG").commitAllowingStateLoss()
            } else {
                (fragment as GlobalNoticeFragment).next()
            }
        }
    }

    /**
     * Runs in sequence: a 1500 ms decelerating slide from x = width to 0, a 1000 ms hold, then a
     * 700 ms slide to -width. For a 1080 px wide view, each item takes about 3.2 s on screen.
     */
    fun animateIn(tar: View) {
        isAnimationEnd = false
        val animatorIn =
            ObjectAnimator.ofFloat(
                tar,
                View.TRANSLATION_X,
                tar.width.toFloat(),
                0f
            )
        animatorIn.interpolator = DecelerateInterpolator()
        animatorIn.duration = 1500

        //第二个动画
        val animatorOut =
            ObjectAnimator.ofFloat(
                tar,
                View.TRANSLATION_X,
                0f,
                -tar.width.toFloat()
            )
        animatorOut.startDelay = 1000
        animatorOut.duration = 700

        // 合并动画
        val set = AnimatorSet().apply {

            playSequentially(animatorIn, animatorOut)
            // The end callback clears the stored animator and raises isAnimationEnd before calling
            // next(), otherwise next() would see a running banner and stop the chain.
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    noticeAnimator = null
                    isAnimationEnd = true
                    tar.visibility = View.INVISIBLE
                    next()
                }

                override fun onAnimationStart(animation: Animator) {
                    tar.visibility = View.VISIBLE
                }
            })
            start()
            // If the fragment was paused before the animation started, it is frozen here and
            // resumed by onResume.
            if (mStop) {
                pause()
            }
        }
        noticeAnimator = set
    }

    fun next() {
        // Nothing runs while paused, while a banner is moving, or after the view is gone.
        if (mStop || !isAnimationEnd || view == null) return
        // A view that has not been laid out yet has width 0, so isFirst makes updateView wait for
        // a layout pass before sliding.
        if (App.app.floatQueue.isEmpty()) remove() else viewBinding?.updateView(view?.isLaidOut != true)
    }

    private fun remove() {
        activity?.supportFragmentManager?.beginTransaction()?.remove(this@GlobalNoticeFragment)
            ?.commitAllowingStateLoss()
    }

    private val colors = listOf("#A466FF,#6B9EFF", "#FF98EC,#D15FFF")

    private fun FrGlobalNoticeBinding.updateView(isFirst: Boolean) {
        // This is a per-user switch that defaults to on. When it is off, no item is polled, so the
        // queue keeps its items for later.
        if (!MMKV.defaultMMKV().decodeBool("is_open_global_notice" + Account.curUid(), true)) {
            if (isFirst)view?.visibility = View.INVISIBLE
            return
        }

        if (mStop) return
        // Null means the queue is empty. On the first run this removes the fragment, and later
        // runs end through next().
        val poll = App.app.floatQueue.poll()
        if (poll == null) {
            if (isFirst) remove()
            return
        }

        // The flag is cleared before the UI is filled, so events arriving meanwhile cannot start a
        // second item.
        isAnimationEnd = false

        ImageUtil.loadInto(this@GlobalNoticeFragment, poll.avatar, civAvatar)

        if (!TextUtils.isEmpty(poll.headWearImage)) {
            show(ivImgPendant)
            ImageUtil.loadInto(this@GlobalNoticeFragment, poll.headWearImage, ivImgPendant)
        } else {
            hide(ivImgPendant)
        }

        // The index chooses both the gradient string and the matching avatar border colour.
        val i = Random().nextInt(2)
        val s = colors[i]

        civAvatar.setBorderColor(if (i == 0) 0XFF9C5DFF.toInt() else 0XFFFC94ED.toInt())
        tvContent.apply {
            val layoutParams = layoutParams
            (layoutParams as ConstraintLayout.LayoutParams).matchConstraintMaxWidth =
                (App.screen_width * 0.853f).toInt()

            text = poll.nick + "刚刚抓中了" + poll.dollName
            sv.setGradientColor(s, true)
            sv.setOnClickListener {
                // Taps are ignored once the game state has reached START or later.
                if (MyContext.gameState.isAtLeast(GameState.GameStatus.START)) return@setOnClickListener
                APPUtils.dealUrl(this@GlobalNoticeFragment.context, "app://jumpRoom?roomId=${poll.roomId}&dollId=${poll.dollId}")
            }
        }

        val tar = view ?: return
        if (isFirst) {
            // This is a one-shot listener. It removes itself on the first layout, when the width
            // is known, then animates.
            layoutListener = object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View?,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    tar.removeOnLayoutChangeListener(this)
                    layoutListener = null
                    animateIn(tar)
                }
            }

            tar.addOnLayoutChangeListener(layoutListener)
        } else {
            animateIn(tar)
        }
    }

    /**
     * Listeners are removed before cancel() so that the cancel's end callback does not call next()
     * on a destroyed view.
     */
    override fun onDestroyView() {
        mStop = true
        layoutListener?.let { view?.removeOnLayoutChangeListener(it) }
        layoutListener = null
        noticeAnimator?.removeAllListeners()
        noticeAnimator?.cancel()
        noticeAnimator = null
        isAnimationEnd = true
        viewBinding = null
        myView = null
        super.onDestroyView()
    }

    /**
     * Only event code 2025 is handled. It restarts the chain when the fragment is running and
     * either idle or hidden.
     */
    fun onEventMainThread(event: MsgEvent) {
        if (event.what != 2025) return

        if (!mStop && (isAnimationEnd || view?.visibility == View.INVISIBLE)) next()
    }

    override fun onPause() {
        mStop = true
        noticeAnimator?.pause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        mStop = false
        // A paused banner continues from where it stopped. Otherwise, the next queued item is
        // tried.
        if (noticeAnimator?.isPaused != true) next() else noticeAnimator?.resume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view stays hidden until the first banner's animation starts.
        view.visibility = View.INVISIBLE
    }
}
