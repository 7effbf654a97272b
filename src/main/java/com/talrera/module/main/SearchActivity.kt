/*
 * Runs a keyword search screen. A keyword is typed or picked from history, sent to DollService in
 * pages of 20, and the results fill a two-column staggered grid with load-more. A separate
 * recommendation list is fetched once and shown under the results. Recent keywords are kept in
 * recordList, newest first and capped at 10, saved to MMKV as a JSON array and drawn in a tag
 * flow. refresh and loadMore set nextPage and then call requestData, whose callback uses nextPage
 * to decide whether to replace or append the grid.
 */
package com.talrera.module.main

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.alibaba.fastjson.JSON
import com.dravitor.wheretogo.R
import com.google.android.material.internal.TextWatcherAdapter
import com.talrera.analytics.GoodsAnalytics
import com.talrera.analytics.GoodsTrackingPage
import com.talrera.bean.MainBaseDolls
import com.talrera.bean.MainDolls
import com.talrera.bean.other.RecommendInfo
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.net.Tcallback
import com.talrera.compose.util.JsonUtils
import com.talrera.compose.util.ToastUtil
import com.talrera.module.app.App
import com.talrera.module.base.BaseKotlinActivity
import com.talrera.module.common.MessageDialog
import com.talrera.module.common.adapter.StagDivider
import com.talrera.net.DollService
import com.talrera.util.APPUtils
import com.talrera.view.SafeStaggeredGridLayoutManager
import com.talrera.view.ShapeText
import com.talrera.voicebroadcast.databinding.AcSearchBinding
import com.tencent.mmkv.MMKV
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import kotlin.jvm.JvmStatic

class SearchActivity : BaseKotlinActivity<AcSearchBinding>() {
    companion object {
        @JvmStatic
        fun start(context: Context) {
            // Opens the screen with no extras, so every search starts from the saved history.
            context.startActivity(Intent(context, SearchActivity::class.java))
        }

    }


    /**
     * Holds the paged search results. It is created in initData, so it must not be used before
     * that runs.
     */
    private lateinit var mainAdapter: NewMainAdapter
    lateinit var recommendAdapter: NewMainAdapter
    /**
     * Sent as event_type with the search analytics. It is set just before refresh and read when
     * page 1 arrives, so the value belongs to the search that caused that page.
     */
    var eventType = "搜索按钮"
    /**
     * Newest keyword at index 0. It is replaced by the list saved in MMKV before the tag adapter
     * is built from it.
     */
    private var recordList: MutableList<String> = arrayListOf()
    /**
     * Replaced in full by requestRecommend and shown only when a search result arrives.
     */
    var recommendList: MutableList<MainDolls> = arrayListOf()
    /**
     * The trimmed keyword that requestData sends. It is kept between pages so that load-more asks
     * for the same search.
     */
    private var searchName = ""
    /**
     * Pages start at 1. A value of 1 tells the callback to replace the grid rather than append to
     * it.
     */
    private var nextPage = 1
    private val pageSize = 20

    /**
     * Both grids use the same setup: two vertical staggered columns with no item animator. The
     * spacing values go through APPUtils.getWidth before they reach StagDivider.
     */
    private fun initAdapter(mRecyclerView: RecyclerView?, adapter: NewMainAdapter) {
        val manager = SafeStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        mRecyclerView?.layoutManager = manager
        mRecyclerView?.itemAnimator = null
        val spacing = 2.7f
        val spacingDp = APPUtils.getWidth(App.mContext, spacing)
        val bottomSpacing = 2.4f
        val bottomSpacingDp = APPUtils.getWidth(App.mContext, bottomSpacing)
        mRecyclerView?.addItemDecoration(StagDivider(spacingDp, bottomSpacingDp, 0, bottomSpacingDp, 0))
        mRecyclerView?.adapter = adapter
    }

    /**
     * Called by the adapter's load-more listener. The page is stepped first, and requestData steps
     * it back if the call fails.
     */
    private fun loadMore() {
        nextPage++
        requestData()
    }


    /**
     * Saves the whole list as JSON and then redraws the tags. It runs after an add and after a
     * clear, so the stored list and the screen stay the same.
     */
    private fun notifyRecordList() {
        MMKV.defaultMMKV().encode("save_search_dolls_list", JSON.toJSONString(recordList))
        viewBinding?.tagFlow?.adapter?.notifyDataChanged()
    }

    private fun openGoods(view: View, doll: MainDolls) {
        val url = "app://listOrRoom&dollId=${doll.dollId}"
        // Only videoType 0 or 1 passes the dollId to analytics. For example, videoType 2 gives
        // null, while the URL still carries the dollId.
        val dollId = if(doll.videoType == 0 || doll.videoType == 1) doll.dollId else null
        val info = GoodsAnalytics.beginClick(view, dollId)
        APPUtils.dealUrl(this, url, info)
    }

    private fun refresh() {
        // Going back to page 1 makes the next result replace the grid and send the search
        // analytics event.
        nextPage = 1
        requestData()
    }

    override fun initData() {
        super.initData()
        viewBinding?.apply {
            // The tracking gate counts goods as visible only while the results are shown and the
            // history panel is hidden.
            GoodsTrackingPage(
                this@SearchActivity, root, this@SearchActivity,
                GoodsTrackingPage.Gate { scContent.isShown && !clHistory.isShown },
            )
            // A missing key decodes to the empty default, and isValidArray keeps JSON.parseArray
            // away from any text that is not an array.
            val json = MMKV.defaultMMKV().decodeString("save_search_dolls_list", "")
            if (JsonUtils.isValidArray(json)) {
                recordList = JSON.parseArray(json, String::class.java)
                // The history panel appears only when at least one saved keyword exists.
                if (recordList.isNotEmpty())
                    showView(clHistory)
            }

            tagFlow.adapter = object : TagAdapter<String>(recordList) {
                override fun getView(parent: FlowLayout?, position: Int, t: String?): View {
                    val childView =
                        LayoutInflater.from(this@SearchActivity).inflate(R.layout.jf, parent, false)
                    childView.findViewById<ShapeText>(R.id.a78).text = APPUtils.getNumString2(t, 5)
                    return childView
                }
            }

            val mList = mutableListOf<MainDolls>()
            mainAdapter = NewMainAdapter(mList)
            // Load-more is bound to rvList; the recommendation grid gets no load-more listener.
            mainAdapter.setOnLoadMoreListener({ loadMore() }, rvList)
            mainAdapter.setPreLoadNumber(10)
            initAdapter(rvList, mainAdapter)
            mainAdapter.setOnItemClickListener { adapter, view, position ->
                openGoods(view, adapter.data[position] as MainDolls)
            }

            val listRecommend = arrayListOf<MainDolls>()
            recommendAdapter = NewMainAdapter(listRecommend)
            initAdapter(rvRecommend, recommendAdapter)
            recommendAdapter.setOnItemClickListener { adapter, view, position ->
                openGoods(view, adapter.data[position] as MainDolls)
            }

            // Fetched once per screen. The result stays in recommendList and is shown with each
            // later search result.
            requestRecommend()

            // A history tag searches its keyword again without moving it within the history.
            tagFlow.setOnTagClickListener { view, position, parent ->
                searchName = recordList[position]
                etSearch.setText(searchName)
                etSearch.setSelection(searchName.length)
                eventType = "历史关键字"
                refresh()
                false
            }

            // Empties the field and goes back from the results to the history panel.
            ivClearContent.setOnClickListener {
                etSearch.setText("")
                etSearch.hint = "搜索"
                showView(clHistory)
                hideView(scContent)
            }

            ivDelete.setOnClickListener {
                // The confirmation appears only when there is history. Confirming clears the list,
                // saves an empty array and hides the panel.
                if (recordList.isNotEmpty() && recordList.size > 0) {
                    MessageDialog.newCleanIns()
                        .setTitle("温馨提示")
                        .setMsg("是否确认删除历史搜索记录？")
                        .setButton("取消", "删除")
                        .setOnClickListener {
                            recordList.clear()
                            notifyRecordList()
                            hideView(clHistory)
                        }.showAllowingLoss(supportFragmentManager, "")
                }
            }

            tvCancel.setOnClickListener {
                finish()
            }

            // Only the IME search action triggers a search. Every path returns false, so the event
            // is never reported as consumed.
            etSearch.setOnEditorActionListener { p0, actionId, p2 ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchName = etSearch.text?.trim().toString()

                    // A blank or spaces-only entry shows a toast and sends no request.
                    if (searchName.isEmpty()) {
                        ToastUtil.show("请输入搜索内容哦")
                        return@setOnEditorActionListener false
                    }

                    APPUtils.hideInputMethod(this@SearchActivity)
                    eventType = "搜索按钮"
                    // The request starts before the history is updated, so a duplicate keyword is
                    // still searched.
                    refresh()

                    // A keyword already in the history leaves the list and its order unchanged.
                    if (recordList?.contains(searchName) == true) return@setOnEditorActionListener false
                    else {
                        // The cap is 10. With 10 entries, index 9 (the oldest) is removed, then
                        // the new keyword goes in at index 0, leaving 10.
                        if (recordList.size >= 10) recordList.removeAt(recordList.size - 1)

                        recordList.add(0, searchName)
                        // The save and redraw run 200 ms later through the view's message queue
                        // instead of at once.
                        etSearch.postDelayed({ notifyRecordList() }, 200)
                    }

                }
                false
            }

            // The clear icon is shown only while the field holds text. Emptying the field also
            // brings back the history when it is not empty.
            etSearch.addTextChangedListener(object : TextWatcherAdapter() {
                override fun afterTextChanged(s: Editable) {
                    if (s.isEmpty()) {
                        hideView(ivClearContent)
                        if (recordList.isNotEmpty()) {
                            showView(clHistory)
                        }
                    } else {
                        showView(ivClearContent)
                    }
                }
            })

            etSearch.setOnClickListener {
                // Records a tap on the search field with an empty parameter map.
                APPUtils.eventPoint("SearchColumClick", hashMapOf<String, Any>())
            }

            // After 500 ms the field takes focus and the keyboard is shown.
            etSearch.postDelayed({
                etSearch.requestFocus()
                APPUtils.showInputMethod(this@SearchActivity)
            }, 500)
        }

    }

    /**
     * Sends the current nextPage, pageSize and searchName, so callers must set these before
     * calling.
     */
    private fun requestData() {
        App.zwwRetrofit.create(DollService::class.java)
            .reqMainSearchList(
                nextPage,
                pageSize,
                searchName
            )
            .enqueue(object : Tcallback<BaseEntity<MainBaseDolls>>(this) {
                override fun onCallback(data: BaseEntity<MainBaseDolls>?, code: Int) {
                    // On a non-positive code the screen stays as it was. For a later page, nextPage
                    // is stepped back and load-more is marked as failed so that it can be retried.
                    if (code > 0) {
                        viewBinding?.apply {
                            showView(scContent)
                            hideView(clHistory)
                            // Each item's itemType is copied from its videoType, which is how the
                            // grid's item type is set.
                            val list = data?.data?.getDolls()
                            list!!.also { it ->
                                if(it.size > 0){
                                   it.forEach{
                                       it.itemType=it.videoType
                                   }
                                }
                            }
                            // Page 1 either replaces the grid or shows the no-results text. Only
                            // page 1 hides the keyboard and sends the search event, so load-more
                            // pages are not counted as searches.
                            if (nextPage == 1) {
                                if (list.isEmpty()) {
                                    showView(tvSearchNull)
                                    hideView(rvList)
                                    tvSearchNull.text = getString(R.string.w6, searchName)
                                } else {
                                    hideView(tvSearchNull, clHistory)
                                    showView(rvList)
                                    mainAdapter.setNewData(list)
                                }

                                APPUtils.hideInputMethod(this@SearchActivity)
                                searchEventPoint(searchName)
                            } else {
                                // Later pages append only when they have items. An empty page
                                // still reaches the load-more status below.
                                if (list.isNotEmpty())
                                    mainAdapter.addData(list)
                            }
                            val more = data?.data?.getMore()
                            // Only the exact string "false" ends paging. Null, empty or any other
                            // value marks the load as complete, which allows another page. The
                            // argument is true when the grid holds fewer than 6 items, for example
                            // a single page of 4.
                            if (more?.isNotEmpty() == true && more == "false") {
                                mainAdapter.loadMoreEnd(mainAdapter.data.size < 6)
                            } else {
                                mainAdapter.loadMoreComplete()
                            }

                            // If the recommendation fetch has not returned yet, the block stays
                            // hidden until the next result arrives.
                            if (recommendList.size > 0) {
                                showView(ivRecommendTip, rvRecommend)
                                recommendAdapter.setNewData(recommendList)
                            } else {
                                hideView(ivRecommendTip, rvRecommend)
                            }

                        }
                    } else if (nextPage > 1) {
                        nextPage--
                        mainAdapter.loadMoreFail()
                    }
                }
            })
    }


    private fun requestRecommend() {
        // The request passes 2 to requestRecommendDolls.
        App.zwwRetrofit.create(DollService::class.java).requestRecommendDolls(2)
            .enqueue(object : Tcallback<BaseEntity<RecommendInfo>>() {
                override fun onCallback(data: BaseEntity<RecommendInfo>?, code: Int) {
                    if (code > 0) {
                        data?.let {
                            it.data?.list?.let { list ->

                                recommendList = list as ArrayList<MainDolls>
                            }
                        }
                    }
                }
            }.acceptNullData(true))
    }

    


    /**
     * desc:搜索埋点
     */
    private fun searchEventPoint(searchName: String) {
        // Builds the event from the keyword and the current eventType. Any exception is caught and
        // dropped, so the result handling goes on.
        try {
            val eventMap = mutableMapOf<String, Any>()
            eventMap["search_key"] = searchName
            eventMap["event_type"] = eventType
            APPUtils.eventPoint("SearchClick", eventMap)
        } catch (e: Exception) {
        }

    }


}
