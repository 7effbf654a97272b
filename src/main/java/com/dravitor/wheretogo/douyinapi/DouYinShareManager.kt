/*
 * Shares images and mini-program cards to Douyin through its open SDK, with helpers that turn
 * local files into URIs the Douyin app can read. sharePicToDouYin downloads a remote image if
 * needed and hands the file to sharePicToDouYinNext, which posts it as an album share.
 * shareToDouYinFriend runs a chain: it requests a client token, reqImageId uploads the bitmap with
 * that token, and the returned image id goes into a mini-app share to contacts on the UI thread.
 * The loading indicator is shown at entry and dismissed by shareError or just before the SDK call.
 * shareToDouYinFriendPic downloads an image and shares it to contacts.
 */
package com.dravitor.wheretogo.douyinapi

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import com.bytedance.sdk.open.aweme.base.ImageAlbumObject
import com.bytedance.sdk.open.aweme.base.ImageObject
import com.bytedance.sdk.open.aweme.base.MediaContent
import com.bytedance.sdk.open.aweme.base.MicroAppObject
import com.bytedance.sdk.open.aweme.share.Share
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory
import com.bytedance.sdk.open.douyin.ShareToContact
import com.talrera.compose.kt.showToast
import com.talrera.compose.main.ComposeManager
import com.talrera.compose.net.HttpDownloadAdapter
import com.talrera.compose.util.LUtils
import com.talrera.compose.util.LogUtil
import com.talrera.module.account.Account
import com.talrera.module.app.App
import com.talrera.module.base.BaseActivity
import com.talrera.util.APPUtils
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.nio.charset.Charset
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okio.ByteString
import org.json.JSONObject

object DouYinShareManager {

    /**
     * Builds a URI string for a local file that another app can open. On the branch where
     * APPUtils.sdk accepts N, it makes a FileProvider content URI under this app's authority. It
     * then grants read access to the two listed packages, since the receiver cannot read this
     * app's private file without that grant. Otherwise it returns a plain file URI.
     */
    private fun getTikTokFileUri(context: Context, filePath: String): String {
        return if (APPUtils.sdk(Build.VERSION_CODES.N)) {
            val uriForFile = FileProvider.getUriForFile(context, "com.dravitor.wheretogo.fileprovider", File(filePath))

            context.grantUriPermission("com.ss.android.ugc.aweme", uriForFile, Intent.FLAG_GRANT_READ_URI_PERMISSION)
            context.grantUriPermission("com.ss.android.ugc.aweme.lite", uriForFile, Intent.FLAG_GRANT_READ_URI_PERMISSION)

            uriForFile.toString()
        } else {
            Uri.fromFile(File(filePath)).toString()
        }
    }

    /**
     * Second step of shareToDouYinFriend, so it must be called with a token from the client-token
     * response. It uploads the bitmap as a multipart form field named "image" and reads image_id
     * from the reply. It then fills microAppObject and opens the SDK's share-to-contacts screen.
     */
    internal fun reqImageId(activity: BaseActivity<*, *>, accessToken: String, microAppObject: MicroAppObject, bitmap: Bitmap) {
        // 本地图片上传，获取 image_id
        val output = ByteArrayOutputStream()
        // PNG is lossless, so the quality value 100 has no effect. The whole image is held in
        // memory as one byte array.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output)
        val bytes = output.toByteArray()
        output.close()
        val base64 = RequestBody.create("image/png".toMediaTypeOrNull(), bytes).let { body ->
            MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("image", "mini_share_image", body).build()
        }
        val req = Request.Builder().header("Content-Type", "multipart/form-data").header("access-token", accessToken).url("https://open.douyin.com/tool/imagex/client_upload/").post(base64).build()
        val client = OkHttpClient()
        val call = client.newCall(req)
        val request = call.request()
        // The logged headers are a copy with access-token removed, so the token never reaches the
        // log.
        LogUtil.dx("抖音分享请求前 : " + request.method + " url=" + request.url + ", json=" + request.body + ", header=" + request.headers.newBuilder().removeAll("access-token").build())
        // OkHttp runs these callbacks on a background thread, which is why the share step below is
        // posted to the UI thread.
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                shareError(activity)
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    val string = response.body!!.source().run {
                        // Requesting Long.MAX_VALUE bytes forces the whole body into the buffer.
                        // Reading from a clone then leaves the original buffer unread.
                        request(Long.MAX_VALUE) // Buffer the entire body.
                        buffer().clone().readString(Charset.forName("UTF-8"))
                    }
                    LogUtil.dx("抖音分享: ImageId :$string")
                    val imageId = JSONObject(string).optString("image_id")
                    activity.runOnUiThread {
                        // The app id comes from the manifest meta-data key DOUYIN_SHARE_APPID. The
                        // path carries the download URL and the current user id as query
                        // parameters.
                        microAppObject.appId = LUtils.getMetaValue(activity, "DOUYIN_SHARE_APPID")
                        microAppObject.path = "pages/home/main?downfrom=${App.downLoadUrl}&invitor=${Account.curUid()}"
                        microAppObject.imageId = imageId
                        val aweme = DouYinOpenApiFactory.create(activity)
                        val shareContactRequest = ShareToContact.Request()
                        val content = MediaContent()
                        content.mMediaObject = microAppObject
                        shareContactRequest.mMediaContent = content
                        shareContactRequest.mState = "ww"
                        // The loading indicator is dismissed before the support check, so it
                        // closes both on success and when the toast is shown.
                        activity.dismissLoadingProgress()
                        if (aweme.isSupportApi(3, 5)) {
                            aweme.shareToContacts(shareContactRequest)
                        } else {
                            showToast(1, "暂不支持分享到抖音好友，请升级抖音版本！")
                        }
                    }
                } catch (e: Exception) {
                    // Any parse error or missing body ends in the same failure toast as a network
                    // error.
                    shareError(activity)
                }
            }
        })
    }

    /**
     * Single failure exit for the friend-share chain: it closes the loading indicator and shows a
     * generic failure toast.
     */
    internal fun shareError(activity: BaseActivity<*, *>) {
        activity.dismissLoadingProgress()
        showToast(1, "分享失败，获取信息失败")
    }

    /**
     * Expects a local file path. It wraps that path as a one-item image album and calls the SDK
     * share.
     */
    internal fun sharePicToDouYinNext(activity: BaseActivity<*, *>, path: String) {
        val aweme = DouYinOpenApiFactory.create(activity)
        val shareRequest = Share.Request()

        var uriList = arrayListOf(getTikTokFileUri(activity, path))
        val imageAlbumObject = ImageAlbumObject(uriList, true)
        val mediaContent = MediaContent()
        mediaContent.mMediaObject = imageAlbumObject

        shareRequest.mMediaContent = mediaContent

        //发布到抖音需要调用此接口
        val isSupport = aweme.isAppSupportShareToPublish
        // shareToPublish is set only when the installed app reports support for it. Otherwise the
        // request is sent with the default value.
        if (isSupport) {
            shareRequest.shareToPublish = true
        }

        activity.dismissLoadingProgress()
        aweme.share(shareRequest)
    }


    /**
     * A null or empty path returns before the loading indicator appears, so there is nothing to
     * dismiss. Any path starting with "http", which includes https, is downloaded first. Every
     * other path is treated as a local file.
     */
    fun sharePicToDouYin(activity: BaseActivity<*, *>, path: String?) {
        if (path.isNullOrEmpty()) {
            return
        }
        activity.showLoadingProgress()
        if (path.startsWith("http")) {
            // The file name comes from the current time in milliseconds, so each share downloads
            // to a new file.
            ComposeManager.download(activity, path, "${System.currentTimeMillis()}.png", object : HttpDownloadAdapter() {
                override fun onDownloadFail(file: File?, e: Throwable?) {
                    super.onDownloadFail(file, e)
                    activity.dismissLoadingProgress()
                    showToast(1, "分享失败！")
                    LogUtil.dx("分享失败原因：${e?.also { it.printStackTrace() }}")
                }

                override fun onDownloadSuccess(file: File?) {
                    super.onDownloadSuccess(file)
                    if (file != null) {
                        sharePicToDouYinNext(activity, file.path)
                    } else {
                        // A successful callback with no file goes through the failure path, which
                        // logs "null" as the reason.
                        onDownloadFail(null, null)
                    }
                }
            })
        } else {
            sharePicToDouYinNext(activity, path)
        }
    }

    /**
     * Starts the friend share. It shows the loading indicator and then POSTs a JSON body with
     * client_key, client_secret and grant_type "client_credential" to the client-token endpoint.
     * On success it passes the token on to reqImageId.
     */
    fun shareToDouYinFriend(activity: BaseActivity<*, *>, microAppObject: MicroAppObject, bitmap: Bitmap) {
        activity.showLoadingProgress()
        // 获取token请求
        val hashMap = hashMapOf<String, String>()
        val accessTokenApi = DouyinAccessTokenApi()
        hashMap["client_key"] = accessTokenApi.client_key
        hashMap["client_secret"] = accessTokenApi.client_secret
        hashMap["grant_type"] = "client_credential"
        val httpUrl = "https://open.douyin.com/oauth/client_token/"
        val mediaType = "application/json".toMediaTypeOrNull()
        val requestBody = RequestBody.create(mediaType, ByteString.of(*JSONObject(hashMap).toString().toByteArray(Charsets.UTF_8)))
        val request: Request = Request.Builder().url(httpUrl).method("POST", requestBody).addHeader("Content-Type", "application/json").build()

        OkHttpClient().newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                shareError(activity)
            }

            @SuppressLint("SuspiciousIndentation")
            override fun onResponse(call: Call, response: Response) {
                try {
                    val string = response.body!!.source().run {
                        request(Long.MAX_VALUE) // Buffer the entire body.
                        buffer().clone().readString(Charset.forName("UTF-8"))
                    }
                    LogUtil.dx("抖音分享: AccessToken :" + response.code)
                    val jsonObject = JSONObject(string)
                    if (jsonObject.has("data")) {
                        val dataObject = jsonObject.getJSONObject("data")
                        // The chain goes on only when data.error_code is the integer 0. For
                        // example, {"data":{"error_code":0,"access_token":"t"}} calls reqImageId
                        // with "t". A nonzero code or a missing data object calls shareError.
                        if (dataObject.get("error_code") == 0) {
                            val accessToken = dataObject.getString("access_token")
                            reqImageId(activity, accessToken, microAppObject, bitmap)
                        } else {
                            shareError(activity)
                        }
                    } else {
                        shareError(activity)
                    }

                } catch (e: Exception) {
                    shareError(activity)
                }

            }
        })

    }


    /**
     * Always downloads the path, even a local one, and shares the file to contacts as an image. It
     * takes a plain FragmentActivity, so it shows no loading indicator and only toasts on failure.
     */
    fun shareToDouYinFriendPic(activity: FragmentActivity, path: String) {
        ComposeManager.download(activity, path, "${System.currentTimeMillis()}.png", object : HttpDownloadAdapter() {
            override fun onDownloadFail(file: File?, e: Throwable?) {
                super.onDownloadFail(file, e)
                showToast(1, "分享失败！")
                LogUtil.dx("分享失败原因：${e?.also { it.printStackTrace() }}")
            }

            override fun onDownloadSuccess(file: File?) {
                super.onDownloadSuccess(file)
                if (file != null) {
                    val aweme = DouYinOpenApiFactory.create(activity)
                    val shareContactRequest = ShareToContact.Request()
                    val imageObject = ImageObject()
                    val arrayList = arrayListOf<String>()
                    arrayList.add(getTikTokFileUri(activity, file.path))
                    imageObject.mImagePaths = arrayList
                    val content = MediaContent()
                    content.mMediaObject = imageObject
                    shareContactRequest.mMediaContent = content
                    // Unlike the mini-app share, this calls shareToContacts without first checking
                    // API support.
                    aweme.shareToContacts(shareContactRequest)
                } else {
                    onDownloadFail(null, null)
                }
            }
        })
    }


}
