/*
 * Puts EasyHttp and the Qiniu SDK behind IHttpService. registerHttp stores the context and
 * configures EasyHttp globally, and download later builds its target path from that stored
 * context. get forwards a typed request, and download saves a GET response under the app's
 * external "compose" directory. upload works in two steps: it first fetches a QiniuInfo token
 * through UploadApi, then hands the file to a Qiniu UploadManager. The adapter receives the last
 * path segment of the key that Qiniu returns.
 */
package com.talrera.compose.net

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import com.hjq.http.EasyConfig
import com.hjq.http.EasyHttp
import com.hjq.http.config.IRequestApi
import com.hjq.http.listener.OnHttpListener
import com.hjq.http.model.HttpMethod
import com.talrera.compose.bean.QiniuInfo
import com.talrera.compose.bean.UploadApi
import com.talrera.compose.bean.UploadType
import com.talrera.compose.util.LogUtil
import com.qiniu.android.common.FixedZone
import com.qiniu.android.storage.Configuration
import com.qiniu.android.storage.UpCompletionHandler
import com.qiniu.android.storage.UploadManager
import okhttp3.Call
import okhttp3.OkHttpClient
import java.io.File

class HttpManager : IHttpService {

    /**
     * Qiniu finds the upload host of the token's bucket; the setting wheretogo.upload (an
     * http(s) URL, such as a stand-in on this machine) names the upload host instead.
     */
    private fun uploadManager(): UploadManager {
        val host = System.getProperty("wheretogo.upload") ?: return UploadManager()
        return UploadManager(Configuration.Builder().useHttps(host.startsWith("https://"))
            .zone(FixedZone(arrayOf(host.substringAfter("://")))).build())
    }

    /**
     * Set by registerHttp and null until then.
     */
    private var context: Context? = null

    override fun registerHttp(context: Context?) {
        this.context = context
        val okHttpClient = OkHttpClient.Builder().build()
        // Installed into EasyHttp's global config, which the get, download and upload calls below
        // rely on; logging is off and one retry is allowed.
        EasyConfig.with(okHttpClient)
            .setLogEnabled(false)
            .setServer(RequestServer())
            .setRetryCount(1)
            .setHandler(RequestHandler(context))
            .into()
    }

    override fun <T> get(owner: LifecycleOwner?, api: IRequestApi?, listener: OnHttpListener<T>?) {
        val request = EasyHttp.get(owner).api(api)
        request.request(listener)
    }


    override fun download(
        owner: LifecycleOwner?,
        url: String,
        fileName: String,
        adapter: HttpDownloadAdapter?
    ) {
        val rFile = context?.getExternalFilesDir("compose")?.absolutePath
        // If the context or its external directory is null, File(null, fileName) falls back to
        // fileName alone as a relative path.
        val file = File(rFile, fileName)

        EasyHttp.download(owner)
            .method(HttpMethod.GET)
            .file(file)
            .url(url)
            .listener(adapter)
            .start()
    }

    override fun upload(owner: LifecycleOwner?, type: UploadType, adapter: HttpAdapter?) {
        // UploadApi carries the upload type, and its QiniuInfo result supplies the token that the
        // Qiniu step needs.
        EasyHttp.get(owner).api(UploadApi().setUploadType(type))
            .request(object : OnHttpListener<QiniuInfo> {
                override fun onHttpSuccess(result: QiniuInfo?) {
                    if (result != null) {
                        val uploadManager = uploadManager()
                        val uploadManagerEx = if (TextUtils.equals("wawaji", "foreign")) {
                            UploadManager(Configuration.Builder().useHttps(true).build())
                        } else {
                            uploadManager
                        }
                        // Uploads the local file type.filePath under key type.key; the trailing
                        // null passes no upload options.
                        uploadManagerEx.put(
                            type.filePath,
                            type.key,
                            result.token,
                            UpCompletionHandler { key, info, res ->
                                LogUtil.d("七牛返回key $key info的信息为$info")
                                // For a JSON response, only the part after the last '/' of "key"
                                // is reported; e.g. "img/2/a.jpg" gives "a.jpg". An empty part
                                // counts as failure, and any exception thrown while reading goes
                                // to onHttpFail.
                                res?.apply {
                                    try {
                                        this.getString("key")?.apply {
                                            val sp = split("/")
                                            val keyName = if (sp.isNotEmpty()) {
                                                sp[sp.size - 1]
                                            } else this
                                            if (keyName.isNullOrEmpty()) {
                                                adapter?.onHttpFail(null)
                                            } else {
                                                adapter?.onHttpSuccess(keyName)
                                            }
                                        }
                                    } catch (e: Exception) {
                                        adapter?.onHttpFail(e)
                                    }
                                }
                                // A null response takes this branch instead of the one above, so
                                // exactly one of the two reports runs.
                                if (res == null) {
                                    adapter?.onHttpFail(Exception("返回值：response=null"))
                                }
                            },
                            null
                        )
                    }
                    // A null result skips the Qiniu step entirely.
                    if (result == null) {
                        adapter?.onHttpFail(Exception("返回值：result=null"))
                    }
                }
                override fun onHttpStart(call: Call?) {
                    adapter?.onHttpStart(call)
                }

                // Failures of the token request pass straight through, so the adapter's onHttpFail
                // can come from either the token step or the Qiniu step.
                override fun onHttpFail(throwable: Throwable?) {
                    adapter?.onHttpFail(throwable)
                }
            })
    }
}
