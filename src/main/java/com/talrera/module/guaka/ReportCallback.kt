package com.talrera.module.guaka

import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.net.Tcallback
import com.talrera.compose.util.ToastUtil
import org.json.JSONObject

class ReportCallback(private val dialog: ReportNextDialog) :
    Tcallback<BaseEntity<JSONObject>>() {
    /**
     * The parent ReportDialog is closed whatever the code, so a failed report closes silently. The
     * parent is closed only while this dialog is still shown as a child of a ReportDialog.
     */
    override fun onCallback(result: BaseEntity<JSONObject>?, code: Int) {
        if (code > 0) {
            ToastUtil.show("已举报，感谢你的反馈")
        }
        (dialog.parentFragment as? ReportDialog)?.dismissAllowingStateLoss()
    }
}
