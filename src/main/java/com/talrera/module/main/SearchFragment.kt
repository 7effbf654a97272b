/*
 * Shows a paged list of shops, either an unfiltered list or the results for a typed query, with
 * two ranking tabs above it. Tab taps, the search icon, load-more and bus events all reset or
 * advance the shared pageNo and then request data; requestSearchData sends the request to the
 * unfiltered list whenever the query is empty. Two LiveData observers feed the one adapter,
 * replacing its rows on page 1 and appending them on later pages.
 */
package com.talrera.module.main

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter.RequestLoadMoreListener
import com.chad.library.adapter.base.BaseViewHolder
import com.dravitor.wheretogo.R
import com.talrera.bean.ShopListEntity
import com.talrera.compose.bean.MsgEvent
import com.talrera.compose.util.ToastUtil
import com.talrera.module.base.BaseKotlinFragment
import com.talrera.module.common.adapter.ShopAdapter
import com.talrera.module.main.fragment.MainModule
import com.talrera.voicebroadcast.databinding.FragmentSearchBinding
import de.greenrobot.event.EventBus

class SearchFragment : BaseKotlinFragment<FragmentSearchBinding>(), View.OnClickListener, RequestLoadMoreListener {
    private val viewModule: MainModule by viewModels()
    /**
     * Query last submitted from the search icon; while it is empty, requests go to the unfiltered
     * shop list instead of the search call.
     */
    var indexDesc: String = ""
    lateinit var adapter: BaseQuickAdapter<ShopListEntity.ListBean, BaseViewHolder>
    /**
     * Page to request next, starting at 1; both observers read it to choose replace or append, and
     * step it back on failure.
     */
    var pageNo = 1
    val pageSize = 20
    /**
     * Sent as the ranking argument of both requests: 1 after the score tab is tapped, 0 after the
     * other tab.
     */
    var button = 1
    var sort = 1
    /**
     * Must run before any response arrives, because both observers use adapter, which is only
     * assigned here.
     */
    private fun iniView() {
        viewBinding?.apply {
            ivSearch.setOnClickListener(this@SearchFragment)
            adapter = ShopAdapter(ShopAdapter.SEARCH, R.layout.ji, arrayListOf())
            rvData.layoutManager = LinearLayoutManager(context)
            rvData.adapter = adapter
            // Load-more fires once the list is scrolled within 10 rows of its end, so with 20-row
            // pages it fires about halfway through the last page.
            adapter.setPreLoadNumber(10)
            adapter.setOnLoadMoreListener(this@SearchFragment, rvData)
            val emptyView = View.inflate(context, R.layout.fy, null)

            emptyView.findViewById<TextView>(R.id.l7).text = "没有对应结果哦"
            emptyView.findViewById<ImageView>(R.id.l9).setImageResource(R.drawable.z0)
            adapter.emptyView = emptyView
            adapter.setOnItemClickListener { adapter, _, position ->
                val bean = adapter.data[position] as ShopListEntity.ListBean
                ShopDetailsActivity.start(context ?: return@setOnItemClickListener, bean.shopId)
            }
            observeSearch()
            observeHomeData()
            tvScoreRank.setOnClickListener {
                tvScoreRank.isSelected = true
                tvRenqiRank.isSelected = false
                button = 1
                pageNo = 1
                requestSearchData()
                sort = if (sort == 1)
                    0
                else
                    1
            }
            tvRenqiRank.setOnClickListener {
                tvScoreRank.isSelected = false
                tvRenqiRank.isSelected = true
                button = 0
                pageNo = 1
                requestSearchData()
                sort = if (sort == 1)
                    0
                else
                    1
            }
            // Selects the score tab, and its listener triggers the first load.
            tvScoreRank.performClick()

            requestHomeData()
        }
    }

    private fun observeHomeData() {
        viewModule.shopListLiveData.observe(this) {
            it ?: return@observe
            // On success, page 1 replaces the rows and later pages append; the more flag, compared
            // as the string "true", decides whether load-more stays enabled. For example, pageNo 3
            // with more "false" appends its rows and ends paging.
            if (it.code == 200) {
                if (pageNo == 1) {
                    adapter.setNewData(it.data.list)
                } else {
                    adapter.addData(it.data.list)
                }
                if (TextUtils.equals(it.data.more, "true")) {
                    adapter.loadMoreComplete()
                } else {
                    adapter.loadMoreEnd()
                }
            } else {
                // The page counter steps back, for example from 3 to 2, so the next load-more asks
                // for page 3 again; page 1 is never decremented.
                if (pageNo > 1) {
                    pageNo--
                }
                adapter.loadMoreFail()
                ToastUtil.show(it.msg)
            }
        }

    }

    private fun observeSearch() {
        // Handles search responses the same way the unfiltered-list observer handles its own.
        viewModule.searchShopListLiveData.observe(this) {
            it ?: return@observe
            if (it.code == 200) {
                if (pageNo == 1) {
                    adapter.setNewData(it.data.list)
                } else {
                    adapter.addData(it.data.list)
                }
                if (TextUtils.equals(it.data.more, "true")) {
                    adapter.loadMoreComplete()
                } else {
                    adapter.loadMoreEnd()
                }
            } else {
                if (pageNo > 1) {
                    pageNo--
                }
                adapter.loadMoreFail()
                ToastUtil.show(it.msg)
            }
        }

    }

    /**
     * Requests the unfiltered list with the current page, page size and ranking; the remaining
     * arguments are fixed values.
     */
    private fun requestHomeData() {
        viewModule.getShopList(
            pageNo,
            pageSize,
            1,
            button,
            "",
            "",
            ""
        )
    }

    private fun requestSearchData() {
        // An empty query falls back to the unfiltered list, so load-more and tab taps also page
        // through that list when no query is set.
        if (TextUtils.isEmpty(indexDesc)) {
            requestHomeData()
            return
        }
        viewModule.getSearchShopList(pageNo, pageSize, indexDesc, button)
    }

    override fun initData() {
        EventBus.getDefault().register(this)
        iniView()
    }

    override fun onClick(v: View?) {
        // Disables the tapped view for 2 seconds, so repeated taps within that time are ignored.
        v?.isEnabled = false
        v?.postDelayed({
            v.isEnabled = true
        }, 2000)
        viewBinding?.apply {
            when (v) {
                ivSearch -> {
                    indexDesc = editQuery.text.toString()
                    pageNo = 1
                    requestSearchData()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in initData.
        EventBus.getDefault().unregister(this)
    }

    /**
     * EventBus delivers this method on the main thread because of its name; the listed codes clear
     * the query and reload page 1 of the unfiltered list.
     */
    fun onEventMainThread(event: MsgEvent) {
        when (event.what) {
            2022, 2032, 2033 -> {
                indexDesc = ""
                pageNo = 1
                requestHomeData()
            }

        }
    }

    /**
     * Advances the page before requesting; the observers undo this if the request fails.
     */
    override fun onLoadMoreRequested() {
        pageNo++
        requestSearchData()
    }
}
