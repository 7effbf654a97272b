/*
 * Shows how many chips of one doll the user holds against the number needed, and lets them merge
 * those chips into the doll. newInstance and onCreate both set dollId, and onCreate registers for
 * EventBus events. onViewCreated sets up the grid and its adapter and the button, then calls
 * requestData, which fills the header, progress bar, button text and chip slots. The response is
 * also kept in dollChipListInfo, which the button handler reads to choose between confirming a
 * merge and simply closing. A confirmed merge calls mergeDollChip; on success this dialog closes
 * and ComposeSuccessDialog opens.
 */
package com.talrera.module.chipCompose

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.dravitor.wheretogo.R
import com.talrera.bean.im.NextDollChangeIq
import com.talrera.bean.other.DollChipListInfo
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.bean.MsgEvent
import com.talrera.compose.net.Tcallback
import com.talrera.module.account.Account
import com.talrera.module.app.App
import com.talrera.module.base.BaseActivity
import com.talrera.module.base.CompatDialogK
import com.talrera.module.common.MessageDialog
import com.talrera.module.common.adapter.BaseViewHolder
import com.talrera.module.common.adapter.RecyclerAdapter
import com.talrera.net.DollService
import com.talrera.util.APPUtils
import com.talrera.util.image.ImageUtil
import com.talrera.voicebroadcast.databinding.DialogComposeDollBinding
import de.greenrobot.event.EventBus
import org.json.JSONObject
import kotlin.math.ceil

class ComposeDollDialog : CompatDialogK<DialogComposeDollBinding>() {

    companion object{
        @JvmStatic
        fun newInstance(dollId:String):ComposeDollDialog{
            val args = Bundle()
            val fragment = ComposeDollDialog()
            args.putString("dollId", dollId)
            fragment.arguments = args
            // dollId is kept in a field and in the Bundle, so it survives recreation. requestData
            // reads it once the view exists.
            fragment.dollId = dollId
            return fragment
        }
    }

    /**
     * lateinit, so reading it before newInstance or onCreate sets it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var dollId: String

    /**
     * Stays null until a successful response arrives; the button handler does nothing while it is
     * null.
     */
    private var dollChipListInfo: DollChipListInfo? = null

    private fun requestData(){
        App.zwwRetrofit.create(DollService::class.java)
            .reqDollChipList(dollId)
            .enqueue(object : Tcallback<BaseEntity<DollChipListInfo>>(){
                override fun onCallback(result: BaseEntity<DollChipListInfo>?, code: Int) {
                    if (code > 0){
                        result ?: return
                        // The response can arrive after the view is destroyed; then nothing is
                        // drawn and dollChipListInfo is not stored.
                        val viewBinding = viewBinding ?: return
                        dollChipListInfo = result.data

                        ImageUtil.loadInto(this@ComposeDollDialog,result.data.image,viewBinding.civImg)
                        viewBinding.tvDollName.text = result.data.name
                        // Keeps num at least 1, so the progress division has no zero divisor and
                        // the grid never gets a span count of 0, which GridLayoutManager rejects.
                        if (result.data.num <= 0){
                            result.data.num = 1
                        }
                        viewBinding.ctvProgress.setRightText("${result.data.totalNum}/${result.data.num}")
                        // Example: totalNum 3, num 5 gives 3 / 5 * 100 = 60.
                        viewBinding.progressbar.progress = (result.data.totalNum.toFloat() / result.data.num.toFloat() * 100).toInt()
                        if (result.data.totalNum >= result.data.num){
                            viewBinding.tvButton.text = "去合成"
                        }else{
                            viewBinding.tvButton.text = "碎片不足，去抓碎片"
                        }
                        val arr = ArrayList<DollChipListInfo.DollChipItemInfo>()
                        var needAddCount = 0  //需要手动添加的Wa
                        // With enough chips, exactly num real items are shown; any extra chips in
                        // dolls are left out.
                        if (result.data.totalNum >= result.data.num){
                            // 直接添加 所需碎片数量的 数据，
                            arr.addAll(result.data.dolls!!.subList(0,result.data.num))
                        }else{
                            // 这里需要在 dollits 基础上，填充空数据
                            // totalnum等于0 代表没有碎片， num 代表需要合成多少碎片
                            needAddCount = if (result.data.totalNum == 0){
                                // Same result as the else branch when totalNum is 0; either way
                                // the count of slots is num minus the chips held.
                                result.data.num
                            }else{// 这里需要计算 需要填充的空位置的数量
                                result.data.num - result.data.totalNum
                            }
                            // Real chips come first, so placeholder slots always sit after them.
                            if (result.data.totalNum > 0){
                                arr.addAll(result.data.dolls!!)
                            }
                            // 需要填充空数据的填充方法
                            for (i in 0 until needAddCount){
                                val itemData = DollChipListInfo.DollChipItemInfo()
                                // The adapter's convert treats an image of "0" as an empty slot,
                                // not a URL.
                                itemData.image = "0"
                                arr.add(itemData)
                            }
                        }

                        (viewBinding.rvList.layoutManager as GridLayoutManager).spanCount = if (result.data.num <= 5){
                            result.data.num
                        }else{
                            ceil(result.data.num.toFloat()/2).toInt()
                        }
                        (viewBinding.rvList.adapter as RecyclerAdapter<DollChipListInfo.DollChipItemInfo>).onLoadSuccess(arr,false)
                    }
                }
            })
    }

    /**
     * Runs before onViewCreated, so dollId is restored before requestData reads it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(STYLE_NO_TITLE,R.style.iv)
        // When the system recreates the fragment, only the Bundle keeps the id, because the field
        // is set in newInstance only on the first creation.
        arguments?.getString("dollId")?.let { dollId = it }

        // Registration stays in place until onDestroy, so events can close the dialog even while
        // its view is gone.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * 收到改变信号后，给定到用户，关闭掉弹窗
     */
    fun onEventMainThread(nextUserIq: NextDollChangeIq) {
        // Only a change aimed at the current user's uid, with the "@mk" suffix, closes the dialog.
        if(TextUtils.equals(nextUserIq.to, "${Account.curUid()}@mk")){
            dismissAllowingStateLoss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val viewBinding = viewBinding ?: return
        viewBinding.tvTip.text = getString(R.string.lg,getString(com.lihang.R.string.app_name))
        // Five columns is only a starting value; requestData resets spanCount from the chip count.
        viewBinding.rvList.layoutManager = GridLayoutManager(context,5)
        viewBinding.rvList.adapter = object :RecyclerAdapter<DollChipListInfo.DollChipItemInfo>(context,R.layout.i8){
            override fun convert(
                helper: BaseViewHolder,
                item: DollChipListInfo.DollChipItemInfo
            ) {
                // Labels come from the row position, not from the item. Example: position 0 is
                // labelled "碎片1".
                helper.setText(R.id.abe,"碎片${helper.layoutPosition+1}")
                // Placeholder slots get a fixed image and grey text; real chips get dark text.
                if (TextUtils.equals(item.image,"0")){
                    helper.setImageResource(R.id.qj, R.drawable.wd)
                    helper.setTextColor(R.id.abe,0xffb1b1b1.toInt())
                }else{
                    // A real chip with no image falls back to a drawable instead of loading an
                    // empty URL.
                    if (item.image.isNullOrEmpty()){
                        helper.setImageResource(R.id.qj, R.drawable.wc)
                    }else{
                        helper.setImageUrl(R.id.qj, item.image)
                    }
                    helper.setTextColor(R.id.abe, 0xff353535.toInt())
                }
            }
        }

        viewBinding.tvButton.setOnClickListener {

            // A tap before requestData succeeds does nothing.
            val dollChipListInfo = dollChipListInfo ?: return@setOnClickListener
            val map = HashMap<String, Any?>() // 通用点击事件参数
            map["advertise_name"] = "碎片合成娃娃"
            map["advertise_type"] = "其他"
            map["advertise_id"] = ""

            // The same test as in requestData, so the button text matches the action taken.
            if (dollChipListInfo.totalNum >= dollChipListInfo.num){
                // The confirmation dialog is a child of this dialog, so it is removed if this one
                // is dismissed.
                MessageDialog.newCleanIns()
                    .setTitle("确定要消耗${dollChipListInfo.num}个娃娃碎片合成${dollChipListInfo.name}")
                    .setButton("再想想","确定")
                    .setOnClickListener {
                        // Runs only when the user confirms; the merge uses the dollId from the
                        // response, not the field.
                        App.zwwRetrofit.create(DollService::class.java)
                            .mergeDollChip(dollChipListInfo.dollId)
                            .enqueue(object : Tcallback<BaseEntity<JSONObject>>(){

                                override fun onCallback(result: BaseEntity<JSONObject>?, code: Int) {
                                    if (code > 0){
                                        // This dialog closes before the success dialog opens.
                                        dismissAllowingStateLoss()
                                        EventBus.getDefault().post(MsgEvent.obtain(2046))
                                        map["target_url"] = ComposeSuccessDialog::class.qualifiedName!!

                                        (activity as? BaseActivity<*,*>)?.let {
                                            ComposeSuccessDialog.newInstance(dollChipListInfo.name,dollChipListInfo.image)
                                                .showAllowingLoss(it.supportFragmentManager,null)
                                        }
                                        APPUtils.eventPoint("PlanPopupClick",map)
                                    }
                                }
                            }.acceptNullData(true))
                    }
                    .setNegativeListener {
                        map["target_url"] = ""
                        APPUtils.eventPoint("PlanPopupClick",map)
                    }
                    .showAllowingLoss(childFragmentManager,null)
            }else{
                // With too few chips the button only closes the dialog and records a click with an
                // empty target.
                dismissAllowingStateLoss()
                map["target_url"] = ""
                APPUtils.eventPoint("PlanPopupClick",map)
            }
        }

        // Called after the layout manager and adapter are set, because its callback casts both to
        // their concrete types.
        requestData()

        val params2=HashMap<String,Any>()
        params2["sf_msg_title"] = "碎片合成娃娃"
        params2["advertise_type"] = "其他"
        APPUtils.eventPoint("PlanPopupDisplay",params2)
    }
}
