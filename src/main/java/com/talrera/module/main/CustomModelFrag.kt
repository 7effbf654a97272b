/*
 * Shows a vertical list of configurable home sections whose order and content come from
 * MyConstants.moduleItems. refresh() drops a few section types and then starts one request for
 * each remaining section, chosen by its type string. Each callback stores either a list or "" into
 * that item's data and posts notifyItemChanged for the item's index. MyAdapter maps type strings
 * to view types and layouts, and each bind handler shows its section only when data is a
 * MutableList, otherwise it hides it. The banner pager bound most recently is kept in bannerSmall
 * so onStart and onStop can play and stop it.
 */
package com.talrera.module.main

import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dravitor.wheretogo.R
import com.talrera.bean.CustomizeModuleEntity
import com.talrera.bean.DollAreaGroupEntity
import com.talrera.bean.IconEntity
import com.talrera.bean.NewUserThematic
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.net.Tcallback
import com.talrera.constant.MyConstants
import com.talrera.module.base.BaseKotlinFragment
import com.talrera.module.common.CommonItemDecoration
import com.talrera.module.common.adapter.BaseViewHolder
import com.talrera.module.common.adapter.LinearDivider
import com.talrera.module.common.adapter.RecyclerAdapter
import com.talrera.util.APPUtils
import com.talrera.util.LogUtil
import com.talrera.util.image.ImageUtil
import com.talrera.view.HMSCountdownTimeView
import com.talrera.view.LoopViewPager
import com.talrera.voicebroadcast.databinding.CustomModelFragBinding

import net.lucode.hackware.magicindicator.MagicIndicator

class CustomModelFrag : BaseKotlinFragment<CustomModelFragBinding>() {

    companion object {
        @JvmStatic
        fun newInstance(): CustomModelFrag {
            // No arguments are put into the bundle; everything the fragment shows is loaded later
            // through refresh().
            val args = Bundle()
            val fragment = CustomModelFrag()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * elapsedRealtime of the last accepted refresh; starting at 0 lets the first call through,
     * because the device has normally been up for more than a second.
     */
    private var lastTime: Long = 0
    /**
     * Reassigned every time a banner row is bound, so lifecycle play and stop act on the pager
     * bound most recently.
     */
    var bannerSmall: LoopViewPager? = null
    /**
     * Lazy, so one instance is shared across binds; handleActIcon removes it before adding it so
     * the spacing does not pile up when a holder is rebound. Reading resources requires the
     * fragment to be attached.
     */
    val actIconDivider: LinearDivider by lazy {
        LinearDivider(
            resources.getDimensionPixelSize(com.talrera.compose.R.dimen.s12),
            resources.getDimensionPixelSize(com.talrera.compose.R.dimen.s20)
        )
    }
    /**
     * Shared doll-area spacing, removed and re-added on each bind in the same way as
     * actIconDivider.
     */
    val dollAreaDivider: CommonItemDecoration by lazy {
        CommonItemDecoration(
            resources.getDimensionPixelSize(com.talrera.compose.R.dimen.s10), resources.getDimensionPixelSize(com.talrera.compose.R.dimen.s10),
            resources.getDimensionPixelSize(com.talrera.compose.R.dimen.s8)
        )
    }
    /**
     * requireContext throws if the fragment is detached; onViewCreated is the first place this is
     * touched.
     */
    val adapter: MyAdapter by lazy {
        MyAdapter(requireContext(), R.layout.bs)
    }

    /**
     * An icon row is shown only with at least five entries: four icons (or a failed call, tag <=
     * 0) store "" so handleActIcon hides the row. t.data!! throws if a successful response carries
     * no data.
     */
    private fun reqActivityIcon(index: Int) {
        api.homeIcon.enqueue(object : Tcallback<BaseEntity<IconEntity>>() {
            override fun onCallback(t: BaseEntity<IconEntity>, tag: Int) {
                if (tag > 0) {
                    val icons = t.data!!.data
                    if (icons.isEmpty() || icons.size < 5) {
                        MyConstants.moduleItems[index].data = ""
                        notifyItemChanged(index)

                        return
                    }
                    MyConstants.moduleItems[index].data = icons
                    notifyItemChanged(index)
                } else {
                    MyConstants.moduleItems[index].data = ""
                    notifyItemChanged(index)
                }
            }
        })
    }

    /**
     * An empty topic list or a failed call stores "", and handleDollArea then hides the list.
     */
    private fun reqDollArea(index: Int) {
        api.getSpecialTopic().enqueue(object : Tcallback<BaseEntity<NewUserThematic>>() {
            override fun onCallback(t: BaseEntity<NewUserThematic>, tag: Int) {
                if (tag > 0) {
                    val dolls = t.data.getList() as MutableList<NewUserThematic.Thematic>
                    if (dolls.isEmpty()) {
                        MyConstants.moduleItems[index].data = ""
                        notifyItemChanged(index)

                        return
                    }
                    MyConstants.moduleItems[index].data = dolls
                    notifyItemChanged(index)
                } else {
                    MyConstants.moduleItems[index].data = ""
                    notifyItemChanged(index)
                }
            }
        })
    }

    /**
     * Reads the recommend field of the same getBanner response that reqBanner uses. At least two
     * entries are required and only the first two are kept, because handleRecommendAct has exactly
     * two image slots and reads infos[0] and infos[1]; three entries become subList(0, 2).
     */
    private fun reqRecommendArea(index: Int) {
        getApi().getBanner().enqueue(object : Tcallback<BaseEntity<BannerBaseInfo>>() {
            override fun onCallback(t: BaseEntity<BannerBaseInfo>, tag: Int) {
                if (tag > 0) {
                    val recommend = t.data!!.recommend

                    if (recommend.isNullOrEmpty() || recommend.size < 2) {
                        MyConstants.moduleItems[index].data = ""
                    } else {
                        MyConstants.moduleItems[index].data = recommend.subList(0, 2)
                    }

                    notifyItemChanged(index)
                    // recommend may be null here, and the template then prints "null" as the size.
                    LogUtil.dx("推荐专区  -> 数量 size=${recommend?.size}")
                } else {
                    MyConstants.moduleItems[index].data = ""
                    notifyItemChanged(index)
                    LogUtil.dx("推荐专区  -> 数量空")
                }
            }

        })
    }

    /**
     * Multi-type adapter over the module items; the hex codes only need to differ from each other
     * and from 0, the code for unknown types.
     */
    inner class MyAdapter(context: Context, i: Int) :
        RecyclerAdapter<CustomizeModuleEntity.ModuleItem>(context, i) {
        val bannerCode = 0x00c9
        val actIconCode = 0x00ca
        val dollAreaCode = 0x00cb
        val recommendAreaCode = 0x00cc

        /**
         * Unknown type strings map to 0, which gets the fallback layout bs and is left unbound by
         * convert.
         */
        override fun getDefItemViewType(position: Int): Int {
            val item = getData()[position]
            return when (item.type) {
                "banner" -> bannerCode
                "actIcon" -> actIconCode
                "recommendArea" -> recommendAreaCode
                "dollArea" -> dollAreaCode
                else -> 0
            }
        }

        override fun onCreateItemViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder? {
            return if (viewType == bannerCode) {
                BaseViewHolder(mContext, mLayoutInflater.inflate(R.layout.bp, parent, false))
            } else if (viewType == actIconCode) {
                BaseViewHolder(mContext, mLayoutInflater.inflate(R.layout.bo, parent, false))
            } else if (viewType == dollAreaCode) {
                BaseViewHolder(mContext, mLayoutInflater.inflate(R.layout.br, parent, false))
            } else if (viewType == recommendAreaCode) {
                BaseViewHolder(mContext, mLayoutInflater.inflate(R.layout.bu, parent, false))
            } else {
                BaseViewHolder(mContext, mLayoutInflater.inflate(R.layout.bs, parent, false))
            }
        }

        /**
         * Dispatches on the holder's view type; a holder with view type 0 matches no branch and
         * keeps its inflated layout unchanged.
         */
        override fun convert(helper: BaseViewHolder?, item: CustomizeModuleEntity.ModuleItem?) {
            if (helper == null) return

            if (helper.itemViewType == bannerCode) {
                handleBanner(helper, item)
                return
            }

            if (helper.itemViewType == actIconCode) {
                handleActIcon(helper, item)
                return
            }

            if (helper.itemViewType == dollAreaCode) {
                handleDollArea(helper, item)
                return
            }

            if (helper.itemViewType == recommendAreaCode) {
                handleRecommendAct(helper, item)
                return
            }
        }

        // 按顺序给每个图片加载数据并设置点击跳转
        private fun fillRecommendAct(views: List<ImageView>, data: List<BannerInfo>) {
            // Pairs views and data by position, so data must be at least as long as views;
            // reqRecommendArea guarantees two entries. A click with a null or empty url does
            // nothing.
            views.forEachIndexed { i, view ->
                val info = data[i]
                ImageUtil.loadInto(this@CustomModelFrag.context, info.picture, view)
                view.setOnClickListener {
                    if (!info.url.isNullOrEmpty()) {
                        APPUtils.dealUrl(this@CustomModelFrag.context, info.url)
                    }
                }
            }
        }

        /**
         * Shows two recommendation images, each with an optional countdown, when data is a list;
         * data "" from a failed or short response hides the whole block.
         */
        private fun handleRecommendAct(helper: BaseViewHolder, item: CustomizeModuleEntity.ModuleItem?) {
            if (item == null) return
            val llRecommend = helper.getView<View>(R.id.cv)
            val indicator = helper.getView<View>(R.id.uy)

            val ivImg1 = helper.getView<ImageView>(R.id.p_)
            val ivImg2 = helper.getView<ImageView>(R.id.pb)
            val countdown1 = helper.getView<HMSCountdownTimeView>(R.id.abg)
            val countdown2 = helper.getView<HMSCountdownTimeView>(R.id.abh)
            if (item.data is MutableList<*>) {
                LogUtil.dx("推荐专区  -> 类型是列表，开启")
                show(indicator, llRecommend, ivImg1, ivImg2)
                val infos = item.data as MutableList<BannerInfo>

                val layers = mutableListOf<ImageView>()
                layers.add(ivImg1)
                layers.add(ivImg2)
                fillRecommendAct(layers, infos)

                val info1 = infos[0]
                val info2 = infos[1]
                // Epoch seconds, so startTime and endTime are compared as seconds: endTime = now +
                // 3600 starts a 3600-second countdown. A countdown shows only when isCountDown is
                // 1 and now lies strictly between start and end.
                val nowTime = System.currentTimeMillis() / 1000
                val time = info1.endTime - nowTime
                val time2 = info2.endTime - nowTime
                val isShow1 = info1.isCountDown == 1 && info1.startTime < nowTime && nowTime < info1.endTime
                val isShow2 = info2.isCountDown == 1 && info2.startTime < nowTime && nowTime < info2.endTime
                if (isShow1) {
                    show(countdown1)
                    countdown1.start(time)
                } else hide(countdown1)

                if (isShow2) {
                    show(countdown2)
                    countdown2.start(time2)
                } else hide(countdown2)
            } else {
                LogUtil.dx("推荐专区  -> 类型不是列表，关闭")
                hide(indicator, llRecommend, ivImg1, ivImg2, countdown1, countdown2)
            }
        }

        /**
         * Groups the doll topics into rows of one, two or three items for CustomDollAreaAdapter; a
         * non-list or empty list hides the RecyclerView.
         */
        private fun handleDollArea(
            helper: BaseViewHolder,
            item: CustomizeModuleEntity.ModuleItem?
        ) {
            if (item == null) return
            val rvDolls = helper.getView<RecyclerView>(R.id.a30)
            // A new layout manager and adapter are created on every bind, so the nested list
            // always reflects the current item.
            rvDolls.layoutManager = LinearLayoutManager(this@CustomModelFrag.context)

            if (item.data is MutableList<*>) {
                val list = item.data as MutableList<NewUserThematic.Thematic>
                if (list.isEmpty()) {
                    hide(rvDolls)
                    return
                }
                show(rvDolls)

                val adapterDolls =
                    CustomDollAreaAdapter(this@CustomModelFrag.context, R.layout.ia)

                rvDolls.adapter = adapterDolls
                // Removing before adding keeps the decoration from being applied twice when this
                // holder is rebound.
                rvDolls.removeItemDecoration(dollAreaDivider)
                rvDolls.addItemDecoration(dollAreaDivider)

                val newList = mutableListOf<DollAreaGroupEntity>()
                var tmp = mutableListOf<NewUserThematic.Thematic>()

                // maxIndex is min(size, 10); it is used only to compute the size of the first
                // group below.
                val maxIndex = if (list.size > 10) {
                    10
                } else list.size

                // 和最多的商品个数取余，判断分组的个数
                var base = maxIndex % 3

                // The first group has maxIndex % 3 items and later groups have three. For 7 items,
                // base is 1: [a] becomes OneType, then [b,c,d] and [e,f,g] become ThreeType. For 5
                // items, base is 2: [a,b] becomes TwoType, then [c,d,e]. For 6 items, base is 0,
                // which never equals tmp.size after an add, so all groups have three.
                list.forEach {

                    tmp.add(it)

                    if (base == tmp.size) {
                        newList.add(
                            DollAreaGroupEntity(
                                if (base == 1) CustomDollAreaAdapter.OneType
                                else CustomDollAreaAdapter.TwoType, tmp
                            )
                        )
                        // A fresh list is started instead of clearing tmp, so the list handed to
                        // the finished group is not changed afterwards; setting base to 0 stops
                        // any later one- or two-item group.
                        tmp = mutableListOf()
                        base = 0
                    } else if (tmp.size == 3) {
                        newList.add(DollAreaGroupEntity(CustomDollAreaAdapter.ThreeType, tmp))
                        tmp = mutableListOf()
                    }
                }

                adapterDolls.setNewData(newList)
            } else {
                hide(rvDolls)
            }
        }

        /**
         * Rebinding attaches a new CustomBannerAdapter and indicator navigator to the pager, then
         * loads data and starts playback.
         */
        private fun handleBanner(helper: BaseViewHolder, item: CustomizeModuleEntity.ModuleItem?) {
            if (item == null) return

            val indicator = helper.getView<MagicIndicator>(R.id.co)
            bannerSmall = helper.getView<LoopViewPager>(R.id.cq)
            if (item.data is MutableList<*>) {
                show(indicator, bannerSmall)
                val banners = item.data as MutableList<BannerInfo>
                val banner = CustomBannerAdapter(this@CustomModelFrag.context, R.layout.ac)
                bannerSmall?.let {
                    it.setAdapter(banner)
                }
                banner.setViewPager(bannerSmall)
                indicator.setNavigator(banner.indicator)
                bannerSmall?.let {
                    it.bindIndicator(indicator)
                }
                // Posted to the pager's queue so data is set and playback starts after the current
                // bind finishes.
                bannerSmall?.post {
                    banner.setDataAndNotify(banners)
                    bannerSmall?.play()
                }
            } else {
                hide(indicator, bannerSmall)
            }
        }

        /**
         * context!! throws if the fragment is detached during the bind. The icons scroll
         * horizontally with actIconDivider spacing.
         */
        private fun handleActIcon(
            helper: BaseViewHolder,
            item: CustomizeModuleEntity.ModuleItem?
        ) {
            if (item == null) return

            val rvHeaderIcon = helper.getView<RecyclerView>(R.id.a34)
            if (item.data is MutableList<*>) {
                show(rvHeaderIcon)
                val icons = item.data as MutableList<IconEntity.DataBean>
                val iconAdapter2 =
                    CustomActIconAdapter(this@CustomModelFrag.context!!, R.layout.iz)

                rvHeaderIcon.layoutManager =
                    LinearLayoutManager(this@CustomModelFrag.context, LinearLayoutManager.HORIZONTAL, false)
                rvHeaderIcon.adapter = iconAdapter2

                // 活动分割线
                rvHeaderIcon.removeItemDecoration(actIconDivider)
                rvHeaderIcon.addItemDecoration(actIconDivider)

                iconAdapter2.setNewData(icons)
            } else {
                hide(rvHeaderIcon)
            }
        }
    }

    /**
     * Posts onto rvCustom so network callbacks never notify in the middle of a layout pass. When
     * the binding or view is null the notification is dropped, but the item's data is still stored
     * and appears on the next bind.
     */
    fun notifyItemChanged(index: Int) {
        viewBinding?.rvCustom?.post {
            adapter.notifyItemChanged(index)
        }
    }

    override fun onDestroy() {
        super.onDestroy()

    }

    /**
     * Resumes the banner auto-play stopped in onStop; it has no effect until a banner row has been
     * bound.
     */
    override fun onStart() {
        super.onStart()
        bannerSmall?.play()
    }

    override fun onStop() {
        super.onStop()
        bannerSmall?.stop()
    }

    /**
     * Attaches the lazy adapter; refresh() fills it later.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding?.rvCustom?.let {
            it.layoutManager = LinearLayoutManager(context)
            it.adapter = adapter
        }
    }

    /**
     * Calls within 1000 ms of the last accepted one are ignored: accepted at 5000, ignored at
     * 5600, accepted again at 6100.
     */
    fun refresh() {
        if (SystemClock.elapsedRealtime() - lastTime <= 1000L) return
        lastTime = SystemClock.elapsedRealtime()

        // 移除不显示的模块
        MyConstants.removeModule("userInfo")
        MyConstants.removeModule("bottomNav")
        MyConstants.removeModule("dollList")

        // Each callback writes to moduleItems[index], so the list must keep its order until the
        // responses arrive; the removals above happen before any index is handed out.
        MyConstants.moduleItems.forEachIndexed { index, item ->
            // 如果需要 api 请求，在这里调用
            when (item.type) {
                "banner" -> reqBanner(index)
                "actIcon" -> reqActivityIcon(index)
                "recommendArea" -> reqRecommendArea(index)
                "dollArea" -> reqDollArea(index)

                else -> {
                }
            }
        }

        // The adapter receives moduleItems only when it is empty; later refreshes rely on the
        // callbacks updating item data and notifying single positions.
        if (adapter.data.isEmpty()) adapter.setNewData(MyConstants.moduleItems)
    }

    // region 数据请求
    fun reqBanner(index: Int) {
        // Uses the list field of the banner response; an empty list or a failed call stores "", so
        // handleBanner hides the pager and indicator.
        getApi().getBanner().enqueue(object : Tcallback<BaseEntity<BannerBaseInfo>>() {
            override fun onCallback(t: BaseEntity<BannerBaseInfo>, tag: Int) {
                if (tag > 0) {
                    val banners = t.data!!.list
                    if (banners.isEmpty()) {
                        MyConstants.moduleItems[index].data = ""
                        notifyItemChanged(index)

                        return
                    }
                    MyConstants.moduleItems[index].data = banners
                    notifyItemChanged(index)
                } else {
                    MyConstants.moduleItems[index].data = ""
                    notifyItemChanged(index)
                }
            }
        })
    }
    // endregion

}
