/*
 * Lists the user's highlights in a two-column staggered grid, fetched 20 per page from
 * DollService.myHighlight. initData sets up the layout manager, the divider and the load-more
 * listener, then requests page 1. Each successful response hands the page's items and its more
 * flag to the adapter. A long press on a cover makes view v3 visible, and a tap on r4 deletes the
 * item through delHighlight and then reloads from page 1. Tapping an unexpired cover opens
 * HighlightVideoActivity with the adapter's list and the tapped position.
 */
package com.talrera.module.hightlight

import android.content.Context
import android.content.Intent
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.dravitor.wheretogo.R
import com.talrera.bean.HighlightEntity
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.net.Tcallback
import com.talrera.compose.util.ToastUtil
import com.talrera.module.app.App
import com.talrera.module.base.BaseKotlinActivity
import com.talrera.module.common.adapter.BaseViewHolder
import com.talrera.module.common.adapter.RecyclerAdapter
import com.talrera.module.common.adapter.StagDivider
import com.talrera.net.DollService
import com.talrera.util.image.ImageUtil
import com.talrera.view.SafeStaggeredGridLayoutManager
import com.talrera.voicebroadcast.databinding.AcHighlightListBinding
import org.json.JSONObject

class MyHighlightListActivity : BaseKotlinActivity<AcHighlightListBinding>() {

    /**
     * Built lazily on first use, which is initData, with R.layout.ix as the item layout.
     */
    private val adapter by lazy {
        MyAdapter(this, R.layout.ix)
    }

    /**
     * The next page to request: load more increments it and a successful delete resets it to 1.
     */
    var pageNo = 1
    val pageSize = 20

    private val list = ArrayList<HighlightEntity.HighlightItem>()

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, MyHighlightListActivity::class.java))
        }
    }

    /**
     * Only when code is above 0 does it show the server message, set refresh to true, go back to
     * page 1 and fetch again; other responses change nothing.
     */
    private fun reqDeleteVideo(id: String) {
        App.zwwRetrofit
            .create(DollService::class.java)
            .delHighlight(id)
            .enqueue(object : Tcallback<BaseEntity<JSONObject>>() {
                override fun onCallback(result: BaseEntity<JSONObject>, code: Int) {
                    if (code > 0) {
                        ToastUtil.show(result.msg)
                        adapter.refresh = true
                        pageNo = 1
                        reqVideoData()
                    }
                }
            }.acceptNullData(true))
    }

    /**
     * Shared by the first load, load more and the reload after delete. Each caller sets pageNo and
     * adapter.refresh before calling.
     */
    private fun reqVideoData() {
        App.zwwRetrofit
            .create(DollService::class.java)
            .myHighlight(pageNo, pageSize)
            .enqueue(object : Tcallback<BaseEntity<HighlightEntity>>() {
                override fun onCallback(result: BaseEntity<HighlightEntity>, code: Int) {
                    // Responses with code 0 or below are dropped, so the grid keeps what it
                    // already shows.
                    if (code > 0) {
                        adapter.onLoadSuccess(result.data.list, result.data.more)
                    }
                }
            })
    }

    override fun initData() {
        viewBinding?.let { viewBinding ->
            viewBinding.rvList.layoutManager = SafeStaggeredGridLayoutManager(2, RecyclerView.VERTICAL)
            viewBinding.rvList.itemAnimator = null
            viewBinding.rvList.adapter = adapter
            // getDimension returns a float and toInt drops the fraction of a pixel. s13 is passed
            // as the second StagDivider argument and s11 for the other margins.
            val beyond = resources.getDimension(com.talrera.compose.R.dimen.s13).toInt()
            val margin = resources.getDimension(com.talrera.compose.R.dimen.s11).toInt()
            val divider = StagDivider(margin, beyond, margin, margin, 0)
            viewBinding.rvList.addItemDecoration(divider)
            adapter.setOnLoadMoreListener {
                // The page number rises before the request is sent and is not lowered if the
                // request fails.
                pageNo++
                adapter.refresh = false
                reqVideoData()
            }

            reqVideoData()
        }
    }

    /**
     * Builds 18 fixed items from four rounds of the same five cover and video pairs; the last
     * round stops after three.
     */
    fun testdata(): ArrayList<HighlightEntity.HighlightItem> {
        val list: ArrayList<HighlightEntity.HighlightItem> = ArrayList()
        list.add(HighlightEntity.HighlightItem("https://media.example/highlight2/dy165867836.mp4?vframe/png/offset/1", "https://media.example/highlight2/dy165867836.mp4"))
        list.add(HighlightEntity.HighlightItem("https://media.example/highlight2/dy165867817.mp4?vframe/png/offset/1", "https://media.example/highlight2/dy165867817.mp4"))
        list.add(HighlightEntity.HighlightItem("https://media.example/highlight2/dy165867804.mp4?vframe/png/offset/1", "https://media.example/highlight2/dy165867804.mp4"))
        list.add(HighlightEntity.HighlightItem("https://media.example/highlight2/dy165867602.mp4?vframe/png/offset/1", "https://media.example/highlight2/dy165867602.mp4"))
        list.add(HighlightEntity.HighlightItem("https://media.example/highlight2/dy165867609.mp4?vframe/png/offset/1", "https://media.example/highlight2/dy165867609.mp4"))

        list.add(HighlightEntity.HighlightItem("https://media.example/highlight2/dy165867836.mp4?vframe/png/offset/1", "https://media.example/highlight2/dy165867836.mp4"))
        list.add(HighlightEntity.HighlightItem("https://media.example/highlight2/dy165867817.mp4?vframe/png/offset/1", "https://media.example/highlight2/dy165867817.mp4"))
        list.add(HighlightEntity.HighlightItem("https://media.example/highlight2/dy165867804.mp4?vframe/png/offset/1", "https://media.example/highlight2/dy165867804.mp4"))
        list.add(HighlightEntity.HighlightItem("https://media.example/highlight2/dy165867602.mp4?vframe/png/offset/1", "https://media.example/highlight2/dy165867602.mp4"))
        list.add(HighlightEntity.HighlightItem("https://media.example/highlight2/dy165867609.mp4?vframe/png/offset/1", "https://media.example/highlight2/dy165867609.mp4"))

        list.add(HighlightEntity.HighlightItem("https://media.example/highlight2/dy165867836.mp4?vframe/png/offset/1", "https://media.example/highlight2/dy165867836.mp4"))
        list.add(HighlightEntity.HighlightItem("https://media.example/highlight2/dy165867817.mp4?vframe/png/offset/1", "https://media.example/highlight2/dy165867817.mp4"))
        list.add(HighlightEntity.HighlightItem("https://media.example/highlight2/dy165867804.mp4?vframe/png/offset/1", "https://media.example/highlight2/dy165867804.mp4"))
        list.add(HighlightEntity.HighlightItem("https://media.example/highlight2/dy165867602.mp4?vframe/png/offset/1", "https://media.example/highlight2/dy165867602.mp4"))
        list.add(HighlightEntity.HighlightItem("https://media.example/highlight2/dy165867609.mp4?vframe/png/offset/1", "https://media.example/highlight2/dy165867609.mp4"))

        list.add(HighlightEntity.HighlightItem("https://media.example/highlight2/dy165867836.mp4?vframe/png/offset/1", "https://media.example/highlight2/dy165867836.mp4"))
        list.add(HighlightEntity.HighlightItem("https://media.example/highlight2/dy165867817.mp4?vframe/png/offset/1", "https://media.example/highlight2/dy165867817.mp4"))
        list.add(HighlightEntity.HighlightItem("https://media.example/highlight2/dy165867804.mp4?vframe/png/offset/1", "https://media.example/highlight2/dy165867804.mp4"))
        return list
    }


    /**
     * Declared inner so its click handlers can call reqDeleteVideo and read the activity's
     * adapter.
     */
    inner class MyAdapter(val context: Context, val layout: Int) :
        RecyclerAdapter<HighlightEntity.HighlightItem>(context, layout) {

        /**
         * Adds an image and a text to the base class's empty view after the base setup runs.
         */
        override fun convertEmpty(helper: BaseViewHolder) {
            super.convertEmpty(helper)
            helper.setImageResource(R.id.l9, R.drawable.sn) // 设置图片
            helper.setText(R.id.l7, "去抓娃娃生成你的高光时刻吧") // 设置文本
        }

        override fun convert(helper: BaseViewHolder?, item: HighlightEntity.HighlightItem?) {
            helper?.let { holder ->
                ImageUtil.loadImg(holder.getView<ImageView>(R.id.rs), item?.cover)
                // Rows are recycled, so v3 is hidden again on every bind. Without this, a row
                // revealed by a long press would reappear on another item.
                holder.setVisible(R.id.v3, false)

                holder.setOnClickListener(R.id.qc) {
                    holder.setVisible(R.id.v3, false)
                }

                holder.setOnClickListener(R.id.r4) {
                    // A null item or gameId is sent as an empty string.
                    reqDeleteVideo(item?.gameId ?: "")
                }

                holder.setOnLongClickListener(R.id.rs) {
                    holder.setVisible(R.id.v3, true)
                    // Returning true consumes the long press, so the click listener on the same
                    // view does not also fire.
                    return@setOnLongClickListener true
                }

                holder.setOnClickListener(R.id.rs) {
                    // Here an item counts as expired when the current second is equal to or
                    // greater than endTime. A null item or endTime becomes 0, which counts as
                    // expired. For example, with endTime 1000 and the current second 1000, the
                    // item is expired here, while the fragment's own check still plays it.
                    val isExpired = System.currentTimeMillis().div(1000) >= (item?.endTime ?: 0L)
                    if (!isExpired) {
                        // Passes the whole adapter list and the tapped row's position within it.
                        HighlightVideoActivity.start(
                            context,
                            adapter.data as ArrayList<HighlightEntity.HighlightItem>,
                            holder.layoutPosition
                        )
                    } else {
                        ToastUtil.show("视频已失效")
                    }

                }
            }
        }

    }

}
