/*
 * Holds one LiveData per shop-related request and fills it from IMainModule calls made through
 * App.retrofit. Each method enqueues its request wrapped in NetCallback and writes whatever result
 * arrives, null included, into its matching LiveData. Screens therefore observe the field instead
 * of the call. A repeated call overwrites the previous value, and Collect and Punch share one
 * endpoint.
 */
package com.talrera.module.main.fragment

import androidx.lifecycle.MutableLiveData

import com.talrera.bean.BannerListEntity
import com.talrera.bean.LabelEntity
import com.talrera.bean.ShopDetailInfoEntity
import com.talrera.bean.ShopListEntity
import com.talrera.compose.bean.BaseEntity
import com.talrera.module.app.App
import com.talrera.module.base.BaseCallBack
import com.talrera.module.base.BaseViewModel
import com.talrera.net.NetCallback

class MainModule : BaseViewModel() {

    /**
     * 获取门店列表
     */
    val shopListLiveData: MutableLiveData<BaseEntity<ShopListEntity>> = MutableLiveData()

    /**
     * 获取轮播图列表
     */
    val bannerListLiveData: MutableLiveData<BaseEntity<BannerListEntity>> = MutableLiveData()

    /**
     * 查询门店
     */
    val searchShopListLiveData: MutableLiveData<BaseEntity<ShopListEntity>> = MutableLiveData()

    /**
     * 获取收藏门店
     */
    val collectionShopListLiveData: MutableLiveData<BaseEntity<ShopListEntity>> = MutableLiveData()

    /**
     * 获取门店详情
     */
    val shopDetailInfoLiveData: MutableLiveData<BaseEntity<ShopDetailInfoEntity>> = MutableLiveData()

    /**
     * 打卡
     */
    val punchLiveData: MutableLiveData<BaseEntity<*>> = MutableLiveData()

    /**
     * 收藏
     */
    val collectLiveData: MutableLiveData<BaseEntity<*>> = MutableLiveData()

    /**
     * Tag list filled by getLabelList.
     */
    val labelLiveData: MutableLiveData<BaseEntity<List<LabelEntity>>> = MutableLiveData()

    /**
     * Collecting calls punchOrCollect with 1 as its second argument, where Punch passes 0. cancel
     * is forwarded unchanged, and score defaults to 0 so callers may omit it.
     */
    fun Collect(shopId: Int, cancel: Int, score: Int = 0) {
        val call = App.retrofit.create(IMainModule::class.java).punchOrCollect(shopId, 1, score, cancel)
        call.enqueue(NetCallback(object : BaseCallBack<BaseEntity<*>> {
            override fun onResult(result: BaseEntity<*>?, code: Int) {
                // LiveData.value may only be set on the main thread, so this relies on NetCallback
                // delivering onResult there; the same holds for every setter below.
                collectLiveData.value = result
            }
        }))
    }

    /**
     * Same endpoint with 0 as the second argument and cancel fixed at 0. Results go to
     * punchLiveData, kept apart from collectLiveData so observers of one do not react to the
     * other.
     */
    fun Punch(shopId: Int, score: Int) {
        val call = App.retrofit.create(IMainModule::class.java).punchOrCollect(shopId, 0, score,0)
        call.enqueue(NetCallback(object : BaseCallBack<BaseEntity<*>> {
            override fun onResult(result: BaseEntity<*>?, code: Int) {
                punchLiveData.value = result
            }
        }))
    }

    fun getBannerList(position: String) {
        val call = App.retrofit.create(IMainModule::class.java).getBannerList(position)
        call.enqueue(NetCallback(object : BaseCallBack<BaseEntity<BannerListEntity>> {
            override fun onResult(result: BaseEntity<BannerListEntity>?, code: Int) {
                bannerListLiveData.value = result
            }
        }))
    }

    /**
     * Arguments are forwarded in order. getSearchShopList takes indexDesc before button, the
     * reverse of this method's order.
     */
    fun getCollectionShopList(pageNo: Int, pageSize: Int, button: Int, indexDesc: String) {
        val call = App.retrofit.create(IMainModule::class.java).getCollectionShopList(pageNo, pageSize, button, indexDesc)
        call.enqueue(NetCallback(object : BaseCallBack<BaseEntity<ShopListEntity>> {
            override fun onResult(result: BaseEntity<ShopListEntity>?, code: Int) {
                collectionShopListLiveData.value = result
            }
        }))
    }

    /**
     * Takes no arguments; the list arrives wrapped in BaseEntity.
     */
    fun getLabelList() {
        val call = App.retrofit.create(IMainModule::class.java).getLabelList()
        call.enqueue(NetCallback(object : BaseCallBack<BaseEntity<List<LabelEntity>>> {
            override fun onResult(result: BaseEntity<List<LabelEntity>>?, code: Int) {
                labelLiveData.value = result
            }
        }))
    }

    /**
     * Search results get their own LiveData, so a search never replaces the data behind
     * shopListLiveData.
     */
    fun getSearchShopList(pageNo: Int, pageSize: Int,indexDesc: String, button: Int) {
        val call = App.retrofit.create(IMainModule::class.java).getSearchShopList(pageNo, pageSize, indexDesc, button)
        call.enqueue(NetCallback(object : BaseCallBack<BaseEntity<ShopListEntity>> {
            override fun onResult(result: BaseEntity<ShopListEntity>?, code: Int) {
                searchShopListLiveData.value = result
            }
        }))
    }

    /**
     * Only the latest detail is kept; calling again for another shopId replaces it when that
     * response arrives.
     */
    fun getShopDetail(shopId: Int) {
        val call = App.retrofit.create(IMainModule::class.java).getShopDetailInfo(shopId)
        call.enqueue(NetCallback(object : BaseCallBack<BaseEntity<ShopDetailInfoEntity>> {
            override fun onResult(result: BaseEntity<ShopDetailInfoEntity>?, code: Int) {
                shopDetailInfoLiveData.value = result
            }
        }))
    }

    /**
     * 获取门店列表
     */
    fun getShopList(pageNo: Int, pageSize: Int, sort: Int, button: Int, city: String, area: String,labelId: String) {
        // All seven filters go straight to getShopList. With paging by pageNo and pageSize,
        // shopListLiveData holds only the most recent page received.
        val call = App.retrofit.create(IMainModule::class.java).getShopList(pageNo,pageSize, sort, button, city, area,labelId)
        call.enqueue(NetCallback(object : BaseCallBack<BaseEntity<ShopListEntity>> {
            override fun onResult(result: BaseEntity<ShopListEntity>?, code: Int) {
                shopListLiveData.value = result
            }
        }))
    }
}
