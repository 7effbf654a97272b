/*
 * On a successful snapshot upload, logs the success, deletes the local file and passes the
 * returned string to the fragment's sendPictureToServer.
 */
package com.talrera.module.wwj

import com.talrera.compose.net.HttpAdapter
import com.talrera.util.LogUtil
import java.io.File

/**
 * 截图上传回调
 *
 */
class SnapshotUploadCallback(
    private val file: File,
    private val fragment: WaWaFragmentV2
) : HttpAdapter() {
    override fun onHttpSuccess(result: String?) {
        LogUtil.dx("上传截图到七牛成功")
        // The file is deleted before the null check, so it is removed even when no result comes
        // back.
        file.delete()
        if (result != null) {
            fragment.sendPictureToServer(result)
        }
    }
}
