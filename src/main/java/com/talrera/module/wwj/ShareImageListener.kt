/*
 * Shows the share dialog once the image download ends: with the bitmap as its icon on success,
 * without setting an icon on failure.
 */
package com.talrera.module.wwj

import android.graphics.Bitmap
import com.talrera.module.common.ShareDialog
import com.talrera.util.image.ImageUtil

class ShareImageListener(private val share: ShareDialog, private val fragment: WaWaFragmentV2) : ImageUtil.DownOnlyListener {

    override fun success(bitmap: Bitmap?) {
        share.setCustomIcon(bitmap)
        share.showAllowingLoss(fragment.childFragmentManager, null)
    }

    override fun failed() {
        share.showAllowingLoss(fragment.childFragmentManager, null)
    }

}
