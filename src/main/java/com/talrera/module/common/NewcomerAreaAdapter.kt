/*
 * Renders each newcomer thematic as one of three row layouts chosen by its item type, then fills a
 * horizontal nested list with that thematic's cover pictures. convert dispatches on the view type
 * to one of three layout helpers. Each helper sets the title and slogan, builds a fresh
 * LinearLayoutManager and an anonymous adapter over coverPicList, and binds every cover cell with
 * its icon and price; the second and third layouts also bind a name. Tapping a cover cell routes
 * to a dollRoomPage link carrying its dollId. Tapping the view with id ru opens
 * SpecialTopicActivity and records a SpecialClick event.
 */
package com.talrera.module.common

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dravitor.wheretogo.R
import com.talrera.bean.NewUserThematic
import com.talrera.module.wawaList.SpecialTopicActivity
import com.talrera.util.APPUtils
import com.talrera.util.image.ImageUtil
import com.talrera.view.ComposeTextView

class NewcomerAreaAdapter(data:List<NewUserThematic.Thematic>):BaseMultiItemQuickAdapter<NewUserThematic.Thematic, BaseViewHolder>(data){


    init {
        // Registers the layout inflated for each item type; convert switches on the same three
        // constants to pick the matching binding.
        addItemType(View_1, R.layout.l_)
        addItemType(View_2, R.layout.la)
        addItemType(View_3, R.layout.lb)
    }

    private fun layoutView1(helper: BaseViewHolder, item: NewUserThematic.Thematic?) {
        helper!!.setText(R.id.afk, item?.title)
        helper!!.setText(R.id.af0, item?.slogen)

        var recycle : RecyclerView = helper.getView(R.id.a2l)

        // A new layout manager and adapter are assigned on every bind, so a recycled row shows the
        // cover list of the thematic now bound to it rather than the previous one.
        recycle.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)

        recycle.adapter = object : BaseQuickAdapter<NewUserThematic.Thematic.CoverPic, BaseViewHolder>(R.layout.j1,item?.coverPicList) {
            override fun convert(helper: BaseViewHolder?, item: NewUserThematic.Thematic.CoverPic?) {
                helper?.let {
                    item?.let {
                        var ivDoll : ImageView = helper.getView<ImageView>(R.id.r9)
                        var ivCoin : ComposeTextView = helper.getView(R.id.ads)
                        ivCoin.setLeftNumberFontStyle()
                        ImageUtil.loadGifInto(mContext,item?.icon,ivDoll)
                        // price goes through toString, so a null price shows as the text null.
                        ivCoin.setLeftText(item?.price.toString())
                    }
                    // This listener is attached outside the item check, so a null cover still gets
                    // one, and its link then carries dollId=null.
                    it.itemView.setOnClickListener {
                        APPUtils.dealUrl(mContext, "app://dollRoomPage?dollId=${item?.dollId}")
                    }
                }
            }
        }

    }


    private fun layoutView2(helper: BaseViewHolder, item: NewUserThematic.Thematic?) {
        helper!!.setText(R.id.ad2, item?.title)
        helper!!.setText(R.id.ad1, item?.slogen)

        var recycle : RecyclerView = helper.getView(R.id.a2n)
        recycle.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        recycle.adapter = object : BaseQuickAdapter<NewUserThematic.Thematic.CoverPic, BaseViewHolder>(R.layout.j4,item?.coverPicList) {
            override fun convert(helper: BaseViewHolder?, item: NewUserThematic.Thematic.CoverPic?) {
                helper?.let {
                    item?.let {
                        var ivDoll : ImageView = helper.getView<ImageView>(R.id.r9)
                        var ivCoin : ComposeTextView = helper.getView(R.id.ads)
                        ivCoin.setLeftNumberFontStyle()
                        // This cell layout has a name field, which the first layout's cell adapter
                        // does not fill.
                        helper.setText(io.dcloud.base.R.id.tv_name, item?.name)
                        ImageUtil.loadGifInto(mContext,item?.icon,ivDoll)
                        ivCoin.setLeftText(item?.price.toString())
                    }
                    it.itemView.setOnClickListener {
                        APPUtils.dealUrl(mContext, "app://dollRoomPage?dollId=${item?.dollId}")
                    }
                }
            }
        }
    }

    private fun layoutView3(helper: BaseViewHolder, item: NewUserThematic.Thematic?) {
        helper!!.setText(R.id.ad0, item?.title)
        helper!!.setText(R.id.acz, item?.slogen)

        var recycle : RecyclerView = helper.getView(R.id.a2m)
        recycle.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        recycle.adapter = object : BaseQuickAdapter<NewUserThematic.Thematic.CoverPic, BaseViewHolder>(R.layout.j2,item?.coverPicList) {
            override fun convert(helper: BaseViewHolder?, item: NewUserThematic.Thematic.CoverPic?) {
                helper?.let {
                    item?.let {
                        var ivDoll : ImageView = helper.getView<ImageView>(R.id.r9)
                        var ivCoin : ComposeTextView = helper.getView(R.id.ads)
                        ivCoin.setLeftNumberFontStyle()
                        helper.setText(io.dcloud.base.R.id.tv_name, item?.name)
                        ImageUtil.loadGifInto(mContext,item?.icon,ivDoll)
                        ivCoin.setLeftText(item?.price.toString())
                    }
                    it.itemView.setOnClickListener {
                        APPUtils.dealUrl(mContext, "app://dollRoomPage?dollId=${item?.dollId}")
                    }
                }
            }
        }
    }


    override fun convert(helper: BaseViewHolder?, item: NewUserThematic.Thematic?) {

        helper?.let {
            // Any view type other than the three constants is still bound with the first layout's
            // helper.
            when (helper.itemViewType) {
                View_1 -> {
                    layoutView1(helper, item)
                }
                View_2 -> {
                    layoutView2(helper, item)
                }
                View_3 -> {
                    layoutView3(helper, item)
                }
               else -> {
                    layoutView1(helper, item)
                }
            }

            // The listener is set again on each bind and reads item and helper when clicked; a
            // null thematic makes the click do nothing.
            helper.setOnClickListener(R.id.ru, object : View.OnClickListener{
                override fun onClick(v: View?) {

                    item?.let {
                        // thematicId is passed as text and layoutType is converted with toInt, so
                        // the topic screen takes its layout style from the clicked thematic.
                        SpecialTopicActivity.start(mContext, item.thematicId.toString(), item!!.layoutType.toInt())

                        val map = HashMap<String, Any>()
                        map["special_title"] = item!!.title
                        map["special_id"] = item.thematicId
                        map["url"] = SpecialTopicActivity::class.java.name
                        // Sort order is the 1-based position read at click time: the third row, at
                        // adapterPosition 2, is reported as 3.
                        map["special_sort"] = helper.adapterPosition + 1
                        map["source_title"] = "首页"
                        APPUtils.eventPoint("SpecialClick", map)
                    }
                }
            })
        }
    }

    companion object {
        /**
         * View type keys registered in init and matched in convert; a thematic's item type must
         * equal one of them to get its dedicated layout.
         */
        const val View_1 = 1001
        const val View_2 = 1002
        const val View_3 = 1003
    }

}
