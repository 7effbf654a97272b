/*
 * Fills each page of a looping banner with the image named by the item's `fileid`. A click opens
 * the item's `url` through `APPUtils.dealUrl` and records a "BannerClick" event tagged with the
 * home-page source title.
 */
package com.talrera.module.main

import android.content.Context
import android.view.View
import com.dravitor.wheretogo.R
import com.talrera.util.APPUtils
import com.talrera.util.image.ImageUtil
import com.talrera.view.CusImageView
import com.talrera.view.weiget.LoopAdapter

class CustomBannerAdapter(val ctx: Context?, layout: Int) :
    LoopAdapter<BannerInfo>(ctx, layout) {
    override fun convert(root: View, position: Int) {
        // When there is no item for this position, the page keeps no new image and no click
        // listener.
        val item = getItem(position)?:return
        val imageView: CusImageView = root.findViewById(R.id.fh)
        ImageUtil.loadInto(ctx, item.fileid, imageView)

        root.setOnClickListener {
            APPUtils.dealUrl(ctx, item.url)
            val map = HashMap<String, Any?>()
            map["banner_name"] = item.desc
            map["banner_id"] = item.id
            map["url"] = item.url
            // Unlike the icon list, the rank is the position given at bind time, not one read when
            // the click happens.
            map["banner_rank"] = position
            map["source_title"] = "首页"
            APPUtils.eventPoint("BannerClick", map)
        }
    }
}
