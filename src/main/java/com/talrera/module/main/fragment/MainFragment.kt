/*
 * Shows a paged, filterable shop list with a banner carousel at the top. Filters come from three
 * spinners (city, area, category) and two rank toggles. Changing any of them resets pageNo to 1
 * and calls requestShopList, which sends the current city, area, labelId, sort and button values
 * through MainModule. Observers on the module's LiveData fill the banner, the category spinner and
 * the shop adapter; they replace or append rows depending on pageNo. Sticky EventBus events
 * registered in onViewCreated can also trigger reloads, and onDestroy unregisters them.
 */
package com.talrera.module.main.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.fastjson.JSON
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dravitor.wheretogo.R
import com.talrera.bean.AddressListEntity
import com.talrera.bean.BannerListEntity
import com.talrera.bean.LabelEntity
import com.talrera.bean.ShopListEntity
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.bean.MsgEvent
import com.talrera.compose.util.ToastUtil
import com.talrera.module.app.App
import com.talrera.module.base.BaseKotlinFragment
import com.talrera.module.common.adapter.CommonBannerAdapter
import com.talrera.module.common.adapter.ShopAdapter
import com.talrera.module.main.ShopDetailsActivity
import com.talrera.service.LogService
import com.talrera.util.APPUtils
import com.talrera.util.LogUtil
import com.talrera.util.MMKVUtils
import com.talrera.view.CommonLoadmoreView
import com.talrera.view.weiget.spinner.views.NiceSpinner
import com.talrera.view.weiget.spinner.views.OnSpinnerItemSelectedListener
import com.talrera.voicebroadcast.databinding.FragmentMainBinding
import de.greenrobot.event.EventBus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Acts as the click handler and the load-more listener for its own adapter; onLoadMoreRequested
 * advances pageNo before requesting.
 */
class MainFragment : BaseKotlinFragment<FragmentMainBinding>(), View.OnClickListener,
    BaseQuickAdapter.RequestLoadMoreListener {

    lateinit var adapter: BaseQuickAdapter<ShopListEntity.ListBean, BaseViewHolder>
    var loginFaial = false
    val REPEAT_CODE = 1010

    /**
     * The page to request, starting at 1; page 1 replaces the adapter data and any later page is
     * appended.
     */
    var pageNo = 1

    /**
     * The sort flag that is sent, copied from fenSort or renqiSort by whichever rank toggle was
     * tapped last.
     */
    var sort = 1
    var fenSort = 1
    var renqiSort = 1
    /**
     * Set to 1 when tvScoreRank is tapped and to 0 when tvRenqiRank is tapped, then passed to
     * getShopList.
     */
    var button = 1
    var city: String = ""
    /**
     * Placeholder city labels; when city and area both match these lists, requestShopList clears
     * them so no location filter is sent.
     */
    var citys: ArrayList<String> = ArrayList()
    var area: String = ""
    var areas: ArrayList<String> = ArrayList()
    /**
     * Empty string means no category filter; otherwise it holds the selected LabelEntity's labelId
     * as text.
     */
    var labelId = ""

    /**
     * Holds the category labels with the "全部分类" sentinel at index 0, so spinner3 positions index
     * straight into this list.
     */
    var shopTypeList: ArrayList<LabelEntity> = ArrayList()

    private val viewModule: MainModule by viewModels()

    // The banner view that already carries the indicator page callback.
    private var pageCallbackBanner: Any? = null

    /**
     * 每页显示的数量
     */
    val pageSize = 20

    override fun setContentView(): Int = R.layout.hg

    /**
     * initUI always runs and already requests the first shop page, but banners load only when
     * APPUtils.checkIsBusiness is true.
     */
    override fun initData() {
        initUI()
        if (APPUtils.checkIsBusiness()) {
            refresh()
        }
    }

    /**
     * Maps each city to its areas, filled from the cached JSON or the address request; a repeated
     * city key keeps the last area list seen.
     */
    val homeAddressData = mutableMapOf<String, List<String>>()

    /**
     * mutableMapOf keeps insertion order, so the first city put into homeAddressData becomes the
     * default, and its first area becomes the default area.
     */
    private fun handleHomeAddress() {
        viewBinding?.run {
            val city = mutableListOf<String>()
            for (mutableEntry in homeAddressData) {
                city.add(mutableEntry.key)
            }

            if (city.isNotEmpty()) {
                this@MainFragment.city = city[0]
            }

            spinner1.attachDataSource(city)
            val area = homeAddressData[this@MainFragment.city]
            if (!area.isNullOrEmpty()) {
                this@MainFragment.area = area[0]
            }
            spinner2.attachDataSource((area ?: ArrayList<String>()) as ArrayList<String>)

            spinner1.setOnSpinnerItemSelectedListener(object : OnSpinnerItemSelectedListener {
                override fun onItemSelected(
                    parent: NiceSpinner?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    if (view is TextView) {
                        this@MainFragment.city = view.text.toString()

                        // Areas are looked up again by the selected text; an unknown city gives an
                        // empty list, and area then keeps its previous value.
                        val areas = (homeAddressData[this@MainFragment.city] ?: ArrayList<String>()) as ArrayList<String>

                        if (areas.isNotEmpty()) {
                            this@MainFragment.area = areas[0]
                        }
                        spinner2.attachDataSource(areas)  // 此处不能用area, 得重新从头address拿
                        pageNo = 1
                        requestShopList()
                    }

                }
            })

            spinner2.setOnSpinnerItemSelectedListener(object : OnSpinnerItemSelectedListener {
                override fun onItemSelected(
                    parent: NiceSpinner?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    if (view is TextView) {
                        this@MainFragment.area = view.text.toString()
                        pageNo = 1
                        requestShopList()
                    }

                }
            })

        }
    }

    /**
     * Sets up the adapter, the address spinners, the category spinner and the rank toggles, then
     * fires the initial shop request through performClick.
     */
    private fun initUI() {
        viewBinding?.run {
            citys.add("全部")
            citys.add("全部城市")
            areas.add("全部")
            areas.add("全部区域")

            adapter =
                ShopAdapter(ShopAdapter.HOME, R.layout.ji, ArrayList())
            rvData.layoutManager = LinearLayoutManager(activity)
            rvData.adapter = adapter
            adapter.setOnLoadMoreListener(this@MainFragment, rvData)
            adapter.setOnItemClickListener { adapter, view, position ->
                val listBean: ShopListEntity.ListBean =
                    adapter.data[position] as ShopListEntity.ListBean
                // Clicks are ignored once the fragment is detached, because there is no context to
                // start ShopDetailsActivity.
                context?.let {
                    ShopDetailsActivity.start(
                        it,
                        listBean.shopId
                    )
                }
            }
            // Load-more starts when 10 rows remain below the visible area.
            adapter.setPreLoadNumber(10)
            // Starts in the ended state so no load-more fires until the first page reports more
            // data.
            adapter.loadMoreEnd()
            adapter.setLoadMoreView(CommonLoadmoreView())
            adapter.setEmptyView(R.layout.fy, rvData)

            // Address data is read from the MMKV JSON cache first; the network request is made
            // only when that cache is empty.
            val homeAddress = MMKVUtils.get("home_address_data", "") as String
            if (TextUtils.isEmpty(homeAddress)) {
                // 没有获取到, 请求接口

                APPUtils.getAddressList(context, object : Callback<Any?> {
                    override fun onResponse(call: Call<Any?>?, response: Response<Any?>?) {
                        // Only a body with code 200 is used; any other result is logged and leaves
                        // the spinners unfilled.
                        if ((response?.body() as BaseEntity<*>?) != null
                            && (response?.body() as BaseEntity<*>?)?.code == 200
                        ) {
                            val datas =
                                ((response?.body() as BaseEntity<*>?)?.data as List<AddressListEntity>?)!!

                            homeAddressData.clear()
                            //保存在内存中
                            for (data in datas) {
                                homeAddressData[data.city] = data.area
                            }

                            handleHomeAddress()
                            return
                        }
                        LogUtil.e("请求地址出现问题,回调出错")

                    }

                    override fun onFailure(call: Call<Any?>?, t: Throwable?) {
                        LogUtil.e("请求地址出现问题：" + t?.message)
                    }

                })
            } else {
                val datas = JSON.parseArray(homeAddress, AddressListEntity::class.java)

                homeAddressData.clear()
                //保存在内存中
                for (data in datas) {
                    homeAddressData[data.city] = data.area
                }

                handleHomeAddress()
            }

            // A one-item placeholder is shown until observeLabelList replaces it with the real
            // categories.
            val spinner3List = mutableListOf("全部分类")
            spinner3.attachDataSource(spinner3List)

            observeLabelList()
            viewModule.getLabelList()  //  获取分类信息

            tvScoreRank.setOnClickListener {
                tvScoreRank.isSelected = true
                tvRenqiRank.isSelected = false

                button = 1
                pageNo = 1
                // Each tap flips fenSort and mirrors it into sort; fenSort starts at 1, so the
                // first tap (the performClick below) sends sort=0, and a second tap sends sort=1.
                if (fenSort == 1) {
                    fenSort = 0
                    sort = 0
                } else {
                    fenSort = 1
                    sort = 1
                }
                requestShopList()
            }

            tvRenqiRank.setOnClickListener {
                tvScoreRank.isSelected = false
                tvRenqiRank.isSelected = true

                button = 0
                pageNo = 1
                // Same toggle as the score button, using its own renqiSort, so each button
                // remembers its own direction.
                if (renqiSort == 1) {
                    renqiSort = 0
                    sort = 0
                } else {
                    renqiSort = 1
                    sort = 1
                }
                requestShopList()
            }

            // Triggers the first shop request with button=1 and tvScoreRank selected.
            tvScoreRank.performClick()

            observeShopList()

            observeBannerList()
        }
    }

    /**
     * Rebuilds the banner on every code-200 emission; any other code shows it.msg as a toast.
     */
    private fun observeBannerList() {
        viewModule.bannerListLiveData.observe(this) {
            if (it == null) {
                return@observe
            }

            if (it.code == 200) {
                viewBinding?.run {
                    val imagesUrl = arrayListOf<BannerListEntity.ListBean>()
                    // An empty list becomes a single "default" item, so the banner always has at
                    // least one page.
                    if (it.data.list.isEmpty()) {
                        imagesUrl.add(BannerListEntity.ListBean("default", "", 0, "", ""))
                    } else {
                        for (banner in it.data.list) {
                            imagesUrl.add(banner)
                        }
                    }

                    banner.setAdapter(context?.let { it1 ->
                        CommonBannerAdapter(
                            it1,
                            R.layout.bd
                        )
                    })
                    bannerIndicator.setIndicatorDrawable(R.drawable.fu, R.drawable.fv)
                    bannerIndicator.setIndicatorSize(
                        App.dip2pxDimen(com.talrera.compose.R.dimen.s4),
                        App.dip2pxDimen(com.talrera.compose.R.dimen.s4),
                        App.dip2pxDimen(com.talrera.compose.R.dimen.s11),
                        App.dip2pxDimen(com.talrera.compose.R.dimen.s4)
                    )
                    bannerIndicator.setIndicatorGap(App.dip2pxDimen(com.talrera.compose.R.dimen.s4))

                    // The page callback is registered only once per banner view instance, so
                    // repeated banner emissions don't stack duplicate indicator callbacks.
                    if (pageCallbackBanner !== banner) {
                    pageCallbackBanner = banner
                    banner.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                        override fun onPageScrolled(
                            position: Int,
                            positionOffset: Float,
                            positionOffsetPixels: Int
                        ) {
                            super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                            bannerIndicator.onPageScrolled(
                                position, positionOffset,
                                positionOffsetPixels
                            )
                        }

                        override fun onPageSelected(position: Int) {
                            super.onPageSelected(position)
                            bannerIndicator.onPageSelected(position)
                        }
                    })
                    }

                    // With one page or fewer (including the "default" placeholder) the indicator
                    // is hidden; otherwise bannerIndicator is used.
                    if (imagesUrl.size <= 1) {
                        banner.setIndicatorVisibility(View.GONE)
                    } else {
                        //设置指示器使用自定义View
                        banner.setIndicatorView(bannerIndicator)
                    }
                    banner.create(imagesUrl)
                    banner.setAutoPlay(true)
                    val bannerAdapter = banner.adapter
                }
            } else {
                ToastUtil.show(it.msg)
            }
        }
    }


    /**
     * Fills spinner3 from the label response and installs its listener, which maps the selected
     * position to labelId.
     */
    private fun observeLabelList() {
        viewModule.labelLiveData.observe(this) {
            if (it == null) {
                return@observe
            }

            if (it.code == 200) {
                val labelList = it.data
                shopTypeList = labelList as ArrayList<LabelEntity>
                // The -100 sentinel marks "all categories"; picking it sends an empty labelId
                // instead of -100.
                shopTypeList.add(0, LabelEntity(-100, "全部分类"))
                val spinner3List = mutableListOf<String>()
                for (labels in shopTypeList) {
                    spinner3List.add(labels.labelName)
                }

                viewBinding?.run {
                    spinner3.attachDataSource(spinner3List)
                    spinner3.setOnSpinnerItemSelectedListener { parent, view, position, id ->
                        if (position > shopTypeList.size) {
                            return@setOnSpinnerItemSelectedListener
                        }

                        val entity = shopTypeList[position]

                        if (-100 == entity.labelId) {
                            labelId = ""
                        } else {
                            labelId = entity.labelId.toString()
                        }

                        pageNo = 1
                        requestShopList()
                    }
                }
            } else {
                ToastUtil.show(it.msg)
            }
        }
    }


    /**
     * Example: with pageNo 1 the list is replaced; with pageNo 3 the rows are appended. When more
     * is exactly "true" the adapter can load again; any other value ends paging.
     */
    private fun observeShopList() {
        viewModule.shopListLiveData.observe(this) {
            if (it == null) {
                return@observe
            }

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
                // A failed load rolls pageNo back; for example, page 3 fails, pageNo returns to 2,
                // and the next load-more asks for page 3 again. Page 1 stays at 1.
                if (pageNo > 1) {
                    pageNo--
                }
                adapter.loadMoreFail()
                ToastUtil.show(it.msg)
            }
        }
    }

    /**
     * Reloads only the banners; shop list reloads go through requestShopList.
     */
    private fun refresh() {

        requestBannerList()

    }

    private fun requestBannerList() {
        viewModule.getBannerList("home")
    }

    private fun getVipHeadwear() {

    }


    /**
     * Example: with city "全部城市" and area "全部区域", both become "", and getShopList gets empty
     * location filters. This overwrites the fields, so later calls also send "" until a spinner
     * sets a new value.
     */
    private fun requestShopList() {

        if (citys.contains(city) && areas.contains(area)) {
            city = ""
            area = ""
        }

        viewModule.getShopList(pageNo, pageSize, sort, button, city, area, labelId)
    }

    /**
     * The tapped view is disabled for 1000 ms to block repeat taps; the when has no branches, so
     * nothing else happens.
     */
    override fun onClick(v: View?) {
        v?.isEnabled = false
        v?.postDelayed({ v.isEnabled = true }, 1000)
        context ?: return
        if (v == null) {
            return
        }
        when (v.id) {
            else -> {
            }
        }
    }


    /**
     * Handler messages are cleared and the EventBus registration from onViewCreated is removed, so
     * nothing reaches the destroyed fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        LogService.writeLog(
            App.mContext,
            "MainFragment onDestroy disconnect 界面销毁"
        )
        mHandler.removeCallbacksAndMessages(null)
        EventBus.getDefault().unregister(this)
    }

    /**
     * EventBus calls this method on the main thread because of its name. Event 2002 reloads
     * banners, and 2022, 2032 and 2033 reload shop page 1 with the current filters.
     */
    fun onEventMainThread(msgEvent: MsgEvent) {
        when (msgEvent.what) {
            2002 -> {
                refresh()
            }

            2022,
            2032,
            2033 -> {
                pageNo = 1
                requestShopList()
            }
        }

    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    private val mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                REPEAT_CODE -> {}
                else -> {}
            }
        }
    }

    /**
     * pageNo is increased before the request; if the request fails, observeShopList lowers it
     * again.
     */
    override fun onLoadMoreRequested() {
        pageNo++
        requestShopList()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The isRegistered check stops a second registerSticky when the view is created again;
        // sticky registration also delivers the last posted MsgEvent at once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().registerSticky(this)
        }
    }

}
