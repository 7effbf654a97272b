/*
 * Stores the play-type result on the fragment, or null on a non-positive code, then runs onReady.
 * A stale token, a detached fragment or a missing view skips both.
 */
package com.talrera.module.wwj

import com.talrera.bean.other.PlayTypeEntity
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.net.Tcallback

class PlayTypeCallback(private val token: Long, private val fragment: WaWaFragmentV2, private val onReady: () -> Unit) : Tcallback<BaseEntity<PlayTypeEntity?>>() {

    override fun onCallback(result: BaseEntity<PlayTypeEntity?>?, code: Int) {
        if ((token != fragment.roomEntrySequence.generation) || !fragment.isAdded || fragment.getViewBinding() == null) return

        fragment.playType = if (code > 0) result?.data else null
        onReady()
    }

}
