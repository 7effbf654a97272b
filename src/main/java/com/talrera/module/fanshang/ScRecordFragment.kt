/*
 * Shows the draw records for one doll id as a list, with a tappable line above it that opens a web
 * page. newInstance puts the id into the arguments, initData reads it back, builds the adapter and
 * the link text, attaches the list and then calls request. request fetches the records through
 * DollService and passes the returned list to the shared adapter.
 */
package com.talrera.module.fanshang

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.dravitor.wheretogo.R
import com.talrera.bean.other.ScRcordBean
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.net.Tcallback
import com.talrera.module.app.App
import com.talrera.module.app.AppConfig
import com.talrera.module.base.BaseKotlinFragment
import com.talrera.module.common.adapter.BaseViewHolder
import com.talrera.module.common.adapter.RecyclerAdapter
import com.talrera.module.main.WebViewActivity
import com.talrera.net.DollService
import com.talrera.util.image.ImageUtil
import com.talrera.view.ComposeTextView
import com.talrera.voicebroadcast.databinding.FrScRecordBinding

class ScRecordFragment : BaseKotlinFragment<FrScRecordBinding>() {

    companion object {
        @JvmStatic
        fun newInstance(dollId: String): ScRecordFragment {
            val args = Bundle()
            args.putString("dollId", dollId)
            val fragment = ScRecordFragment()
            fragment.arguments = args
            // The field is set here as well, so the id is there even before initData reads the
            // arguments.
            fragment.dollId = dollId
            return fragment
        }
    }

    /**
     * Stays empty until newInstance or initData sets it, so a request sent before then goes out
     * with an empty id.
     */
    var dollId = ""

    /**
     * Assigned only in initData, so request must not run before initData, or this lateinit
     * property throws.
     */
    lateinit var adapter: RecyclerAdapter<ScRcordBean.LotteryList>

    override fun initData() {
        super.initData()
        // Arguments survive fragment re-creation but the field does not, so they win, and the
        // field is only the fallback.
        dollId = arguments?.getString("dollId") ?: dollId
        adapter = object : RecyclerAdapter<ScRcordBean.LotteryList>(context, R.layout.j9) {

            // Shown when the list has no rows, with the empty-state text and image.
            override fun convertEmpty(holder: BaseViewHolder?) {
                super.convertEmpty(holder)
                holder?.setVisible(R.id.l0, true)
                holder?.setVisible(R.id.d5, false)
                holder?.setVisible(R.id.l2, true)
                holder?.setText(R.id.l0, "暂无抽赏记录～")
                holder?.setImageResource(R.id.l2, R.drawable.rf)
            }

            // Fills one row; the reward text takes its color from the item's fontColor.
            override fun convert(helper: BaseViewHolder, item: ScRcordBean.LotteryList) {
                ImageUtil.loadInto(mContext, item.avatar, helper.getView(R.id.r5))
                helper.setText(R.id.ad5, item.nick)
                helper.setText(R.id.ab9, item.dollName)
                val ctv = helper.getView<ComposeTextView>(R.id.aeo)
                ctv.setLeftText(item.loRewName)
                ctv.setTextColor(item.fontColor)
            }
        }

        viewBinding?.run {
            val content = "已完结一番赏出赏记录"
            val spanableStr = SpannableString(content)
            val linkColor: Int = Color.parseColor("#5890FF")

            val clickableSpan: ClickableSpan = object : ClickableSpan() {
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    // Set after super so this color replaces the default link color.
                    ds.color = linkColor
                }

                override fun onClick(widget: View) {
                    WebViewActivity.toWebView(context, AppConfig.FS_RECORD)
                }
            }
            // The span runs from 0 to content.length, so the whole line is the link.
            spanableStr.setSpan(
                clickableSpan,
                0,
                content.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            // Without LinkMovementMethod the ClickableSpan never receives taps.
            tvRecord.movementMethod = LinkMovementMethod.getInstance()
            //取消点击时的背景色
            tvRecord.highlightColor = App.mContext.resources.getColor(android.R.color.transparent)
            tvRecord.text = spanableStr

            recyclerView.layoutManager = LinearLayoutManager(activity)
            recyclerView.adapter = adapter
            adapter.setRefresh(true)

            // Runs only when viewBinding is not null, since it sits inside run.
            request()
        }
    }

    fun request() {
        App.zwwRetrofit.create(DollService::class.java)
            .reqScRecordList(dollId)
            .enqueue(object : Tcallback<BaseEntity<ScRcordBean>>() {
                override fun onCallback(t: BaseEntity<ScRcordBean>?, id: Int) {
                    // A callback with an id of 0 or less, or with no body, is dropped, and the
                    // list keeps its current rows.
                    if (id <= 0 || t == null) return
                    adapter.onLoadSuccess(t.data.list, false)

                }
            })
    }

}
