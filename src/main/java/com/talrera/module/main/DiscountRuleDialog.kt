/*
 * Shows a dialog whose scrollable message is the account's discountsDesc text and which closes
 * when the sure button is tapped. newInstance builds it with an empty arguments bundle.
 */
package com.talrera.module.main

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.View
import com.talrera.module.app.App
import com.talrera.module.base.CompatDialogK
import com.talrera.voicebroadcast.databinding.DialogDiscountRuleBinding

class DiscountRuleDialog : CompatDialogK<DialogDiscountRuleBinding>() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding?.run {
            // The scrolling movement method lets long text scroll inside the message view instead
            // of being cut off.
            message.movementMethod = ScrollingMovementMethod.getInstance()
            message.text = App.myAccount.data.switchData.discountsDesc
            // dismissAllowingStateLoss lets the dialog close even after the host's state has been
            // saved.
            sure.setOnClickListener { dismissAllowingStateLoss() }
        }
    }

    companion object {

        /**
         * Creates a new instance of the DiscountRuleDialog.
         */
        @JvmStatic
        fun newInstance(): DiscountRuleDialog {
            val args = Bundle()

            val fragment = DiscountRuleDialog()
            fragment.arguments = args
            return fragment
        }
    }
}
