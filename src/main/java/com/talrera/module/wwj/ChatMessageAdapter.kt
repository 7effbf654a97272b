/*
 * Binds each chat Message into a row inflated from R.layout.jd, filling in the avatar, the
 * nickname and the body text, and picks the body's text colour from the message's newstype.
 */
package com.talrera.module.wwj

import android.app.Activity
import com.dravitor.wheretogo.R
import com.talrera.bean.im.Message
import com.talrera.module.common.adapter.BaseViewHolder
import com.talrera.module.common.adapter.RecyclerAdapter
import com.talrera.util.APPUtils

/**
 * 游戏聊天Adapter
 */

class ChatMessageAdapter(context: Activity) : RecyclerAdapter<Message>(context, R.layout.jd) {
    override fun convert(helper: BaseViewHolder, item: Message) {
        helper.setImageUrl(R.id.fe, item.avatar)
        // The converted body is written back onto the item before it is shown, so the Message
        // keeps the toDBC text after binding.
        item.body = APPUtils.toDBC(item.body)
        helper.setText(R.id.adw, item.nick)
        helper.setText(R.id.adn, item.body)
        // "oneHit" and "commonHit" each get their own colour; any other newstype, including null,
        // falls to the default colour.
        helper.setTextColor(
            R.id.adn, when (item.newstype) {
                "oneHit" -> 0xFFFFEF28.toInt()
                "commonHit" -> 0xFFFF80E6.toInt()
                else -> 0xFFFF8A8C.toInt()
            }
        )
    }
}
