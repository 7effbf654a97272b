/*
 * Shows a list of reward items as full-screen swipeable pages, starting at the page passed to
 * start. The position and the list travel in the Intent and are read back in initData, which sets
 * up the pager, a "current/total" counter and the tap-to-close views. Each page shows the item's
 * name, points, image, background, stock and prize label.
 */
package com.talrera.module.fanshang

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.dravitor.wheretogo.R
import com.talrera.bean.other.ShangChiBean.LotteryVos
import com.talrera.module.base.BaseKotlinActivity
import com.talrera.util.image.ImageUtil
import com.talrera.view.ComposeTextView
import com.talrera.view.ShapeText
import com.talrera.voicebroadcast.databinding.AcLargePicBinding

import java.io.Serializable
import java.util.Locale

class LargePicActivity : BaseKotlinActivity<AcLargePicBinding>() {

    /**
     * Updated on each page change, so it holds the page currently shown.
     */
    var position = 0
    lateinit var lotteryPoolVos: List<LotteryVos>

    companion object {
        @JvmStatic
        fun start(context: Context, position: Int, lotteryPoolVos: List<LotteryVos>) {
            val i = Intent(context, LargePicActivity::class.java).apply {
                putExtra("position", position)
                // initData reads this extra back as ArrayList, so the list passed to start must be
                // an ArrayList at runtime.
                putExtra("lotteryPoolVos", lotteryPoolVos as Serializable)
            }
            context.startActivity(i)
        }
    }


    override fun initData() {
        super.initData()
        val me = getViewBinding() ?: return
        position = intent.getIntExtra("position", 0)
        lotteryPoolVos = intent.getSerializableExtra("lotteryPoolVos") as ArrayList<LotteryVos>
        me.viewpager.adapter = MyImageAdapter(lotteryPoolVos)
        me.viewpager.currentItem = position
        // The counter is 1-based; for example, position 0 of 5 items shows "1/5".
        me.tvCount.text = "${position + 1}/${lotteryPoolVos.size}"
        me.viewpager.addOnPageChangeListener(object :
            ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                this@LargePicActivity.position = position
                me.tvCount.text = "${position + 1}/${lotteryPoolVos.size}"
            }
        })
        me.view1.setOnClickListener { finish() }
        me.view2.setOnClickListener { finish() }

    }

    inner class MyImageAdapter(private val list: List<LotteryVos>?) : PagerAdapter() {


        override fun getCount(): Int = list?.size ?: 0

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view == `object`
        }

        /**
         * Returning POSITION_NONE makes the pager rebuild every page when the data set changes.
         */
        override fun getItemPosition(`object`: Any): Int {
            return PagerAdapter.POSITION_NONE
        }

        /**
         * The inflated page view itself is returned as the page key, which is why isViewFromObject
         * compares with ==.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view: View = View.inflate(this@LargePicActivity, R.layout.n7, null)
            val iv = view.findViewById<ImageView>(R.id.sl)
            val iv2 = view.findViewById<ImageView>(R.id.t7)
            val countTv = view.findViewById<TextView>(R.id.ady)
            val data = list?.get(position)
            val nameTv = view.findViewById<TextView>(io.dcloud.base.R.id.tv_name)
            val pointTv = view.findViewById<ShapeText>(R.id.a6v)
            nameTv.text = data?.dollName
            pointTv.text = "可兑积分：${data?.point}积分"
            ImageUtil.loadInto(this@LargePicActivity, data?.dollImg, iv)

           val prizeTv = view.findViewById<ComposeTextView>(R.id.abu)
            prizeTv.leftText = data?.loRewName
            prizeTv.rightText = "赏"
            // The prize name is compared without regard to case. "first" and "last" get the
            // smaller s18 size, and every other name gets s24.
            val code = data?.loRewName?.lowercase(
                Locale.getDefault()
            )
            if (TextUtils.equals("first", code) || TextUtils.equals(
                    "last",
                    code
                )
            ) {
                prizeTv.leftTextSize = this@LargePicActivity.resources.getDimension(com.talrera.compose.R.dimen.s18)
            } else {
                prizeTv.leftTextSize = this@LargePicActivity.resources.getDimension(com.talrera.compose.R.dimen.s24)

            }
            countTv.text = "${data?.stock}/${data?.totalStock}"
            ImageUtil.loadInto(this@LargePicActivity, data?.bgImg, iv2)
            container.addView(view)
            // Tapping the main image closes the activity, like tapping view1 or view2.
            iv.setOnClickListener { finish() }
            return view
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            // Removes the view that instantiateItem added for this page.
            container.removeView(`object` as View)
        }
    }


}
