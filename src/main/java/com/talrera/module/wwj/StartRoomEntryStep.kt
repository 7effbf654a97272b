/*
 * Chains two fragment steps: showGuide(finished) only runs from reqPlayType's callback, after the
 * play type request answers.
 */
package com.talrera.module.wwj

/**
 * 文件名称 com.talrera.module.wwj.StartRoomEntryStep
 *
 */
internal class StartRoomEntryStep(

    private val fragment: WaWaFragmentV2,
    private val finished: () -> Unit,
) : () -> Unit {

    override fun invoke() {
        fragment.reqPlayType {
            fragment.showGuide(finished)
        }
    }
}
