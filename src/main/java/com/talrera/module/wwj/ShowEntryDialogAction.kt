/*
 * Shows the dialog as room_entry_dialog and then runs onShown. On dismiss it runs onDismiss, then
 * posts onFinished.
 */
package com.talrera.module.wwj

import androidx.fragment.app.ExposedDialogFragment

class ShowEntryDialogAction(private val dialog: ExposedDialogFragment, private val fragment: WaWaFragmentV2, private val onShown: () -> Unit, private val onDismiss: () -> Unit, private val onFinished: () -> Unit) : () -> Unit {

    override fun invoke() {
        dialog.setOnDismissListening {
            // Identity check stops a newer entry dialog from being cleared.
            if (fragment.entryDialog === dialog) fragment.entryDialog = null
            onDismiss()
            fragment.mainHandler.post{ onFinished.invoke() }
        }

        dialog.show(fragment.childFragmentManager, "room_entry_dialog")

        onShown.invoke()
    }

}
