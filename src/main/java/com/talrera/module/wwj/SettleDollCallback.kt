/*
 * Applies a doll-settling result to the room and the clock UI according to callType. Any server
 * message is then toasted, whether the call succeeded or failed.
 */
package com.talrera.module.wwj

import com.talrera.bean.other.EnterRoomInfo
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.net.Tcallback
import com.talrera.compose.util.ToastUtil

class SettleDollCallback(private val callType: Int, private val currentRoom: EnterRoomInfo.RoomInfo, private val fragment: WaWaFragmentV2) : Tcallback<BaseEntity<Any>>() {

    override fun onCallback(result: BaseEntity<Any>?, code: Int) {
        if (code > 0) {
            // Types 1, 3 and 5 refill callLeftTime from callLimitTime and show the put-doll state.
            // Unlisted types change nothing.
            when (callType) {
                1 -> {
                    currentRoom.callLeftTime = currentRoom.callLimitTime
                    fragment.showPutDollType()
                }

                3, 5 -> {
                    currentRoom.callLeftTime = currentRoom.callLimitTime
                    fragment.showPutDollType()
                }

                // Type 2 clears isPutDoll and hides the clock frame.
                2 -> {
                    currentRoom.isPutDoll = 0
                    fragment.hide(fragment.getViewBinding()?.clMain?.clockFrame)
                }
            }
        } else {
            // On failure, only server code 8007 hides the clock frame.
            if (result?.code == 8007) {
                fragment.hide(fragment.getViewBinding()?.clMain?.clockFrame)
            }
        }

        result?.msg?.let { ToastUtil.show(it) }
    }

}
