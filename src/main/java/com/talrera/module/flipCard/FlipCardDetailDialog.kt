/*
 * Shows details for one goods item. It first fills the name, image and level icon from info, then
 * requests the doll's details by dollId. The response fills the exchangeable points, a list of
 * images and an optional address notice. image2 is split on commas into URLs, and MyAdapter shows
 * each one in its own row. The notice text collapses to 2 lines, and its arrow controls appear
 * only while the expandable state is true; ivAddressPress toggles between expand and retract.
 */
package com.talrera.module.flipCard

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.dravitor.wheretogo.R
import com.talrera.bean.other.DollsDetailsEntity
import com.talrera.bean.other.FlipCardJCInfo
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.net.Tcallback
import com.talrera.module.app.App
import com.talrera.module.base.CompatDialogK
import com.talrera.module.common.adapter.BaseViewHolder
import com.talrera.module.common.adapter.RecyclerAdapter
import com.talrera.net.DollService
import com.talrera.util.image.ImageUtil
import com.talrera.voicebroadcast.databinding.DialogFanpaiDetailBinding

/**
 *    desc   : 翻卡的详情界面
 */
class FlipCardDetailDialog : CompatDialogK<DialogFanpaiDetailBinding>() {

    /**
     * Set only by newInstance; onViewCreated and reqData read it. A dialog recreated by the
     * system has none and closes in onViewCreated.
     */
    private lateinit var info: FlipCardJCInfo.GoodsInfo
    
    /**
     * Lazy, so context is read on first use in onViewCreated, when the fragment is attached.
     */
    private val adapter by lazy { MyAdapter(context, R.layout.ih) }

    companion object {
        fun newInstance(info: FlipCardJCInfo.GoodsInfo): FlipCardDetailDialog {
            return FlipCardDetailDialog().apply {
                arguments = Bundle()
                this.info = info
            }
        }
    }


    /**
     * 请求玩偶详情
     */
    private fun reqData() {
        App.zwwRetrofit.create(DollService::class.java).requestDollsDetails(info.dollId.toString())
            .enqueue(object : Tcallback<BaseEntity<DollsDetailsEntity>>() {
                override fun onCallback(t: BaseEntity<DollsDetailsEntity>, rspCode: Int) {
                    // Non-positive codes leave the views unchanged, with no error shown.
                    if (rspCode > 0) {
                        viewBinding?.run {
                            tvPoint.text = "可兑积分：${t.data.score}"
                        }
                        if (!t.data.image2.isNullOrEmpty()) {
                            // "a.jpg,b.jpg" becomes two rows; "a,,b" would also yield an empty
                            // middle entry.
                            val image =  t.data.image2.split(",").toList()
                            adapter.setNewData(image)
                        }
                        viewBinding?.run {
                            // A null or empty notice hides the whole address block.
                            if (!TextUtils.isEmpty(t.data.userAddrNotice)) {
                                showView(clAddress)
                                tvAnnounce.text = t.data.userAddrNotice
                            }else {
                                hideView(clAddress)
                            }
                        }
                    }
                }
            })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCanceledOnTouchOutside(true)
        // Set in onCreate so the style is in place before the dialog is created.
        setStyle(STYLE_NO_TITLE, R.style.iv)
    }

    private inner class MyAdapter(context: Context?, layoutId: Int) : RecyclerAdapter<String>(context, layoutId) {
        override fun convert(helper: BaseViewHolder, item: String) {
            helper.setImageUrl(R.id.ry, item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!::info.isInitialized) {
            dismissAllowingStateLoss()
            return
        }
        viewBinding?.run {
            tvDollName.text = info.dollName
            ImageUtil.loadInto(this@FlipCardDetailDialog, info.dollImg, civDoll)
            ImageUtil.loadInto(this@FlipCardDetailDialog, info.levelIcon, ivBk)
            
            rvList.layoutManager = LinearLayoutManager(context)
            rvList.adapter = adapter
            // Called after the adapter is attached, so setNewData in the callback reaches the
            // visible list.
            reqData()

            tvAnnounce.run {
                setHandleParentScrollConflict(true)
                setCollapsedMaxLines(2)
                setOnExpandableChangedListener { status : Boolean ->
                    ivAddressButton.isSelected = tvAnnounce.isExpand
                    if (status) {
                        showView(ivAddressButton,ivAddressPress)
                    } else {
                        hideView(ivAddressButton,ivAddressPress)
                    }
                }
            }
            ivAddressPress.setOnClickListener { v ->
                ivAddressButton.setSelected(!ivAddressButton.isSelected())
                if (tvAnnounce.isExpand) {
                    tvAnnounce.retract()
                } else {
                    tvAnnounce.expand()
                }
            }
        }
    }
}
