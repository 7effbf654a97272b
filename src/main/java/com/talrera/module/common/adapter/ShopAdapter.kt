/*
 * Binds shop rows in a single caller-supplied layout. Rows whose shopId is -1 are hidden, and all
 * other rows show rating, name, popularity, address and cover image. Each shown row also gets a
 * two-digit rank badge from its adapter position and a nested horizontal list of its labels. All
 * nested lists share one decoration instance, which is removed before being added on each bind.
 */
package com.talrera.module.common.adapter

import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dravitor.wheretogo.R
import com.talrera.bean.ShopListEntity
import com.talrera.module.app.App
import com.talrera.module.common.CommonItemDecoration
import com.talrera.util.NiceRatingBar
import com.talrera.util.image.ImageUtil

class ShopAdapter(val from: Int, layout: Int, data: List<ShopListEntity.ListBean>) :
    BaseQuickAdapter<ShopListEntity.ListBean, BaseViewHolder>(layout, data) {

    /**
     * Shared by every nested label list; its first argument is the s6 dimension converted to
     * pixels.
     */
    val commonItemDecoration: CommonItemDecoration =
            CommonItemDecoration(App.dip2pxDimen(com.talrera.compose.R.dimen.s6), 0)


    override fun convert(helper: BaseViewHolder?, item: ShopListEntity.ListBean?) {
        helper ?: return
        // A null item leaves the row exactly as it was last bound. Inside apply, bare names such
        // as shopId and labelList read the same object as item.
        item?.apply {
            // apply is inline, so this return exits convert itself and skips the rest of the
            // binding.
            if (shopId == -1) {
                helper.itemView.visibility = View.GONE
                return
            }
            // Reset needed because a reused holder may have been hidden for an earlier item.
            helper.itemView.visibility = View.VISIBLE
            val rating = helper.getView<NiceRatingBar>(R.id.a1_)
            val recyclerView = helper.getView<RecyclerView>(R.id.a37)
            val shopImg = helper.getView<ImageView>(R.id.td)
            helper.getView<ImageView>(R.id.qx).isSelected = item.collect == 1

            rating.rating = item.shopScore.toFloat()
            helper.setText(R.id.afm, item.shopName)
            helper.setText(R.id.aew, "${item.popularity}人")
            // Produces e.g. "A-B-C" from city A, area B and address C.
            val apply = String.format("%s-%s-%s", item.address.city, item.address.area, item.address.address)
            helper.setText(R.id.a_w, apply)
            ImageUtil.loadImg(shopImg, item.coverPic)
            // The index is one-based: position 2 gives "03" with background z6, and position 11
            // gives "12" with z7.
            val index = helper.adapterPosition + 1
            if (index < 10) {
                helper.setText(R.id.acs, "0$index")
            } else {
                helper.setText(R.id.acs, "$index")
            }
            when (index) {
                1 -> helper.setBackgroundRes(R.id.acs, R.drawable.z4)
                2 -> helper.setBackgroundRes(R.id.acs, R.drawable.z5)
                3 -> helper.setBackgroundRes(R.id.acs, R.drawable.z6)
                else -> helper.setBackgroundRes(R.id.acs, R.drawable.z7)
            }
            recyclerView.layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
            // The label adapter is rebuilt on each bind from this item's labelList.
            recyclerView.adapter = object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.jj, labelList) {
                override fun convert(helper: BaseViewHolder?, item: String?) {
                    helper ?: return
                    helper.setText(R.id.acu, item)
                }

            }
            // Remove-then-add keeps exactly one copy of the shared decoration on a reused nested
            // list.
            recyclerView.removeItemDecoration(commonItemDecoration)
            recyclerView.addItemDecoration(commonItemDecoration)

        }
    }

    companion object {
        /**
         * Numeric constants exposed to callers, with the same values as those in MainShopAdapter.
         */
        val HOME = 0
        val SEARCH = 1
        val COLLECTION = 2
    }
}
