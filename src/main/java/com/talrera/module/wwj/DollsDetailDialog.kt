/*
 * Shows a full-screen tabbed dialog for a room. Each tab is a child fragment, and which fragment
 * it gets depends on the room type. newInstance stores the room, doll id, postage count and
 * starting page in fields. onViewCreated first checks that the room was set. For roomType 1 it
 * then swaps in different tab titles. Finally it wires a MagicIndicator navigator and a ViewPager
 * to the same title array. The pager adapter builds each page fragment on first request and keeps
 * it in a SparseArray, so later requests for that index return the same instance.
 */
package com.talrera.module.wwj

import android.content.Context
import android.os.Bundle
import android.util.SparseArray
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.dravitor.wheretogo.R
import com.talrera.bean.other.EnterRoomInfo
import com.talrera.module.base.CompatDialogK
import com.talrera.module.guaka.GuakaCatchRecordFragment
import com.talrera.module.guaka.GuakaShangchiFragment
import com.talrera.module.luckBag.RuleFragment
import com.talrera.view.KindTitleView
import com.talrera.view.MainIndicator
import com.talrera.voicebroadcast.databinding.DialogDollsDetailFullBinding
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

class DollsDetailDialog : CompatDialogK<DialogDollsDetailFullBinding>() {

    companion object {
        @JvmStatic
        fun newInstance(room: EnterRoomInfo.RoomInfo, dollId: String, roomId: String, postageNum: Int = 0, pos: Int = 0): DollsDetailDialog {
            val args = Bundle()
            val fragment = DollsDetailDialog()
            fragment.arguments = args
            fragment.postageNum = postageNum
            fragment.dollId = dollId
            fragment.pos = pos
            fragment.roomId = roomId
            fragment.room = room
            return fragment
        }
    }

    /**
     * Both the navigator adapter and the pager adapter take their page count from this array's
     * size, which keeps the tabs and pages equal in number.
     */
    private var title: Array<String> = arrayOf("娃娃详情", "抓中记录", "用户须知")

    private var postageNum: Int = 0

    private lateinit var dollId: String

    private lateinit var roomId: String
    private lateinit var room: EnterRoomInfo.RoomInfo
    var pos: Int = 0
    /**
     * Cache of created page fragments, keyed by page index and filled only by getItem.
     */
    private val fragments = SparseArray<Fragment>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.iv)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A dialog recreated by the framework has none of the field values set in newInstance, so
        // room is uninitialized. The dialog closes instead of reading it.
        if (!::room.isInitialized) {
            dismissAllowingStateLoss()
            return
        }
        viewBinding?.apply {
            if (room.roomType == 1) {
                // The title swap must happen before the adapters below are created, because their
                // getCount reads title.
                title = arrayOf("赏池 ", "中赏记录", "规则说明")
            }
            val commonNavigator = CommonNavigator(context)
            commonNavigator.adapter = object : CommonNavigatorAdapter() {
                override fun getCount(): Int {
                    return title.size
                }

                override fun getIndicator(context: Context): IPagerIndicator {
                    return MainIndicator(context)
                }

                override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                    val kindTitleIndicator: KindTitleView = KindTitleView(context, R.layout.g5, index)
                    kindTitleIndicator.textView.text = title[index]
                    kindTitleIndicator.selectedColor = -0xd2d2d3
                    kindTitleIndicator.normalColor = -0x4e4e4f
                    // Tapping a title moves the pager to that title's index.
                    kindTitleIndicator.setOnClickListener { vpDolls.currentItem = index }
                    return kindTitleIndicator
                }
            }
            indicatorBottom.navigator = commonNavigator
            // With three pages, a limit of 2 keeps every page attached once it has been created.
            vpDolls.offscreenPageLimit = 2
            vpDolls.adapter = MyDetailPagerAdapter(childFragmentManager)
            // Keeps the indicator's selection and scroll position in step with the pager.
            ViewPagerHelper.bind(indicatorBottom, vpDolls)
            // For example, pos 2 opens on the third tab.
            vpDolls.currentItem = pos
        }
    }


    private inner class MyDetailPagerAdapter(fm: FragmentManager?) : FragmentPagerAdapter(fm!!) {
        override fun getCount(): Int {
            return title.size
        }

        override fun getItem(i: Int): Fragment {
            // getItem checks the cache first, so it creates at most one fragment per index.
            var fragment = fragments[i]
            if (fragment == null) {
                val room = room
                // For example, index 0 in a roomType 1 room yields GuakaShangchiFragment, while
                // any other type yields NewDollsDetailFragment with dollId and postageNum. Index 2
                // and above fall to the else branch.
                fragment = when (i) {
                    0 -> {
                        if (room.roomType == 1) {
                            GuakaShangchiFragment.newInstance(room)
                        } else {
                            NewDollsDetailFragment.newInstance(dollId, room, postageNum)
                        }
                    }
                    1 -> {
                        if (room.roomType == 1) {
                            GuakaCatchRecordFragment.newInstance(room)
                        } else {
                            NewDollsCatchFragment.newInstance()
                        }
                    }
                    else -> {
                        if (room.roomType == 1) {
                            RuleFragment.newInstance(2)
                        } else {
                            UserKnowFragment.newInstance(true)
                        }
                    }
                }
                fragments.put(i, fragment)
            }
            return fragment
        }

    }
}
