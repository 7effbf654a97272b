/*
 * Receives Douyin SDK callbacks for login and sharing, and turns a successful login into a user
 * profile posted on EventBus. loginIntoDouyin starts authorization with this activity as the local
 * entry, and onCreate hands the launching intent to the SDK, which reports back through onResp. A
 * successful authorization code is exchanged for an access token, the token fetches the user info,
 * and the shared thirdPartyRespond is filled and posted. Share results are posted as a fresh
 * ShareRespond instead. The login and share branches end by calling finish(), and login failures
 * post code 2 through notifyAndFinish.
 */
package com.dravitor.wheretogo.douyinapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.bytedance.sdk.open.aweme.authorize.model.Authorization
import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler
import com.bytedance.sdk.open.aweme.common.model.BaseReq
import com.bytedance.sdk.open.aweme.common.model.BaseResp
import com.bytedance.sdk.open.aweme.share.Share
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory
import com.bytedance.sdk.open.douyin.ShareToContact
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi
import com.talrera.compose.bean.ShareRespond
import com.talrera.compose.bean.ThirdPartyRespond
import com.talrera.compose.bean.ThirdPartyUser
import com.talrera.compose.util.LogUtil
import com.talrera.compose.util.ToastUtil

import de.greenrobot.event.EventBus

import java.io.IOException
import java.nio.charset.Charset

import kotlin.jvm.JvmStatic

import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

import okio.ByteString.Companion.toByteString

import org.json.JSONObject

/**
 * @description: 抖音回调接受页面
 */
class DouYinEntryActivity : AppCompatActivity(), IApiEventHandler {
    /**
     * The same instance is used for the whole login flow and is the object posted on EventBus:
     * onCreate sets platform, requestUserInfo sets user and code 1, and notifyAndFinish(true) sets
     * code 2.
     */
    var thirdPartyRespond = ThirdPartyRespond()
    /**
     * Exchanges the authorization code for an access token with an asynchronous POST whose JSON
     * body holds code, client_secret, grant_type and client_key, the last three read from
     * DouyinAccessTokenApi. On success it chains into requestUserInfo; network failure, a missing
     * data object, a non-zero error_code or any exception calls notifyAndFinish(true).
     */
    private fun requestAccessToken(code: String) {
        val api = DouyinAccessTokenApi()
        api.code = code
        val params: MutableMap<String, String> = HashMap()
        params["code"] = code
        params["client_secret"] = api.client_secret
        params["grant_type"] = api.grant_type
        params["client_key"] = api.client_key
        // Typed as Any only so that toString() gives the JSON text; key order is whatever the
        // HashMap yields, not insertion order.
        val jsonObject: Any = JSONObject(params)
        val jsonObj = jsonObject.toString().toByteArray()
        val uri = api.host + api.api
        val contentType = "application/json".toMediaTypeOrNull()
        val body = RequestBody.create(contentType, jsonObj.copyOf(jsonObj.size).toByteString())
        val request = Request.Builder()
            .url(uri)
            .method("POST", body)
            .addHeader("Content-Type", "application/json")
            .build()
        // enqueue runs the call on OkHttp's dispatcher threads, so the callbacks below do not run
        // on the main thread.
        val okHttpClient = OkHttpClient()
        val call = okHttpClient.newCall(request)
        val request1: Request = call.request()
        LogUtil.dx("douyin : " + request1.method + " url=" + request1.url + ", json=" + request1.body + ", header=" + request1.headers)
        call.enqueue(object : Callback{
            override fun onFailure(call: Call, e: IOException) {
                notifyAndFinish(true)
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    // A null body throws here and lands in the catch, which reports failure.
                    val body = response.body!!
                    val source = body.source()
                    source.request(Long.MAX_VALUE) // Buffer the entire body.
                    val buffer = source.buffer()
                    val charset = Charset.forName("UTF-8")
                    // The string is read from a clone of the buffered body, and the finally block
                    // still closes the response on every path.
                    val buff = buffer.clone()
                    val result = buff.readString(charset)
                    LogUtil.dx("douyin: AccessToken response received")
                    val `object` = JSONObject(result)
                    if (`object`.has("data")) {
                        val data = `object`.getJSONObject("data")
                        // get returns Any, so the checks below are equals comparisons against
                        // boxed Ints and match only integer values.
                        val errorCode = data["error_code"]
                        if (errorCode == 0) {
                            val openId = data.getString("open_id")
                            val access_token = data.getString("access_token")
                            //加载用户信息
                            requestUserInfo(access_token, openId)
                        } else if (errorCode == 10008 || errorCode == 2190008) {
                            // The listed codes and any other non-zero code end the same way, by
                            // posting failure and finishing.
                            notifyAndFinish(true)
                        } else {
                            notifyAndFinish(true)
                        }
                    }else{
                        notifyAndFinish(true)
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    notifyAndFinish(true)
                } finally {
                    response.close()
                }
            }
        })
    }

    /**
     * Fetches the profile for the token and openId; both values go into the query string and also
     * into a JSON body. With error_code 0 it copies avatar, union_id, open_id and nickname into a
     * ThirdPartyUser, posts thirdPartyRespond with code 1 and finishes; otherwise it posts failure
     * through notifyAndFinish(true).
     */
    private fun requestUserInfo(access_token: String, openId: String) {
        val api = DouyinUserInfoApi()
        val params: MutableMap<String, String> = HashMap()
        params["access_token"] = access_token
        params["open_id"] = openId
        val url = api.host + api.api + "?access_token=" + access_token + "&open_id=" + openId;
        val contentType = "application/x-www-form-urlencoded".toMediaTypeOrNull()
        val jsonObject: Any = JSONObject(params)
        val jsonObj = jsonObject.toString().toByteArray()
        val body = RequestBody.create(contentType, jsonObj.copyOf(jsonObj.size).toByteString())
        val request = Request.Builder()
            .url(url)
            .method("POST", body)
            .addHeader("Content-Type", "application/x-www-form-urlencoded")
            .build()
        val okHttpClient = OkHttpClient()
        val call = okHttpClient.newCall(request)
        val request1: Request = call.request()
        // The query carries the access token, so it is left out of the log.
        LogUtil.dx("douyin : " + request1.method + " url=" + request1.url.newBuilder().query(null).build() + ", json=" + request1.body + ", header=" + request1.headers)
        call.enqueue(object : Callback{
            override fun onFailure(call: Call, e: IOException) {
                notifyAndFinish(true)
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    val body = response.body!!
                    val source = body.source()
                    source.request(Long.MAX_VALUE) // Buffer the entire body.
                    val buffer = source.buffer()
                    val charset = Charset.forName("UTF-8")
                    val buff = buffer.clone()
                    val result = buff.readString(charset)
                    LogUtil.dx("douyin: UserInfo :$result")
                    val `object` = JSONObject(result)
                    if(`object`.has("data")){
                        val data = `object`.getJSONObject("data")
                        val errorCode = data["error_code"]
                        if (errorCode == 0) {
                            val headImgUrl = data["avatar"].toString()
                            // union_id is stored as unionId and open_id as openId. A JSON null
                            // becomes the text "null" through toString().
                            val openId = data["union_id"].toString()
                            val userOpenId = data["open_id"].toString()
                            val nickName = data["nickname"].toString()
                            val user = ThirdPartyUser().apply {
                                this.unionId = openId
                                this.avatar = headImgUrl
                                this.nick = nickName
                                this.openId = userOpenId
                                // The token from the first request is kept on the user together
                                // with the profile fields.
                                this.accessToken = access_token
                            }
                            thirdPartyRespond.user = user
                            thirdPartyRespond.code =1
                            EventBus.getDefault().post(thirdPartyRespond)
                            // false because the success event is already posted; true would
                            // overwrite code with 2 and post a second time.
                            notifyAndFinish(false)
                        }else{
                            LogUtil.dx("douyin: 获取用户信息异常：" + `object`.getJSONObject("data").get(
                                "description"
                            ))
                            notifyAndFinish(true)
                        }
                    }else{
                        notifyAndFinish(true)
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    notifyAndFinish(true)
                } finally {
                    response.close()
                }
            }
        })
    }

    /**
     * Created in onCreate. If the factory returns null, the intent is not handed to the SDK.
     */
    var douYinOpenApi: DouYinOpenApi? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passes the launching intent to the SDK with this activity as the IApiEventHandler that
        // receives the result.
        douYinOpenApi = DouYinOpenApiFactory.create(this)
        if (douYinOpenApi != null) {
            douYinOpenApi!!.handleIntent(intent, this)
        }
        thirdPartyRespond.platform = "douyin"
    }

    override fun onReq(aBaseReq: BaseReq?) {}
    /**
     * Dispatches by response: type 2 is handled as an authorization result, type 4 as a share
     * result, and a ShareToContact.Response as a share-to-contact result; anything else only
     * reaches the log at the end.
     */
    override fun onResp(aBaseResp: BaseResp) {
        //授权返回结果回调
        if (aBaseResp.type == 2) {
            // Only a successful authorization continues to the network calls; cancel finishes
            // without posting a login event, and other failures post code 2.
            val resp = aBaseResp as Authorization.Response
            if (resp.isSuccess) {
                val code = resp.authCode
                requestAccessToken(code)
            } else if (resp.isCancel) {
                ToastUtil.show("用户取消")
                notifyAndFinish(false)
            } else {
                ToastUtil.show("授权失败")
                notifyAndFinish(true)
            }
        } else if (aBaseResp.type == 4) {
            //开发者将分享结果返回给业务端
            val resp = aBaseResp as Share.Response
            // Share outcomes use their own object with code 1 for success, 2 for cancel and 3 for
            // failure plus the SDK's error message; thirdPartyRespond is not touched.
            val shareRespond = ShareRespond()
            shareRespond.sharePlatform = "douyin"
            //分享成功
            if (resp.isSuccess) {
                shareRespond.code = 1
            }
            //分享被取消
            else if (resp.isCancel) {
                shareRespond.code = 2
            }
            //分享失败
            else {
                shareRespond.code = 3
                shareRespond.msg = resp.errorMsg
            }
            EventBus.getDefault().post(shareRespond)
            finish()
        } else if (aBaseResp is ShareToContact.Response) {
            val shareRespond = ShareRespond()
            shareRespond.sharePlatform = "douyin"
            val response = aBaseResp
            // The outcome is read from errorCode rather than isSuccess or isCancel, and maps to
            // the same 1, 2 and 3 codes as the share branch above.
            val errorCode = response.errorCode
            //分享成功
            if (errorCode == 20000) {
                shareRespond.code = 1
            } else if (errorCode == 20013) {
                //分享被取消
                shareRespond.code = 2
            } else {
                //分享失败
                shareRespond.code = 3
                shareRespond.msg = response.errorMsg
            }
            EventBus.getDefault().post(shareRespond)
            finish()
        }
        // Runs after every branch, successful ones included, logging the SDK's errorCode and
        // errorMsg.
        LogUtil.dx("抖音: 授权/分享失败code:" + aBaseResp.errorCode + ",msg:" + aBaseResp.errorMsg)
    }

    /**
     * isFinish true marks a login failure: code becomes 2 and thirdPartyRespond is posted before
     * finishing. false only finishes, for cases that post nothing or have already posted.
     */
    private fun notifyAndFinish(isFinish: Boolean) {
        if (isFinish) {
            thirdPartyRespond.code = 2
            EventBus.getDefault().post(thirdPartyRespond)
        }
        finish()
    }

    /**
     * An intent the SDK cannot handle is ignored, and the activity is not finished here.
     */
    override fun onErrorIntent(intent: Intent) {

    }

    companion object {
        /**
         * Starts Douyin authorization from the given activity, requesting the user_info scope; if
         * the factory returns null, the safe call skips the request.
         */
        @JvmStatic
        fun loginIntoDouyin(activity: Activity?) {
            val douYinOpenApi = DouYinOpenApiFactory.create(activity)
            // 初始化授权实体（必填）
            val request = Authorization.Request()
            // 申请scope权限（必填），推荐使用user_info
            request.scope = "user_info"
            // 设置唯一标识（必填），调用方确定，用于识别请求和回调，以及防止csrf攻击。
            request.state = "ww"
            // Names this class as the entry that receives the SDK result, which leads to onCreate
            // and onResp here.
            request.callerLocalEntry = DouYinEntryActivity::class.java.name
            douYinOpenApi?.authorize(request)
        }
    }
}
