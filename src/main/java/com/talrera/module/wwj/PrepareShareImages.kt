/*
 * Loads the QR code image and the room icon synchronously and returns them as a pair (qrCode,
 * thumb), with a null slot wherever its source is missing.
 */
package com.talrera.module.wwj

import android.graphics.Bitmap
import com.talrera.bean.other.EnterRoomInfo
import com.talrera.module.app.App
import com.talrera.util.image.ImageUtil

/**
 * 准备分享图片
 *
 */
suspend fun prepareShareImages(
    qrCodeUrl: String?,
    currentRoom: EnterRoomInfo.RoomInfo
): Pair<Bitmap?, Bitmap?> {
    // An empty QR URL is treated the same as null and nothing is loaded; the icon is only checked
    // for null.
    val qrCodeBitmap = qrCodeUrl?.takeIf { it.isNotEmpty() }
        ?.let { ImageUtil.loadOnlySync(App.mContext, it) }

    val thumbImg = currentRoom.icon?.let {
        ImageUtil.loadOnlySync(App.mContext, it)
    }

    return Pair(qrCodeBitmap, thumbImg)
}
