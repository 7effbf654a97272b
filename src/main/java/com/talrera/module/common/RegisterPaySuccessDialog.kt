/*
 * Confirms a registration-package purchase by showing the total coins granted. The total is the
 * amount plus awardAmount of purchaseFavor, or coin when purchaseFavor is null. Its single button
 * opens the room from the package when both ids are present, logs the click and closes this
 * dialog. It also closes the enclosing RegisterPurchaseDialog when shown as that dialog's child.
 */
package com.talrera.module.common

import android.os.Bundle
import android.view.View

import com.talrera.bean.RegisterPackage
import com.talrera.bean.other.WaWaListInfo
import com.talrera.module.base.CompatDialogK
import com.talrera.module.wwj.WaWaLiveRoomActivity
import com.talrera.util.APPUtils
import com.talrera.voicebroadcast.databinding.DialogRegisterPaySuccessBinding

class RegisterPaySuccessDialog : CompatDialogK<DialogRegisterPaySuccessBinding?>() {
    companion object {
        @JvmStatic
        fun newInstance(info: RegisterPackage): RegisterPaySuccessDialog {
            val args = Bundle()
            val dialog = RegisterPaySuccessDialog()
            dialog.arguments = args
            // info is held only in a field, so it must be supplied through newInstance. A dialog
            // recreated without it is dismissed in onViewCreated.
            dialog.info = info
            return dialog
        }
    }

    private lateinit var info: RegisterPackage

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!::info.isInitialized) {
            dismissAllowingStateLoss()
            return
        }
        var map = hashMapOf<String, Any>().apply {
            put("sf_msg_title", "注册奖励购买成功")
            put("advertise_type", "其他")
        }
        APPUtils.eventPoint("PlanPopupDisplay", map)
        getViewBinding()?.apply {
            // For example, amount 100 and awardAmount 20 give 120; a null purchaseFavor falls back
            // to info.coin.
            val ownAmount = info.purchaseFavor?.let {
                it.amount + it.awardAmount
            } ?: info.coin
            tvTitle.text = "恭喜获得${ownAmount}金币\n去抓娃娃吧"

            stCoin.text = "${ownAmount}金币"
            tvDesc.text = "抓中娃娃即可2件免邮寄回家！"
            stGo.setOnClickListener {
                // A fresh map replaces the display payload, so the display fields do not carry
                // over into the click event.
                map = hashMapOf<String, Any>().apply {
                    put("advertise_name", "注册奖励购买成功")
                    put("advertise_type", "其他")
                    put("advertise_id", "")
                }
                // When either id is empty the button only logs and closes. dollId must be a
                // numeric string because it is converted with toInt.
                if (info.dollId.isNotEmpty() && info.roomId.isNotEmpty()) {
                    val bean = WaWaListInfo()
                    bean.roomId = info.roomId
                    bean.dollId = info.dollId.toInt()
                    bean.fromType = info.fromType
                    // target_url is added only when navigation happens, so click events without a
                    // room lack this key.
                    map["target_url"] = WaWaLiveRoomActivity::class.qualifiedName.toString()
                    WaWaLiveRoomActivity.start(context, bean)
                }
                APPUtils.eventPoint("PlanPopupClick", map)
                dismissAllowingStateLoss()

                // parentFragment is non-null only when this dialog was shown from another
                // fragment's child manager.
                val parent = parentFragment

                if (parent is RegisterPurchaseDialog) {
                    parent.dismissAllowingStateLoss()
                }
            }
        }
    }
}
