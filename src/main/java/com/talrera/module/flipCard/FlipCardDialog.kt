/*
 * Builds a paged dialog for one room, with a title indicator above a pager whose pages come from
 * an inner adapter. Callers must create it through newInstance, which sets the room and the other
 * fields directly on the instance. onViewCreated then runs setUpIndicator once. That method reads
 * leftTime and tradingCatch to choose between a single-page countdown layout and the three-tab
 * layout. The indicator and the pager both take their size from the same names array.
 */
package com.talrera.module.flipCard

import android.content.Context
import android.os.Bundle
import android.util.SparseArray
import android.util.TypedValue
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.dravitor.wheretogo.R
import com.talrera.bean.other.EnterRoomInfo
import com.talrera.module.base.CompatDialogK
import com.talrera.module.base.MiniDialogActivity
import com.talrera.module.luckBag.RuleFragment
import com.talrera.module.wwj.ITwoBtnClick2Listener
import com.talrera.view.KindTitleView
import com.talrera.view.MainIndicator
import com.talrera.voicebroadcast.databinding.DialogFanpaiBinding
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

class FlipCardDialog : CompatDialogK<DialogFanpaiBinding>() {

    /**
     * Tab titles by position. The navigator and the pager adapter both read its size, so any
     * replacement must happen before either one is attached.
     */
    private var names: Array<String> = arrayOf("奖池展示 ", "出奖记录", "规则说明")

    /**
     * Only newInstance sets this, and it is not written to the arguments, so onViewCreated checks
     * isInitialized before any page reads it.
     */
    private lateinit var room: EnterRoomInfo.RoomInfo
    var btnClick2Listener: ITwoBtnClick2Listener? = null

    /**
     * Index of the page shown first, applied after the adapter is attached.
     */
    var pos = 0

    /**
     * Countdown in seconds. The default of -1 means no countdown and gives the three-tab layout,
     * while setUpIndicator turns 0 into 15.
     */
    var leftTime = -1

    /**
     * 是否送了不中的
     */
    var tradingCatch = 0

    /**
     * Created on first use with the child fragment manager, so the pages belong to this dialog.
     */
    private val adapter by lazy {
        MyAdapter(childFragmentManager)
    }

    private fun setUpIndicator() {
        viewBinding?.let {
            // A zero countdown becomes 15 before the first page is created, so FlipCardChiFragment
            // receives 15, not 0.
            if (leftTime == 0) {
                leftTime = 15
            }
            // In countdown mode the close button and tabs are hidden and the title is shown. names
            // shrinks to one entry, so the pager holds only its first page.
            if (leftTime > 0) {
                hideView(it.ivClose, it.indicator)
                showView(it.tvTitle)
                names = arrayOf("1")
                // Only a tradingCatch of exactly 1 changes the title text and shows the extra
                // background view.
                if (tradingCatch == 1) {
                    it.tvTitle.text = "没抓中，送一个"
                    showView(it.ivBj)
                }
            } else {
                //有储值过 则改变他的比例
                if (room.totalTradingValue > 0) {
                    (it.base.layoutParams
                            as ConstraintLayout.LayoutParams).dimensionRatio = "375:631"
                }
            }
            val commonNavigator = CommonNavigator(activity)
            commonNavigator.adapter = object : CommonNavigatorAdapter() {
                override fun getCount(): Int {
                    return names.size
                }

                override fun getIndicator(context: Context): IPagerIndicator? {
                    return MainIndicator(context)
                }

                override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                    val titleView =
                        KindTitleView(activity, R.layout.g5, index)
                    titleView.textView.text = names[index]
                    val paddingSize = resources.getDimensionPixelSize(com.talrera.compose.R.dimen.s18_5)
                    titleView.textView.setPadding(paddingSize, 0, paddingSize, 0)
                    titleView.textView.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        context.resources.getDimension(com.talrera.compose.R.dimen.s16)
                    )
                    titleView.selectedColor = ContextCompat.getColor(context, R.color.bd)
                    titleView.normalColor = ContextCompat.getColor(context, R.color.by)
                    // Each title moves the pager to its own index, and ViewPagerHelper.bind below
                    // keeps the indicator in step with swipes.
                    titleView.setOnClickListener { _ -> it.vp.currentItem = index }
                    return titleView
                }
            }
            it.indicator.navigator = commonNavigator
            // A limit of 2 keeps every page of the three-tab layout alive from any position.
            it.vp.offscreenPageLimit = 2
            it.vp.adapter = adapter
            ViewPagerHelper.bind(it.indicator, it.vp)
            // Closing also finishes the host activity when it is a MiniDialogActivity.
            it.ivClose.setOnClickListener {
                dismissAllowingStateLoss()
                if (activity is MiniDialogActivity) {
                    activity?.finish()
                }
            }
            it.vp.currentItem = pos
        }
    }

    /**
     * Builds each page once and caches it in fragments by position, so later calls for the same
     * position return the same instance. Positions past 2 get the same rule page as position 2.
     */
    inner class MyAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

        val fragments = SparseArray<Fragment>()

        override fun getCount(): Int {
            return names.size
        }

        override fun getItem(position: Int): Fragment {
            var fragment = fragments.get(position, null)
            if (fragment == null) {
                when (position) {
                    0 -> fragment =
                        FlipCardChiFragment.newInstance(room, leftTime)
                    1 -> fragment =
                        FlipCardRecordFragment.newInstance(room)
                    2 -> fragment =
                        RuleFragment.newInstance(1)
                    else -> {
                        fragment =
                            RuleFragment.newInstance(1)
                    }
                }
                fragments.put(position, fragment)
            }
            return fragment!!
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.iv)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A dialog recreated by the system has no room, so it closes instead of building pages.
        if (!::room.isInitialized) {
            dismissAllowingStateLoss()
            return
        }
        setUpIndicator()
    }

    companion object {

        /**
         * The values are assigned on the instance and the bundle stays empty, so none of them
         * survive recreation by the system.
         */
        @JvmStatic
        fun newInstance(
            room: EnterRoomInfo.RoomInfo,
            leftTime: Int,
            tradingCatch: Int,
            pos: Int = 0
        ): FlipCardDialog {
            val bundle = Bundle()
            val fragment = FlipCardDialog()
            fragment.arguments = bundle
            fragment.room = room
            fragment.pos = pos
            fragment.leftTime = leftTime
            fragment.tradingCatch = tradingCatch
            return fragment
        }
    }
}
