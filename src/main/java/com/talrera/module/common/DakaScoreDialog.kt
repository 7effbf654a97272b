/*
 * Collects a star rating for a shop check-in and submits it through MainModule. The shop id
 * travels in the arguments bundle and is read in onCreate. The rating bar listener rounds the
 * current rating into myRatingBar, and the OK button sends the shop id and that rating with Punch.
 * observePunch handles the reply from punchLiveData: on code 200 it asks a hosting
 * ShopDetailsActivity to refresh and closes the dialog, and otherwise it shows the server message.
 */
package com.talrera.module.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.ExposedDialogFragment
import androidx.fragment.app.viewModels
import com.dravitor.wheretogo.R
import com.talrera.compose.util.ToastUtil
import com.talrera.module.main.ShopDetailsActivity
import com.talrera.module.main.fragment.MainModule
import com.talrera.util.APPUtils
import com.talrera.util.LogUtil
import com.talrera.voicebroadcast.databinding.DialogDakaScoreBinding

class DakaScoreDialog : ExposedDialogFragment() {
    /**
     * The view model is scoped to this dialog, so punchLiveData only carries results of requests
     * made here.
     */
    private val viewModle by viewModels<MainModule>()
    lateinit var inflate: DialogDakaScoreBinding

    var shopId = 0
    /**
     * Stays 0 until the user moves the rating bar. Pressing OK without rating therefore submits 0.
     */
    var myRatingBar = 0

    private fun observePunch() {
        viewModle.punchLiveData.observe(this) {
            // The loading indicator is hidden for every emission, including null. A null result
            // does nothing else and leaves the dialog open.
            dismissLoadingProgress()
            if (it != null) {
                if (it.code == 200) {
                    if (activity is ShopDetailsActivity) {
                        (activity as ShopDetailsActivity).refreshPunch()
                    }
                    ToastUtil.show("感谢您的打卡，欢迎下次再来哦！")
                    dismissAllowingStateLoss()
                } else {
                    ToastUtil.show(it.msg)
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(shopId: Int): DakaScoreDialog {
            val args = Bundle()
            val dialog = DakaScoreDialog()
            args.putInt("shopId", shopId)
            dialog.arguments = args
            return dialog
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.hc)
        arguments?.apply {
            shopId = getInt("shopId", 0)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is inflated with no parent, and onViewCreated reads its views through this
        // field.
        inflate = DialogDakaScoreBinding.inflate(LayoutInflater.from(context))

        return inflate.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val hashMap = HashMap<String, Any>()
        hashMap["sf_msg_title"] = "打卡评分"
        hashMap["advertise_type"] = "其他"
        APPUtils.eventPoint("PlanPopupDisplay",hashMap)
        inflate.ratingBar.rating = 0F
        inflate.tvCancel.setOnClickListener {
            dismissAllowingStateLoss()
            val hashMapD = HashMap<String, Any>()
            hashMapD["advertise_name"] = "打卡评分"
            hashMapD["advertise_type"] = "其他"
            hashMapD["advertise_id"] = ""
            hashMapD["target_url"] = ""
            APPUtils.eventPoint("PlanPopupClick",hashMapD)
        }
        inflate.tvOk.setOnClickListener {
            it.isEnabled = false
            // The button is re-enabled after 2000 ms. This blocks repeat taps in that window, but
            // not later ones while a request is still running.
            it.postDelayed({ it.isEnabled = true }, 2000)
            showLoadingProgress()

            viewModle.Punch(shopId, myRatingBar)

            val hashMapC = HashMap<String, Any>()
            hashMapC["advertise_name"] = "打卡评分"
            hashMapC["advertise_type"] = "其他"
            hashMapC["advertise_id"] = ""
            hashMapC["target_url"] = ""
            APPUtils.eventPoint("PlanPopupClick",hashMapC)
        }

        inflate.ratingBar.setOnRatingChangedListener { rating ->
            var beInt = rating.toInt()
            // Only a fractional part strictly above 0.5 rounds up. A rating of 3.5 stays 3, while
            // 3.6 becomes 4.
            if (rating - beInt > 0.5) {
                beInt++
                myRatingBar = beInt
            } else {
                myRatingBar = beInt
            }

            LogUtil.i("店铺打分弹窗：res=${rating},actual=${myRatingBar}")
        }

        // The observer is registered after the listeners, each time the view is created.
        observePunch()
    }


}
