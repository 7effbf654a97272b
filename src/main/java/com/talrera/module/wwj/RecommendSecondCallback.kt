/*
 * Second step of the recommendation chain: it adds these dolls to the shared set and hands the
 * combined list to the fragment's adapter.
 */
package com.talrera.module.wwj

import com.talrera.bean.MainDolls
import com.talrera.bean.other.RecommendInfo
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.net.Tcallback

class RecommendSecondCallback(private val all: LinkedHashSet<MainDolls>, private val fragment: WaWaFragmentV2) : Tcallback<BaseEntity<RecommendInfo>>() {

    override fun onCallback(second: BaseEntity<RecommendInfo>?, secondCode: Int) {
        if (secondCode > 0) {
            second?.data?.list?.let { all.addAll(it) }
        }

        // Runs on failure too, showing whatever the set already holds.
        fragment.recommendAdapter?.setNewData(all.toMutableList())
    }

}
