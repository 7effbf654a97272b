/*
 * Shows a dialog with a lucky-bag doll's name, icon, score and a list of extra images, then
 * fetches the doll's details to show or hide an address notice. newInstance supplies the data, and
 * onCreate sets the style. onViewCreated fills the views and wires the collapsible notice to its
 * arrow button, then calls requestDollInfo. The network result touches the views only if they
 * still exist when it arrives.
 */
package com.talrera.module.luckBag

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.dravitor.wheretogo.R
import com.talrera.bean.other.DollsDetailsEntity
import com.talrera.bean.other.LuckyBagInfoEntity
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.net.Tcallback
import com.talrera.module.app.App
import com.talrera.module.base.CompatDialogK
import com.talrera.module.common.adapter.BaseViewHolder
import com.talrera.module.common.adapter.RecyclerAdapter
import com.talrera.net.DollService
import com.talrera.util.image.ImageUtil
import com.talrera.voicebroadcast.databinding.DialogLuckbagDetailBinding

/**
 * The bag and icon fields are lateinit and are set only by newInstance; a dialog recreated by the
 * system has neither and closes when its view is built.
 */
class LuckBagDetailsDialog : CompatDialogK<DialogLuckbagDetailBinding>() {
    private lateinit var bag: LuckyBagInfoEntity.LuckyBagDollList
    private lateinit var icon: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is created, which is why it sits in onCreate.
        setStyle(STYLE_NO_TITLE, R.style.iv)
        this.setCanceledOnTouchOutside(true)

    }

    /**
     * Created on first use in onViewCreated, with the fragment's context at that moment.
     */
    private val adapter: MyAdapter by lazy { MyAdapter(context, R.layout.ih) }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = viewBinding ?: return
        // Returning here also skips requestDollInfo, which reads bag and would throw.
        if (!::bag.isInitialized) {
            dismissAllowingStateLoss()
            return
        }
        binding.tvName.text = bag.dollName
        ImageUtil.loadInto(this, icon, binding.ivIcon)
        binding.tvScore.text = "可兑积分：${bag.score}"
        binding.rvList.adapter = adapter
        // image2 holds comma-separated image URLs: "a.png,b.png" gives two rows. A null or empty
        // value leaves the list empty.
        if (!TextUtils.isEmpty(bag.image2)) {
            adapter.setNewData(bag.image2.split(","))
        }

        binding.tvAnnounce.setHandleParentScrollConflict(true)
        binding.tvAnnounce.setCollapsedMaxLines(2)
        // The button's selected state is taken from isExpand(), so it follows the text's actual
        // state rather than the previous toggle.
        binding.tvAnnounce.setOnExpandableChangedListener {
            binding.ivAddressButton.isSelected = binding.tvAnnounce.isExpand()
            if (it) {
                showView(binding.ivAddressButton, binding.ivAddressPress)
            } else {
                hideView(binding.ivAddressButton, binding.ivAddressPress)
            }
        }
        binding.ivAddressPress.setOnClickListener {
            // Flips the selection at once; the expand or retract then fires the listener above,
            // which sets it again from isExpand().
            binding.ivAddressButton.isSelected = !binding.ivAddressButton.isSelected
            if (binding.tvAnnounce.isExpand()) {
                binding.tvAnnounce.retract()
            } else {
                binding.tvAnnounce.expand()
            }
        }
        requestDollInfo()
    }


    private inner class MyAdapter(context: Context?, layout: Int) :
        RecyclerAdapter<String>(context, layout) {
        override fun convert(helper: BaseViewHolder, item: String) {
            // Each item is one image URL, bound to the row's image view.
            helper.setImageUrl(R.id.ry, item)
        }

    }

    /**
     * Reads bag.dollId, so it may only run on an instance built by newInstance.
     */
    fun requestDollInfo() {
        val retrofit = App.zwwRetrofit
        // A new service proxy is created from the shared Retrofit instance on every call.
        val dollService = retrofit.create(DollService::class.java)
        val call = dollService.requestDollsDetails(bag.dollId)
        call.enqueue(object : Tcallback<BaseEntity<DollsDetailsEntity>>() {
            override fun onCallback(t: BaseEntity<DollsDetailsEntity>, code: Int) {
                // Only a positive code counts as success; otherwise clAddress keeps its layout
                // visibility.
                if (code > 0) {
                    // If the view was destroyed before the response arrived, viewBinding is null
                    // and the result is dropped.
                    viewBinding?.run {
                        if (!TextUtils.isEmpty(t.data.userAddrNotice)) {
                            showView(clAddress)
                            tvAnnounce.setText(t.data.userAddrNotice)
                        } else {
                            hideView(clAddress)
                        }
                    }
                }
            }
        })
    }

    companion object {
        fun newInstance(
            bag: LuckyBagInfoEntity.LuckyBagDollList,
            icon: String,
        ): LuckBagDetailsDialog {
            // The arguments Bundle stays empty.
            val args = Bundle()
            val fragment = LuckBagDetailsDialog()
            // These values live in fields, not in the arguments Bundle, so a dialog recreated by
            // the system starts without them and closes.
            fragment.bag = bag
            fragment.icon = icon
            fragment.arguments = args
            return fragment
        }

    }
}
