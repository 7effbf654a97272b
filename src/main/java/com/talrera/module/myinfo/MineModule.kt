/*
 * ViewModel that sends profile-related Retrofit requests through an IMineModule service and
 * publishes each response into its own MutableLiveData for the view to observe. Each method builds
 * a fresh service, enqueues the call, and wraps a BaseCallBack in NetCallback. The callback writes
 * the result straight into the matching LiveData and ignores the code argument. A null result is
 * stored as null, so observers must tolerate null values.
 */
package com.talrera.module.myinfo

import androidx.lifecycle.MutableLiveData
import com.talrera.bean.PunchListEntity
import com.talrera.bean.UserInfoEntity
import com.talrera.compose.bean.BaseEntity
import com.talrera.module.app.App
import com.talrera.module.base.BaseCallBack
import com.talrera.module.base.BaseViewModel
import com.talrera.net.NetCallback

/**
 * 我的模块(中间层): 连接视图层和数据层
 */
class MineModule : BaseViewModel() {

    /**
     * 打卡列表
     */
    val punchListLiveData = MutableLiveData<BaseEntity<PunchListEntity>>()

    /**
     * 获取打卡列表
     * @param pageNo Int
     * @param pageSize Int
     */
    fun getPunchList(pageNo: Int, pageSize: Int) {
        // A new service proxy is created from the shared App.retrofit instance on every call.
        val service = App.retrofit.create(IMineModule::class.java)
        service.getPunchList(
            pageNo, pageSize
        ).enqueue(

            NetCallback(object : BaseCallBack<BaseEntity<PunchListEntity>> {

                override fun onResult(result: BaseEntity<PunchListEntity>?, code: Int) {
                    // Assigning value replaces any earlier page, so the observer always sees only
                    // the newest response.
                    this@MineModule.punchListLiveData.value = result
                }
            })
        )
    }

    /**
     * 我的信息
     */
    val userInfoLiveData = MutableLiveData<BaseEntity<UserInfoEntity>>()

    /**
     * 获取用户信息
     */
    fun getUserInfo() {
        val service = App.retrofit.create(IMineModule::class.java)
        service.getUserInfo().enqueue(

            NetCallback(object : BaseCallBack<BaseEntity<UserInfoEntity>> {

                override fun onResult(result: BaseEntity<UserInfoEntity>?, code: Int) {
                    this@MineModule.userInfoLiveData.value = result
                }
            })
        )
    }

    val logoutLiveData = MutableLiveData<BaseEntity<*>>()

    /**
     * 注销
     */
    fun indefiniteLogout() {
        // Unlike the other requests, this one goes through App.zwwRetrofit. The user id is read
        // from App.myAccount at the moment of the call.
        val service = App.zwwRetrofit.create(IMineModule::class.java)
        service.indefiniteLogout(
            App.myAccount.data.userId
        ).enqueue(

            NetCallback(object : BaseCallBack<BaseEntity<*>> {

                override fun onResult(result: BaseEntity<*>?, code: Int) {
                    this@MineModule.logoutLiveData.value = result
                }
            })
        )
    }

    val joinShopApplyLiveData = MutableLiveData<BaseEntity<*>>()

    /**
     * The four strings are passed to the service in the same order they are received, with no
     * validation here.
     */
    fun joinShopApply(
        shopName: String, addr: String, userName: String, phone: String
    ) {
        val service = App.retrofit.create(IMineModule::class.java)
        service.joinShopApply(
            shopName, addr, userName, phone
        ).enqueue(

            NetCallback(object : BaseCallBack<BaseEntity<*>> {

                override fun onResult(result: BaseEntity<*>?, code: Int) {
                    this@MineModule.joinShopApplyLiveData.value = result
                }
            })
        )
    }
}
