/*
 * Feeds banner pages built from a caller-supplied layout, each showing an image in view rs.
 * Entries whose ad is "default" or "default-shop" load a local placeholder drawable and get no
 * click handler. Other entries load ad as an image URL and, on click, pass link to
 * APPUtils.dealUrl unless GuestHelper.interceptClick returns true.
 */
package com.talrera.module.common.adapter

import android.content.Context
import android.text.TextUtils
import android.widget.ImageView

import com.dravitor.wheretogo.R
import com.talrera.bean.BannerListEntity
import com.talrera.guest.GuestHelper
import com.talrera.module.app.App
import com.talrera.util.APPUtils
import com.talrera.util.image.ImageUtil
import com.zhpan.bannerview.BaseBannerAdapter

class CommonBannerAdapter(
    val context: Context,
    val layout: Int
) : BaseBannerAdapter<BannerListEntity.ListBean>() {


    override fun getLayoutId(viewType: Int): Int {
        return layout
    }

    override fun bindData(
        holder: com.zhpan.bannerview.BaseViewHolder<BannerListEntity.ListBean>?,
        data: BannerListEntity.ListBean?,
        position: Int,
        pageSize: Int
    ) {
        if (holder == null) return
        val view = holder.findViewById<ImageView>(R.id.rs)


        // A null data item leaves the page unbound.
        with(data ?: return) {
            // The placeholder is picked by comparing the app_name string with a fixed name: ox
            // when they match, tq otherwise.
            val placeHolder: Int = if (TextUtils.equals(App.mContext.getString(com.lihang.R.string.app_name), "好玩部落"))
                R.drawable.ox
            else
                R.drawable.tq
            when {
                // 默认图的特殊处理
                TextUtils.equals(ad, "default") -> ImageUtil.loadImg(context, view, placeHolder)
                TextUtils.equals(ad, "default-shop") -> ImageUtil.loadImg(context, view, placeHolder)
                else -> {
                    ImageUtil.loadImg(view, ad)
                    view.setOnClickListener { if (!GuestHelper.interceptClick(context)) APPUtils.dealUrl(context, link) }
                }
            }
        }
    }

}
