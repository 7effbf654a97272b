/*
 * Shows a tip dialog whose text comes from a string resource filled with one of two words, chosen
 * by the from value, and closes when the OK button is tapped. newInstance stores from both in the
 * field and in the arguments, and onViewCreated reads it back from the arguments.
 */
package com.talrera.module.main

import android.os.Bundle
import android.view.View
import com.dravitor.wheretogo.R
import com.talrera.module.base.CompatDialogK
import com.talrera.voicebroadcast.databinding.DialogShareTipsBinding

class ShareTipsDialog : CompatDialogK<DialogShareTipsBinding>() {
    /**
     * Also kept in arguments so it survives recreation; 0 selects the 分享 text, any other value 上传.
     */
    private var from:Int=0
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Keeps the current field value when there are no arguments or the key is absent.
        from = arguments?.getInt("from", from) ?: from
        viewBinding?.apply {
            tvXieyi.text=getString(R.string.vn,if (from==0){"分享"}else "上传")
            btnOk.setOnClickListener {
                // Allowing state loss keeps the dismiss from throwing if the host's state has
                // already been saved.
                dismissAllowingStateLoss()
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(from: Int): ShareTipsDialog {
            val args = Bundle()
            args.putInt("from", from)
            val dialog = ShareTipsDialog()
            dialog.arguments = args
            dialog.from = from
            return dialog
        }
    }
}
