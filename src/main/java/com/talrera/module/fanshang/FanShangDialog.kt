/*
 * Shows a dialog for one room with three tabbed pages in a view pager, driven by a title strip
 * whose tab count comes from names. The caller builds it through newInstance, which stores the
 * room, starting page and type directly on fields rather than in the arguments Bundle.
 * onViewCreated attaches MyAdapter to the pager first and only then calls setUpIndicator, which
 * binds the title strip to the pager and moves to pos. MyAdapter builds each page the first time
 * it is asked for and then reuses it.
 */
package com.talrera.module.fanshang

import android.content.Context
import android.os.Bundle
import android.util.SparseArray
import android.view.View

import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.dravitor.wheretogo.R
import com.talrera.bean.other.EnterRoomInfo
import com.talrera.module.base.CompatDialogK
import com.talrera.view.KindTitleView
import com.talrera.view.MainIndicator
import com.talrera.voicebroadcast.databinding.DialogFanshangBinding

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

class FanShangDialog : CompatDialogK<DialogFanshangBinding>() {
    companion object {
        @JvmStatic
        fun newInstance(room: EnterRoomInfo.RoomInfo, originalType: Int, pos: Int): FanShangDialog {
            val args = Bundle()
            val fragment = FanShangDialog()
            fragment.arguments = args
            fragment.room = room
            fragment.pos = pos
            fragment.originalType = originalType
            return fragment
        }
    }

    var lotteryNum: Int = 0
    var originalType: Int = 0
    private lateinit var room: EnterRoomInfo.RoomInfo

    /**
     * Its size sets both the tab count and the page count, so a new title also needs a matching
     * branch in MyAdapter.getItem; index 2 and any higher index fall to the explanation page.
     */
    private val names = arrayOf("欧气赏赏池", "抽赏记录", "抽赏说明")

    /**
     * Needs the pager to have its adapter already, which is why onViewCreated calls this after
     * setting it; without pages, currentItem = pos has nothing to move to.
     */
    private fun setUpIndicator() {
        val commonNavigator = CommonNavigator(activity)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return names.size
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                return MainIndicator(context)
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val titleView = KindTitleView(activity, R.layout.g5, index)
                titleView.textView.text = names[index]
                titleView.setUseBold(true)
                titleView.setUseGrandient(true)
                titleView.setNormalSize(context.resources.getDimension(com.talrera.compose.R.dimen.s13))
                titleView.setSelectedSize(context.resources.getDimension(com.talrera.compose.R.dimen.s15))
                titleView.setSelectedColor(ContextCompat.getColor(context, R.color.bd))
                titleView.setNormalColor(ContextCompat.getColor(context, R.color.dh))
                // Tapping a tab moves the pager, and swipes on the pager flow back to the strip
                // through ViewPagerHelper.bind below.
                titleView.setOnClickListener { viewBinding?.viewpager?.currentItem = index }
                return titleView
            }
        }
        viewBinding?.indicator?.navigator = commonNavigator
        ViewPagerHelper.bind(viewBinding?.indicator, viewBinding?.viewpager)
        viewBinding?.apply {
            // With three pages, a limit of 2 keeps every page alive from any position: starting on
            // page 0 also builds pages 1 and 2.
            viewpager.offscreenPageLimit = 2
            viewpager.currentItem = pos
        }
    }

    var pos = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.iv)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A dialog recreated by the system has no room, so it closes instead of building pages.
        if (!::room.isInitialized) {
            dismissAllowingStateLoss()
            return
        }
        val adapter = MyAdapter(childFragmentManager)

        viewBinding?.apply {
            viewpager.adapter = adapter
        }

        setUpIndicator()
    }

    inner class MyAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        private val fragments = SparseArray<Fragment>()

        override fun getCount(): Int = names.size

        override fun getItem(position: Int): Fragment {
            // The SparseArray keeps the first instance for each position, so repeated getItem
            // calls return the same fragment.
            var fragment = fragments[position]
            if (fragment == null) {
                fragment = when (position) {
                    0 -> {
                        ShangChiFragment.newInstance(room)
                    }
                    1 -> {
                        ScRecordV2Fragment.newInstance(room)
                    }
                    else -> {
                        // orderId is read only when this page is first built, so it must be
                        // assigned before then; with offscreenPageLimit 2 that happens as soon as
                        // the pager lays out its pages.
                        FanShangExplain.newInstance(room, orderId)
                    }
                }

                fragments.put(position, fragment)
                return fragment
            }
            return fragment
        }
    }

    var orderId: String = ""
}
