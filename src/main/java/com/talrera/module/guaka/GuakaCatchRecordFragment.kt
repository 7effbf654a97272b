/*
 * Shows a paged list of catch records for one room, fetched from
 * DollService.requestManualCatchList using the room's rename, dollId and machineId plus the
 * adapter's own paging values. initData binds the list, sets the adapter's refresh flag, asks for
 * the first page, and registers a load-more listener that clears the flag and asks for the next
 * page. Every successful response goes to adapter.onLoadSuccess with the record list and the more
 * flag. roomInfo has to be assigned through newInstance before initData runs.
 */
package com.talrera.module.guaka

import android.content.Context
import android.os.Bundle
import android.text.Html
import androidx.recyclerview.widget.LinearLayoutManager
import com.dravitor.wheretogo.R
import com.talrera.bean.other.DollsCatchRecordEntity
import com.talrera.bean.other.EnterRoomInfo
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.net.Tcallback
import com.talrera.module.app.App
import com.talrera.module.base.BaseKotlinFragment
import com.talrera.module.common.adapter.BaseViewHolder
import com.talrera.module.common.adapter.RecyclerAdapter
import com.talrera.net.DollService
import com.talrera.util.FormatUtils
import com.talrera.view.ComposeTextView
import com.talrera.voicebroadcast.databinding.FrNewDollsCatchBinding

class GuakaCatchRecordFragment : BaseKotlinFragment<FrNewDollsCatchBinding>() {

    /**
     * Created on first access, which is inside initData, so it picks up the fragment's context at
     * that moment.
     */
    private val adapter: CatchAdapter by lazy { CatchAdapter(context, R.layout.iw) }
    /**
     * If this is null, all three room fields are sent to the request as null.
     */
    var roomInfo: EnterRoomInfo.RoomInfo? = null

    override fun initData() {
        viewBinding?.apply {
            rvList.layoutManager = LinearLayoutManager(context)
            rvList.adapter = adapter

            // The flag is true only for the first request and false for each load-more request, so
            // it always matches the request in flight.
            adapter.setRefresh(true)
            requestDollsRecord()
            adapter.setOnLoadMoreListener {
                adapter.setRefresh(false)
                requestDollsRecord()
            }
        }
    }

    private fun requestDollsRecord() {
        val service = App.zwwRetrofit.create(DollService::class.java)
        // nextPage and pageSize are read from the adapter each time a request is built, so each
        // call asks for the adapter's current page.
        val call = service.requestManualCatchList(
            roomInfo?.rename, roomInfo?.dollId, roomInfo?.machineId, adapter.nextPage,
            adapter.pageSize
        )
        call.enqueue(object : Tcallback<BaseEntity<DollsCatchRecordEntity>>() {
            override fun onCallback(t: BaseEntity<DollsCatchRecordEntity>, code: Int) {
                // Results with a non-positive code are dropped, so the list stays as it was.
                if (code > 0) {
                    adapter.onLoadSuccess(t.data?.list, t.data?.more!!)
                }
            }

        })
    }


    /**
     * Declared inner so that convert can call the fragment's getString.
     */
    inner class CatchAdapter(context: Context?, layoutResId: Int) :
            RecyclerAdapter<DollsCatchRecordEntity.CatchRecords>(context, layoutResId) {

        /**
         * Supplies the image and text used when the record list is empty.
         */
        override fun convertEmpty(helper: BaseViewHolder) {
            super.convertEmpty(helper)
            helper.setImageResource(R.id.l9, R.drawable.sn)
            helper.setText(R.id.l7, "没有记录，等你来抓～")
        }

        override fun convert(helper: BaseViewHolder, item: DollsCatchRecordEntity.CatchRecords) {
            helper.setImageUrl(R.id.im, item.avatar)
            helper.setImageUrl(R.id.rs, item.dollIcon)
            helper.setImageUrl(R.id.tb, item.rewIcon)
            // awardTime is multiplied by 1000 before it is formatted, so a value of 60 reaches the
            // formatter as 60000.
            helper.setText(R.id.aaw,
                    FormatUtils.transformToDateY_M_D_H_M_S(item.awardTime * 1000))
            helper.setText(io.dcloud.base.R.id.tv_name, item.name)
            // selectNumber is turned into text and passed with dollName into string resource nm,
            // and the result is parsed as HTML before it is shown.
            helper.setText(R.id.adz, Html.fromHtml(
                    getString(R.string.nm, item.selectNumber.toString() + "", item.dollName)))
            (helper.getView(R.id.i0) as ComposeTextView).setLeftText(item.rewName)
        }

    }

    companion object {
        @JvmStatic
        fun newInstance(roomInfo: EnterRoomInfo.RoomInfo): GuakaCatchRecordFragment {
            val args = Bundle()
            val fragment = GuakaCatchRecordFragment()
            // roomInfo is set straight on the instance, and the arguments Bundle stays empty.
            fragment.roomInfo = roomInfo
            fragment.arguments = args
            return fragment
        }
    }
}
