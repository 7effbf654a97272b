/*
 * Extends TXCloudVideoView and skips super.onAttachedToWindow in the layout editor's edit mode, so
 * previews render without the base class's attach logic.
 */
package com.talrera.module.wwj

import android.content.Context
import android.util.AttributeSet
import com.tencent.rtmp.ui.TXCloudVideoView

class PreviewSafeTXCloudVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : TXCloudVideoView(context, attrs) {

    override fun onAttachedToWindow() {
        if (isInEditMode) return
        super.onAttachedToWindow()
    }
}
