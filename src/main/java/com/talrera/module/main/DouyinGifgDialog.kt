/*
 * Lists the awards from a DyGiftBaseInfo in a dialog and picks each row's icon by award type. Once
 * the list has its data, it posts a message event with code 2049 over EventBus. newInstance hands
 * the info object straight to a field rather than through the arguments bundle, so onViewCreated
 * has to check the field before building the list.
 */
package com.talrera.module.main

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.dravitor.wheretogo.R
import com.talrera.bean.DyGiftBaseInfo
import com.talrera.compose.bean.MsgEvent
import com.talrera.module.base.CompatDialogK
import com.talrera.module.common.adapter.BaseViewHolder
import com.talrera.module.common.adapter.RecyclerAdapter
import com.talrera.voicebroadcast.databinding.DialogDouyinGifgBinding
import de.greenrobot.event.EventBus

class DouyinGifgDialog : CompatDialogK<DialogDouyinGifgBinding>() {

    private lateinit var info: DyGiftBaseInfo

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Returning right after dismissing keeps the binding block from reading the uninitialised
        // field, which would throw.
        if (!::info.isInitialized) {
            dismissAllowingStateLoss()
            return
        }
        viewBinding?.run {
            rvList.layoutManager = LinearLayoutManager(context)
            rvList.adapter = object : RecyclerAdapter<DyGiftBaseInfo.DouyinGift>(context, R.layout.`in`) {
                override fun convert(helper: BaseViewHolder, item: DyGiftBaseInfo.DouyinGift) {
                    helper.setText(R.id.abu, item.awardMsg)
                    // Only doll awards load a remote image from awardImg. freePlay and any unknown
                    // type share one local drawable, while coin and point each have their own.
                    when (item.awardType) {
                        "doll" -> helper.setImageUrl(R.id.rr, item.awardImg)
                        "freePlay" -> helper.setImageResource(R.id.rr, R.drawable.uc)
                        "coin" -> helper.setImageResource(R.id.rr, R.drawable.u8)
                        "point" -> helper.setImageResource(R.id.rr, R.drawable.u7)
                        else -> helper.setImageResource(R.id.rr, R.drawable.uc)
                    }
                }
            } as RecyclerAdapter<DyGiftBaseInfo.DouyinGift>?
            (rvList.adapter as RecyclerAdapter<DyGiftBaseInfo.DouyinGift>).setNewData(info.awardVos)
            // The event is posted after the adapter has its data, and again each time the view is
            // created.
            EventBus.getDefault().post(MsgEvent.obtain(2049))
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(info: DyGiftBaseInfo): DouyinGifgDialog {
            val args = Bundle()

            val fragment = DouyinGifgDialog()
            fragment.arguments = args
            // info is lateinit and onViewCreated reads it; a dialog recreated without it is
            // dismissed there.
            fragment.info = info
            return fragment
        }
    }
}
