/*
 * Handles the switch-data response after phone login. On a positive status it stores the returned
 * switch data and the "phone" login type on the shared App.myAccount, saves both to the default
 * MMKV store, may post an EventBus event, then calls APPUtils.handle2H5page with the activity.
 */
package com.talrera.module.main

import com.alibaba.fastjson.JSON
import com.talrera.bean.Data
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.bean.MsgEvent
import com.talrera.compose.net.Tcallback
import com.talrera.module.app.App
import com.talrera.util.APPUtils
import com.tencent.mmkv.MMKV

import de.greenrobot.event.EventBus

class PhoneLoginSwitchCallback(private val activity: PhoneLoginActivity) :
    Tcallback<BaseEntity<Data.SwitchData>>() {

    override fun onCallback(entity: BaseEntity<Data.SwitchData>?, status: Int) {
        // A zero or negative status leaves the account and storage untouched.
        if (status > 0) {
            val data = App.myAccount.data
            data.switchData = entity?.data
            data.loginType = "phone"
            MMKV.defaultMMKV().encode("save_my_login_type", "phone")
            // The account is serialized after the fields above are set, so the saved JSON includes
            // them.
            MMKV.defaultMMKV().encode("save_my_account_data", JSON.toJSONString(App.myAccount))

            activity.intent?.let {
                // The event is posted only when the activity's intent carries this action.
                if (it.action == "action_rreett") {
                    EventBus.getDefault().post(MsgEvent.obtain(2032))
                }
            }

            APPUtils.handle2H5page(activity)

        }
    }

}
