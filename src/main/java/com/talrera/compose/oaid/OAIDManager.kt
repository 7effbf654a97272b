/*
 * Obtains a device identifier and reports the outcome to an AppIdsUpdater; registerOAIDInner sets
 * that updater and the context and starts the work. On EMUI it may first ask Huawei's
 * advertising-ID client whether tracking is limited. initOaidSdk loads a certificate, from the
 * assets first and then from the downloaded file, and starts MdidSdkHelper with a 5-second timer.
 * onSupport cancels the timer and posts dispatchIds to the main thread. dispatchIds picks one
 * updater callback: cert expired, valid id, refusal, an IMEI path, a confirm prompt, or invalid.
 */
package com.talrera.compose.oaid

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import com.bun.miitmdid.core.MdidSdkHelper
import com.bun.miitmdid.interfaces.IIdentifierListener
import com.bun.miitmdid.interfaces.IdSupplier
import com.bun.miitmdid.pojo.IdSupplierImpl
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.huawei.hms.ads.identifier.AdvertisingIdClient
import com.talrera.compose.main.ComposeManager
import com.talrera.compose.net.HttpDownloadAdapter
import com.talrera.compose.util.AppExecutors
import com.talrera.compose.util.LUtils
import com.talrera.compose.util.LogUtil
import com.talrera.compose.util.RomUtil
import com.tencent.mmkv.MMKV
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStreamReader
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.Ref

class OAIDManager : IOAIDService, IIdentifierListener {

    /**
     * Every outcome goes through a safe call on this field, so nothing is reported while it is
     * null.
     */
    private var idsUpdater: AppIdsUpdater? = null

    companion object {
        // 版本
        const val HELPER_VERSION_CODE = 2024
    }


    /**
     * 返回的错误码
     */
    private var sdkResultCode = 0


    /**
     * Once true, later initialisations skip certificate loading; dispatchIds clears it on the
     * expired-certificate code so the next run reloads the certificate.
     */
    private var certReady = false

    private var context: Context? = null

    // 测试时可打开日志
    private val debugMode = true

    private var certFileName: String = ""

    /**
     * When true, the pre-API-29 unsupported case in dispatchIds refuses at once instead of trying
     * the IMEI.
     */
    private var shouldWait: Boolean? = false

    // 判断证书初始化失败的次数
    private val certFailCount = AtomicInteger()

    // 超时计时器
    private val timeoutHandler = object : Handler(Looper.getMainLooper()) {
        // Fires 5000 ms after initOaidSdk arms it, unless onSupport removes it first.
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            idsUpdater?.onIdsInValid() // 超时, 立刻上报一次, 以防等不到
        }
    }

    private fun initOaidSdk(context: Context) {
        // 开启倒计时
        timeoutHandler.sendEmptyMessageDelayed(HELPER_VERSION_CODE, 5000)

        certFileName = LUtils.getMetaValue(context, "OAID_PERM")

        if (!certReady) {
            try {
                // An Error from InitCert is swallowed, so the downloaded-file fallback below still
                // runs.
                certReady = MdidSdkHelper.InitCert(context, readAssetText(context, certFileName))
            } catch (e: Error) {
            }

            if (!certReady) {

                // Only a failure with the downloaded file adds to certFailCount, which dispatchIds
                // compares against 2.
                if (certFileExists()) {
                    certReady = MdidSdkHelper.InitCert(context, readCertFile())
                    if (!certReady) {
                        certFailCount.addAndGet(1)
                        LogUtil.dx("移动设备sdk: 证书初始化失败 ")
                    }
                } else {
                    LogUtil.dx("移动设备sdk: 证书初始化失败 ")
                }
            }
        }

        // 设置超时时间
        MdidSdkHelper.setGlobalTimeout(5000)

        try {
            // If InitSdk throws, sdkResultCode keeps its previous value, which is 0 on the first
            // run and falls into the else message.
            sdkResultCode = MdidSdkHelper.InitSdk(context, debugMode, this)
        } catch (ex: Error) {
            ex.printStackTrace()
        }

        val ids = IdSupplierImpl()

        val msg = when (sdkResultCode) {
            1008615 -> { // sdk调用出错
                "sdk调用出错"
            }

            1008611 -> { // 不支持的设备厂商
                "不支持的设备厂商"
            }

            1008612 -> { // 不支持的设备
                "不支持的设备"
            }

            1008613 -> { // 加载配置文件出错
                "加载配置文件出错"
            }

            1008614 -> { // 获取接口是异步的，可能会延迟
                "获取接口是异步的,可能会延迟"
            }

            1008616 -> { // 证书已过期，接入方需更换为新版本的证书
                "证书未初始化或证书无效"
            }

            1008610 -> {
                "已获取到IMEI"
            }

            else -> {
                "sdk版本高于DemoHelper代码版本可能出现的情况，无法确定是否调用onSupport"
            }
        }

        // For 1008614 and 1008610, the result is left to the SDK calling onSupport itself. Every
        // other code, including the case where InitSdk threw, calls onSupport at once with the
        // supplier created above.
        if (!listOf(1008614, 1008610).contains(sdkResultCode)) {
            onSupport(ids)
        }

        LogUtil.dx("移动设备sdk: $msg")
    }

    override fun reqNewOAID() {
        reinitOaid()
    }

    // 证书下载后重新初始化
    private fun reinitOaid() {
        context?.apply {
            initOaidSdk(this)
        }
    }

    // 下载证书后证书文件是否正常存在
    private fun certFileExists(): Boolean {
        val rootDir = context?.getExternalFilesDir("compose")?.absolutePath
        return File(rootDir, certFileName).exists()
    }

    // 初始化证书的签名, 需在 assets 目录加上约定的 cert 文件
    private fun readAssetText(context: Context?, certFileName: String?): String? {
        if (!TextUtils.isEmpty(certFileName)) {
            try {
                val stream = context!!.assets.open(certFileName!!)
                val reader = BufferedReader(InputStreamReader(stream))
                reader.use {
                    var line: String?
                    val result = StringBuilder()
                    while ((reader.readLine().also { line = it }) != null) {
                        result.append(line).append('\n')
                    }
                    return result.toString()
                }
            } catch (e: IOException) {
            }
        }
        return ""
    }

    private fun readCertFile(): String? {
        try {
            val rootDir = context?.getExternalFilesDir("compose")?.absolutePath
            // Reads the same path that certFileExists checks; an IOException, including a missing
            // file, yields an empty string.
            val stream = FileInputStream("$rootDir/$certFileName")
            val reader = InputStreamReader(stream)
            val bufferedReader = BufferedReader(reader)
            bufferedReader.use {
                var line: String?
                val result = StringBuilder()
                while ((bufferedReader.readLine().also { line = it }) != null) {
                    result.append(line).append('\n')
                }
                return result.toString()
            }
        } catch (e: IOException) {
        }
        return ""
    }


    override fun getLowIMEI() {
        XXPermissions.with(context!!)
            .permission("android.permission.READ_PHONE_STATE")
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    idsUpdater?.onIdsValid(LUtils.getIMEI(context))
                }

                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    refuseLowIMEI()
                }
            })
    }

    override fun onSupport(ids: IdSupplier?) {
        ids?.apply {

            val oaid = this.getOAID()
            val vaid = this.getVAID()
            val aaid = this.getAAID()

            val sb = """
            support: ${if (this.isSupported) "true" else "false"}
            limit: ${if (this.isLimited) "true" else "false"}
            OAID: $oaid
            VAID: $vaid
            AAID: $aaid
            """.trimIndent()


            val imei = Ref.ObjectRef<String>()
            imei.element = oaid
            // OAID is preferred, and VAID is used only when OAID is empty; e.g. OAID "" and VAID
            // "v1" dispatch "v1".
            if (oaid.isEmpty()) {
                imei.element = vaid
            }


            LogUtil.dx("移动设备sdk: $sb")

            // Once the timer is cleared here, it can no longer send onIdsInValid after a real
            // result has arrived.
            timeoutHandler.removeCallbacksAndMessages(null) // 清除倒计时
            AppExecutors.mainThread().execute { dispatchIds(this@OAIDManager, this,  imei)}
        }
    }

    override fun refuseLowIMEI() {
        idsUpdater?.onIdsRefuse()
        // The key carries today's yyyy-MM-dd date, so dispatchIds skips the IMEI path only for the
        // rest of that day.
        SimpleDateFormat("yyyy-MM-dd").format(Date(System.currentTimeMillis())).apply {
            MMKV.defaultMMKV().encode("imei_denied_$this", true)
        }
    }

    override fun downloadPem(chnlOpen: String?) {
        // The certificate is saved under certFileName, which is filled by an earlier initOaidSdk
        // run.
        if (chnlOpen?.isNotEmpty() == true) {
            ComposeManager.download(null, chnlOpen, certFileName, object: HttpDownloadAdapter(){
                override fun onDownloadSuccess(file: File?) {
                    super.onDownloadSuccess(file)
                    // Re-running initOaidSdk reaches readCertFile only while certReady is false,
                    // as it is after an expired-certificate dispatch.
                    reinitOaid()
                }

                override fun onDownloadFail(file: File?, throwable: Throwable?) {
                    super.onDownloadFail(file, throwable)
                    idsUpdater?.onIdsRefuse()
                }
            })
        } else {
            LogUtil.dx("移动设备sdk: 证书下载地址为空！")
            idsUpdater?.onIdsRefuse()
        }
    }

    override fun registerOAIDInner(context: Context?, idsUpdater: AppIdsUpdater?) {
        this.idsUpdater = idsUpdater
        this.context = context
        // When hw_oaid_open is still true, which is the default, the Huawei client is queried on
        // the disk executor and its answer is handled on the main thread.
        if (RomUtil.isEmui()) {
            val hwOaidOpen = MMKV.defaultMMKV().decodeBool("hw_oaid_open", true)
            if (hwOaidOpen) {
                AppExecutors.diskIO().execute{
                    val info = AdvertisingIdClient.getAdvertisingIdInfo(context)
                    AppExecutors.mainThread().execute{
                        if (info != null) {
                            val isTrackingUsed = info.isLimitAdTrackingEnabled
                            // Limited ad tracking turns hw_oaid_open off for good, so later
                            // registrations go straight to initOaidSdk; this time only onIdsHw is
                            // sent.
                            if (isTrackingUsed) {
                                MMKV.defaultMMKV().encode("hw_oaid_open", false)
                                idsUpdater!!.onIdsHw()
                            } else {
                                initOaidSdk(context!!)
                            }
                        } else {
                            initOaidSdk(context!!)
                        }
                    }
                }
            } else {
                initOaidSdk(context!!)
            }
        } else {
            initOaidSdk(context!!)
        }

    }

    override fun setShouldWait(shouldWait: Boolean) {
        this.shouldWait = shouldWait
    }

    private fun dispatchIds(self: OAIDManager, ids: IdSupplier, imei: Ref.ObjectRef<String>) {
        self.idsUpdater?.apply {
            // Expiry is reported while fewer than two downloaded-file certificate failures have
            // been counted, and clearing certReady forces a reload next time. From the second such
            // failure on, the normal branches apply.
            if (self.sdkResultCode == 1008616 && self.certFailCount.get() < 2) {
                this.onIdCertExpired()
                self.certReady = false

            } else if (ids.isSupported) {
                this.onIdsValid(imei.element)
            } else {
                // On API 28 or lower an unsupported ID may fall back to the IMEI; on newer APIs
                // the only outcome is onIdsInValid.
                if (Build.VERSION.SDK_INT <= 28) {
                    if (self.shouldWait == true) {
                        this.onIdsRefuse()
                    }  else {
                        val curDate = SimpleDateFormat("yyyy-MM-dd").format(Date(System.currentTimeMillis()))
                        if (MMKV.defaultMMKV().decodeBool("imei_denied_$curDate")) {
                            this.onIdsRefuse()
                        } else {
                            // On the first such dispatch, imei_tips is set and onIdGetConfirm is
                            // sent instead of a permission request. Later dispatches on a day
                            // without a recorded refusal go to getLowIMEI.
                            val showImeiTips = MMKV.defaultMMKV().decodeBool("imei_tips")

                            if (showImeiTips) {
                                self.getLowIMEI()
                            } else {
                                MMKV.defaultMMKV().encode("imei_tips", true)
                                this.onIdGetConfirm()
                            }
                        }
                    }


                } else {
                    this.onIdsInValid()
                }


            }
        }
    }
}
