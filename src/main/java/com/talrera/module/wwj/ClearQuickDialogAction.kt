/*
 * When invoked, this no-argument action sets the fragment's userQuickDialog reference to null.
 */
package com.talrera.module.wwj

/** 清理快充弹窗 */
class ClearQuickDialogAction(
    private val fragment: WaWaFragmentV2
) : () -> Unit {

    override fun invoke() {
        fragment.userQuickDialog = null
    }
}
