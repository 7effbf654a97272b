/*
 * Shows a gold card offer built from a coupon and asks the user to pay either with the card or
 * with gold. newInstance stores the choice in the field and also in the arguments under
 * "pay_choice", so onCreate can read it back when the dialog is recreated. onViewCreated fills in
 * the texts and wires the buttons. A click goes through selectUseType, which locks the dialog and
 * passes the decision to the listener set with setOnPaymentSelected.
 */
package com.talrera.module.dialog

import android.os.Bundle
import android.view.View
import com.dravitor.wheretogo.R
import com.talrera.bean.im.GamePayChoice
import com.talrera.module.base.CompatDialogK
import com.talrera.voicebroadcast.databinding.DialogCardRemindBinding

class GoldCardRemindDialog : CompatDialogK<DialogCardRemindBinding>() {
    private var choice: GamePayChoice? = null
    private var paymentListener: ((Boolean) -> Unit)? = null
    /**
     * Becomes true once a decision has been passed on and is never reset, so the buttons and close
     * stay inert for the rest of this instance.
     */
    private var submitting = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        choice = arguments?.getSerializable("pay_choice") as? GamePayChoice
        setCanceledOnTouchOutside(false)
    }

    override fun onDestroyView() {
        // The listener is dropped with the view, so after the view is recreated it must be set
        // again, or a button press just dismisses.
        paymentListener = null
        super.onDestroyView()
        viewBinding = null
    }

    fun setOnPaymentSelected(listener: ((Boolean) -> Unit)?) {
        paymentListener = listener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindChoiceContent()
    }

    private fun bindChoiceContent() {
        val binding = viewBinding ?: return
        val coupon = choice?.coupon
        // Falls back to endPrice plus a fixed suffix, e.g. endPrice "30" gives "30金币畅玩卡". With no
        // coupon, only the suffix is shown.
        val cardName = coupon?.name ?: (choice?.coupon?.endPrice ?: "") + "金币畅玩卡"
        binding.tvCardRemindText.text = binding.root.context.getString(
            R.string.mw,
            cardName
        )
        binding.tvCardTitle.text = cardName
        // A non-blank desc wins. Otherwise: no endPrice gives empty text, and a blank or zero
        // startPrice (e.g. "0.00", signum 0) uses mz. Anything else uses mx with both prices.
        binding.tvCardCondition.text = coupon?.desc?.takeIf { it.isNotBlank() } ?: run {
            val validPrice = coupon?.endPrice ?: ""
            val limitPrice = coupon?.startPrice ?: ""
            when {
                validPrice.isBlank() -> ""
                limitPrice.isBlank() -> binding.root.context.getString(R.string.mz, validPrice)
                limitPrice.toBigDecimalOrNull()?.signum() == 0 -> binding.root.context.getString(R.string.mz, validPrice)
                else -> binding.root.context.getString(R.string.mx, limitPrice, validPrice)
            }
        }
        binding.tvCardGold.text = coupon?.endPrice ?: ""
        // The amount and its label are shown or hidden together, based on whether endPrice is
        // blank.
        binding.tvCardGold.visibility = if (binding.tvCardGold.text.isBlank()) View.GONE else View.VISIBLE
        binding.tvCardGoldText.visibility = binding.tvCardGold.visibility
        binding.stUseGold.text = binding.root.context.getString(R.string.n4)
        binding.stUseCard.setOnClickListener { selectUseType(true) }
        binding.stUseGold.setOnClickListener { selectUseType(false) }
        binding.close.setOnClickListener { if (!submitting) dismissAllowingStateLoss() }
    }

    private fun selectUseType(useCard: Boolean) {
        if (submitting) return
        val listener = paymentListener
        // With no listener nothing is reported, and the dialog closes without locking.
        if (listener == null) {
            dismissAllowingStateLoss()
            return
        }
        submitting = true
        // All three controls are disabled so no second choice or close can happen while the
        // listener handles the first.
        viewBinding?.run {
            stUseCard.isEnabled = false
            stUseGold.isEnabled = false
            close.isEnabled = false
        }
        listener(useCard)
    }

    companion object {
        @JvmStatic
        @JvmOverloads
        fun newInstance(choice: GamePayChoice? = null): GoldCardRemindDialog {
            val dialog = GoldCardRemindDialog()
            val ags = Bundle()
            ags.putSerializable("pay_choice", choice)
            dialog.arguments = ags
            dialog.choice = choice
            return dialog
        }
    }
}
