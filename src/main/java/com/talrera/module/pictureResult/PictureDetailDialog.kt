/*
 * Shows the delivery-details dialog with an image for one doll machine. newInstance stores the
 * machine id in a lateinit field. onViewCreated makes the dialog close on outside taps and calls
 * reqData. reqData requests the machine details and loads image3 into ivImg when the reply code is
 * positive.
 */
package com.talrera.module.pictureResult

import android.os.Bundle
import android.view.View
import com.dravitor.wheretogo.R
import com.talrera.bean.other.DollsDetailsEntity
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.net.Tcallback
import com.talrera.module.app.App
import com.talrera.module.base.CompatDialogK
import com.talrera.net.DollService
import com.talrera.util.image.ImageUtil
import com.talrera.voicebroadcast.databinding.DialogPictureDetailBinding
import kotlin.jvm.JvmStatic

class PictureDetailDialog : CompatDialogK<DialogPictureDetailBinding>() { //出货说明Dialog
    /**
     * It must be set by newInstance before onViewCreated, because reqData reads it there.
     */
    private lateinit var dollId: String
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.iv) //内部 設置主題需在setContent之前
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A tap outside the dialog closes it.
        setCanceledOnTouchOutside(true)
        reqData()
    }

    companion object {
        /**
         *
         * @param dollId 娃娃机id
         */
        @JvmStatic
        fun newInstance(dollId: String): PictureDetailDialog {
            val args = Bundle()
            val fragment = PictureDetailDialog()
            fragment.dollId = dollId
            fragment.arguments = args
            return fragment
        }
    }

    private fun reqData() {
        val dollService = App.zwwRetrofit.create(DollService::class.java)
        val call = dollService.requestDollsDetails(dollId)
        call.enqueue(object : Tcallback<BaseEntity<DollsDetailsEntity>>() {
            override fun onCallback(result: BaseEntity<DollsDetailsEntity>, code: Int) {
                // On a non-positive code nothing is loaded and the image view stays empty.
                if (code > 0) {
                    ImageUtil.loadInto(
                        this@PictureDetailDialog,
                        result.data.image3,
                        viewBinding?.ivImg
                    )
                }
            }
        })
    }
}
