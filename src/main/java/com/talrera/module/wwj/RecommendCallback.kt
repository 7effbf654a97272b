/*
 * First step of a two-request chain. It adds this response's dolls to the shared set, then always
 * enqueues requestRecommendDolls(2), even after a failure.
 */
package com.talrera.module.wwj

import com.talrera.bean.MainDolls
import com.talrera.bean.other.RecommendInfo
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.net.Tcallback
import com.talrera.module.app.App
import com.talrera.net.DollService

class RecommendCallback(private val all: LinkedHashSet<MainDolls>, private val fragment: WaWaFragmentV2) : Tcallback<BaseEntity<RecommendInfo>>() {

    override fun onCallback(result: BaseEntity<RecommendInfo>?, code: Int) {
        // LinkedHashSet drops dolls equal to ones already added and keeps insertion order.
        if (code > 0) result?.data?.list?.let { all.addAll(it) }

        val dollService = App.zwwRetrofit.create(DollService::class.java)
        dollService.requestRecommendDolls(2).enqueue(RecommendSecondCallback(all, fragment))
    }

}
