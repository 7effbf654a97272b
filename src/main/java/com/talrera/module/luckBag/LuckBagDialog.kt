/*
 * Shows a dialog with three tabs: pool details, win records and rules. Each tab is paired with a
 * ViewPager page. The titles list sets how many tabs the indicator shows and how many pages the
 * pager creates. Pages are built from the room in the arguments on a fragment manager owned by the
 * dialog. onCreate sets the dialog style, then onViewCreated makes outside taps close the dialog
 * and builds the indicator and pager, starting at pos.
 */
package com.talrera.module.luckBag

import android.content.Context
import android.os.Bundle
import android.util.SparseArray
import android.util.TypedValue
import android.view.View

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.dravitor.wheretogo.R
import com.talrera.bean.other.EnterRoomInfo
import com.talrera.module.base.CompatDialogK
import com.talrera.view.KindTitleView
import com.talrera.view.MainIndicator
import com.talrera.voicebroadcast.databinding.DialogLuckbagBinding

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

class LuckBagDialog : CompatDialogK<DialogLuckbagBinding>() {

    /**
     * Its size sets both the tab count and the page count, and its order must match the index
     * cases in getItem.
     */
    private val titles = mutableListOf<String>("奖池详情", "中奖记录", "福袋规则")
    /**
     * Index of the tab shown first; read once, when the pager is set up.
     */
    var pos: Int = 0

    companion object {
        @JvmStatic
        fun newInstance(roomInfo: EnterRoomInfo.RoomInfo, pos: Int = 0) = LuckBagDialog().apply {
            this.pos = pos
            arguments = Bundle().apply {
                putSerializable("roomInfo", roomInfo)
            }
        }
    }

    /**
     * Kept in the arguments by newInstance, so a dialog the system recreates shows the same room.
     */
    private val roomInfo: EnterRoomInfo.RoomInfo by lazy {
        requireArguments().getSerializable("roomInfo") as EnterRoomInfo.RoomInfo
    }

    private fun initIIndicator() {
        viewBinding?.run {
            val commonNavigator = CommonNavigator(activity).apply {
                adapter = object : CommonNavigatorAdapter() {
                    override fun getCount() = titles.size

                    override fun getIndicator(context: Context): IPagerIndicator? {
                        return MainIndicator(context)
                    }

                    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                        val titleView =
                            KindTitleView(activity, R.layout.g5, index)
                        titleView.textView.text = titles[index]
                        // The same padding is applied on the left and right of each title, with
                        // none at the top or bottom.
                        val padding = this@LuckBagDialog.resources.getDimensionPixelSize(com.talrera.compose.R.dimen.s18_5)
                        titleView.textView.setPadding(padding, 0, padding, 0)
                        titleView.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            context.resources.getDimension(com.talrera.compose.R.dimen.s16))
                        titleView.setSelectedColor(ContextCompat.getColor(context, R.color.bd))
                        titleView.setNormalColor(ContextCompat.getColor(context, R.color.by))
                        // A tap selects that page; swipes reach the indicator through the
                        // ViewPagerHelper binding below.
                        titleView.setOnClickListener { _ ->
                            vp.currentItem = index
                        }
                        return titleView
                    }
                }
            }
            indicator.navigator = commonNavigator
            // With three pages and a limit of 2, every page stays within range of any selected
            // page, so once created none of them is destroyed while the dialog is shown.
            vp.offscreenPageLimit = 2
            // Uses childFragmentManager so the page fragments belong to this dialog rather than to
            // the activity.
            vp.adapter = MyPagerAdapter(roomInfo, childFragmentManager)
            ViewPagerHelper.bind(indicator, vp)
            // Set last, after the indicator is bound to the pager.
            vp.currentItem = pos
        }

    }

    private inner class MyPagerAdapter(val roomInfo: EnterRoomInfo.RoomInfo, fm: FragmentManager) :
        FragmentPagerAdapter(fm) {

        private val fragments = SparseArray<Fragment>()

        override fun getCount() = titles.size

        /**
         * Index 0 gives the details page, 1 gives the records page for the room's rename, and any
         * other index gives the rules page built with 0.
         */
        override fun getItem(i: Int): Fragment {
            var fragment = fragments.get(i)
            if (fragment == null) {
                fragment = when (i) {
                    0 -> LuckBagDetailsFragment.newInstance(roomInfo)
                    1 -> RecordFragment.newInstance(roomInfo.rename)
                    else -> RuleFragment.newInstance(0)
                }
            }
            return fragment!!
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Shows no title bar and uses theme iv.
        setStyle(STYLE_NO_TITLE, R.style.iv)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setCanceledOnTouchOutside(true)
        // Runs after the view exists, because the indicator and pager are reached through
        // viewBinding.
        initIIndicator()
    }

}
