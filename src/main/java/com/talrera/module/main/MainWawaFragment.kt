/*
 * Shows one doll type's items as a paged, two-column staggered list with a header view, and
 * records which items scroll into view. refresh() and loadMore() set the page number and the
 * isRefresh mode, then call requestData(). requestData() sends the request and uses isLoading and
 * requestSeq so that responses neither overlap nor arrive out of order. Its callback replaces or
 * extends the adapter data, writes the combined pages to MMKV under "main_wwj" (read back when
 * offline) and picks a random video slot into lastPlayIndex. Scrolling queues first-visible items
 * in pitView, and a main-thread handler flushes that queue as "PitView" events once scrolling
 * stops.
 */
package com.talrera.module.main

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.alibaba.fastjson.JSON
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dravitor.wheretogo.R
import com.talrera.analytics.GoodsAnalytics
import com.talrera.analytics.GoodsTrackingPage
import com.talrera.bean.DollTypeItemInfo
import com.talrera.bean.MainBaseDolls
import com.talrera.bean.MainDolls
import com.talrera.bean.PitViewPointEntity
import com.talrera.bean.other.UserConversionInfo
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.bean.MsgEvent
import com.talrera.compose.net.Tcallback
import com.talrera.module.app.App
import com.talrera.module.app.AppConfig
import com.talrera.module.base.BaseActivity
import com.talrera.module.base.BaseCallBack
import com.talrera.module.base.BaseKotlinFragment
import com.talrera.module.common.adapter.StagDivider
import com.talrera.net.DollService
import com.talrera.net.NetCallback
import com.talrera.util.APPUtils
import com.talrera.util.LogUtil
import com.talrera.util.image.ImageUtil
import com.talrera.view.CusImageView
import com.talrera.view.SafeStaggeredGridLayoutManager
import com.talrera.view.weiget.LoopAdapter
import com.talrera.voicebroadcast.databinding.AcMainCustomViewBinding
import com.talrera.voicebroadcast.databinding.FrMainWawaBinding
import com.tencent.mmkv.MMKV

import de.greenrobot.event.EventBus

import java.util.LinkedList
import java.util.Random

/**
 *
 * 主页娃娃机列表
 */
class MainWawaFragment : BaseKotlinFragment<FrMainWawaBinding>(), BaseQuickAdapter.RequestLoadMoreListener,
    BaseQuickAdapter.OnItemClickListener {

    private var emptyView: View? = null


    /**
     * Starts as the list handed to NewMainAdapter; after each successful load it is reassigned to
     * the adapter's own data list, so click and scroll lookups see the same items as the adapter.
     */
    private var list = mutableListOf<MainDolls>()
    private val PAGE_SIZE = 20 //每页大小
    /**
     * One-based page index; a failed load-more decrements it again so the next attempt asks for
     * the same page.
     */
    private var mNextRequestPage = 1
    private var info: DollTypeItemInfo? = null
    /**
     * isLoading marks a request in flight, loadingRefresh records whether that request is a
     * refresh, and requestSeq numbers requests so the callback can drop stale responses.
     */
    private var isLoading = false
    private var loadingRefresh = false
    private var requestSeq = 0
    private var isRefresh = false
    private var mInit = false
    /**
     * Every page received since the last refresh, in order; it is serialized whole into MMKV after
     * each successful response.
     */
    private val cacheList = ArrayList<MainDolls>()
    private var mainAdapter: NewMainAdapter? = null
    /**
     * Set in onDestroyView and cleared in initOthers, so header data is requested again only when
     * the view is rebuilt.
     */
    private var hasDestroyView = false
    private var topViewBinding: AcMainCustomViewBinding? = null
    private val videoIndexList = ArrayList<Int>()//记录视频坑位 到时随机取出一个作为 第一个播放的视频

    companion object {

        const val POINTCODE = 123

        @JvmStatic
        fun newInstance(info: DollTypeItemInfo?) =
            MainWawaFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("info", info)
                }
            }

        // Companion members are static, so this value and changeIndex are shared by every instance
        // of the fragment; -1 means no video is chosen.
        var lastPlayIndex = -1//播放视频在列表中的位置
        var changeIndex = -1
    }

    private fun checkDollTypeChange() {

        // Does nothing unless the parent is a CatchDollFragment; otherwise it takes that parent's
        // type at index 0 and reloads everything for it.
        val parent = parentFragment as? CatchDollFragment
        parent?.let {
            info = parent.getDollType(0)
            refresh(true)
        }

    }

    override fun equalType(item: DollTypeItemInfo): Boolean {

        // When info is null, run yields null and null != false is true, so any item matches;
        // otherwise only an equal typeName matches.
        return info?.run {
            this.typeName == item.typeName
        } != false
    }

    override fun initData() {
        initOthers()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // mInit becomes true on the first accepted response, so a recreated view does not fetch
        // the first page again.
        firstRefresh()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogUtil.dx("MainWawaFragment 创建")
        isNeedButterKnife = false
        arguments?.let {
            info = it.getSerializable("info") as DollTypeItemInfo?
        }
        // Paired with unregister in onDestroy, so events reach the fragment for its whole
        // lifetime, not just while a view exists.
        EventBus.getDefault().register(this)
    }

    override fun setContentView(): Int = R.layout.gl

    /**
     * greenrobot EventBus calls methods named onEventMainThread on the main thread, so the reload
     * may touch views directly.
     */
    fun onEventMainThread(msg: MsgEvent) {
        when (msg.what) {
            2057 -> {
                checkDollTypeChange()
            }
        }
    }

    private fun firstRefresh() {
        if (!mInit) {
            refresh()
        }
    }

    /**
     * Reads the cached list only when offline, and only replaces list if the cache parses to a
     * non-empty array; it returns whether the network was available.
     */
    private fun getCacheData(): Boolean {
        val isNetAvailable = APPUtils.isNetworkAvailable(App.mContext)
        if (!isNetAvailable) {
            JSON.parseArray(MMKV.defaultMMKV().decodeString("main_wwj"), MainDolls::class.java)?.let {
                if (it.isNotEmpty()) {
                    list.clear()
                    list.addAll(it)
                }
            }
        }
        return isNetAvailable
    }


    private fun initOthers() {
        // Runs before the adapter is built, so offline cached items become the adapter's initial
        // data.
        getCacheData()
        viewBinding?.let { binding ->
            //给视图里所有view加上当前页面的位置指针
            binding.root.setTag(R.id.ni, GoodsTrackingPage.Gate { userVisibleHint })


            initTopView()
            mainAdapter = NewMainAdapter(list)
            mainAdapter?.setOnLoadMoreListener(this)
            mainAdapter?.setOnItemClickListener(this)
            //recycleview
            binding.rvList.let {

                it.layoutManager = SafeStaggeredGridLayoutManager(2, RecyclerView.VERTICAL)
                LogUtil.e("MainWawaFragment: 设置 LayoutManager = ${SafeStaggeredGridLayoutManager::class.java.name}")

                it.itemAnimator = null
                val divider = StagDivider(
                    APPUtils.getWidth(fragmentActivity, 2.1f),
                    APPUtils.getWidth(fragmentActivity, 2.4f),
                    APPUtils.getWidth(fragmentActivity, 3.2f),
                    0,
                    APPUtils.getWidth(fragmentActivity, 3.2f)
                )
                it.addItemDecoration(divider)
                it.adapter = mainAdapter

                emptyView = LayoutInflater.from(fragmentActivity)
                    .inflate(R.layout.ab, it.parent as ViewGroup, false)

            }

            // The adapter asks for the next page once the user is within ten items of the end.
            mainAdapter?.setPreLoadNumber(10)
            mainAdapter?.emptyView = emptyView
            // The adapter counts this header in its positions; the scroll listener subtracts
            // headerLayoutCount to get back to data indices.
            mainAdapter?.setHeaderView(topViewBinding?.root)

            //刷新轮播
            if (topViewBinding != null) {

                val bannerFrag =
                    (activity!! as BaseActivity<*, *>).supportFragmentManager.findFragmentByTag("home_banner") as CustomModelFrag?
                bannerFrag?.run {
                    refresh()
                }
            }

            //加个高度
            val parentFragment = parentFragment
            // The blank TextView footer adds bottom space only when the parent reports its pager
            // as visible.
            if (parentFragment is CatchDollFragment) {
                if (parentFragment.vpKillVisiable()) {
                    val toTop = TextView(context)
                    toTop.height = resources.getDimensionPixelSize(com.talrera.compose.R.dimen.s60)
                    mainAdapter?.setFooterView(toTop)
                }
            }

            binding.rvList.addOnScrollListener(onScrollListener)

            if (hasDestroyView) {
                reqHeadData()
                hasDestroyView = false
            }

        }
    }

    private fun initTopView() {

        topViewBinding = AcMainCustomViewBinding.inflate(LayoutInflater.from(context))
    }


    private fun reqBanner() {


    }

    private fun reqIcon() {

    }

    private fun reqNewRecommend() {

    }

    private fun showLiveData(recommend: List<BannerInfo>) {

    }

    fun reqNewSign() {

    }


    override fun onLoadMoreRequested() {
        loadMore()
    }

    override fun refresh(must: Boolean) {
        // Clearing the seen positions lets the reloaded items be reported again as viewed.
        pitViewContains.clear()
        isRefresh = true
        mNextRequestPage = 1
        reqHeadData()
        requestData()

        val bannerFrag =
            (activity!! as BaseActivity<*, *>).supportFragmentManager.findFragmentByTag("home_banner") as CustomModelFrag?
        bannerFrag?.run {
            refresh()
        }
    }

    /**
     * Fetches only the list page, without header data or the banner fragment; firstRefresh uses it
     * for the initial load.
     */
    private fun refresh() {
        isRefresh = true
        mNextRequestPage = 1
        requestData()
    }

    private fun loadMore() {
        // A load-more while a request runs waits for it, so no page is skipped and a running
        // refresh keeps replacing the list.
        if (isLoading) return
        isRefresh = false
        mNextRequestPage++
        requestData()
    }

    private fun reqHeadData() {
        reqBanner()
        reqIcon()
        reqNewRecommend()
    }

    /**
     * 查询是否有领福利活动
     */
    private fun reqUserConversion() {
        // A result with a non-empty bgImage is wrapped in an empty MainDolls and inserted at data
        // index 0, ahead of the doll items, and its url is stored in AppConfig.H5NewWelfare.
        App.zwwRetrofit.create(DollService::class.java).reqUserConversion().enqueue(object : Tcallback<BaseEntity<UserConversionInfo>>() {
            override fun onCallback(result: BaseEntity<UserConversionInfo>, code: Int) {
                if (code > 0) {
                    if (!result.data?.bgImage.isNullOrEmpty()) {
                        val activity = MainDolls()
                        activity.conversionInfo = result.data
                        mainAdapter?.addData(0, activity)
                        AppConfig.H5NewWelfare = result.data?.url
                    }
                }
            }
        })
    }

    private fun requestData() {
        // No request is made without a doll type. isLoading blocks overlapping requests for the
        // same fragment, except that a refresh supersedes an in-flight load-more.
        val info = info ?: return
        // Trace: while a load-more is in flight, a new load-more returns here, but a refresh
        // passes, bumps requestSeq and so makes the load-more's response stale. While a refresh is
        // in flight, every new request returns here.
        if (isLoading && (loadingRefresh || !isRefresh)) return
        isLoading = true
        loadingRefresh = isRefresh
        val seq = ++requestSeq

        App.zwwRetrofit.create(IMainMVP.Model::class.java).getWaWaData(mNextRequestPage, PAGE_SIZE, info.dollType)
            .enqueue(NetCallback(object : BaseCallBack<BaseEntity<MainBaseDolls>> {
                override fun onResult(info: BaseEntity<MainBaseDolls>?, code: Int) {
                    // A stale response returns before touching isLoading, so the newer request
                    // still counts as in flight.
                    if (seq != requestSeq) return
                    mInit = true
                    isLoading = false
                    if (code != 200) {
                        // On transport failure only a load-more rolls back its page, and the
                        // footer is set to ended and hidden.
                        if (!isRefresh) mNextRequestPage--
                        mainAdapter!!.loadMoreEnd(true)
                        return
                    }

                    if (info != null) {
                        if (info.code == 200) {
                            val dlls = info.data
                            val list = dlls?.dolls ?: mutableListOf()
                            val size = list.size

                            if (size > 0) {
                                list.forEach {
                                    // The adapter picks each item's layout from itemType, so it is
                                    // copied from videoType before the data is handed over.
                                    it.itemType = it.videoType
                                }
                            }

                            // An empty first page clears the adapter, which then shows the empty
                            // view set in initOthers.
                            if (mNextRequestPage == 1 && size == 0) {
                                mainAdapter!!.setNewData(null)

                            } else if (isRefresh) {
                                //更新list
                                cacheList.clear()
                                if (!list.isNullOrEmpty()) {
                                    cacheList.addAll(list)
                                }
                                videoIndexList.clear()
                                for (i in list.indices) {
                                    if (list[i].videoType == 1) {
                                        // Positions are stored as list index plus one, matching
                                        // the one header view; e.g. videos at indices 0 and 3
                                        // store [1, 4], and one of them is chosen at random.
                                        videoIndexList.add(i + 1)
                                    }
                                }

                                if (videoIndexList.size > 0) {
                                    val pick = Random().nextInt(videoIndexList.size)
                                    val index = videoIndexList[pick]
                                    lastPlayIndex = index
                                } else {
                                    lastPlayIndex = -1
                                }
                                changeIndex = -1

                                mainAdapter!!.setNewData(list)

                                this@MainWawaFragment.list = mainAdapter!!.data
                                // The optional welfare card is requested after each refresh that
                                // returned items, so it lands at the top of the new data.
                                reqUserConversion()
                            } else {
                                if (size > 0) {
                                    cacheList.addAll(list)
                                    mainAdapter!!.addData(list)
                                    this@MainWawaFragment.list = mainAdapter!!.data
                                }
                            }

                            MMKV.defaultMMKV().encode("main_wwj", JSON.toJSONString(cacheList))
                            // The server marks the last page with the string "false"; on a refresh
                            // loadMoreEnd(true) hides the end footer, while after a load-more it
                            // stays visible.
                            if (dlls != null && TextUtils.equals("false", dlls.more)) {
                                mainAdapter!!.loadMoreEnd(isRefresh)
                            } else {
                                mainAdapter!!.loadMoreComplete()
                            }

                        } else {
                            // A server-level failure rolls back a load-more's page and lets the
                            // adapter show its retry state.
                            if (!isRefresh) mNextRequestPage--
                            mainAdapter!!.loadMoreFail()
                        }
                    }
                    // Reached after every handled response, including a null body, but not after
                    // the early return for a non-200 transport code.
                    isRefresh = false
                    CatchDollFragment.isRefresh = false
                }
            }))
    }

    private inner class MyAdapter(ctx: Context?, layout: Int) : LoopAdapter<BannerInfo>(ctx, layout) {
        override fun convert(root: View, position: Int) {
            // Shows a looping banner item and, on tap, opens its url and logs a "BannerClick"
            // event with the item's position.
            val item = getItem(position) ?: return
            val imageView = root.findViewById<CusImageView>(R.id.fh)
            ImageUtil.loadInto(this@MainWawaFragment, item.fileid, imageView)
            root.setOnClickListener {
                APPUtils.dealUrl(fragmentActivity, item.url)

                val map = hashMapOf<String, Any>()
                map["banner_name"] = item.desc
                map["banner_id"] = item.id
                map["url"] = item.url
                map["banner_rank"] = position
                map["source_title"] = "首页"
                APPUtils.eventPoint("BannerClick", map)
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {

        // A position equal to list.size is clamped to the last item; any other value is used as
        // the index into list unchanged.
        var pos = position
        if (pos == list.size) {
            pos = list.size - 1
        }
        val data = list[pos]

        val videoType = data.videoType

        // Trace: type 0 yields dollId; type 1 yields dollId only when roomId is non-blank, else
        // null; type 2 or any other value yields null. The result is passed to beginClick as the
        // clicked goods id.
        val current = when (videoType) {
            0 -> {
                data.dollId
            }
            1 -> {
                data.roomId?.run {
                    if (isNotBlank()) {
                        data.dollId
                    } else {
                        null
                    }
                }
            }
            else -> null
        }
        val goodsClickTicket = GoodsAnalytics.beginClick(view, current)
        if (videoType > 0) {
            // Any video type opens the anchor-room route; anchorId is filled only for type 2, so a
            // type-1 item sends an empty anchorId.
            val dealUrl = String.format(
                "app://anchorRoom?roomId=%s&dollId=%s&anchorId=%s&previewId=%s",
                data.roomId, data.dollId, if (videoType == 2) data.anchorId else "", data.previewId
            )
            APPUtils.dealUrl(fragmentActivity, dealUrl, goodsClickTicket)
        } else {
            val dealUrl = "app://listOrRoom&dollId=${data.dollId}"
            APPUtils.dealUrl(fragmentActivity, dealUrl, goodsClickTicket)
        }


        // The try also covers info!!, so a missing doll type only skips the "PitClick" event;
        // event_id is the one-based position.
        try {
            val map = hashMapOf<String, Any?>()
            map["event_title"] = info!!.typeName
            map["event_id"] = pos + 1
            map["event_name"] = "娃娃"
            map["event_type"] = "首页瀑布流"
            map["event_content"] = data.dollId
            APPUtils.eventPoint("PitClick", map)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @SuppressLint("HandlerLeak")
    private val mHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            // Runs on the main looper, the same thread that fills pitView in onScrolled, so both
            // work on the queue in turn.
            if (msg.what == POINTCODE && !pitView.isEmpty()) {
                eventPointSend()
            }
        }
    }

    /**
     * 后台上传
     */
    private fun eventPointSend() {
        // pop() removes from the head and add() appends at the tail, so events go out in the order
        // the items were first seen.
        while (!pitView.isEmpty()) {
            val pop = pitView.pop()
            APPUtils.eventPoint("PitView", pop.toMap())
        }
    }

    /**
     * Data indices already queued since the last refresh; they keep each item from being queued
     * twice.
     */
    private val pitViewContains = arrayListOf<Int>()
    private val pitView = LinkedList<PitViewPointEntity>()

    private val onScrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)

            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                LogUtil.d("首页列表监听：视频加载  滚动停止")
                LogUtil.d("MyHttpRequest 包含：${pitViewContains}")

                // Flushing waits until scrolling stops instead of sending an event per scroll
                // step.
                mHandler.sendEmptyMessage(POINTCODE)
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            val layoutManager = recyclerView.layoutManager as StaggeredGridLayoutManager?

            if (layoutManager != null) {
                try {
                    //由于是2行
                    val findFirstVisibleItemPositions = layoutManager.findFirstVisibleItemPositions(null)
                    for (p in findFirstVisibleItemPositions) {
                        val i = p - mainAdapter!!.headerLayoutCount
                        // A negative index means the header is the first visible view in that
                        // column, so there is nothing to record.
                        if (i < 0) continue
                        val dollInfo = mainAdapter!!.data[i]
                        if (!pitViewContains.contains(i)) {
                            pitView.add(
                                PitViewPointEntity.createItem()
                                    .setEventTitle(info!!.typeName)
                                    .setEventId(i + 1)
                                    .setEventContent(dollInfo.dollId)
                            )
                            pitViewContains.add(i)
                        }
                    }
                } catch (e: Exception) {
                    // Catches a null info or an index past the adapter data, so a bad frame loses
                    // only that frame's records.
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onDestroyView() {
        hasDestroyView = true
        // Removes pending flush messages so none run after the view is gone; entries already
        // queued stay in pitView until the next flush.
        mHandler.removeCallbacksAndMessages(null)
        LogUtil.dx("MainWawaFragment 销毁")
        super.onDestroyView()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
