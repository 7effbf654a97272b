/*
 * Shows the user's collected shops as a paged list that can be sorted two ways and filtered by a
 * search text. Every request goes through `requestCollectionData` with the shared `pageNo`,
 * `pageSize`, `button` and `indexDesc`. Each response comes back through one `LiveData` observer,
 * which replaces or appends rows depending on `pageNo`. `initData` registers for EventBus messages
 * before building the view, and `onDestroy` unregisters. In guest mode no list is loaded on start
 * and the two sort buttons send no request.
 */
package com.talrera.module.main

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dravitor.wheretogo.R
import com.talrera.bean.ShopListEntity
import com.talrera.compose.bean.MsgEvent
import com.talrera.compose.util.ToastUtil
import com.talrera.guest.GuestHelper
import com.talrera.module.base.BaseKotlinFragment
import com.talrera.module.common.adapter.ShopAdapter
import com.talrera.module.main.fragment.MainModule
import com.talrera.voicebroadcast.databinding.FragmentCollectionBinding
import de.greenrobot.event.EventBus

class CollectionFragment : BaseKotlinFragment<FragmentCollectionBinding>(), View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Assigned in `iniView`; the observer and the event handlers use it afterwards.
     */
    lateinit var adapter: BaseQuickAdapter<ShopListEntity.ListBean, BaseViewHolder>
    private val viewModule: MainModule by viewModels()

    /**
     * 1 评分排行
     */
    var button = 1
    /**
     * One-based page number: every fresh query resets it to 1, `onLoadMoreRequested` raises it,
     * and a failed later page lowers it again.
     */
    var pageNo = 1
    val pageSize = 20
    /**
     * Search text sent with each request, copied from `editQuery` whenever a query starts from
     * page 1.
     */
    var indexDesc = ""

    private fun iniView() {

        viewBinding?.apply {
            adapter = ShopAdapter(ShopAdapter.COLLECTION, R.layout.ji, ArrayList())
            rvData.layoutManager = LinearLayoutManager(context)
            rvData.adapter = adapter
            val emptyView = View.inflate(context, R.layout.fy, null)
            (emptyView.findViewById(R.id.l7) as TextView).text = "还未收藏店铺哦"
            (emptyView.findViewById(R.id.l9) as ImageView).setImageResource(R.drawable.yz)
            adapter.emptyView = emptyView
            // Makes the adapter ask for the next page while 10 rows are still left, before the
            // user reaches the end.
            adapter.setPreLoadNumber(10)
            adapter.setOnLoadMoreListener(this@CollectionFragment, rvData)
            // Opens the shop's details; the click is dropped when the fragment has no context.
            adapter.setOnItemClickListener { a, _, position ->
                val bean = a.data[position] as ShopListEntity.ListBean
                ShopDetailsActivity.start(context ?: return@setOnItemClickListener, bean.shopId)
            }
            // The observer is attached before the first request below, so that its response is not
            // missed.
            observeCollection()
            tvScoreRank.setOnClickListener(this@CollectionFragment)
            tvRenqiRank.setOnClickListener(this@CollectionFragment)
            ivSearch.setOnClickListener(this@CollectionFragment)
            // The first load is started through the score button, so it also marks that button
            // selected.
            if (!GuestHelper.isGuestMode()) {
                tvScoreRank.performClick()
            }
        }
    }

    private fun observeCollection() {
        viewModule.collectionShopListLiveData.observe(this) {
            it ?: return@observe
            // A response without code 200 shows its message and leaves the list unchanged; a failed
            // later page is stepped back so that it can be retried.
            if (it.code != 200) {
                if (pageNo > 1) {
                    pageNo--
                }
                adapter.loadMoreFail()
                ToastUtil.show(it.msg)
                return@observe
            }
            val entity = it.data
            // Page 1 replaces all rows (a new sort or search); any later page appends to them.
            if (pageNo == 1) {
                adapter.setNewData(entity.list)
            } else {
                adapter.addData(entity.list)
            }
            // Only the exact string "true" keeps load-more enabled; any other value, null
            // included, ends it.
            if (TextUtils.equals(entity.more, "true")) {
                adapter.loadMoreComplete()
            } else {
                adapter.loadMoreEnd()
            }
        }
    }

    private fun requestCollectionData() {
        viewModule.getCollectionShopList(pageNo, pageSize, button, indexDesc)
    }

    override fun initData() {
        EventBus.getDefault().register(this)
        iniView()
    }

    override fun onClick(v: View?) {
        // Each tapped view is disabled for one second, so a quick second tap sends no duplicate
        // request.
        v?.isEnabled = false
        v?.postDelayed({
            v.isEnabled = true
        }, 1_000L)
        viewBinding?.apply {
            when (v) {
                // Search is not limited to non-guests, and it always switches to sort 1 without
                // changing which sort button looks selected.
                ivSearch -> {
                    button = 1
                    pageNo = 1
                    indexDesc = editQuery.text.toString()
                    requestCollectionData()
                }

                tvScoreRank -> {
                    if (!GuestHelper.isGuestMode()) {
                        tvScoreRank.isSelected = true
                        tvRenqiRank.isSelected = false
                        button = 1
                        pageNo = 1
                        indexDesc = editQuery.text.toString()
                        requestCollectionData()
                    }

                }

                tvRenqiRank -> {
                    if (!GuestHelper.isGuestMode()) {
                        tvScoreRank.isSelected = false
                        tvRenqiRank.isSelected = true
                        // The second sort sends 0 where the score sort sends 1.
                        button = 0
                        pageNo = 1
                        indexDesc = editQuery.text.toString()
                        requestCollectionData()
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * With this EventBus, the `onEventMainThread` name makes messages arrive on the main thread.
     */
    fun onEventMainThread(event: MsgEvent) {
        when (event.what) {
            // Reloads the first page with the current sort and whatever text is now in the search
            // box.
            2022 -> {
                viewBinding?.apply {
                    pageNo = 1
                    indexDesc = editQuery.text.toString()
                    requestCollectionData()
                }
            }

            // Clears the search, then goes back to the score sort; for a guest the click runs but
            // sends no request.
            2023 -> {
                viewBinding?.apply {
                    pageNo = 1
                    editQuery.setText("")
                    indexDesc = editQuery.text.toString()
                    tvScoreRank.performClick()
                }
            }

            2032 -> {
                viewBinding?.apply {
                    tvScoreRank.performClick()
                }
            }

            2033 -> {
                // Empties the list and leaves the paging state as it is.
                adapter.setNewData(null)
            }
        }
    }

    override fun onLoadMoreRequested() {
        // For example, after page 1 this asks for page 2; if that fails, the observer moves
        // `pageNo` back to 1.
        pageNo++
        requestCollectionData()
    }
}
