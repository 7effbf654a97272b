/*
 * A dialog that takes a number entry from the user and sends it, together with the machine id and
 * flow given to newInstance, to the server. The send button first checks that the input is
 * non-empty and passes FormatKotlinUtils.formatNumber, then disables itself until the callback
 * runs. Success hides the keyboard, shows a toast and dismisses.
 */
package com.talrera.module.guaka

import android.os.Bundle
import android.text.Html
import android.view.View
import com.dravitor.wheretogo.R
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.net.Tcallback
import com.talrera.kt.showToast
import com.talrera.module.app.App
import com.talrera.module.base.CompatDialogK
import com.talrera.net.DollService
import com.talrera.util.APPUtils
import com.talrera.util.FormatKotlinUtils
import com.talrera.voicebroadcast.databinding.DialogInputCardAgainBinding
import org.json.JSONObject

class InputCardAgainDialog : CompatDialogK<DialogInputCardAgainBinding>() {
    private var machineId: String? = null
    private var flow: String? = null
    /**
     * Read only in onViewCreated to pick the title string, so it must be set before the dialog is
     * shown.
     */
    var isBaojia = false

    companion object {
        @JvmStatic
        fun newInstance(machineId: String, flow: String?): InputCardAgainDialog {
            val args = Bundle()
            val fragment = InputCardAgainDialog()
            fragment.arguments = args
            fragment.machineId = machineId
            fragment.flow = flow
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the style applies before the dialog window is built.
        setStyle(STYLE_NO_TITLE, R.style.gx)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = viewBinding
        binding?.let { vb ->
            vb.tvTitle.let {
                it.text = Html.fromHtml(getString(if (isBaojia) R.string.wg else R.string.wf))
            }

            vb.stKj.setOnClickListener {

                val inputCard = vb.etNumber.text.toString()
                if (inputCard.isEmpty()) {
                    1.showToast("请输入未选的编号")
                    return@setOnClickListener
                }
                val tt = FormatKotlinUtils.formatNumber(inputCard)

                if (!tt) {
                    1.showToast("请输入正确的编号格式，例如：1+8")
                    return@setOnClickListener
                }

                // Blocks repeat taps while the request is pending; the callback re-enables it
                // whatever the result.
                vb.stKj.isEnabled = false
                val dollService = App.zwwRetrofit.create(DollService::class.java)
                dollService.reqSendNumber(machineId, vb.etNumber.text.toString(), flow)
                    .enqueue(object : Tcallback<BaseEntity<JSONObject>>() {
                        override fun onCallback(result: BaseEntity<JSONObject>, code: Int) {
                            vb.stKj.isEnabled = true
                            if (code > 0) {
                                APPUtils.hideInputMethod(activity)
                                1.showToast("已发送，等小哥选赏")
                                dismissAllowingStateLoss()
                            } else if (result.code == 1460) {
                                dismissAllowingStateLoss()
                            }
                        }
                    }.acceptNullData(true))

            }
        }

    }
}
