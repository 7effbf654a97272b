/*
 * Lists a doll's lucky-bag records in a paged RecyclerView. reqData asks DollService for the
 * adapter's next page of records. On a positive code, it passes the list and the more flag to
 * adapter.onLoadSuccess. refresh and load-more differ only in the isRefresh flag they set before
 * requesting. The page reloads when its view is created and when event 2039 arrives. It listens
 * for that event while registered with EventBus, from onCreate to onDestroy.
 */
package com.talrera.module.luckBag

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.dravitor.wheretogo.R
import com.talrera.bean.other.LuckyBagRecordEntity
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.bean.MsgEvent
import com.talrera.compose.net.Tcallback
import com.talrera.module.app.App
import com.talrera.module.base.BaseKotlinFragment
import com.talrera.module.common.adapter.BaseViewHolder
import com.talrera.module.common.adapter.RecyclerAdapter
import com.talrera.net.DollService
import com.talrera.voicebroadcast.databinding.FrCustomRvBinding
import de.greenrobot.event.EventBus

class RecordFragment : BaseKotlinFragment<FrCustomRvBinding>() {

    companion object {
        @JvmStatic
        fun newInstance(dollId: String): RecordFragment {
            val args = Bundle()
            val fragment = RecordFragment()
            args.putString("dollId", dollId)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * A field, so the same adapter and its paging state carry over when the view is recreated.
     */
    private val adapter: MyAdapter by lazy { MyAdapter(context, R.layout.iv) }

    /**
     * Kept in the arguments by newInstance, so a page the system recreates asks for the same
     * records.
     */
    private val dollId: String by lazy { requireArguments().getString("dollId", "") }

    private fun refresh() {
        // Set before reqData so the adapter can tell this load from a load-more, which sets it to
        // false.
        adapter.isRefresh = true
        reqData()
    }

    /**
     * Page number and size come from the adapter. A non-positive code is ignored, so the list
     * stays as it was.
     */
    private fun reqData() {
        App.zwwRetrofit.create(DollService::class.java)
            .reqLuckBagRecord(dollId, adapter.nextPage, adapter.pageSize)
            .enqueue(object : Tcallback<BaseEntity<LuckyBagRecordEntity>>() {
                override fun onCallback(t: BaseEntity<LuckyBagRecordEntity>, code: Int) {
                    if (code > 0) {
                        adapter.onLoadSuccess(t.data.list, t.data.more)
                    }
                }
            })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * EventBus delivers this on the main thread for each posted MsgEvent. LuckBagSuccessDialog
     * posts 2039 once its result controls have faded in.
     */
    fun onEventMainThread(event: MsgEvent) {
        when (event.what) {
            2039 -> {
                refresh()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = viewBinding ?: return
        with(binding) {
            recyclerView.layoutManager = LinearLayoutManager(context)
            recyclerView.adapter = adapter
            adapter.setOnLoadMoreListener {
                adapter.isRefresh = false
                reqData()
            }

            refresh()
        }
    }

    private inner class MyAdapter(context: Context?, layout: Int) :
        RecyclerAdapter<LuckyBagRecordEntity.RecordItem>(context, layout) {

        /**
         * The empty state shows the text and image views and hides d8.
         */
        override fun convertEmpty(helper: BaseViewHolder) {
            super.convertEmpty(helper)
            helper.setVisible(R.id.l7, true)
            helper.setVisible(R.id.d8, false)
            helper.setVisible(R.id.l9, true)
            helper.setText(R.id.l7, "暂无福袋记录～")
            helper.setImageResource(R.id.l9, R.drawable.ta)
        }

        override fun convert(holder: BaseViewHolder, item: LuckyBagRecordEntity.RecordItem) {
            holder.setImageUrl(R.id.fe, item.avatar)
            holder.setText(R.id.adw, item.name)
            holder.setText(R.id.ac4, item.dollName)
            holder.setImageUrl(R.id.rr, item.levelIcon)
        }
    }
}
