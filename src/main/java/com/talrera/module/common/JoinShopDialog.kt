/*
 * Shows a dialog where the user enters a shop name, address, contact name and phone number, and
 * submits them as a shop-join application through the MineModule view model. Text watchers copy
 * each field into a property and switch whether a touch outside cancels the dialog, which it does
 * only while all four are empty. The OK button trims and checks the fields, then asks the view
 * model to send them. The observer set up in onViewCreated shows the outcome and closes the dialog
 * on success. Analytics events record when the dialog is shown and when cancel or a valid submit
 * is clicked.
 */
package com.talrera.module.common

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.ExposedDialogFragment
import androidx.fragment.app.viewModels
import com.dravitor.wheretogo.R
import com.talrera.compose.util.ToastUtil
import com.talrera.module.myinfo.MineModule
import com.talrera.util.APPUtils
import com.talrera.util.FormatUtils
import com.talrera.voicebroadcast.databinding.DialogJoinShopBinding

class JoinShopDialog : ExposedDialogFragment() {
    /**
     * viewModels() scopes this view model to the dialog fragment, so its LiveData lives as long as
     * the dialog.
     */
    private val viewModle: MineModule by viewModels()

    companion object {
        @JvmStatic
        fun newInstance(): JoinShopDialog {

            val args = Bundle()

            val fragment = JoinShopDialog()
            fragment.arguments = args
            return fragment
        }

    }

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var inflate: DialogJoinShopBinding
    /**
     * These four hold each field's latest raw text, updated on every keystroke and overwritten
     * with trimmed values when OK is pressed.
     */
    var shopName: String = ""
    var addr: String = ""
    var userName: String = ""
    var phone: String = ""

    /**
     * Example: typing "a" into the address makes addr non-empty, so outside taps stop cancelling;
     * deleting it makes all four empty again and restores cancel-on-outside.
     */
    private fun checkTouchOutside() {
        if (shopName.isEmpty() && addr.isEmpty() && userName.isEmpty() && phone.isEmpty()) {
            //都没填
            setCanceledOnTouchOutside(true)
        } else {
            setCanceledOnTouchOutside(false)
        }
    }

    private fun observeJoinShop() {
        // Null results are ignored. Code 200 counts as success and dismisses, allowing state loss.
        // Any other code shows the returned msg and keeps the dialog open.
        viewModle.joinShopApplyLiveData.observe(this) {
            it?.let {
                if (it.code == 200) {
                    ToastUtil.show("资料提交成功")
                    dismissAllowingStateLoss()
                } else {
                    ToastUtil.show(it.msg)
                }
            }
        }
    }

    private fun requestJoinShop(shopName: String, addr: String, userName: String, phone: String) {
        viewModle.joinShopApply(shopName, addr, userName, phone)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            STYLE_NO_TITLE, R.style.hc
        )
        this.mCancel = true


        // Starts as cancelable on outside touch because every field begins empty.
        setCanceledOnTouchOutside(true)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with the context's inflater and no parent, so the passed inflater and container
        // are not used.
        inflate = DialogJoinShopBinding.inflate(LayoutInflater.from(context))

        return inflate.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        inflate.apply {
            var bundle = HashMap<String, Any>()
            bundle["sf_msg_title"] = "店铺入驻"
            bundle["advertise_type"] = "其他"//活动内容的分类名
            // The display event is sent each time the view is created.
            APPUtils.eventPoint("PlanPopupDisplay", bundle)
            tvCancel.setOnClickListener {
                // The dialog is dismissed first, then the click event is logged with an empty id
                // and url.
                dismissAllowingStateLoss()
                var bundle = HashMap<String, Any>()
                bundle["advertise_name"] = "店铺入驻"//活动名称
                bundle["advertise_type"] = "其他"//活动内容的分类名 如:优惠券
                bundle["advertise_id"] = ""//活动ID
                bundle["target_url"] = ""//活动链接
                APPUtils.eventPoint("PlanPopupClick", bundle)
            }
            edtShopName.addTextChangedListener(object :TextWatcher{
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    shopName = s.toString()

                    checkTouchOutside()
                }

                override fun afterTextChanged(s: Editable?) {

                }

            })
            edtAddr.addTextChangedListener(object :TextWatcher{
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    addr = s.toString()
                    checkTouchOutside()
                }

                override fun afterTextChanged(s: Editable?) {

                }

            })
            edtUserName.addTextChangedListener(object :TextWatcher{
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    userName = s.toString()
                    checkTouchOutside()
                }

                override fun afterTextChanged(s: Editable?) {

                }

            })
            edtPhone.addTextChangedListener(object :TextWatcher{
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    phone = s.toString()
                    checkTouchOutside()
                }

                override fun afterTextChanged(s: Editable?) {

                }

            })
            tvOk.setOnClickListener {
                // Disables the button for 1500 ms to block repeated taps; the posted runnable
                // re-enables it whether or not the checks below pass.
                it.isEnabled = false
                it.postDelayed({ it.isEnabled = true }, 1500)

                edtShopName.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        p0: CharSequence?, p1: Int, p2: Int, p3: Int
                    ) {
                    }

                    override fun onTextChanged(
                        p0: CharSequence?, p1: Int, p2: Int, p3: Int
                    ) {
                    }

                    override fun afterTextChanged(p0: Editable?) {

                    }
                })

                // Trimming makes whitespace-only input count as empty, e.g. "  " becomes "" and
                // triggers the fill-all prompt.
                shopName = edtShopName.text.toString().trim()
                addr = edtAddr.text.toString().trim()
                userName = edtUserName.text.toString().trim()
                phone = edtPhone.text.toString().trim()
                if (TextUtils.isEmpty(shopName) || TextUtils.isEmpty(addr) || TextUtils.isEmpty(
                        userName
                    ) || TextUtils.isEmpty(phone)
                ) {
                    ToastUtil.show("请确认正确填写全部内容后提交")
                } else {
                    // The phone format is checked only after all four fields are non-empty.
                    if (!FormatUtils.verifyPhoneNumber(phone)) {
                        ToastUtil.show("请输入正确的手机号码")
                    } else {
                        // The result arrives later through the observer; the click event below is
                        // logged as soon as the request is made, whatever the outcome.
                        requestJoinShop(shopName, addr, userName, phone)
                        var bundle = HashMap<String, Any>()
                        bundle["advertise_name"] = "店铺入驻"//活动名称
                        bundle["advertise_type"] = "其他"//活动内容的分类名 如:优惠券
                        bundle["advertise_id"] = ""//活动ID
                        bundle["target_url"] = ""//活动链接
                        APPUtils.eventPoint("PlanPopupClick", bundle)
                    }
                }
            }
        }
        // Registered after the listeners are set up, once per onViewCreated, with the fragment as
        // lifecycle owner.
        observeJoinShop()

    }

}
