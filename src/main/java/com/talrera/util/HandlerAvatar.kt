/*
 * Refreshes the user's avatar. downloadAvatar saves the image to a file named from the current
 * user id. On success it uploads that file with uploadAdapter. A non-null upload result is then
 * sent to the server by updateUserInfo. updateUserInfo also serves nickname changes: it changes
 * the local account only when the response code is 200. For avatars it also notifies the mini SDK,
 * posts an EventBus event and shows a toast.
 */
package com.talrera.util

import android.text.TextUtils

import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.bean.MsgEvent
import com.talrera.compose.bean.UploadType
import com.talrera.compose.main.ComposeManager
import com.talrera.compose.net.HttpAdapter
import com.talrera.compose.net.HttpDownloadAdapter
import com.talrera.compose.util.ToastUtil
import com.talrera.module.app.App
import com.talrera.module.base.BaseCallBack
import com.talrera.module.myinfo.personalinfo.IPersonalInfoMVP
import com.talrera.net.NetCallback
import com.dorsavik.minisdk.MiniManager

import de.greenrobot.event.EventBus

import java.io.File

import kotlin.jvm.JvmStatic

/**
 * 处理头像
 */
object HandlerAvatar {
    @JvmStatic
    fun downloadAvatar(avatar: String){
        // The file name reads App.myAccount.data.userId, so account data must be loaded before
        // this is called.
        ComposeManager.download(null, APPUtils.getImgUrl(avatar),
            App.myAccount.data.userId + "_avatar.png",
            object : HttpDownloadAdapter() {
                override fun onDownloadFail(file: File?, th: Throwable?) {
                    LogUtil.i("头像处理 -> 上传头像图片失败："+th?.message,true)
                }

                override fun onDownloadSuccess(file: File?) {
                    LogUtil.i(String.format("头像处理 -> 下载头像完成path=%s", file?.absolutePath))
                    val uploadType =
                        UploadType(App.qiNiuUploadUrl, "PhotoServlet", "jpg", "imeach", file?.absolutePath)
                    // If the downloaded file is null, no uploadAdapter is attached, so this object
                    // runs no cleanup or profile update for that upload.
                    ComposeManager.upload(null, uploadType, file?.let { uploadAdapter(it) })
                }
            })
    }

    private class uploadAdapter(val file: File): HttpAdapter(){
        override fun onHttpSuccess(result: String?) {
            LogUtil.i(
                String.format("头像处理 -> 上传头像 %s 图片onComplete---- 得到的key是：%s", file.name, result)
            )
            // The local file is deleted before the result is checked, so it is removed whether or
            // not a key came back.
            file.delete()
            if (null == result) {
                LogUtil.e(
                    "头像处理 -> 上传头像图片失败: key为null"
                )
            } else {
                // The key returned by the upload becomes the new avatar value sent to the server.
                updateUserInfo("avatar", result)
            }
        }

        /**
         * On upload failure the error is only logged; the profile is not updated.
         */
        override fun onHttpFail(th: Throwable?) {
            LogUtil.i("头像处理 -> 上传头像图片失败："+th?.message,true)
        }

    }

    @JvmStatic
    fun updateUserInfo(type: String,key: String){
        App.zwwRetrofit.create(IPersonalInfoMVP.Model::class.java)
            .changeHead(type,key)
            .enqueue(NetCallback(object : BaseCallBack<BaseEntity<*>?> {
                override fun onResult(o: BaseEntity<*>?, code: Int) {
                    // A null response is dropped without a log or toast.
                    if (o == null) return
                    if (o.code == 200) {
                        try {
                            if (o.code == 200) {
                                if (TextUtils.equals("avatar", type)) {
                                    App.myAccount.data.userAvatar = key
                                    // Other listeners learn of the change only after the server
                                    // has accepted it and the local account has been updated.
                                    MiniManager.getInstance().sendEvent("WxAvatarChanged", key)
                                    EventBus.getDefault().post(
                                        MsgEvent.obtain(
                                            2056
                                        )
                                    )
                                    ToastUtil.show("头像已更换成功。")
                                    LogUtil.i("头像处理 -> 更新头像成功！",true)
                                } else {
                                    App.myAccount.data.userNick = key
                                    LogUtil.i("昵称处理 -> 更新昵称成功！",true)
                                }
                            } else {
                                if (TextUtils.equals("avatar", type)) {
                                    LogUtil.i("头像处理 -> 更新头像出错！",true)
                                } else {
                                    LogUtil.i("昵称处理 -> 更新昵称出错！",true)
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            if (TextUtils.equals("avatar", type)) {
                                LogUtil.i("头像处理 -> 更新头像出错！",true)
                            } else {
                                LogUtil.i("昵称处理 -> 更新昵称出错！",true)
                            }
                        }
                    } else {
                        // Any response code other than 200 shows the server's message to the user
                        // and leaves the account unchanged.
                        ToastUtil.show(o.msg)
                    }
                }

            }))
    }
}
