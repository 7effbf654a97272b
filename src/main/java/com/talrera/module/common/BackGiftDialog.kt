/*
 * Shows a reward dialog for a RegisterPackage. When the view is created, it logs a display event,
 * fills a list with the package rewards and sizes the center image by how many rewards there are.
 * Tapping the bottom image requests the award from the server and closes the dialog after the
 * reply. The live room opens only on success, and only when both a room id and a doll id are
 * present. The package has to be set through newInstance before the view is created.
 */
package com.talrera.module.common

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.dravitor.wheretogo.R
import com.talrera.bean.RegisterPackage
import com.talrera.bean.RegisterPackage.RewardInfo
import com.talrera.bean.other.WaWaListInfo
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.net.Tcallback
import com.talrera.module.app.App
import com.talrera.module.base.CompatDialogK
import com.talrera.module.common.adapter.BaseViewHolder
import com.talrera.module.common.adapter.RecyclerAdapter
import com.talrera.module.wwj.WaWaLiveRoomActivity
import com.talrera.net.DollService
import com.talrera.util.APPUtils
import com.talrera.voicebroadcast.databinding.DialogBackGiftBinding
import org.json.JSONObject

class BackGiftDialog : CompatDialogK<DialogBackGiftBinding>() {

    lateinit var info: RegisterPackage

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // info lives only in this field, so a dialog recreated by the system finds it unset and
        // closes itself.
        if (!this::info.isInitialized) {
            dismissAllowingStateLoss()
            return
        }

        val paramsMap = mutableMapOf<String, Any>()
        try {
            // Name falls back to title when empty; any exception thrown here just leaves
            // sf_msg_title out of the event.
            paramsMap["sf_msg_title"] = if (!TextUtils.isEmpty(info.name)) info.name else info.title
        } catch (e: Exception) {}
        paramsMap["advertise_type"] = "活动弹窗"
        APPUtils.eventPoint("PlanPopupDisplay", paramsMap)

        val viewBinding = this.viewBinding ?: return
        viewBinding.rvList.layoutManager = LinearLayoutManager(context)
        viewBinding.rvList.adapter = object : RecyclerAdapter<RewardInfo>(context, R.layout.i2) {
            override fun convert(helper: BaseViewHolder, item: RewardInfo) {
                // Visibility depends on type. For example, type 3 with count 2 shows aab and a6t
                // ("2张") but hides abe and abf. Type 0 with count 5 hides a6t, because 0 is
                // outside 1..4.
                helper.setVisibleNotGone(R.id.aab, item.type == 3 || item.type == 4)
                helper.setVisible(R.id.a6t, item.type in 1..4 && item.count > 1)
                helper.setVisible(R.id.abe, item.type == 0 || item.type == 1)
                helper.setVisible(R.id.abf, item.type == 0 || item.type == 1 || item.type == 2)
                // The count text is set on every row, even where a6t is hidden.
                helper.setText(R.id.a6t, "${item.count}张")
                when (item.type) {
                    0 -> {
                        helper.setText(R.id.abe, "${item.num}")
                        helper.setText(R.id.abf, "金币")
                    }

                    1 -> {
                        helper.setText(R.id.abe, "${item.num}")
                        helper.setText(R.id.abf, "金币卡")
                    }

                    2 -> {
                        helper.setText(R.id.abf, "充值加成券")
                    }

                    3 -> {
                        helper.setText(R.id.aab, "包邮券")
                    }

                    4 -> {
                        helper.setText(R.id.aab, "畅玩卡")
                    }

                }
                // useCondition is shown for every type. Types outside 0..4 get only this text and
                // the count.
                helper.setText(R.id.aba, item.useCondition)
            }
        }

        if (!info.rewardList.isNullOrEmpty()) {
            val ratioGuessLayoutParams = viewBinding.ivCenter.layoutParams as ConstraintLayout.LayoutParams
            // One reward gives 327:87, two give 327:166, and three or more give 327:242. A null or
            // empty list keeps the layout's own ratio.
            when (info.rewardList.size) {
                1 -> ratioGuessLayoutParams.dimensionRatio = "327:87"
                2 -> ratioGuessLayoutParams.dimensionRatio = "327:166"
                else -> ratioGuessLayoutParams.dimensionRatio = "327:242"
            }
        }

        (viewBinding.rvList.adapter as RecyclerAdapter<RewardInfo>).setNewData(info.rewardList)

        viewBinding.ivBottom.setOnClickListener {

            val retrofit = App.zwwRetrofit.create(DollService::class.java)
            retrofit.reqRegressionAward(info.id).enqueue(object : Tcallback<BaseEntity<JSONObject>>() {
                override fun onCallback(result: BaseEntity<JSONObject>?, code: Int) {
                    // A positive code counts as success. Any other code skips the launch and only
                    // dismisses.
                    if (code > 0) {
                        if (!info.dollId.isNullOrEmpty() && !info.roomId.isNullOrEmpty()) {

                            val roomInfo = WaWaListInfo()
                            roomInfo.roomId = info.roomId
                            // dollId is parsed as an Int, so it must hold a decimal integer
                            // string.
                            roomInfo.dollId = info.dollId.toInt()
                            roomInfo.fromType = 1

                            val paramsMap = mutableMapOf<String, Any>()
                            try {
                                paramsMap["advertise_name"] = if (!TextUtils.isEmpty(info.name)) info.name else info.title
                            } catch (e: Exception) {}
                            paramsMap["advertise_type"] = "活动弹窗"
                            paramsMap["advertise_id"] = info.id
                            paramsMap["target_url"] = WaWaLiveRoomActivity::class.qualifiedName.toString()
                            APPUtils.eventPoint("PlanPopupClick", paramsMap)

                            // context is null once the dialog is detached, and then the room is
                            // not opened.
                            context?.let {
                                WaWaLiveRoomActivity.start(it, roomInfo)
                            }
                        }
                    }
                    // Runs for every reply, so the dialog closes whether or not the award request
                    // succeeded.
                    dismissAllowingStateLoss()
                }
            }.acceptNullData(true))
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(info: RegisterPackage): BackGiftDialog {
            // The Bundle stays empty and info is assigned directly to the field.
            val args = Bundle()
            val fragment = BackGiftDialog()
            fragment.arguments = args
            fragment.info = info
            return fragment
        }
    }
}
