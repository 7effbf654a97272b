/*
 * Shows a flip-card prize pool for a room and lets the player pick boxes and open them.
 * onViewCreated wires two lists (prize summary and a five-column box grid) and fetches the pool
 * through reqData. reqData also sets how many picks are allowed and how the bottom button looks.
 * Box taps change the adapter's selection, and showSelectCount rewrites the labels to match. The
 * bottom button or the countdown's end calls submitSelect, which sends the first selected box and
 * then shows the result dialog and closes the parent dialog, or clears the picks on failure.
 */
package com.talrera.module.flipCard

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Html
import android.text.TextUtils
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.dravitor.wheretogo.R
import com.talrera.bean.other.EnterRoomInfo
import com.talrera.bean.other.FlipCardJCInfo
import com.talrera.bean.other.FlipCardJCInfo.BoxInfo
import com.talrera.bean.other.FlipCardJCInfo.GoodsInfo
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.kt.setRichTextContent
import com.talrera.compose.kt.showToast
import com.talrera.compose.net.Tcallback
import com.talrera.compose.util.LogUtil
import com.talrera.module.app.App
import com.talrera.module.base.BaseActivity
import com.talrera.module.base.BaseKotlinFragment
import com.talrera.module.common.CommonItemDecoration
import com.talrera.module.common.adapter.BaseViewHolder
import com.talrera.module.common.adapter.LinearDivider
import com.talrera.module.common.adapter.RecyclerAdapter
import com.talrera.module.main.WebViewActivity
import com.talrera.module.wwj.ITwoBtnClick2Listener
import com.talrera.module.wwj.WaWaFragmentV2
import com.talrera.module.wwj.WaWaLiveRoomActivity
import com.talrera.net.DollService
import com.talrera.util.APPUtils
import com.talrera.voicebroadcast.databinding.FrFanpaiJcBinding

class FlipCardChiFragment : BaseKotlinFragment<FrFanpaiJcBinding>() {

    /**
     * 房间
     */
    lateinit var room: EnterRoomInfo.RoomInfo

    /**
     * Binds the prize summary list (goodsList from the pool response).
     */
    private val headAdapter by lazy { MyHeadAdapter(context, R.layout.iq) }

    /**
     * Binds the box grid (boxList), and its selectItems hold the player's current picks.
     */
    private val adapter: MyAdapter by lazy { MyAdapter(context, R.layout.ip) }

    /**
     * 最大可选择次数
     */
    private var selectMax = 0

    private var mTimer: TimeCount? = null
    /**
     * Seconds for the countdown, set by newInstance. Any value above 0 starts TimeCount in
     * onViewCreated.
     */
    private var leftTime = 15

    /**
     * Loaded in onViewCreated and used for box numbers in MyAdapter; null until then.
     */
    private var typeface: Typeface? = null
    /**
     * Guards submitSelect against a second request while one is in flight. It is reset only on a
     * failed response.
     */
    var clickOpen = false
    /**
     * Set when the countdown finishes, so a failed automatic open still closes the parent dialog.
     */
    private var isEnd = false

    /**
     * Sends only the first selected box, as its boxId text. An empty string when nothing is picked
     * makes submitSelect send eggType 1.
     */
    private fun getSelectBoxIndex(): String {
        return if (adapter.selectItems.isEmpty()) ""
        else adapter.selectItems[0]?.boxId.toString()
    }

    private inner class MyHeadAdapter(context: Context?, layout: Int) :
        RecyclerAdapter<GoodsInfo>(context, layout) {
        /**
         * dollId picks the display: above 0 shows the prize image and name; -1 shows a fixed
         * drawable and "<rewardValue> 积分"; 0 shows the other drawable and "再接再厉"; other negative
         * ids use that drawable with dollName.
         */
        override fun convert(helper: BaseViewHolder, item: GoodsInfo) {
            if (item.levelIcon.isNullOrEmpty()) {
                helper.setVisibleNotGone(R.id.q3, false)
            } else {
                helper.setVisibleNotGone(R.id.q3, true)
                helper.setImageUrl(R.id.q3, item.levelIcon)
            }
            if (item.dollId > 0) {
                helper.setImageUrl(R.id.ff, item.dollImg)
            } else {
                helper.setImageResource(
                        R.id.ff, when (item.dollId) {
                    -1 -> R.drawable.mc
                    else -> R.drawable.md
                })
            }
            helper.setText(R.id.ac4, when (item.dollId) {
                -1 -> "${item.rewardValue} 积分"
                0 -> "再接再厉"
                else -> item.dollName
            })
            helper.setText(R.id.ac3, "${item.leftNum}/${item.totalNum}")
            // The two views below swap on stock: with leftNum 0 the first is shown and the
            // probability hidden; with leftNum 3 the reverse.
            helper.setVisible(R.id.s6, item.leftNum <= 0)
            helper.setText(R.id.a6x, APPUtils.subZeroAndDot(item.probability) + "%")
            helper.setVisible(R.id.a6x, item.leftNum > 0)
            // Only real prizes (dollId > 0) open the detail dialog, shown on this fragment's child
            // manager.
            helper.setOnItemClickListener {
                if (item.dollId <= 0) return@setOnItemClickListener// 积分、再接再厉,配置为<=0
                FlipCardDetailDialog.newInstance(item).showAllowingLoss(childFragmentManager,null)
            }
        }

    }

    private inner class MyAdapter(context: Context?, layout: Int) :
        RecyclerAdapter<BoxInfo>(context, layout) {
        /**
         * Empty placeholder cells hide the three views that only filled boxes use.
         */
        override fun convertEmpty(helper: BaseViewHolder) {
            super.convertEmpty(helper)
            helper.setVisible(R.id.l7, false)
            helper.setVisible(R.id.d8, false)
            helper.setVisible(R.id.l9, false)
        }

        override fun convert(helper: BaseViewHolder, item: BoxInfo) {
            helper.setText(R.id.afp, item.boxId.toString())
            helper.setVisible(R.id.afp, item.state != 1)
            helper.setTypeface(R.id.afp, typeface)
            // state 1 is handled as an opened box showing its prize cover. Any other state is an
            // unopened box showing its number and selection highlight.
            if (item.state != 1) {
                helper.setVisibleNotGone(R.id.q3, false)
                helper.setVisibleNotGone(R.id.acs, false)
                helper.setVisible(R.id.qk, false)
                helper.setVisible(R.id.qd, true)
                helper.setSelected(R.id.afp, item.isSelected)
                helper.setSelected(R.id.qd, item.isSelected)
            } else {
                if (item.dollId > 0) {
                    helper.setImageUrl(R.id.ff, item.cover)
                } else {
                    helper.setImageResource(R.id.ff, when (item.dollId) {
                        -1 -> R.drawable.mc
                        else -> R.drawable.md
                    })
                }
                if (item.levelIcon.isNullOrEmpty()) {
                    helper.setVisibleNotGone(R.id.q3, false)
                } else {
                    helper.setVisibleNotGone(R.id.q3, true)
                    helper.setImageUrl(R.id.q3, item.levelIcon)
                }
                helper.setVisible(R.id.acs, true)
                helper.setVisible(R.id.qk, true)
                helper.setVisible(R.id.qd, false)
                helper.setText(R.id.acs, item.boxId.toString())
            }
            helper.setOnItemClickListener {

                // Taps toggle selection only on unopened boxes and only while selectMax is
                // non-zero. The labels and the whole grid are then refreshed so the highlight and
                // the "已选" text stay in step.
                if (item.state != 1 && selectMax != 0) {
                    //没开
                    if (item.isSelected) {
                        this.unSelectItem(item)
                    } else {
                        this.setSelectItem(item)
                    }

                    showSelectCount()

                    this.notifyDataSetChanged()
                }
            }
        }

    }

    /**
     * Loads the pool for room.dollId and, on a positive code, fills both lists, the title, the
     * remaining-count text and progress bar, and the grandparent WaWaFragmentV2's flip count when
     * that parent exists.
     */
    private fun reqData() {
        App.zwwRetrofit
            .create(DollService::class.java)
            .reqFlipCardJiangChi(room.dollId)
            .enqueue(object : Tcallback<BaseEntity<FlipCardJCInfo>>() {
                override fun onCallback(bean: BaseEntity<FlipCardJCInfo>, code: Int) {
                    if (code > 0) {
                        viewBinding?.apply {
                            headAdapter.setNewData(bean.data.goodsList)
                            adapter.setNewData(bean.data.boxList)

                            tvTitle.text = bean.data.description

                            tvLeftNum.text = "剩余奖品数量：" + bean.data.leftNum + " / " + bean.data.totalNum

                            (parentFragment?.parentFragment as WaWaFragmentV2?)?.apply {
                                flushFlipCount(bean.data.leftNum,bean.data.totalNum)
                            }

                            progressbar.setMax(bean.data.totalNum)
                            progressbar.setProgress(bean.data.leftNum)

                            selectMax = bean.data.myTimes

                            //售罄且剩余时间大于0
                            var fan = bean.data.sellout && bean.data.leftTime > 0

                            tvSelectCount.text = Html.fromHtml(App.mContext.resources
                                .getString(R.string.mi, selectMax))





                            // The button's constraints change with the pick count. With picks left
                            // it gets a top margin and no bottom constraint; otherwise margin 0
                            // and its bottom is aligned to ivBottom.
                            val layoutParams = ivButton.layoutParams as ConstraintLayout.LayoutParams
                            if (selectMax > 0) {
                                tvSelect.text = "请选赏"
                                ivBottom.isEnabled = true
                                ivButton.isSelected = false

                                layoutParams.topMargin = resources
                                    .getDimensionPixelSize(com.talrera.compose.R.dimen.s6)
                                layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.UNSET

                                tvSelectContent.text = ""
                            } else {
                                layoutParams.topMargin = 0
                                layoutParams.bottomToBottom = ivBottom.id

                                if (fan) {
                                    ivBottom.isEnabled = false
                                    ivButton.isSelected = true

                                    hide(
                                        tvSelect,
                                        tvSelectCount,
                                        tvSelectContent
                                    )
                                } else {
                                    ivBottom.isEnabled = true
                                    ivButton.isSelected = false

                                    hide(tvSelectContent)
                                    tvSelect.text = "去抓娃娃"
                                }
                            }
                        }
                    }
                }
            })
    }

    /**
     * Rebuilds the pick labels from adapter.selectItems. These texts also drive the bottom
     * button's branch in onViewCreated.
     */
    private fun showSelectCount() {
        viewBinding?.apply {
            val selectItems = adapter.selectItems
            if (selectItems.isEmpty()) {
                hide(tvSelectContent)

                tvSelect.text = "请选赏"
            } else {
                show(tvSelectContent)
                tvSelect.text = "选好了，开奖！"

                // Joins box ids with "、" and then drops the trailing separator. Picks 3 and 7 give
                // "3、7、", then "3、7", shown as "已选：3、7号奖品".
                val sb = StringBuilder()
                for (i in 0 until selectItems.size) {
                    sb.append(selectItems[i]?.boxId)
                    sb.append("、")
                }
                sb.deleteCharAt(sb.toString().length - 1)
                tvSelectContent.text = "已选：${sb}号奖品"
            }
        }
    }

    /**
     * Returns at once while a request is outstanding. eggType is 0 when a box id is sent and 1
     * when the id is empty, as on a timeout with no pick.
     */
    private fun submitSelect() {
        if (clickOpen) return
        clickOpen = true

        val selectBoxIndex = getSelectBoxIndex()

        val eggType = if (selectBoxIndex.isNotEmpty()) 0 else 1

        App.zwwRetrofit
                .create(DollService::class.java)
                .reqOpenFlipCard(room.dollId, selectBoxIndex, eggType)
                .enqueue(object : Tcallback<BaseEntity<FlipCardJCInfo>>() {
                    override fun onCallback(bean: BaseEntity<FlipCardJCInfo>, code: Int) {
                        if (code > 0) {

                            // Inside WaWaLiveRoomActivity the result is shown through the
                            // grandparent fragment. Elsewhere it goes on the activity's manager,
                            // with the listener taken from the parent FlipCardDialog.
                            val manager: FragmentManager? = if (activity is WaWaLiveRoomActivity) {
                                parentFragment?.parentFragment?.childFragmentManager
                            } else {
                                (activity as BaseActivity<*, *>).supportFragmentManager
                            }

                            val btnClick2Listener: ITwoBtnClick2Listener? =
                                    if (activity is WaWaLiveRoomActivity) {
                                        (parentFragment?.parentFragment as WaWaFragmentV2)
                                    } else {
                                        (parentFragment as FlipCardDialog).btnClick2Listener
                                    }


                            // The live-room path updates the flip count and asks WaWaFragmentV2 to
                            // show the result, passing 10 and the parent dialog's tradingCatch.
                            // Either way the parent dialog is dismissed afterwards.
                            if(activity is WaWaLiveRoomActivity){
                               (parentFragment?.parentFragment as WaWaFragmentV2).apply {
                                   flushFlipCount(bean.data.leftNum,bean.data.totalNum)
                                   showFlipCardResultDialog(bean.data,10,(this@FlipCardChiFragment.parentFragment as FlipCardDialog).tradingCatch)
                               }
                            }else{
                                val dialog = FlipCardResultV2Dialog.newInstance(bean.data, btnClick2Listener)
                                dialog.showAllowingLoss(manager, null)
                            }

                            (parentFragment as FlipCardDialog).dismissAllowingStateLoss()

                        } else {
                            // On failure every pick is cleared and the labels reset, and clickOpen
                            // is released so the player can try again. After the countdown has
                            // ended the dialog is closed instead.
                            adapter.selectItems.forEach { it.isSelected = false }
                            adapter.selectItems.clear()
                            adapter.notifyDataSetChanged()
                            showSelectCount()
                            clickOpen = false
                            if (isEnd) {
                                (parentFragment as FlipCardDialog).dismissAllowingStateLoss()
                            }
                        }
                    }
                })
    }

    override fun onDestroy() {
        // Stops the countdown so onFinish cannot call submitSelect after the fragment is
        // destroyed.
        mTimer?.cancel()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // room is assigned straight to the instance by newInstance, not stored in the arguments
        // bundle. A recreated fragment therefore has no room, and its parent dialog is dismissed.
        if (!::room.isInitialized) {
            (parentFragment as? FlipCardDialog)?.dismissAllowingStateLoss()
            return
        }

        viewBinding?.apply {
            typeface = Typeface.createFromAsset(App.mContext.assets, "fonts/Barlow-ExtraBold.ttf")

            rvHead.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            rvHead.adapter = headAdapter
            rvHead.addItemDecoration(LinearDivider(resources
                    .getDimensionPixelSize(com.talrera.compose.R.dimen.s9)))


            // Boxes are laid out five per row; spacing comes from the s6, s7 and s10 dimensions.
            rvList.layoutManager = GridLayoutManager(context, 5)
            rvList.adapter = adapter

            val top = resources.getDimensionPixelSize(com.talrera.compose.R.dimen.s6)
            val left = resources.getDimensionPixelSize(com.talrera.compose.R.dimen.s7)
            val bottom = resources.getDimensionPixelSize(com.talrera.compose.R.dimen.s10)
            rvList.addItemDecoration(CommonItemDecoration(top, left, top, left, top, bottom))

            reqData()

            // A positive leftTime swaps the title for the countdown text. Otherwise the guarantee
            // tip (when totalTradingValue > 0) and the compliance rich text are shown, with links
            // opening in WebViewActivity.
            if (leftTime > 0) {
                hide(tvTitle)
                show(tvTime)
                mTimer = TimeCount(leftTime * 1000L, 1000L)
                mTimer?.start()
            } else {
                if (room.totalTradingValue > 0) {
                    show(tvBj)
                    // The "{x}" placeholder in the account's tip text is replaced with the room's
                    // totalTradingValue.
                    tvBj.text = App.myAccount.data.switchData
                        .guaranteedWinTipText.replace("{x}", "${room.totalTradingValue}")
                }

                if (room.complianceInfo != null
                    && !TextUtils.isEmpty(room.complianceInfo.prizePoolDetail)
                ) {
                    show(tvTips)
                    LogUtil.dx("合规信息：" + room.complianceInfo.prizePoolDetail)
                    setRichTextContent(tvTips, room.complianceInfo.prizePoolDetail) {
                        WebViewActivity.toWebView(context, it)
                    }
                } else {
                    hide(tvTips)
                }
            }

            //底部按钮
            ivBottom.setOnClickListener {
                // The branch is chosen by comparing the label text, so these strings must match
                // exactly the ones set in reqData and showSelectCount. Any other label, such as
                // "选好了，开奖！", opens the prize.
                when (tvSelect.text) {
                    "去抓娃娃" -> {

                        (parentFragment as FlipCardDialog).dismissAllowingStateLoss()
                    }
                    "请选赏" -> {//请选赏
                        showToast(1, "您有$selectMax" + "次选赏机会，请选择格子~")
                    }
                    else -> {//选好了，开奖
                        submitSelect()
                    }
                }
            }

        }
    }

    /**
     * Ticks once a second and opens automatically at zero, marking isEnd first so a failed open
     * still closes the dialog.
     */
    inner class TimeCount(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {

        override fun onFinish() {
            isEnd = true
            submitSelect()
        }

        override fun onTick(millisUntilFinished: Long) {
            // Integer division rounds down: 14999 ms left shows 14.
            val sec = millisUntilFinished / 1000
            viewBinding?.tvTime?.text = Html.fromHtml(resources.getString(R.string.mj, sec))
        }
    }

    companion object {
        /**
         * The bundle stays empty; room and leftTime live only in fields of this instance.
         */
        fun newInstance(room: EnterRoomInfo.RoomInfo, leftTime: Int): FlipCardChiFragment {
            val args = Bundle()
            val fragment = FlipCardChiFragment()
            fragment.arguments = args
            fragment.room = room
            fragment.leftTime = leftTime
            return fragment
        }
    }
}
