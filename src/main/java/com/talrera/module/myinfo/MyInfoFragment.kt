/*
 * Fragment showing the user's profile summary: nickname, punch and collection counts, the last
 * shop, and a banner carousel. initData attaches click listeners, observes user info from
 * MineModule and banners from MainModule, then requests the "user" banners. User info is fetched
 * again by showInfo whenever the fragment is shown or started outside guest mode, and when an
 * EventBus event with what 2032 arrives. The EventBus registration made in initData is paired with
 * unregister in onDestroy. Every click disables the clicked view for two seconds.
 */
package com.talrera.module.myinfo

import android.text.TextUtils
import android.view.View
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import com.dravitor.wheretogo.R
import com.talrera.bean.BannerListEntity
import com.talrera.compose.bean.MsgEvent
import com.talrera.compose.util.ToastUtil
import com.talrera.guest.GuestHelper
import com.talrera.module.app.App
import com.talrera.module.base.BaseKotlinFragment
import com.talrera.module.common.JoinShopDialog
import com.talrera.module.common.adapter.CommonBannerAdapter
import com.talrera.module.main.CollectionFragment
import com.talrera.module.main.ShopDetailsActivity
import com.talrera.module.main.fragment.MainModule
import com.talrera.module.myinfo.settings.SettingsActivity
import com.talrera.util.FormatKotlinUtils
import com.talrera.util.image.ImageUtil
import com.talrera.voicebroadcast.databinding.FrNewMyinfoBinding
import de.greenrobot.event.EventBus

/**
 * 我的Fragment
 */
class MyInfoFragment : BaseKotlinFragment<FrNewMyinfoBinding>(), View.OnClickListener {
    private var count = 0
    /**
     * Both modules are scoped to this fragment through viewModels, so their LiveData outlives view
     * recreation.
     */
    private val viewModule by viewModels<MineModule>()
    private val mainModule: MainModule by viewModels()

    private fun observeBannerList() {
        mainModule.bannerListLiveData.observe(this) {
            // A null response, which the module stores when the callback gets none, is ignored.
            it ?: return@observe
            if (it.code == 200) {
                viewBinding?.apply {
                    val bannerList = it.data.list
                    val tmps = arrayListOf<BannerListEntity.ListBean>()
                    // An empty list is replaced by one placeholder entry titled "default", so the
                    // carousel still shows a page.
                    if (bannerList.isEmpty()) {
                        tmps.add(
                            BannerListEntity.ListBean(
                                "default", "", 0, "", ""
                            )
                        )
                    } else {
                        bannerList.forEach {
                            tmps.add(it)
                        }
                    }
                    // The adapter is set to null when the fragment has no context.
                    banner.adapter = context?.let { CommonBannerAdapter(it, R.layout.be) }
                    bannerIndicator.setIndicatorDrawable(R.drawable.fu, R.drawable.fv)
                    bannerIndicator.setIndicatorSize(
                        App.dip2pxDimen(com.talrera.compose.R.dimen.s4),
                        App.dip2pxDimen(com.talrera.compose.R.dimen.s4),
                        App.dip2pxDimen(com.talrera.compose.R.dimen.s11),
                        App.dip2pxDimen(com.talrera.compose.R.dimen.s4)
                    )
                    bannerIndicator.setIndicatorGap(App.dip2pxDimen(com.talrera.compose.R.dimen.s4))
                    // Forwards the ViewPager2 scroll and selection events to bannerIndicator, so
                    // the indicator follows the current page.
                    banner.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                        override fun onPageScrolled(
                            position: Int, positionOffset: Float, positionOffsetPixels: Int
                        ) {
                            super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                            bannerIndicator.onPageScrolled(
                                position, positionOffset, positionOffsetPixels
                            )
                        }

                        override fun onPageSelected(position: Int) {
                            super.onPageSelected(position)
                            bannerIndicator.onPageSelected(position)
                        }
                    })
                    // For example, one real banner or the placeholder gives size 1, so the
                    // indicator is hidden. Two banners attach the indicator.
                    if (tmps.size <= 1) {
                        banner.setIndicatorVisibility(View.GONE)
                    } else {
                        banner.setIndicatorView(bannerIndicator)
                    }
                    banner.create(tmps)
                    banner.setAutoPlay(true)
                }
            } else {
                // Any code other than 200 shows the server message instead of updating the views.
                ToastUtil.show(it.msg)
            }
        }
    }

    /**
     * 监测：我的信息
     */
    private fun observeUserInfo() {
        viewModule.userInfoLiveData.observe(this) {
            it ?: return@observe
            if (it.code == 200) {
                viewBinding?.apply {
                    val tempData = it.data
                    tvDakaCount.text = tempData.punchNum.toString()
                    tvCollectionCount.text = tempData.collectNum.toString()
                    // 申请入驻的图标
                    ImageUtil.loadImg(context, ivJoin, R.drawable.zm)
                    // 已经收藏的门店信息
                    val shopUrlIcon = tempData.shop.coverPic
                    // An empty cover URL falls back to the app launcher drawable.
                    if (TextUtils.isEmpty(shopUrlIcon)) { // app_launcher
                        ImageUtil.loadImg(context, image, R.drawable.app_launcher)
                    } else {
                        ImageUtil.loadImg(image, tempData.shop.coverPic)
                    }
                    val shopName = tempData.shop.shopName
                    // An empty shop name is treated as having no punch record yet.
                    if (TextUtils.isEmpty(shopName)) {
                        tvShopName.text = "暂无打卡记录"
                    } else {
                        tvShopName.text = tempData.shop.shopName.toString()
                    }
                    // Builds the text "打卡：N 次" and hands it to the formatter along with the
                    // colour, size, flag and the count string. The formatter's styling is not
                    // reproduced here.
                    FormatKotlinUtils.formatTextViewStyle(
                        tvShopDaka,
                        "打卡：${tempData.shop.shopPunchNum} 次",
                        "#FF6144",
                        22f,
                        false,
                        tempData.shop.shopPunchNum.toString()
                    )
                    val shopId = tempData.shop.shopId
                    // The shop id is kept in the view tag so the ivGo click handler can read it
                    // back later.
                    ivGo.tag = shopId
                }
            } else {
                ToastUtil.show(it.msg)
            }
        }
    }

    /**
     * Only the nickname is set here. The counts and shop views are filled later by observeUserInfo
     * when the response arrives.
     */
    private fun showInfo() {
        viewBinding?.apply {
            tvName.text = App.myAccount.data.userNick
            viewModule.getUserInfo()
        }
    }

    override fun initData() {
        // EventBus delivers MsgEvent to onEventMainThread by its method name. The registration is
        // undone in onDestroy.
        EventBus.getDefault().register(this)
        viewBinding?.apply {
            consDaka.setOnClickListener(this@MyInfoFragment)
            consCollection.setOnClickListener(this@MyInfoFragment)
            ivJoin.setOnClickListener(this@MyInfoFragment)
            rlSetting.setOnClickListener(this@MyInfoFragment)
            ivGo.setOnClickListener(this@MyInfoFragment)

            observeUserInfo()
            observeBannerList()
            // The response lands in mainModule.bannerListLiveData, which observeBannerList is
            // already watching.
            mainModule.getBannerList("user")
        }
    }

    /**
     * 延时2秒可以二次点击
     */
    override fun onClick(v: View?) {
        // The view is re-enabled after 2000 ms by a runnable posted on the view itself. A null
        // view skips both steps.
        v?.isEnabled = false
        v?.postDelayed({ v.isEnabled = true }, 2000)

        // The view stays disabled for the two seconds even when the binding is already gone.
        val viewBinding = viewBinding ?: return
        when (v) {
            // The activity stack is cleared back to home first. The 2023 event is then posted for
            // the receiver that switches tabs.
            viewBinding.consCollection -> {
                // "收藏"
                App.cleanActivityToHome(context, CollectionFragment::class.java)
                // 切换为"收藏"的Tab
                EventBus.getDefault().post(MsgEvent.obtain(2023))
            }
            viewBinding.consDaka -> {
                // 打卡记录
                context?.also { ctx ->
                    MarkRecordActivity.start(ctx)
                }
            }
            viewBinding.rlSetting -> {
                // 设置
                context?.also { ctx ->
                    SettingsActivity.start(ctx)
                }
            }
            viewBinding.ivJoin -> {
                // 申请入驻
                JoinShopDialog.newInstance().showAllowingLoss(childFragmentManager, "")
            }
            viewBinding.ivGo -> {
                // 未加载到门店信息时按0处理
                val shopId = viewBinding.ivGo.tag?.toString()?.toIntOrNull() ?: 0
                if (shopId != 0) {
                    context?.also {
                        ShopDetailsActivity.start(it, shopId)
                    }
                } else {
                    ToastUtil.show("还未收藏店铺哦")
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * 消息接收接口
     *
     * @param event 消息
     */
    fun onEventMainThread(event: MsgEvent) {
        // Only event 2032 triggers a refresh. Every other event is ignored here.
        if (event.what == 2032) {
            showInfo()
        }
    }

    /**
     * In guest mode the app name replaces the nickname and no user info is requested.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        // 做两件事情：1.变换昵称，2.获取用户信息
        if (!hidden) {
            viewBinding?.apply {
                if (GuestHelper.isGuestMode()) {
                    tvName.text = getString(com.lihang.R.string.app_name)
                } else {
                    tvName.text = App.myAccount.data.userNick
                    showInfo()
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Running the visible branch on every start refreshes the nickname and user info even when
        // the fragment is never hidden or shown.
        onHiddenChanged(false)
    }
}
