package com.talrera.module.flipCard

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Html
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dravitor.wheretogo.R
import com.talrera.bean.other.EnterRoomInfo
import com.talrera.bean.other.FlipCardJCInfo
import com.talrera.compose.bean.MsgEvent
import com.talrera.module.base.BaseActivity
import com.talrera.module.base.CompatDialogK
import com.talrera.module.base.MiniDialogActivity
import com.talrera.module.common.adapter.BaseViewHolder
import com.talrera.module.common.adapter.LinearDivider
import com.talrera.module.common.adapter.RecyclerAdapter
import com.talrera.module.wwj.WaWaFragment
import com.talrera.voicebroadcast.databinding.DialogFanpaiResultBinding
import com.dorsavik.minisdk.MiniManager

import de.greenrobot.event.EventBus

/**
 * 【旧版】翻牌结果弹框
 *
 * 作用：展示翻牌的结果，包括奖品卡片、奖励列表和后续操作选项。
 *
 * 当前状态：已弃用。
 */
@Deprecated(message = "旧版逻辑推翻，新版使用V2")
class FlipCardResultDialog : CompatDialogK<DialogFanpaiResultBinding>() {

    /**
     * Assigned directly by newInstance rather than read from the arguments Bundle, so both must be
     * set before onViewCreated runs, which reads them right away.
     */
    private lateinit var data: FlipCardJCInfo
    private lateinit var room: EnterRoomInfo.RoomInfo

    /**
     * Lazy, so the adapter is built on first access in onViewCreated, when context is available;
     * the layout id is passed through to RecyclerAdapter for each row.
     */
    private val headAdapter by lazy { MyHeadAdapter(context, R.layout.iq) }
    private val adapter by lazy { MyAdapter(context, R.layout.`is`) }

    companion object {
        /**
         * 创建一个新的FlipCardResultDialog实例。
         */
        fun newInstance(data: FlipCardJCInfo, roomInfo: EnterRoomInfo.RoomInfo): FlipCardResultDialog {
            // The Bundle stays empty; the result and room data reach the fragment only through the
            // fields assigned below.
            val args = Bundle()

            val fragment = FlipCardResultDialog().apply {
                arguments = args
            }
            fragment.data = data
            fragment.room = roomInfo
            return fragment
        }
    }

    /**
     * 播放动画
     */
    private fun playAnimation(binding: DialogFanpaiResultBinding) {
        // The flag selects both the image asset folder and the animation file, so each pair must
        // stay matched.
        val highReward = data.highReward
        val folderName = if (highReward) "flipGaoji" else "flipPutong"
        val anim = if (highReward) "flip_gaoji.json" else "flip_putong.json"
        with(binding) {
            lottie.imageAssetsFolder = folderName
            lottie.setAnimation(anim)
            // While the animation plays, close and the action button are disabled. Head item
            // clicks also check stButton.isEnabled, so they are blocked too.
            lottie.addAnimatorListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    ivClose.isEnabled = false
                    stButton.isEnabled = false
                }

                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // The listener removes itself, so the fade-in below is started only once per
                    // play.
                    lottie.removeAnimatorListener(this)
                    // The controls are re-enabled only after the 500 ms fade of base ends, not
                    // when the animation ends.
                    base.animate().alpha(1f).setDuration(500)
                            .setListener(object : AnimatorListenerAdapter() {
                                override fun onAnimationEnd(animation: Animator) {
                                    super.onAnimationEnd(animation)
                                    ivClose.isEnabled = true
                                    stButton.isEnabled = true
                                    // Only when MiniManager reports running is the host activity,
                                    // cast to BaseActivity, told the flip succeeded.
                                    if (MiniManager.getInstance()
                                                    .isRunning()
                                    ) (activity as BaseActivity<*, *>).handleFlipSuccess()
                                }
                            })
                            .start()
                }
            })
            lottie.playAnimation()
        }
    }

    /**
     * Override onViewCreated method of Fragment
     */
    override fun onViewCreated(
            view: View,
            savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Without a binding the method returns before the lists, labels or animation are set up.
        val binding = viewBinding ?: return

        binding.rvHead.layoutManager =
                LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.rvHead.adapter = headAdapter
        headAdapter.setNewData(data.goodsList)
        val leftRight = resources.getDimensionPixelSize(com.talrera.compose.R.dimen.s14)
        val topBottom = resources.getDimensionPixelSize(com.talrera.compose.R.dimen.s9)
        binding.rvHead.addItemDecoration(
                LinearDivider(leftRight, topBottom)
        )
        binding.rvList.layoutManager =
                LinearLayoutManager(context)
        binding.rvList.adapter = adapter
        adapter.setNewData(data.rewards)
        // Nested scrolling is turned off, so the reward list does not scroll on its own inside its
        // parent.
        binding.rvList.isNestedScrollingEnabled = false
        // For example, myTimes 2 gives "继续翻牌". myTimes 0 with sellout false and leftNum 3 gives
        // "继续玩". leftNum 0 or sellout true gives "去看看". The click handler below branches on this
        // text, so the strings must change together.
        binding.stButton.text =
                if (data.myTimes > 0) "继续翻牌" else if (!data.sellout) {
                    if (data.leftNum != 0) "继续玩" else "去看看"
                } else "去看看"
        binding.tvLeftNum.text = "剩余奖品数量：${data.leftNum} / ${data.totalNum}"
        // The bar shows the remaining share; leftNum 3 of totalNum 10 fills 30%.
        binding.progressbar.max = data.totalNum
        binding.progressbar.progress = data.leftNum
        playAnimation(binding)
        // In a MiniDialogActivity, unless another flip is available, the whole bottom section and
        // the button are hidden, leaving only close.
        if (binding.stButton.text != "继续翻牌" && activity is MiniDialogActivity) {
            hideView(
                    binding.ivBottom,
                    binding.space,
                    binding.svBottom,
                    binding.progressbar,
                    binding.tvLeftNum,
                    binding.rvHead,
                    binding.stButton
            )
        }
        binding.stButton.setOnClickListener {
            when {
                // The parent fragment is cast to WaWaFragment, so this branch needs the dialog to
                // be shown as its child.
                binding.stButton.text == "去看看" -> {
                    val wwj =
                            this.parentFragment as WaWaFragment
                    wwj.handleNextFlipCard(data.nextDollId)
                }

                // In a MiniDialogActivity a new FlipCardDialog is opened with a fresh RoomInfo
                // that carries only this room's dollId and roomId. Otherwise event 2058 is posted.
                // "继续玩" falls through to the else branch and posts 2059.
                binding.stButton.text == "继续翻牌" -> {
                    if (activity is MiniDialogActivity) {
                        val info = EnterRoomInfo.RoomInfo()
                        info.dollId = room.dollId
                        info.roomId = room.roomId
                        FlipCardDialog.newInstance(info, 0, 0).showAllowingLoss((activity as BaseActivity<*, *>).supportFragmentManager, null)
                    } else EventBus.getDefault()
                            .post(MsgEvent.obtain(2058))
                }

                else -> {
                    EventBus.getDefault().post(MsgEvent.obtain(2059))
                }
            }
            // The dialog is dismissed after every branch, including after the new flip dialog is
            // shown.
            this@FlipCardResultDialog.dismissAllowingStateLoss()
        }

        binding.ivClose.setOnClickListener {
            this@FlipCardResultDialog.dismissAllowingStateLoss()
            // When hosted by a MiniDialogActivity, closing also finishes that activity.
            if (activity is MiniDialogActivity) {
                activity?.finish()
            }
        }
    }

    /**
     * Override setupDialog method of Fragment
     */
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        val window = dialog.window
        // Dim amount 0 keeps the content behind the dialog undarkened.
        window?.setDimAmount(0f)
    }

    /**
     * Inner, so the click handler can reach viewBinding and childFragmentManager of the dialog.
     */
    private inner class MyHeadAdapter(
            context: Context?,
            layout: Int
    ) :
            RecyclerAdapter<FlipCardJCInfo.GoodsInfo>(context, layout) {

        override fun convert(
                helper: BaseViewHolder,
                item: FlipCardJCInfo.GoodsInfo
        ) {
            helper.setImageUrl(R.id.q3, item.levelIcon)
            helper.setImageUrl(R.id.ff, item.dollImg)
            helper.setText(R.id.ac4, item.dollName)
            // Per-prize stock is shown as left over total, for example 2 and 5 give "2/5".
            helper.setText(R.id.ac3, item.leftNum.toString() + "/" + item.totalNum)
            helper.setOnItemClickListener {
                val binding = viewBinding
                // The detail dialog opens only once stButton is enabled, that is, after the
                // animation and fade have finished.
                if (binding?.stButton != null && binding.stButton.isEnabled) {
                    FlipCardDetailDialog.newInstance(item).showAllowingLoss(
                        childFragmentManager, null
                    )
                }
            }
        }
    }

    private inner class MyAdapter(context: Context?, layout: Int) :
            RecyclerAdapter<FlipCardJCInfo.BoxInfo>(context, layout) {

        override fun convert(
                helper: BaseViewHolder,
                item: FlipCardJCInfo.BoxInfo
        ) {
            // The box number labels each reward row; boxId 3 shows "3 号格：".
            helper.setText(R.id.adz, item.boxId.toString() + " 号格：")
            helper.setImageUrl(R.id.ff, item.cover)
            helper.setImageUrl(R.id.q3, item.levelIcon)
            helper.setText(R.id.ac4, item.dollName)
            // Points are formatted into string resource mk, and the result is parsed as HTML so
            // its markup is rendered.
            helper.setText(
                    R.id.aef,
                    Html.fromHtml(mContext.getString(R.string.mk, item.points))
            )
        }
    }
}
