/*
 * Shows a dialog listing the map apps from a fixed set that are installed, and opens the one the
 * user taps at a saved location. The caller builds it with newInstance, which stores the
 * HisLocationBean in the arguments; onCreate reads it back into bean before any view exists.
 * onViewCreated removes labels from maps whose package is missing and dismisses itself if none
 * remain. Otherwise it binds maps to the list, and a tap calls the matching launcher. Each
 * launcher starts a view intent with a custom URI scheme, then logs an analytics event carrying
 * that same URI.
 */
package com.talrera.module.common

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.ExposedDialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dravitor.wheretogo.R
import com.talrera.compose.util.LogUtil
import com.talrera.compose.util.ToastUtil
import com.talrera.util.APPUtils
import com.talrera.voicebroadcast.databinding.DialogMapChoiceBinding
import java.io.Serializable

class MapChoiceDialog : ExposedDialogFragment() {

    companion object {

        /**
         * The key "bean" must match the key onCreate reads. Arguments are kept by the fragment
         * framework, so the bean is restored when the dialog is recreated.
         */
        fun newInstance(bean: HisLocationBean): MapChoiceDialog {
            val args = Bundle()
            val fragment = MapChoiceDialog()
            args.putSerializable("bean", bean)
            fragment.arguments = args
            return fragment
        }
    }

    lateinit var bean: HisLocationBean
    lateinit var inflate: DialogMapChoiceBinding

    lateinit var adapter: BaseQuickAdapter<String, BaseViewHolder>

    /**
     * This list serves both as the filter target and as the adapter's data. Each label must equal
     * a key in mapKV and one of the labels matched in the click handler.
     */
    val maps = arrayListOf("高德地图", "百度地图", "腾讯地图")


    /**
     * Maps each display label to the package name that isAvilible checks.
     */
    val mapKV: MutableMap<String, String> = mutableMapOf(
        "高德地图" to "com.autonavi.minimap",
        "百度地图" to "com.baidu.BaiduMap",
        "腾讯地图" to "com.tencent.map"
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.he)
        val serializable = arguments?.getSerializable("bean")
        // The cast throws if the fragment was created without the "bean" argument, so newInstance
        // is the required way to build it.
        bean = serializable as HisLocationBean
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        inflate = DialogMapChoiceBinding.inflate(LayoutInflater.from(context))

        return inflate.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The loop iterates mapKV while removing from maps, so the collection being walked is
        // never modified.
        context?.let { ct ->
            for ((key, value) in mapKV) {
                if (!isAvilible(ct, value)) {
                    maps.remove(key)
                }
            }
        }
        // With no supported app installed, the dialog closes before any listener or adapter is set
        // up.
        if (maps.size == 0) {
            ToastUtil.show("仅支持腾讯地图、百度地图、高德地图导航哦！")
            dismissAllowingStateLoss()
            return
        }

        inflate.tvCancel.setOnClickListener {
            dismissAllowingStateLoss()
            val evenMap = mutableMapOf<String, Any>()
            evenMap["advertise_name"] = "地图选择"
            evenMap["advertise_type"] = "其他"
            evenMap["advertise_id"] = ""
            evenMap["target_url"] = ""
            APPUtils.eventPoint("PlanPopupClick", evenMap)
        }
        inflate.rv.layoutManager = LinearLayoutManager(context)
        // The adapter is handed maps itself, so the list shows exactly the labels left after
        // filtering.
        adapter = object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.j5, maps) {
            override fun convert(holder: BaseViewHolder?, item: String?) {
                holder?.setText(R.id.adj, item)
            }

        }
        inflate.rv.adapter = adapter

        // The branch is picked by comparing the tapped label's text. A label that matches none of
        // the three does nothing.
        adapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.data[position]
            val toString = item.toString()
            when {
                TextUtils.equals(toString, "百度地图") -> {
                    context?.let { toBaidu(it, bean) }
                }

                TextUtils.equals(toString, "高德地图") -> {
                    context?.let { toGaodeNavi(it, bean) }
                }

                TextUtils.equals(toString, "腾讯地图") -> {
                    context?.let { toTencent(it, bean) }
                }
            }
        }

        // This display event is logged only when at least one app survived the filter.
        val map = mutableMapOf<String, Any>()
        map["sf_msg_title"] = "地图选择"
        map["advertise_type"] = "其他"
        APPUtils.eventPoint("PlanPopupDisplay", map)
    }


    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        // Returning true consumes the back key after dismissing. Any other key returns false and
        // is left to the default handling.
        dialog.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dismissAllowingStateLoss()
                true
            } else {
                false
            }
        }
    }


    /**
     * 检测该包名所对应的应用是否存在
     */
    fun isAvilible(context: Context, packageName: String): Boolean {
        val packageManager = context.packageManager
        try {
            // The names collected here are used only for the log line below and do not affect the
            // result.
            val pinfo = packageManager.getInstalledPackages(0)
            val names = ArrayList<String>()
            for (info in pinfo) {
                val pName = info.packageName
                names.add("#---#" + info.splitNames)
                names.add(pName)
            }
            LogUtil.dx("选择地图弹窗：$names")
            // getPackageInfo throws when the package is not installed, which the catch turns into
            // false. Reaching the return means it exists.
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
            return true
        } catch (e: Exception) {
        return false
        }
    }

    fun toBaidu(context: Context, bean: HisLocationBean) {
        val coord_type = "gcj02"
        // For lat 31.2 and lon 121.5 this gives "31.2,121.5", latitude first, as the gcj02 marker
        // URI expects.
        val location = "${bean.lat},${bean.lon}"
        val title = bean.destination
        val content = bean.destination
        val traffic = "on"
        val src = "andr.baidu.openAPIdemo"
        val intent = Intent(
            Intent.ACTION_VIEW, Uri.parse(
                "baidumap://map/marker?coord_type=$coord_type&location=$location&title=" +
                        "$title&content=$content&traffic=$traffic&src=$src"
            )
        )
        context.startActivity(intent)
        val map = mutableMapOf<String, Any>()
        map["advertise_name"] = "地图选择"
        map["advertise_type"] = "其他"
        map["advertise_id"] = ""
        map["target_url"] = "baidumap://map/marker?coord_type=$coord_type&location=$location&title=" +
                "$title&content=$content&traffic=$traffic&src=$src"
        APPUtils.eventPoint("PlanPopupClick", map)
    }

    fun toGaodeNavi(context: Context, bean: HisLocationBean) {
        // The destination is inserted into the query without URL encoding, and sourceApplication
        // comes from the string resource sc.
        val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("androidamap://viewMap?sourceApplication=${getString(R.string.sc)}&lat=${bean.lat}&lon=${bean.lon}&poiname=${bean.destination}&dev=0")
        )
        // CATEGORY_DEFAULT is added explicitly here, unlike the other two launchers.
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        context.startActivity(intent)
        val map = mutableMapOf<String, Any>()
        map["advertise_name"] = "地图选择"
        map["advertise_type"] = "其他"
        map["advertise_id"] = ""
        map["target_url"] = "androidamap://viewMap?sourceApplication=${getString(R.string.sc)}&lat=${bean.lat}&lon=${bean.lon}&poiname=${bean.destination}&dev=0"
        APPUtils.eventPoint("PlanPopupClick", map)
    }

    fun toTencent(context: Context, bean: HisLocationBean) {
        // With lat 31.2 and lon 121.5 the marker becomes "coord:31.2,121.5;title:…;addr:…". The
        // destination fills both title and addr.
        val intent = Intent(
            Intent.ACTION_VIEW, Uri.parse(
                "qqmap://map/marker?marker=coord:${bean.lat}," +
                        "${bean.lon};title:${bean.destination};addr:${bean.destination}&" +
                        "referer=appname"
            )
        )
        context.startActivity(intent)
        val map = mutableMapOf<String, Any>()
        map["advertise_name"] = "地图选择"
        map["advertise_type"] = "其他"
        map["advertise_id"] = ""
        map["target_url"] = "qqmap://map/marker?marker=coord:${bean.lat}," +
                "${bean.lon};title:${bean.destination};addr:${bean.destination}&" +
                "referer=appname"
        APPUtils.eventPoint("PlanPopupClick", map)
    }

    /**
     * Serializable is what lets newInstance put the bean into a Bundle with putSerializable.
     */
    data class HisLocationBean(val lat: Double, val lon: Double, val destination: String) :
        Serializable
}
