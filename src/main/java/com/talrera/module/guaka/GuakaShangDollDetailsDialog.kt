/*
 * Shows the details of one pool item in a dialog. The header is filled right away from the item
 * passed to newInstance, and then DollService.requestDollsDetails is called with its dollId. That
 * response fills the image list and the optional address notice. The notice is an expandable text
 * collapsed to two lines. A press view toggles it between expanded and retracted and also toggles
 * the button's selected state. The item has to be set before onViewCreated, because both the
 * header and the request read it there.
 */
package com.talrera.module.guaka

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.dravitor.wheretogo.R
import com.talrera.bean.DollsManualPoolEntity
import com.talrera.bean.other.DollsDetailsEntity
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.net.Tcallback
import com.talrera.module.app.App
import com.talrera.module.base.CompatDialogK
import com.talrera.module.wwj.DollsDetailsAdapter
import com.talrera.net.DollService
import com.talrera.util.image.ImageUtil
import com.talrera.voicebroadcast.databinding.DialogShangDollDetailesBinding

class GuakaShangDollDetailsDialog : CompatDialogK<DialogShangDollDetailesBinding>() {

    /**
     * Assigned only by newInstance. If it is null, the header stays blank and the request is sent
     * with a null dollId.
     */
    private var item: DollsManualPoolEntity.DollsManualPoolItem? = null
    private var adapter: DollsDetailsAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle is called in onCreate so that it takes effect before the dialog is built.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.gw)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding?.apply {
            // Created here, which is before requestData, so the response callback can hand it
            // data.
            adapter = DollsDetailsAdapter(context, R.layout.ii)
            rvImage.layoutManager = LinearLayoutManager(context)
            rvImage.adapter = adapter

            // Fills the header from local data first, so it does not wait for the network.
            item?.apply { updateUI(this) }
            requestData()
            tvAnnounce.apply {
                setHandleParentScrollConflict(true)

                // The listener keeps the button's selected state equal to the expanded state. It
                // shows the button and press views when its flag is true and hides them otherwise.
                setCollapsedMaxLines(2)
                setOnExpandableChangedListener {
                    ivAddressButton.isSelected = tvAnnounce.isExpand()
                    if (it) {
                        showView(ivAddressButton, ivAddressPress)
                    } else {
                        hideView(ivAddressButton, ivAddressPress)
                    }
                }
            }
        }
    }

    private fun requestData() {
        val service = App.zwwRetrofit.create(DollService::class.java)
        val call = service.requestDollsDetails(item?.dollId)
        call.enqueue(object : Tcallback<BaseEntity<DollsDetailsEntity>>() {
            override fun onCallback(t: BaseEntity<DollsDetailsEntity>, code: Int) {
                if (code > 0) {
                    // image2 is split on commas into one list entry per piece, so "a,b" gives two
                    // entries. An empty image2 gives a single empty entry.
                    val image2 = t.data.image2
                    val splits = image2.split(",")
                    adapter?.setNewData(splits)

                    viewBinding?.apply {
                        // TextUtils.isEmpty is true for both null and "". Only a non-empty notice
                        // shows clAddress and attaches the press handler.
                        if (!TextUtils.isEmpty(t.data.userAddrNotice)) {
                            showView(clAddress)
                            tvAnnounce.text = t.data.userAddrNotice

                            // Each tap flips the button's selected state and switches the text
                            // between expanded and retracted.
                            ivAddressPress.setOnClickListener { view ->
                                ivAddressButton.isSelected = !ivAddressButton.isSelected
                                if (tvAnnounce.isExpand()) {
                                    tvAnnounce.retract()
                                } else {
                                    tvAnnounce.expand()
                                }
                            }
                        } else {
                            hideView(clAddress)
                        }
                    }
                }
            }

        })
    }

    private fun updateUI(data: DollsManualPoolEntity.DollsManualPoolItem) {
        viewBinding?.apply {
            tvName.text = data.dollName
            // The label is joined directly to point with no space.
            tvScore.text = "可兑积分:"+data.point
            ImageUtil.loadImg(ivImage, data.dollImg)
            ImageUtil.loadImg(ivShangIcon, data.rewIcon)

            ctShangType.setLeftText(data.rewName)
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(item: DollsManualPoolEntity.DollsManualPoolItem): GuakaShangDollDetailsDialog {
            // There is no arguments Bundle here. The item is stored directly on the instance.
            val fragment = GuakaShangDollDetailsDialog()
            fragment.item = item
            return fragment
        }
    }

}
