/*
 * Steps through a tap-through guide, showing one image at a time from one of two three-image lists
 * chosen by the "isFull" argument and advancing on each tap of the root view. After the last
 * image, the fragment removes itself through its parent FragmentManager. Once that removal
 * commits, it runs the callback passed to newInstance. The finished flag and the clearing of the
 * callback keep the callback from running twice.
 */
package com.talrera.module.joystick

import android.os.Bundle
import android.view.View
import com.dravitor.wheretogo.R
import com.talrera.module.base.BaseKotlinFragment
import com.talrera.voicebroadcast.databinding.FrJoystickGuideBinding

class JoystickGuideFragment: BaseKotlinFragment<FrJoystickGuideBinding>() {

    private var currentIndex = 0
    private val guideSmallImages = listOf(R.drawable.rp, R.drawable.rq, R.drawable.rr)
    private val guideFullImages = listOf(R.drawable.rs, R.drawable.rt, R.drawable.ru)
    /**
     * Read lazily from the arguments; requireArguments would throw if none were set, but
     * newInstance always sets them.
     */
    private val isFull by lazy { requireArguments().getBoolean("isFull") }

    /**
     * Assigned only in onViewCreated; the click listener that calls nextGuide is registered after
     * that assignment.
     */
    private lateinit var guideImages: List<Int>

    private var onGuideFinished: (() -> Unit)? = null
    /**
     * Blocks taps that arrive after removal was scheduled, since the transaction commits later.
     */
    private var finished: Boolean = false

    companion object {
        @JvmStatic
        fun newInstance(onGuideFinished: () -> Unit, isFull: Boolean) =
            JoystickGuideFragment().apply {
                arguments = Bundle().apply { putBoolean("isFull", isFull) }
                // Kept in a field, not the Bundle, so a fragment recreated by the system has no
                // callback.
                this.onGuideFinished = onGuideFinished
            }
    }

    private fun nextGuide() {
        if (finished) return
        // With three images, taps at index 0 and 1 show images 1 and 2; the tap at index 2
        // finishes the guide.
        if (currentIndex < guideImages.size - 1) {
            showGuide(++currentIndex)
        } else {
            finished = true
            removeFragment()
        }
    }

    private fun removeFragment() {
        // The callback is copied and the field cleared, so onDestroy or a later call cannot invoke
        // it again; runOnCommit runs it only after the removal is applied.
        val onGuideFinished = onGuideFinished
        this.onGuideFinished = null
        parentFragmentManager.beginTransaction()
            .remove(this)
            .runOnCommit {
                onGuideFinished?.invoke()
            }.commitAllowingStateLoss()
    }

    private fun showGuide(index: Int) {
        // Without a view this is a no-op and the index still advances.
        val binding = viewBinding ?: return
        binding.ivGuide.setImageResource(guideImages[index])
    }

    override fun onDestroy() {
        onGuideFinished = null
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = viewBinding ?: return
        guideImages = if (isFull) {
            guideFullImages
        } else {
            guideSmallImages
        }
        showGuide(currentIndex)

        binding.root.setOnClickListener {
            nextGuide()
        }
    }
}
