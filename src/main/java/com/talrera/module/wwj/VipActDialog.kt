/*
 * Shows a dialog with an auto-playing, looping pager of VIP reward images and a page indicator;
 * tapping an image opens its link, or closes the dialog if the link is empty. The data comes only
 * from newInstance, and onViewCreated closes the dialog when it is missing. The pager's playback
 * follows the dialog's lifecycle, starting in onResume and stopping in onPause. The indicator's
 * page count comes from the adapter's getShowingCount, while the pager itself uses getCount.
 */
package com.talrera.module.wwj

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.viewpager.widget.PagerAdapter

import com.dravitor.wheretogo.R
import com.talrera.bean.VipRewardPopUp
import com.talrera.module.app.App
import com.talrera.module.base.CompatDialogK
import com.talrera.util.APPUtils
import com.talrera.util.image.ImageUtil
import com.talrera.view.CRNavigator
import com.talrera.view.LoopAdapterHelper
import com.talrera.view.LoopViewPager
import com.talrera.voicebroadcast.databinding.DialogVipActBinding

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

/**
 * VIP活动
 */
class VipActDialog : CompatDialogK<DialogVipActBinding>() {

    /**
     * Set only by newInstance and never written into the arguments Bundle, so a recreated instance
     * leaves it uninitialized.
     */
    lateinit var info: VipRewardPopUp

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.gw)
    }

    override fun onPause() {
        super.onPause()
        // Playback stops whenever the dialog leaves the foreground and restarts in onResume.
        viewBinding?.vp?.stop()
    }

    override fun onResume() {
        super.onResume()
        viewBinding?.vp?.play()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewBinding = viewBinding ?: return
        // A dialog recreated by the system has no info, so it is closed instead of shown.
        if (!::info.isInitialized) {
            dismissAllowingStateLoss()
            return
        }
        // The navigator adapter below casts vp.adapter to MyAdapter, so the pager's adapter must
        // stay a MyAdapter.
        viewBinding.vp.adapter = MyAdapter(info.rewardPopUpVos)
        val navigator = CRNavigator(context)
        navigator.setColor(
            App.mContext.resources.getColor(R.color.hd),
            App.mContext.resources.getColor(R.color.fj)
        )
        // Only the count is supplied; every index gets a null title view and a null indicator.
        navigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return (viewBinding.vp.adapter as MyAdapter).showingCount
            }

            override fun getTitleView(context: Context?, index: Int): IPagerTitleView? {
                return null
            }

            override fun getIndicator(context: Context?): IPagerIndicator? {
                return null
            }
        }
        // The navigator is attached to the indicator before the pager is bound to it and told to
        // refresh.
        viewBinding.indy.navigator = navigator
        viewBinding.vp.bindIndicator(viewBinding.indy)
        viewBinding.vp.notifyIndicator()
    }

    inner class MyAdapter(data: List<VipRewardPopUp.Item>) : PagerAdapter(),
        LoopViewPager.LoopAdapter<VipRewardPopUp.Item> {

        private val mData = mutableListOf<VipRewardPopUp.Item>()
        /**
         * Caches one ImageView per position, so later instantiateItem calls reuse it; destroyItem
         * removes the view from the container but keeps it in this cache.
         */
        private val ivs = SparseArray<ImageView>()

        init {
            fillData(mData, data)
        }

        override fun getCount(): Int {
            return mData.size
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            var iv = ivs[position]
            val context = container.context
            if (iv == null) {
                iv = ImageView(context)
                // Both -1 values mean MATCH_PARENT, so the image fills the page.
                iv.layoutParams = ViewGroup.LayoutParams(-1, -1)
                iv.scaleType = ImageView.ScaleType.FIT_CENTER
                ivs.put(position, iv)
            }
            val data = mData[position]
            // The listener is set again on every instantiation, so a reused view always acts on
            // the item at its current position.
            iv.setOnClickListener {
                if (TextUtils.isEmpty(data.link)) {
                    dismissAllowingStateLoss()
                } else {
                    APPUtils.dealUrl(context, data.link)
                }
            }

            ImageUtil.loadInto(context, data.image, iv)
            container.addView(iv)
            return iv
        }

        /**
         * The key returned by instantiateItem is the ImageView itself, so a page matches only its
         * own view.
         */
        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view == obj
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }

        override fun getShowingPos(pos: Int): Int {
            return LoopAdapterHelper.getShowingPos(this, pos)
        }

        override fun getShowingCount(): Int {
            return LoopAdapterHelper.getShowingCount(this)
        }

        override fun fillData(dest: MutableList<VipRewardPopUp.Item>, data: List<VipRewardPopUp.Item>) {
            LoopAdapterHelper.fillData(this, dest, data)
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(info: VipRewardPopUp): VipActDialog {
            // The arguments Bundle stays empty; info travels only through the field.
            val args = Bundle()
            val fragment = VipActDialog()
            fragment.info = info
            fragment.arguments = args
            return fragment
        }
    }
}
