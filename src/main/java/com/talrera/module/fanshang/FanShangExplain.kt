/*
 * Loads a text description for a room from the network and renders it as HTML, with remote images,
 * inside a scrolling text view. initData calls request, which picks one of three endpoints from
 * the room's roomType and catchType and passes the chosen description string to setContent.
 * setContent turns the HTML into styled text. Its images start as empty placeholders and are
 * filled in as each bitmap downloads.
 */
package com.talrera.module.fanshang

import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod

import com.talrera.bean.other.DollsDetailsEntity
import com.talrera.bean.other.EnterRoomInfo
import com.talrera.bean.other.ShangChiBean
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.net.Tcallback
import com.talrera.module.app.App
import com.talrera.module.base.BaseKotlinFragment
import com.talrera.module.wwj.URLDrawable
import com.talrera.net.DollService
import com.talrera.util.image.ImageUtil
import com.talrera.view.InternalMovementMethod
import com.talrera.voicebroadcast.databinding.FrFanshangExplainBinding

class FanShangExplain : BaseKotlinFragment<FrFanshangExplainBinding>() {
    companion object {
        @JvmStatic
        fun newInstance(room: EnterRoomInfo.RoomInfo, orderId: String): FanShangExplain {
            val args = Bundle()
            val fragment = FanShangExplain()
            fragment.arguments = args
            fragment.room = room
            fragment.orderId = orderId
            return fragment
        }
    }

    var room: EnterRoomInfo.RoomInfo? = null
    private lateinit var orderId: String

    override fun initData() {
        super.initData()
        viewBinding?.apply {
            tvExplain.movementMethod = ScrollingMovementMethod.getInstance()
        }
        request()
    }

    fun request() {
        // roomType 1 takes the doll details endpoint and shows goodsDesc; every other type needs a
        // non-null room and goes through the pool endpoints below.
        if (room != null && room!!.roomType == 1) {
            //获取娃娃详情
            App.zwwRetrofit.create(DollService::class.java).requestDollsDetails(room!!.dollId)
                .enqueue(object : Tcallback<BaseEntity<DollsDetailsEntity>>() {
                    override fun onCallback(
                        result: BaseEntity<DollsDetailsEntity>,
                        code: Int
                    ) {
                        // A code of zero or below means no usable result, so the text is left
                        // unchanged.
                        if (code <= 0) return
                        result.data?.goodsDesc?.let {
                            setContent(it)
                        }
                    }
                })
        } else {
            if (room == null) return
            // The callback reads catchType from this captured value, so the endpoint chosen here
            // and the field read from the response stay matched.
            val currentRoom = room!!
            // catchType 14 queries by rename and later reads suiteDesc; any other value queries by
            // dollId plus orderId and reads lotteryDesc.
            val call = if (room!!.catchType == 14) {//新版
                App.zwwRetrofit.create(DollService::class.java).reqNewShangChi(room!!.rename)
            } else {
                App.zwwRetrofit.create(DollService::class.java).requestShangChi(
                    room!!.dollId,
                    orderId
                )
            }

            call.enqueue(object : Tcallback<BaseEntity<ShangChiBean>>() {
                override fun onCallback(
                    result: BaseEntity<ShangChiBean>?,
                    code: Int
                ) {
                    if (code <= 0) return
                    val desc = if (currentRoom.catchType == 14) result?.data?.suiteDesc else result?.data?.lotteryDesc
                    if (desc != null) {
                        setContent(desc)
                    }
                }
            })
        }
    }

    fun setContent(content: String) {
        // Empty text is ignored, so an empty description does not clear what is already shown.
        if (TextUtils.isEmpty(content)) {
            return
        }
        // Html calls this once for each img tag and needs a Drawable back at once, so it returns
        // an empty URLDrawable and fills it when the download finishes.
        val mImageGetter: Html.ImageGetter = Html.ImageGetter { source: String ->
            val htmlRemoteDrawable = URLDrawable()
            ImageUtil.loadOnlyForHtmlSupport(
                context, source,
                object : ImageUtil.DownOnlyListener {
                    override fun success(bitmap: Bitmap) {
                        val drawable: Drawable = BitmapDrawable(App.mContext.resources, bitmap)
                        drawable.bounds = Rect(0, 0, bitmap.width, bitmap.height)
                        // The placeholder takes the loaded drawable's intrinsic size, and the
                        // invalidate below redraws the text so the image appears.
                        htmlRemoteDrawable.setBounds(
                            0,
                            0,
                            drawable.intrinsicWidth,
                            drawable.intrinsicHeight
                        )
                        htmlRemoteDrawable.setDrawable(drawable)
                        viewBinding?.tvExplain?.invalidate()
                    }

                    override fun failed() {}
                })
            htmlRemoteDrawable
        }
        val fromHtml = Html.fromHtml(content, mImageGetter, null)
        viewBinding?.tvExplain?.text = fromHtml
        // This replaces the ScrollingMovementMethod set in initData once content has arrived.
        viewBinding?.tvExplain?.movementMethod = InternalMovementMethod(fragmentActivity)
    }
}
