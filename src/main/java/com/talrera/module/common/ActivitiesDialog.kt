/*
 * Shows promotional images from a list of ActInfo in a looping pager with a page indicator, inside
 * a dialog. newInstance hands the list over through a field rather than the arguments, and
 * onViewCreated dismisses at once when that field was never set. Pages come from MyAdapter, which
 * caches one ImageView per position. Each page logs a click and opens its URL, or closes the
 * dialog when the URL is empty. The pager stops in onPause and plays again in onResume.
 */
package com.talrera.module.common

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.dravitor.wheretogo.R
import com.talrera.bean.ActInfo
import com.talrera.module.app.App
import com.talrera.module.base.CompatDialogK
import com.talrera.util.APPUtils
import com.talrera.util.image.ImageUtil
import com.talrera.view.CRNavigator
import com.talrera.view.LoopViewPager
import com.talrera.view.LoopAdapterHelper
import com.talrera.voicebroadcast.databinding.DialogActivitiesBinding
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

class ActivitiesDialog : CompatDialogK<DialogActivitiesBinding>() {

    private lateinit var list: List<ActInfo>
    private var map: MutableMap<String, Any> = mutableMapOf()

    /**
     * Delegates the data copy, the count of shown pages and the mapping from pager position to
     * shown page to LoopAdapterHelper.
     */
    inner class MyAdapter(data: List<ActInfo>) : PagerAdapter(), LoopViewPager.LoopAdapter<ActInfo> {

        // Keyed by pager position; views survive destroyItem and are reused when that position is
        // instantiated again.
        private val ivs = SparseArray<ImageView>()

        private val mData = ArrayList<ActInfo>()

        // mData is filled through LoopAdapterHelper.fillData, so getCount reports whatever size
        // that helper leaves in mData.
        init {
            fillData(mData, data)
        }

        override fun getCount(): Int {
            return mData.size
        }

        override fun fillData(target: MutableList<ActInfo>?, source: List<ActInfo>?) {
            LoopAdapterHelper.fillData(this, target, source)
        }

        override fun getShowingCount(): Int {
            return LoopAdapterHelper.getShowingCount(this)
        }

        override fun getShowingPos(position: Int): Int {
            return LoopAdapterHelper.getShowingPos(this, position)
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            var img = ivs.get(position)
            val context = container.context
            if (img == null) {
                img = ImageView(context)
                val lp = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                img.layoutParams = lp
                img.scaleType = ImageView.ScaleType.FIT_CENTER
                ivs.put(position, img)
            }
            // The click listener and the image load are redone on every instantiation, including
            // for a cached view.
            val info = mData[position]
            img.setOnClickListener {
                APPUtils.eventPoint(
                    "PlanPopupClick",
                    mapOf(
                        "advertise_name" to info.title,
                        "advertise_type" to "广告弹窗",
                        "advertise_id" to info.id,
                        "target_url" to info.url
                    )
                )
                // An empty URL means the tap only closes the dialog; the event above is still
                // logged.
                if (TextUtils.isEmpty(info.url)) {
                    dismissAllowingStateLoss()
                    return@setOnClickListener
                }
                APPUtils.dealUrl(context, info.url)
            }
            ImageUtil.loadInto(context, info.image, img)
            container.addView(img)
            return img
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            // Only detaches the view; the cached ImageView in ivs stays for reuse.
            container.removeView(`object` as View)
        }

        override fun isViewFromObject(view: View, o: Any): Boolean {
            // instantiateItem returns the ImageView itself, so an identity comparison matches a
            // page to its view.
            return view == o
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * 停止播放
     */
    override fun onPause() {
        super.onPause()
        viewBinding?.vp?.stop()
    }

    /**
     * 继续播放
     */
    override fun onResume() {
        super.onResume()
        viewBinding?.vp?.play()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // list is not kept in the arguments, so a dialog recreated by the system has no list and
        // closes itself.
        if (!::list.isInitialized) {
            dismissAllowingStateLoss()
            return
        }
        // One display event is logged per item in the list, not per page shown.
        list.forEach {
            APPUtils.eventPoint(
                "PlanPopupDisplay",
                mapOf("sf_msg_title" to it.title, "advertise_type" to "广告弹窗")
            )
        }
        viewBinding?.run {
            map["advertise_type"] = "广告弹窗"
            map["source"] = "首页"
            vp.adapter = MyAdapter(list)
            val navigator = CRNavigator(context)
            navigator.setColor(
                App.mContext.resources.getColor(R.color.hd),
                App.mContext.resources.getColor(R.color.fj)
            )
            navigator.adapter = object : CommonNavigatorAdapter() {
                override fun getCount(): Int {
                    // Uses the showing count from LoopAdapterHelper, so the indicator counts shown
                    // items rather than pager positions.
                    return (vp.adapter as MyAdapter).showingCount
                }

                override fun getTitleView(context: Context?, index: Int): IPagerTitleView? {
                    return null
                }

                override fun getIndicator(context: Context?): IPagerIndicator? {
                    return null
                }
            }
            indy.navigator = navigator
            // The indicator is bound only after both the adapter and the navigator are set, then
            // notified so it matches the current page.
            vp.bindIndicator(indy)
            vp.notifyIndicator()
            close.setOnClickListener { dismissAllowingStateLoss() }
        }

    }

    companion object {
        @JvmStatic
        fun newInstance(list: List<ActInfo>): ActivitiesDialog {
            // The Bundle stays empty; the list lives only in the field.
            val args = Bundle()
            val dialog = ActivitiesDialog()
            dialog.arguments = args
            dialog.list = list
            return dialog
        }
    }
}
