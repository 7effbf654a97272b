/*
 * Works out the guaranteed-progress text shown for a room. In low-guarantee mode with an in-range
 * config and tip type 0, a user who is not playing sees the value frozen at the moment retention
 * began. That value stays until a deadline and then drops to 0. The deadline is measured from room
 * entry or from leaving the machine. Callers are expected to call enter on entry, started and
 * offMachine as play changes, and display on each refresh. remainingMillis gives the countdown.
 */
package com.talrera.module.wwj

import com.talrera.bean.Data
import com.talrera.bean.other.EnterRoomInfo

class RoomGuaranteeProgress {
    private var entry: EnterRoomInfo.RoomInfo? = null
    private var offMachineAt: Long? = null
    private var deadline = 0L
    private var idleCurrent = 0
    private var playing = false
    private var retaining = false
    private var entryAt = 0L

    fun enter(room: EnterRoomInfo.RoomInfo, ownPlaying: Boolean, now: Long) {
        // This is an identity check. An equal but different object still resets all state.
        if (entry === room) return
        clear()
        entry = room
        entryAt = now
        playing = ownPlaying
    }

    fun offMachine(now: Long) {
        // Only a change away from playing records the off-machine time.
        if (!playing) return
        playing = false
        offMachineAt = now
        retaining = false
        deadline = 0L
    }

    fun clear() {
        entry = null
        entryAt = 0L
        offMachineAt = null
        playing = false
        retaining = false
        idleCurrent = 0
        deadline = 0L
    }

    fun started() {
        playing = true
        offMachineAt = null
        deadline = 0L
        idleCurrent = 0
    }

    fun remainingMillis(now: Long) = (deadline - now).coerceAtLeast(0L)

    fun display(room: EnterRoomInfo.RoomInfo, switches: Data.SwitchData?, known: Boolean, now: Long): String {
        val total = room.totalTradingValue.coerceAtLeast(0)
        // Clamped values: total 100 with current 130 gives 100. A negative total gives 0.
        val value = room.currentTradingValue.coerceIn(0, total)
        // Low mode applies only when the position string contains the character '2'.
        val low = room.guaranteedDisplayPosition?.contains('2') == true
        // Resetting here means returning to low mode counts as a fresh change of retain, so the
        // deadline is computed again.
        if (total == 0 || !low) {
            retaining = false
            idleCurrent = 0
            deadline = 0L
            offMachineAt = null
            return if (known) value.toString() else "?"
        }

        val config = switches?.guaranteedConfig
        val start = config?.lowGuaranteedWinRangeStart
        val end = config?.lowGuaranteedWinRangeEnd
        // total must lie within start..end. For example, start 50, end 200 and total 100 is in
        // range.
        val inRange = start != null && end != null && start >= 0 &&
            end >= start && start <= total && total <= end
        val retain = inRange && config?.lowGuaranteedWinTipType == 0

        // State is recomputed only when retain changes, so the frozen value and deadline are not
        // reset on every refresh.
        if (retain != retaining) {
            retaining = retain
            idleCurrent = 0
            deadline = 0L
            if (retain && !playing) {
                // left is in seconds. Before leaving the machine it uses tradingLeftTime from
                // entryAt; after, tradingValidTime from offMachineAt. For example, entryAt
                // 1_000_000 and left 30 give a deadline of 1_030_000. The cap keeps base plus the
                // product within Long.MAX_VALUE.
                val left = if (offMachineAt == null) room.tradingLeftTime else room.tradingValidTime
                val base = offMachineAt ?: entryAt
                if (left > 0L) {
                    idleCurrent = value
                    deadline = base + left.coerceAtMost((Long.MAX_VALUE - base) / 1000L) * 1000L
                }
            }
        }
        if (deadline > 0L && now >= deadline) {
            idleCurrent = 0
            deadline = 0L
        }

        // Playing shows the live value. Idle retention shows the frozen value capped at total,
        // which is 0 once the deadline passes.
        return when {
            retain && playing -> value.toString()
            retain -> idleCurrent.coerceAtMost(total).toString()
            known -> value.toString()
            else -> "?"
        }
    }
}
