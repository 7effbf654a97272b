/*
 * Shows a list of DollAreaGroupEntity rows in three layouts, chosen by each entity's type string,
 * with each row holding Thematic topics and their CoverPic goods. getItemViewType maps the type to
 * a view code, onCreateItemViewHolder inflates the matching layout, and convert dispatches to
 * handleOne, handleTwo or handleThree by the holder's view type. The handlers sample covers with
 * randomCovers and keep the sampled list for the click that opens SpecialTopicActivity, so the ids
 * passed on match what is on screen. Goods clicks go through GoodsAnalytics.beginClick and
 * APPUtils.dealUrl with a dollRoomPage URL. The two lazy decorations are single instances shared
 * by every nested RecyclerView.
 */
package com.talrera.module.main

import android.content.Context
import android.graphics.Paint
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dravitor.wheretogo.R
import com.talrera.analytics.GoodsAnalytics
import com.talrera.bean.DollAreaGroupEntity
import com.talrera.bean.NewUserThematic.Thematic
import com.talrera.bean.NewUserThematic.Thematic.CoverPic
import com.talrera.module.common.CommonItemDecoration
import com.talrera.module.common.adapter.BaseViewHolder
import com.talrera.module.common.adapter.RecyclerAdapter
import com.talrera.module.wawaList.SpecialTopicActivity
import com.talrera.util.APPUtils
import com.talrera.util.image.ImageUtil
import com.talrera.view.ComposeTextView
import com.talrera.view.ShapeView

class CustomDollAreaAdapter(val context: Context?, layout: Int) :
    RecyclerAdapter<DollAreaGroupEntity>(context, layout) {


    /**
     * A single lazy instance, so removeItemDecoration in handleTwo can find the one added on an
     * earlier bind before adding it again, instead of stacking spacing on a recycled row.
     */
    val dollAreaDivider by lazy {
        CommonItemDecoration(
            mContext.resources.getDimensionPixelSize(com.talrera.compose.R.dimen.s10),
            mContext.resources.getDimensionPixelSize(R.dimen.pf),
            mContext.resources.getDimensionPixelSize(R.dimen.pf)
        )
    }


    /**
     * Shared the same way by every sub grid inside the two-per-row cells, where it is removed and
     * re-added on each bind.
     */
    val dollAreaDividerSub by lazy {
        CommonItemDecoration(
            mContext.resources.getDimensionPixelSize(com.talrera.compose.R.dimen.s7),
            mContext.resources.getDimensionPixelSize(R.dimen.pf),
            mContext.resources.getDimensionPixelSize(com.talrera.compose.R.dimen.s8)
        )
    }

    /**
     * 一排一个
     */
    private fun handleOne(
        holder: BaseViewHolder,
        item: DollAreaGroupEntity?
    ) {

        // A null item leaves the holder's earlier text, adapter and click untouched.
        if (item != null) {
            // Requires list to have at least one element and the first to be a Thematic, otherwise
            // the index or the cast throws.
            val thematic = item.list[0] as Thematic

            holder.setText(R.id.agg, thematic.title)
            holder.setText(R.id.afv, thematic.slogen)
            val recyclerView = holder.getView<View>(R.id.a2z) as RecyclerView

            // A new layout manager and adapter are set on each bind, and the full cover list is
            // shown here, not a random subset.
            recyclerView.layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

            val adapterTow = CommonAdapter(context, R.layout.id)
            recyclerView.adapter = adapterTow
            adapterTow.setNewData((item.list[0] as Thematic).coverPicList)

            // Opens the topic with only its id, unlike openSpecialTopic, which also passes the
            // shown doll ids.
            holder.setOnClickListener(R.id.cv) {
                SpecialTopicActivity.start(mContext, thematic.thematicId.toString())
            }

        }
    }

    /**
     * 一排三个个
     */
    private fun handleThree(
        holder: BaseViewHolder,
        item: DollAreaGroupEntity?
    ) {


        //日志
        for (id in listOf(R.id.rt, R.id.ru, R.id.rw, R.id.rx)) {
            // All four image slots are bound with a null id first, and only the slots that get
            // filled are bound again with a doll id in handleThreeImageAndTv.
            val view = holder.getView<View>(id)
            GoodsAnalytics.bind(view, null)
        }

        if (item != null) {

            // Requires at least three Thematic elements in list.
            holder.setText(R.id.agh, (item.list[0] as Thematic).title) //title
            holder.setText(R.id.agi, (item.list[1] as Thematic).title) //title
            holder.setText(R.id.agj, (item.list[2] as Thematic).title) //title

            // The first topic fills two slots (rt, ru), the others one each. Example: five covers
            // give two random ones, and one cover gives one, leaving slot ru cleared. The click
            // lambdas capture these same lists.
            val list0 = randomCovers((item.list[0] as Thematic).coverPicList, 2)
            val list1 = randomCovers((item.list[1] as Thematic).coverPicList, 1)
            val list2 = randomCovers((item.list[2] as Thematic).coverPicList, 1)

            holder.setOnClickListener(R.id.cx) {
                openSpecialTopic(
                    item.list[0] as Thematic,
                    list0
                )
            }
            holder.setOnClickListener(R.id.cy) {
                openSpecialTopic(
                    item.list[1] as Thematic,
                    list1
                )
            }
            holder.setOnClickListener(R.id.cz) {
                openSpecialTopic(
                    item.list[2] as Thematic,
                    list2
                )
            }

            // Parallel lists: index i in images, prices, oldprices and dataList is the same slot,
            // and skipped slots append nothing. Example: list0 with one cover, list1 empty and
            // list2 with one cover gives size 2, holding rt and rx.
            val images = kotlin.collections.ArrayList<ImageView>()
            val prices = kotlin.collections.ArrayList<ComposeTextView>()
            val oldprices = kotlin.collections.ArrayList<TextView>()

            val dataList = java.util.ArrayList<CoverPic>()

            if (list0.isNotEmpty()) {
                images.add(holder.getView(R.id.rt))
                prices.add(holder.getView(R.id.i_))
                oldprices.add(holder.getView(R.id.i5))
                dataList.add(list0[0])
            } else {
                clearSlot(holder, R.id.rt, R.id.i_, R.id.i5)
            }
            if (list0.size > 1) {
                images.add(holder.getView(R.id.ru))
                prices.add(holder.getView(R.id.ia))
                oldprices.add(holder.getView(R.id.i6))
                dataList.add(list0[1])
            } else {
                clearSlot(holder, R.id.ru, R.id.ia, R.id.i6)
            }
            if (list1.isNotEmpty()) {
                images.add(holder.getView(R.id.rw))
                prices.add(holder.getView(R.id.ib))
                oldprices.add(holder.getView(R.id.i7))
                dataList.add(list1[0])
            } else {
                clearSlot(holder, R.id.rw, R.id.ib, R.id.i7)
            }
            if (list2.isNotEmpty()) {
                images.add(holder.getView(R.id.rx))
                prices.add(holder.getView(R.id.ic))
                oldprices.add(holder.getView(R.id.i8))
                dataList.add(list2[0])
            } else {
                clearSlot(holder, R.id.rx, R.id.ic, R.id.i8)
            }



            handleThreeImageAndTv(images, prices, oldprices, dataList)

        }
    }

    /**
     * Resets a slot that has no cover, so a recycled holder does not keep the previous row's
     * image, click, price or old price.
     */
    private fun clearSlot(holder: BaseViewHolder, imageId: Int, priceId: Int, oldPriceId: Int) {
        val imageView = holder.getView<ImageView>(imageId)
        imageView.setImageDrawable(null)
        imageView.setOnClickListener(null)
        holder.getView<ComposeTextView>(priceId).setLeftText("")
        holder.getView<TextView>(oldPriceId).visibility = View.GONE
    }

    /**
     * Each view list must be no longer than datas; handleThree appends to all four in lockstep, so
     * the sizes are equal.
     */
    private fun handleThreeImageAndTv(
        images: List<ImageView>,
        prices: List<ComposeTextView>,
        viewOldPrice: List<TextView>,
        datas: List<CoverPic>
    ) {

        // 加载图片
        images.forEachIndexed { index, imageView ->
            val item = datas[index]

            ImageUtil.loadInto(context, item.icon, imageView)
            //日志
            GoodsAnalytics.bind(imageView, item.dollId)
            // The click starts an analytics record for this view and doll, then routes the doll
            // room URL with it.
            imageView.setOnClickListener {
                val bean = GoodsAnalytics.beginClick(imageView, item.dollId)
                val url = "app://dollRoomPage?dollId=${item.dollId}"
                APPUtils.dealUrl(context, url, bean)
            }
        }

        //设置价格
        prices.forEachIndexed { index, composeTextView ->
            composeTextView.setLeftText(datas[index].price.toString())
        }

        //设置原价
        viewOldPrice.forEachIndexed { index, textView ->
            val item = datas[index]
            // Shown only when positive. Example: oldPrice 30 shows "30金币" struck through, and 0
            // hides the view. Assigning flags replaces any other paint flags with these two.
            if (item.oldPrice > 0) {
                textView.visibility = View.VISIBLE
                textView.text = "${item.oldPrice}金币"
                textView.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
            } else {
                textView.visibility = View.GONE
            }
        }

    }

    /**
     * 一排兩个
     */
    private fun handleTwo(
        holder: BaseViewHolder,
        item: DollAreaGroupEntity?
    ) {
        if (item != null) {
            // Each bind builds a new two-column grid and an anonymous adapter over all the
            // entity's topics.
            val recyclerView = holder.getView<View>(R.id.a2z) as RecyclerView
            recyclerView.layoutManager = GridLayoutManager(context, 2)

            val adapterTow: RecyclerAdapter<Thematic> = object : RecyclerAdapter<Thematic>(context, R.layout.ie) {
                override fun convert(helper: BaseViewHolder?, listItem: Thematic) {

                    helper?.let { baseViewHolder ->
                        //1.标题背景
                        val shapeView = baseViewHolder.getView<View>(R.id.cv) as ShapeView

                        // With two columns, even positions are the left column and odd ones the
                        // right, so each column keeps one of the two gradients.
                        if (baseViewHolder.adapterPosition % 2 == 0) {
                            shapeView.setGradientColor("#DEC7FF,#FFFFFF,#FFFFFF,#FFFFFF", true)
                        } else {
                            shapeView.setGradientColor("#FFDFB7,#FFFFFF,#FFFFFF,#FFFFFF", true)
                        }


                        baseViewHolder.setText(R.id.agg, listItem.title)
                        // The subtitle is cleared explicitly, since this cell has no slogan and
                        // the view may be recycled.
                        baseViewHolder.setText(R.id.afv, "")

                        val childRv = baseViewHolder.getView<View>(R.id.a32) as RecyclerView
                        childRv.layoutManager = GridLayoutManager(this@CustomDollAreaAdapter.context, 2)
                        val adapterTow1 = CommonAdapter(
                            this@CustomDollAreaAdapter.context,
                            com.talrera.voicebroadcast.R.layout.item_custom_two_doll_sub
                        )
                        childRv.adapter = adapterTow1
                        // Removing before adding keeps a recycled cell from holding the shared
                        // decoration twice.
                        childRv.removeItemDecoration(dollAreaDividerSub)
                        childRv.addItemDecoration(dollAreaDividerSub)

                        // Two random covers per topic. The same list goes to the click so the
                        // topic page gets the shown doll ids.
                        val data1 = randomCovers(listItem.coverPicList, 2)
                        adapterTow1.setNewData(data1)


                        //打开指定主题
                        baseViewHolder.setOnClickListener(R.id.cv) {
                            openSpecialTopic(listItem, data1)
                        }

                    }

                }
            }
            recyclerView.adapter = adapterTow


            recyclerView.removeItemDecoration(dollAreaDivider)
            recyclerView.addItemDecoration(dollAreaDivider)
            // The inner adapter reads each element as Thematic in convert, so every element of
            // list must be one.
            adapterTow.setNewData((item as DollAreaGroupEntity).list)

        }

    }


    /**
     * 打开指定主题
     */
    private fun openSpecialTopic(listItem: Thematic, data1: List<CoverPic>) {
        // Joins the doll ids with commas; covers with ids 12 and 40 give "12,40".
        val joinToString = data1.joinToString(",") { coverPic -> coverPic.dollId }

        SpecialTopicActivity.start(mContext, listItem.thematicId.toString(), joinToString)

    }

    /**
     * 从数据中随机指定的个数
     */
    private fun randomCovers(arr: List<CoverPic>, n: Int): List<CoverPic> {
        // shuffled returns a new list and take returns at most n, fewer when arr is shorter (n = 2
        // on one cover gives one). Each bind draws anew, so a rebound row can show other covers.
        return arr.shuffled().take(n)
    }

    /**
     * 多布局判断
     */
    override fun getItemViewType(position: Int): Int {
        // TextUtils.equals accepts nulls. "One" and "Two" get their codes, and anything else,
        // including "Three", null or an unknown type, falls to THREE_CODE.
        return if (TextUtils.equals(data[position].type, OneType)) {
            ONE_CODE
        } else if (TextUtils.equals(data[position].type, TwoType)) {
            TWO_CODE
        } else {
            THREE_CODE
        }
    }

    /**
     * Any code other than ONE_CODE and TWO_CODE inflates the three-per-row layout, matching the
     * fallback in getItemViewType.
     */
    override fun onCreateItemViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder? {
        return if (viewType == ONE_CODE) {
            BaseViewHolder(mContext, mLayoutInflater.inflate(R.layout.ia, parent, false))
        } else if (viewType == TWO_CODE) {
            BaseViewHolder(mContext, mLayoutInflater.inflate(R.layout.ic, parent, false))
        } else {
            BaseViewHolder(mContext, mLayoutInflater.inflate(R.layout.ib, parent, false))
        }
    }

    /**
     * The holder's view type came from getItemViewType, so each handler gets the layout it
     * expects. A null holder binds nothing.
     */
    override fun convert(helper: BaseViewHolder?, item: DollAreaGroupEntity?) {

        helper?.let {
            if (it.itemViewType == ONE_CODE) {
                handleOne(helper, item)
            } else if (it.itemViewType == TWO_CODE) {
                handleTwo(helper, item)
            } else {
                handleThree(helper, item)
            }
        }

    }

    companion object {
        val OneType = "One"
        val TwoType = "Two"
        val ThreeType = "Three"

        /**
         * Only compared with each other as view types, so only their distinctness matters here.
         */
        val ONE_CODE = 301
        val TWO_CODE = 302
        val THREE_CODE = 303
    }


    /**
     * Inner so it can use the outer context. It is used by handleOne and by each cell of
     * handleTwo.
     */
    inner class CommonAdapter(context: Context?, layout: Int) :
        RecyclerAdapter<CoverPic>(context, layout) {

        override fun convert(helper: BaseViewHolder?, item: CoverPic) {
            helper?.let {
                // Image, price, old price and click all come from the same CoverPic, so a recycled
                // cell is fully rebound.
                ImageUtil.loadInto(context, item.icon, helper.getView(R.id.rs))
                //日志
                GoodsAnalytics.bind(it.itemView, item.dollId)

                val composeTextView = helper.getView(R.id.i9) as ComposeTextView
                composeTextView.setLeftText(item.price.toString() + "")

                // The nullable cast lets a layout without this view bind without error, and the
                // other views are not handled that way.
                val oldPriceView = helper.getView(R.id.i4) as TextView?
                if (item.oldPrice > 0) {
                    oldPriceView?.visibility = View.VISIBLE
                    oldPriceView?.text = item.oldPrice.toString() + "金币"
                    oldPriceView?.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG //中划线
                } else {
                    oldPriceView?.visibility = View.GONE
                }

                // The whole cell is clickable, and the URL and analytics record both use this
                // cover's doll id.
                helper.itemView.setOnClickListener {
                    val url = "app://dollRoomPage?dollId=${item.dollId}"
                    val bean = GoodsAnalytics.beginClick(helper.itemView, item.dollId)
                    APPUtils.dealUrl(context, url, bean)
                }
            }
        }


    }

}
