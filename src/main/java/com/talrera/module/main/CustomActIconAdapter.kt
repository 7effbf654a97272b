/*
 * Binds each activity icon entry to its cell: the image comes from `icon` and the caption from
 * `desci`. A click opens `link` through `APPUtils.dealUrl` and then records a "BannerClick" event.
 * That event carries `desc`, the activity id, the link and the position.
 */
package com.talrera.module.main

import android.content.Context
import com.dravitor.wheretogo.R
import com.talrera.bean.IconEntity
import com.talrera.module.common.adapter.BaseViewHolder
import com.talrera.module.common.adapter.RecyclerAdapter
import com.talrera.util.APPUtils

class CustomActIconAdapter(val ctx: Context?, layout: Int) :
    RecyclerAdapter<IconEntity.DataBean>(ctx, layout) {
    override fun convert(helper: BaseViewHolder, item: IconEntity.DataBean) {
        helper.setImageUrl(R.id.rr, item.icon)
        helper.setText(R.id.acr, item.desci)
        helper.setOnItemClickListener {
                APPUtils.dealUrl(ctx, item.link)
                val map = HashMap<String, Any?>()
                map["banner_name"] = item.desc
                map["banner_id"] = item.activityId
                map["url"] = item.link
                // The position is read when the click happens, so it matches the row's place at
                // that moment.
                map["banner_rank"] = helper.getAdapterPosition()
                map["source_title"] = "活动icon列表"
                APPUtils.eventPoint("BannerClick", map)
            }
    }
}
