package com.talrera.module.wwj

import com.talrera.bean.FreeRoomInfo
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.net.Tcallback

/**
 * 超过5分钟回调
 *
 */
class OverFiveMinuteCallback(
    private val token: Long,
    private val fragment: WaWaFragmentV2
) : Tcallback<BaseEntity<FreeRoomInfo>>() {
    /**
     * The token is the room-entry generation passed in with the request. A response whose token no
     * longer matches the fragment's current generation is dropped, and a code of zero or below
     * counts as a failure.
     */
    override fun onCallback(result: BaseEntity<FreeRoomInfo>?, code: Int) {
        // 仅在同一次进房、页面仍有效且未开始游戏时弹出推荐
        if (token != fragment.roomEntrySequence.generation ||
            !fragment.isAdded ||
            fragment.viewBinding == null ||
            code <= 0 ||
            fragment.mState.isAtLeast(GameState.GameStatus.PLAY)
        ) return

        if (result == null) return

        // A null result or null data shows nothing.
        val info = result.data ?: return

        // The dialog is shown on the activity's supportFragmentManager with no tag, through the
        // state-loss-allowing path.
        RecommendDialog.newInstance(info).showAllowingLoss(fragment.baseActivity.supportFragmentManager, null)
    }
}
