/*
 * Gives every HelperListener callback an empty body, so subclasses override only the callbacks
 * they need.
 */
package com.talrera.compose.util

import androidx.fragment.app.FragmentActivity

open class HelperAdapter : HelperListener {
    override fun onClickLeftButton(){}
    override fun onClickRightButton() {}
    override fun onAlipayHFMiddle(activity: FragmentActivity) {}
    override fun onClickCenterButton() {}
}
