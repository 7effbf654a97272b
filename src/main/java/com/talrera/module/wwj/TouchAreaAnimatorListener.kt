/*
 * Disables touchArea while its animation runs and enables it again at the end, so touches are
 * ignored during the animation.
 */
package com.talrera.module.wwj

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/**
 * 触摸区域动画监听器，用于控制动画期间的触摸状态
 *
 */
class TouchAreaAnimatorListener(
    private val touchArea: View
) : AnimatorListenerAdapter() {
    /**
     * A cancelled Animator also reaches onAnimationEnd, so the area is re-enabled on cancel as
     * well.
     */
    override fun onAnimationEnd(animation: Animator) {
        touchArea.isEnabled = true
    }

    override fun onAnimationStart(animation: Animator) {
        touchArea.isEnabled = false
    }
}
