/*
 * Applies a pay type chosen in a CompatDialogK list to the pay dialog, then triggers its pay
 * button.
 */
package com.talrera.module.common

import com.talrera.module.base.CompatDialogK
import com.talrera.voicebroadcast.databinding.DailogPayCoinBinding

class CoinClickListener(val dialog: PayCoinDialog, val binding: DailogPayCoinBinding) : CompatDialogK.OnclickListener {
    override fun onClick(data: Any, code: CompatDialogK.ChooseCode) {
        // The cast throws unless data is an Int.
        dialog.defaultPayType = data as Int
        dialog.updatePayTypeText()
        binding.tvPay.performClick()
    }
}
