/*
 * Shows one shop's details by reading a shop id from the launching intent, asking MainModule for
 * that shop's details and for the "shop" banner list, and filling the views when the matching
 * LiveData observers fire. iniView wires the click handlers and registers all observers before
 * initData sends the details request. Each details or favourite request shows a loading progress
 * that its observer dismisses. handleDeata keeps the result in infoData, and the navigation,
 * check-in and favourite handlers read it, so those taps do nothing until details have arrived.
 */
package com.talrera.module.main

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dravitor.wheretogo.R
import com.talrera.bean.BannerListEntity
import com.talrera.bean.ShopDetailInfoEntity
import com.talrera.compose.bean.MsgEvent
import com.talrera.compose.util.ToastUtil
import com.talrera.guest.GuestHelper
import com.talrera.module.app.App
import com.talrera.module.base.BaseKotlinActivity
import com.talrera.module.common.CommonItemDecoration
import com.talrera.module.common.DakaScoreDialog
import com.talrera.module.common.MapChoiceDialog
import com.talrera.module.common.adapter.CommonBannerAdapter
import com.talrera.module.main.fragment.MainModule
import com.talrera.voicebroadcast.databinding.ActivityShopDetailsBinding
import de.greenrobot.event.EventBus

/**
 * Implements View.OnClickListener itself so one onClick handles both the check-in and favourite
 * views, which share debouncing and the guest check.
 */
class ShopDetailsActivity : BaseKotlinActivity<ActivityShopDetailsBinding>(),View.OnClickListener {


    companion object {
        /**
         * ui跳转
         */
        @JvmStatic
        fun start(context: Context, shopId: Int) {
            // The id travels as the "shopId" extra; initData reads it back with a default of 0
            // when the extra is absent.
            val intent = Intent(context, ShopDetailsActivity::class.java)
            intent.putExtra("shopId", shopId)
            context.startActivity(intent)
        }
    }

    /**
     * Obtained through viewModels(), so the MainModule instance and its LiveData are scoped to
     * this activity.
     */
    private val viewModule: MainModule by viewModels()

    /**
     * 商家id
     */
    var shopId = 0

    /**
     * 商家信息
     */
    var infoData: ShopDetailInfoEntity? = null

    /**
     * handleDeata runs again on every re-fetch from refreshPunch, so this flag stops a second page
     * callback from being stacked on shopBanner.
     */
    private var shopBannerCallbackRegistered = false


    /**
     * 处理商家信息数据
     */
    private fun handleDeata(data: ShopDetailInfoEntity) {
        infoData = data
        viewBinding?.apply {
            tvShopName.text = data.info.shopName
            ratingBar.rating = (data.info.shopScore)
            tvRenqi.text = "${data.info.popularity} 人"
            //加载标签
            rvLabel.layoutManager = LinearLayoutManager(this@ShopDetailsActivity, RecyclerView.HORIZONTAL, false)
            rvLabel.adapter = object : BaseQuickAdapter<String, BaseViewHolder>(
                R.layout.jj, data.info.labelList
            ) {
                override fun convert(helper: BaseViewHolder?, item: String?) {
                    helper?.setText(R.id.acu, item)
                }

            }
            // Guarded because the label list is rebuilt on every details response, and adding the
            // decoration each time would widen the spacing again.
            if (rvLabel.itemDecorationCount == 0) rvLabel.addItemDecoration(CommonItemDecoration(App.dip2pxDimen(R.dimen.s6), 0))
            // Joins the address parts with dashes, e.g. city "A", area "B", address "C 12" gives
            // "A-B-C 12".
            tvDetailAddress.text = "%s-%s-%s".format(data.info.address.city,data.info.address.area,data.info.address.address)
            tvBusinessHours.text = data.info.businessHours
            // Selection state mirrors the server flags, where only the value 1 counts as checked
            // in or favourited.
            tvDaka.isSelected = data.info.punch == 1


            tvShoucang.isSelected = data.info.collect == 1

            val bannerData = ArrayList<BannerListEntity.ListBean>()
            // With no shop pictures a single placeholder entry is shown, so the banner is never
            // created with an empty list.
            if (data.info.shopPicList.isNullOrEmpty()) {
                bannerData.add(BannerListEntity.ListBean("default-shop", "", 0, "", ""))
            } else {
                data.info.shopPicList.forEach { it ->
                    bannerData.add(BannerListEntity.ListBean(it, "", 0, "", ""))
                }
            }
            // A new adapter is set on each call, so re-fetched details replace the old pictures.
            shopBanner.setAdapter(CommonBannerAdapter(this@ShopDetailsActivity, R.layout.bf))
            bannerShopIndicator.setIndicatorDrawable(R.drawable.fu, R.drawable.fv)
            bannerShopIndicator.setIndicatorSize(
                App.dip2pxDimen(R.dimen.s4), App.dip2pxDimen(R.dimen.s4),
                App.dip2pxDimen(R.dimen.s11), App.dip2pxDimen(R.dimen.s4)
            )
            bannerShopIndicator.setIndicatorGap(App.dip2pxDimen(R.dimen.s4))
            if (!shopBannerCallbackRegistered) shopBanner.registerOnPageChangeCallback(
                object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        super.onPageSelected(position)
                        bannerShopIndicator.onPageSelected(position)
                    }

                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                        super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                        bannerShopIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
                    }
                }
            )
            shopBannerCallbackRegistered = true
            // The indicator is attached only for two or more pictures, e.g. three pictures show
            // dots, while one picture or the placeholder hides them.
            if (bannerData.size > 1) {
                shopBanner.setIndicatorView(bannerShopIndicator)
            } else {
                shopBanner.setIndicatorVisibility(View.GONE)
            }
            shopBanner.create(bannerData)
            shopBanner.setAutoPlay(true)
        }
    }

    /**
     * Runs iniView before requestShopDetails so the observers and click handlers are in place
     * before the details request is sent.
     */
    override fun initData() {
        intent?.apply {
            shopId = this.getIntExtra("shopId", 0)
        }
        iniView()
        requestShopDetails(shopId)
    }

    /**
     * 初始化view 事件
     */
    private fun iniView() {
        viewBinding?.apply {
            ivBack.setOnClickListener {
                onBackPressed()
            }
            ivShare.setOnClickListener {
                ToastUtil.show("分享")
            }
            tvDaohang.setOnClickListener {
                infoData?.let {
                    // Expects "first,second" in one comma-separated string; fewer than two parts
                    // falls back to fixed coordinates, and an empty part gets its own fixed
                    // default.
                    val lang = it.info.latitudeAndLongitude.split(",")
                    val location: MapChoiceDialog.HisLocationBean
                    if (lang.isNullOrEmpty() || lang.size < 2) {
                        location = MapChoiceDialog.HisLocationBean(
                            39.908775951745156,
                            116.39759035355615,
                            it.info.address.address
                        )
                    } else {
                        val lat = if (TextUtils.isEmpty(lang[0])) {
                            116.39759035355615
                        } else {
                            lang[0].toDouble()
                        }
                        val longitude = if (TextUtils.isEmpty(lang[1])) {
                            39.908775951745156
                        } else {
                            lang[1].toDouble()
                        }
                        location = MapChoiceDialog.HisLocationBean(longitude, lat, it.info.address.address)
                    }
                    // The dialog is shown with showAllowingLoss, and nothing happens here while
                    // infoData is still null.
                    MapChoiceDialog.newInstance(location).showAllowingLoss(supportFragmentManager, "")

                }

            }
            tvDaka.setOnClickListener(this@ShopDetailsActivity)
            tvShoucang.setOnClickListener(this@ShopDetailsActivity)
            // Observers are registered before getBannerList so the banner result reaches
            // observeBanner.
            observeShopDetails()
            observeBanner()
            observeCollect()
            viewModule.getBannerList("shop")
        }

    }

    /**
     * 监听轮播图结果
     */
    private fun observeBanner() {
        viewModule.bannerListLiveData.observe(this) {
            it?.let {
                if (it.code == 200) {
                    viewBinding?.apply {
                        val bannerData = ArrayList<BannerListEntity.ListBean>()
                        // An empty banner list becomes one placeholder entry, so the top banner
                        // always has at least one page.
                        if (it.data.list.isEmpty()) {
                            bannerData.add(BannerListEntity.ListBean("default", "", 0, "", ""))
                        } else {
                            for (bannerBean: BannerListEntity.ListBean in it.data.list) {
                                bannerData.add(bannerBean)
                            }

                        }
                        banner.setAdapter(CommonBannerAdapter(this@ShopDetailsActivity, R.layout.bd))
                        bannerIndicator.setIndicatorDrawable(R.drawable.fu, R.drawable.fv)
                        bannerIndicator.setIndicatorSize(
                            App.dip2pxDimen(R.dimen.s4), App.dip2pxDimen(R.dimen.s4),
                            App.dip2pxDimen(R.dimen.s11), App.dip2pxDimen(R.dimen.s4)
                        )
                        bannerIndicator.setIndicatorGap(App.dip2pxDimen(R.dimen.s4))
                        // This callback is registered without a guard; bannerListLiveData is
                        // observed once, from iniView.
                        banner.registerOnPageChangeCallback(
                            object : ViewPager2.OnPageChangeCallback() {
                                override fun onPageSelected(position: Int) {
                                    super.onPageSelected(position)
                                    bannerIndicator.onPageSelected(position)
                                }

                                override fun onPageScrolled(
                                    position: Int, positionOffset: Float, positionOffsetPixels: Int
                                ) {
                                    super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                                    bannerIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
                                }
                            }
                        )
                        if (bannerData.size > 1) {
                            banner.setIndicatorView(bannerIndicator)
                        } else {
                            banner.setIndicatorVisibility(View.GONE)
                        }
                        banner.create(bannerData)
                        banner.setAutoPlay(true)
                    }
                } else {
                    ToastUtil.show(it.msg)
                }

            }
        }
    }

    /**
     * 监听收藏结果
     */
    private fun observeCollect() {
        viewModule.collectLiveData.observe(this) {
            // Dismissed before the null check so the progress shown in onClick always closes, even
            // on a null result.
            dismissLoadingProgress()
            it?.let {
                if (it.code == 200) {
                    viewBinding?.apply {
                        // The favourite state flips only after a 200 response, so a failed request
                        // leaves the view unchanged and shows the server message.
                        tvShoucang.let { it1 -> it1.isSelected = !it1.isSelected }
                        EventBus.getDefault().post(MsgEvent.obtain(2022))
                    }
                } else {
                    ToastUtil.show(it.msg)
                }
            }
        }
    }

    /**
     * 请求商家详情
     */
    private fun requestShopDetails(shopId: Int) {
        showLoadingProgress()
        viewModule.getShopDetail(shopId)
    }

    /**
     * 监听商家详情数据
     */
    private fun observeShopDetails() {
        viewModule.shopDetailInfoLiveData.observe(this) {
            dismissLoadingProgress()
            it?.let {
                // Any non-200 code shows the message and closes the screen, since the page has
                // nothing to show without details.
                if (it.code == 200) {
                    handleDeata(it.data)
                } else {
                    ToastUtil.show(it.msg)
                    finish()
                }
            }
        }
    }

    /**
     * 返回键监听
     */
    override
    fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onClick(v: View?) {
        // Disables the tapped view for 2000 ms to drop rapid repeat taps; this happens before the
        // guest check, so even intercepted taps are debounced.
        v?.isEnabled = false
        v?.postDelayed({
            v.isEnabled = true
        }, 2000L)
        // A guest tap stops here after interceptClick, and no request is sent.
        if (GuestHelper.interceptClick(this)) return
        // The data@ label lets the branches reach infoData while the inner apply has viewBinding
        // as its receiver.
        infoData?.apply data@{
            viewBinding?.apply {
                when (v) {
                    tvDaka -> {
                        // The check-in dialog opens only when punch is not 1; otherwise the user
                        // is told they have already checked in today.
                        if (this@data.info.punch != 1) {
                            DakaScoreDialog.newInstance(this@data.info.shopId).showAllowingLoss(supportFragmentManager, "")
                        } else {
                            ToastUtil.show("本日已经打过卡了，明天再来试试吧！")
                        }
                    }

                    tvShoucang -> {
                        showLoadingProgress()
                        // Sends 1 when the view is currently selected and 0 otherwise;
                        // observeCollect flips the selection when the response succeeds.
                        viewModule.Collect(this@data.info.shopId, if (tvShoucang.isSelected) 1 else 0)
                    }

                    else -> {

                    }
                }
            }
        }


    }

    /**
     * 刷新打卡状态
     */
    fun refreshPunch() {
        viewBinding?.apply {
            // Flips the check-in state at once, and the re-fetch below then sets it again from the
            // server's punch value in handleDeata.
            tvDaka.let { it.isSelected = !it.isSelected }
            EventBus.getDefault().post(MsgEvent.obtain(2022))
            // Re-fetching runs handleDeata again, which is why the label decoration and banner
            // callback above are guarded against repeats.
            requestShopDetails(shopId)
        }
    }
}
