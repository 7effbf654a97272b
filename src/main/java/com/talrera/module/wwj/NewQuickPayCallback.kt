/*
 * Turns a fast-purchase response into a NewUserQuickDialog, shown through the fragment's
 * entry-dialog path or directly. onFinished runs whenever showing is declined.
 */
package com.talrera.module.wwj

import com.talrera.bean.other.FastPurchaseInfo
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.net.Tcallback

class NewQuickPayCallback(private val token: Long, private val fragment: WaWaFragmentV2, private val onFinished: (() -> Unit)?, private val contentTime: String?, private val type: Int) : Tcallback<BaseEntity<FastPurchaseInfo>>() {

    override fun onCallback(result: BaseEntity<FastPurchaseInfo>?, code: Int) {
        val fa = result?.data?.fastAmountPriceVo

        val failure: () -> Unit = { onFinished?.invoke() }

        // A mismatched token means the response is stale. It returns without calling onFinished.
        if ((token != fragment.roomEntrySequence.generation)) return
        // Declines on failure, missing price, game at PLAY or later, an open quick dialog, or no
        // view.
        if (code <= 0 || fa == null || fa.amountPrice.isNullOrEmpty() || fragment.getMState()
                .isAtLeast(GameState.GameStatus.PLAY) || fragment.userQuickDialog != null || !fragment.isAdded || fragment.getViewBinding() == null) {
            failure()
            return
        }

        val recorder = RecordShownAction(contentTime, type)
        val dialog = NewUserQuickDialog.newInstance(fa)

        fragment.userQuickDialog = dialog

        // With onFinished, showEntryDialog takes over. Without it, the dialog shows at once and
        // clears userQuickDialog on dismiss.
        onFinished?.let { fragment.showEntryDialog(dialog, it, recorder, ClearQuickDialogAction(fragment)) }
            ?: let {
                dialog.setOnDismissListening { fragment.userQuickDialog = null }
                dialog.showAllowingLoss(fragment.getChildFragmentManager(), null)
                recorder.invoke()
            }
    }

}
