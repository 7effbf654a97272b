/*
 * Multi-type shop list adapter: init maps the HOME, HEAD and RECOMMEND view types to layouts, and
 * convert dispatches on the same keys. Only HOME rows get content, through normal, because header
 * has an empty body and RECOMMEND binds nothing. normal fills the shop details, a two-digit rank
 * badge derived from the adapter position, and a nested horizontal label list. Every nested list
 * shares one decoration instance.
 */
package com.talrera.module.common.adapter

import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dravitor.wheretogo.R
import com.talrera.bean.ShopListEntity
import com.talrera.module.app.App
import com.talrera.module.common.CommonItemDecoration
import com.talrera.util.NiceRatingBar
import com.talrera.util.image.ImageUtil

class MainShopAdapter(data: List<ShopListEntity.ListBean>) :
    BaseMultiItemQuickAdapter<ShopListEntity.ListBean, BaseViewHolder?>(data) {

    /**
     * One decoration instance is shared by all nested label lists; its first argument is the s6
     * dimension converted to pixels.
     */
    val commonItemDecoration: CommonItemDecoration =
        CommonItemDecoration(App.dip2pxDimen(com.talrera.compose.R.dimen.s6), 0)

    init {
        // Each view type is mapped to its row layout here, and convert below switches on these
        // same three keys.
        addItemType(HOME, R.layout.ji)
        addItemType(HEAD, R.layout.j4)
        addItemType(RECOMMEND, R.layout.j3)

    }

    override fun convert(helper: BaseViewHolder?, item: ShopListEntity.ListBean?) {
        helper ?: return
        when (helper.itemViewType) {
            HOME -> normal(helper, item)
            HEAD -> header(helper, item)
            RECOMMEND -> {}
        }
    }

    fun normal(helper: BaseViewHolder, item: ShopListEntity.ListBean?) {
        item ?: return

        // A shopId of -1 marks a row to hide. Visibility is set back to VISIBLE below because
        // holders are reused for other items.
        if (item.shopId == -1) {
            helper.itemView.visibility = View.GONE
            return
        }
        helper.itemView.visibility = View.VISIBLE

        val rating = helper.getView<NiceRatingBar>(R.id.a1_)
        val recyclerView = helper.getView<RecyclerView>(R.id.a37)
        val shopImg = helper.getView<ImageView>(R.id.td)

        // The collect flag shows as selected only when it equals 1.
        helper.getView<ImageView>(R.id.qx).isSelected = item.collect == 1

        rating.rating = item.shopScore.toFloat()
        helper.setText(R.id.afm, item.shopName)
        helper.setText(R.id.aew, "${item.popularity}人")
        // Joins the address parts with dashes, e.g. city A, area B, address C gives "A-B-C".
        val apply = String.format(
            "%s-%s-%s",
            item.address.city,
            item.address.area,
            item.address.address
        )
        helper.setText(R.id.a_w, apply)
        ImageUtil.loadImg(shopImg, item.coverPic)
        // Rank is the adapter position plus one, padded to two digits. Position 0 gives "01" with
        // background z4, position 9 gives "10" with z7, and an adapterPosition of -1 gives "00".
        val index = helper.adapterPosition + 1
        if (index < 10) {
            helper.setText(R.id.acs, "0$index")
        } else {
            helper.setText(R.id.acs, index.toString())
        }
        when (index) {
            1 -> helper.setBackgroundRes(R.id.acs, R.drawable.z4)
            2 -> helper.setBackgroundRes(R.id.acs, R.drawable.z5)
            3 -> helper.setBackgroundRes(R.id.acs, R.drawable.z6)
            else -> helper.setBackgroundRes(R.id.acs, R.drawable.z7)
        }
        // A new layout manager and label adapter are created on every bind, so the nested list
        // always shows this item's labelList.
        recyclerView.layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
        recyclerView.adapter = object : BaseQuickAdapter<String, BaseViewHolder>(
            R.layout.jj,
            item.labelList
        ) {
            override fun convert(helper: BaseViewHolder?, item: String?) {
                helper ?: return
                helper.setText(R.id.acu, item)
            }

        }
        // Removing before adding keeps the shared decoration from being attached twice when a
        // reused row is bound again.
        recyclerView.removeItemDecoration(commonItemDecoration)
        recyclerView.addItemDecoration(commonItemDecoration)
    }

    fun header(helper: BaseViewHolder, item: ShopListEntity.ListBean?) {

    }

    companion object {
        /**
         * HOME is also the view type registered for normal shop rows.
         */
        val HOME = 0
        val SEARCH = 1
        val COLLECTION = 2

        //头部类型
        private const val HEAD = -1

        //热门推荐类型
        private const val RECOMMEND = -2
    }
}
