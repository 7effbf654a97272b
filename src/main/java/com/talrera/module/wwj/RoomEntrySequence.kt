/*
 * Runs an ordered chain of screens: an animation, then a guide, then any number of dialogs. Each
 * step gets a completion callback, and the next step starts only after that callback runs and
 * canPresent returns true. When canPresent is false, the chain pauses until resume is called
 * again. Each cancel or start bumps generation, which makes late callbacks and older enqueue
 * tokens ineffective.
 */
package com.talrera.module.wwj

import java.util.ArrayDeque

class RoomEntrySequence(private val canPresent: () -> Boolean) {
    enum class Phase { IDLE, ANIMATION, GUIDE, DIALOGS, FINISHED }

    var phase = Phase.IDLE
        private set

    var generation = 0L
        private set

    private var valid = false
    private val steps = ArrayDeque<Step>()
    private var presenting = false

    val isRunning: Boolean
        get() = presenting || steps.isNotEmpty()

    fun start(
        animation: (() -> Unit) -> Unit,
        guide: (() -> Unit) -> Unit,
        dialogs: List<((() -> Unit) -> Unit)>,
    ) {
        // Cancelling first means callbacks from the previous run fail isCurrent. For example,
        // generation goes from 3 to 4.
        cancel()
        valid = true
        steps += Step(Phase.ANIMATION, animation)
        steps += Step(Phase.GUIDE, guide)
        dialogs.forEach { steps += Step(Phase.DIALOGS, it) }
        resume()
    }

    fun cancel() {
        generation++
        valid = false
        steps.clear()
        presenting = false
        phase = Phase.IDLE
    }

    fun resume() {
        if (!valid || presenting || !canPresent()) return

        // An empty queue marks FINISHED but leaves valid true. enqueueDialog with the current
        // token can therefore start presenting again.
        val step = steps.pollFirst() ?: run {
            phase = Phase.FINISHED
            return
        }
        val current = generation
        phase = step.phase
        presenting = true
        // completed ignores a second call of the same callback. isCurrent drops callbacks that
        // arrive after a cancel or restart.
        var completed = false
        step.present {
            if (!completed && isCurrent(current)) {
                completed = true
                presenting = false
                resume()
            }
        }
    }

    fun enqueueDialog(token: Long, present: (() -> Unit) -> Unit) {
        // The token is a generation value read during the run. After cancel or start it no longer
        // matches, and the dialog is discarded.
        if (!isCurrent(token)) return
        steps += Step(Phase.DIALOGS, present)
        resume()
    }

    fun isCurrent(token: Long) = valid && generation == token

    private data class Step(val phase: Phase, val present: (() -> Unit) -> Unit)
}
