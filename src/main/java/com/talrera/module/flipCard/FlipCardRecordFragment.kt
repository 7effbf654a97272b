/*
 * Shows the room's flip-card records as a paged list. onViewCreated attaches the adapter and
 * requests the first page with the refresh flag set to true, and each load-more clears the flag
 * and requests again. Both paths go through reqData, which takes the page number and page size
 * from the adapter. It then hands the returned list and the more flag back to the adapter.
 */
package com.talrera.module.flipCard

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.dravitor.wheretogo.R
import com.talrera.bean.other.EnterRoomInfo
import com.talrera.bean.other.FlipCardRecordInfo
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.net.Tcallback
import com.talrera.module.app.App
import com.talrera.module.base.BaseKotlinFragment
import com.talrera.module.common.adapter.BaseViewHolder
import com.talrera.module.common.adapter.RecyclerAdapter
import com.talrera.net.DollService
import com.talrera.util.TransitionTime
import com.talrera.voicebroadcast.databinding.FrFsRecordBinding

/**
 * 出奖记录
 */
class FlipCardRecordFragment : BaseKotlinFragment<FrFsRecordBinding>() {

    /**
     * Only newInstance sets this, and it is not kept in the arguments.
     */
    private lateinit var info: EnterRoomInfo.RoomInfo

    private val adapter by lazy {
        MyAdapter(
            context,
            R.layout.ir
        )
    }

    private fun refresh() {
        adapter.setRefresh(true)
        reqData()
    }

    private fun reqData() {
        val service = App.zwwRetrofit.create(DollService::class.java)
        val call = service.reqFlipCardRecord(info.dollId, adapter.nextPage, adapter.pageSize)
        call.enqueue(object : Tcallback<BaseEntity<FlipCardRecordInfo>>() {
            override fun onCallback(t: BaseEntity<FlipCardRecordInfo>, code: Int) {
                // Only a positive code passes data to the adapter; for any other code that request
                // loads nothing.
                if (code > 0) {
                    adapter.onLoadSuccess(t.data.list, t.data.more)
                }
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a room, the list is never set up and nothing is requested.
        if (!::info.isInitialized) return
        viewBinding?.apply {
            recyclerView.layoutManager = LinearLayoutManager(
                context
            )
            recyclerView.adapter = adapter
            adapter.setOnLoadMoreListener {
                adapter.setRefresh(false)
                reqData()
            }
            refresh()
        }
    }

    private class MyAdapter(context: Context?, layoutResId: Int) :
        RecyclerAdapter<FlipCardRecordInfo.FlipCardRecordInnerInfo>(
            context,
            layoutResId
        ) {
        override fun convertEmpty(helper: BaseViewHolder) {
            super.convertEmpty(helper)
            // The empty state shows the message and image views and hides d8.
            helper.setVisible(R.id.l7, true)
            helper.setVisible(R.id.d8, false)
            helper.setVisible(R.id.l9, true)
            helper.setText(R.id.l7, "暂无选赏记录～")
            helper.setImageResource(R.id.l9, R.drawable.ta)
        }

        override fun convert(
            helper: BaseViewHolder,
            item: FlipCardRecordInfo.FlipCardRecordInnerInfo
        ) {
            helper.setImageUrl(
                R.id.fe,
                item.avatar
            )
            // A null or empty level icon hides its view instead of loading an image.
            if (item.levelIcon.isNullOrEmpty()) {
                helper.setVisibleNotGone(R.id.q3, false)
            } else {
                helper.setVisibleNotGone(R.id.q3, true)
                helper.setImageUrl(R.id.q3, item.levelIcon)
            }
            // dollName is overwritten on the item itself. -1 builds the text from rewardValue, so
            // a rewardValue of 50 gives "50积分". 0 gives a fixed text, and any other id keeps its
            // name. A later bind of the same item gives the same text, because the -1 case is
            // rebuilt from rewardValue each time.
            item.dollName = when (item.dollId) {
                -1 -> {
                    "${item.rewardValue}积分"
                }
                0 -> {
                    "再接再厉"
                }
                else -> {
                    item.dollName
                }
            }
            when {
                // -1 is checked first so it gets its own icon. 0 and any other non-positive id
                // fall to the second icon, and only positive ids load dollImage.
                item.dollId == -1 -> {
                    helper.setImageResource(R.id.ff, R.drawable.mc)
                }
                item.dollId <= 0 -> {
                    helper.setImageResource(R.id.ff, R.drawable.md)
                }
                else -> {
                    helper.setImageUrl(
                        R.id.ff,
                        item.dollImage
                    )
                }
            }
            helper.setText(R.id.adw, item.nick)
            helper.setText(R.id.ac5, TransitionTime.formatTimeRecord(item.time))
            // boxId is inserted into the fixed label text.
            helper.setText(R.id.afe, "已选 ${item.boxId} 号格：")
            helper.setText(R.id.ac4, item.dollName)
        }
    }

    companion object {
        fun newInstance(info: EnterRoomInfo.RoomInfo): FlipCardRecordFragment {
            val bundle = Bundle()
            val fragment = FlipCardRecordFragment()
            fragment.arguments = bundle
            fragment.info = info
            return fragment
        }
    }
}
