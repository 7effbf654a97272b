/*
 * Shows a draggable floating button over each resumed activity whose class name lacks the SDK
 * prefix, and opens the bug reporter when it is tapped. install registers this object as the
 * application's activity lifecycle callbacks, and each resume posts attachEntry. attachEntry
 * builds or reuses a full-size overlay in the decor view that holds the main button, a close badge
 * and a collapsed mini button. Position is kept in shared preferences as ratios of the free area,
 * and collapsed state as a flag, so every activity restores the same placement. Dragging moves the
 * button, and on release it snaps to the nearer side edge and saves the new ratios.
 */
package com.talrera.compose.bugtags

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import com.talrera.compose.R
import kotlin.math.abs

object BugtagsFloatingEntry : Application.ActivityLifecycleCallbacks {
    /**
     * Every activity reads the same preferences file, so a drag or collapse in one screen carries
     * over to the next screen that resumes.
     */
    private const val PREFS = "compose_bugtags_debug"
    /**
     * The position is stored as a 0..1 fraction of the free travel range rather than in pixels, so
     * it maps onto overlays of any size.
     */
    private const val KEY_X_RATIO = "floating_x_ratio"
    private const val KEY_Y_RATIO = "floating_y_ratio"
    private const val KEY_COLLAPSED = "floating_collapsed"
    /**
     * These tags let findViewWithTag locate views that were created on an earlier resume, so the
     * views are never built twice.
     */
    private const val OVERLAY_TAG = "bugtags_overlay"
    private const val BUTTON_TAG = "bugtags_floating_entry"
    private const val CLOSE_TAG = "bugtags_floating_close"
    private const val COLLAPSED_TAG = "bugtags_collapsed_entry"
    private const val SDK_ACTIVITY_PREFIX = "com.talrera.bugtags."

    /**
     * Guards the check-and-swap of installedApplication so that concurrent install calls cannot
     * register the callbacks twice.
     */
    private val installLock = Any()
    @Volatile
    private var installedApplication: Application? = null
    @Volatile
    private var openReporter: ((Activity, Runnable) -> Unit)? = null

    fun install(application: Application, onOpenReporter: (Activity, Runnable) -> Unit) {
        // Set outside the lock on every call, so a repeat install with the same application still
        // replaces the reporter callback.
        openReporter = onOpenReporter
        // Register per Application instance, but never install the global entry twice for the same app.
        synchronized(installLock) {
            if (installedApplication === application) return
            // Moves the callbacks from a previously installed application to the new one, so only
            // one application drives the entry at a time.
            installedApplication?.unregisterActivityLifecycleCallbacks(this)
            application.registerActivityLifecycleCallbacks(this)
            installedApplication = application
        }
    }

    override fun onActivityResumed(activity: Activity) {
        // Do not show Bugtags entry on Bugtags SDK screens.
        if (activity.javaClass.name.startsWith(SDK_ACTIVITY_PREFIX)) return

        // Attach on the next frame and check again after a short delay.
        activity.window.decorView.post {
            // attachEntry is idempotent through the view tags, so the delayed second call only
            // reapplies the saved state when the first call already built the entry.
            attachEntry(activity)
            activity.window.decorView.postDelayed({ attachEntry(activity) }, 350L)
        }
    }

    /**
     * The entry is attached only on resume, and the other lifecycle events leave it in place in
     * the activity's decor view.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
    override fun onActivityStarted(activity: Activity) = Unit
    override fun onActivityPaused(activity: Activity) = Unit
    override fun onActivityStopped(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
    override fun onActivityDestroyed(activity: Activity) = Unit

    private fun attachEntry(activity: Activity) {
        // Skips attaching once the activity is finishing or destroyed, which matters because both
        // calls arrive through posted runnables after the resume.
        if (activity.isFinishing || activity.isDestroyed) return
        val content = activity.window.decorView as? ViewGroup ?: return
        // The overlay is reused if it is already present. Otherwise it is added at MATCH_PARENT so
        // its width and height define the area the button may move in.
        val overlay = content.findViewWithTag<FrameLayout>(OVERLAY_TAG)
            ?: FrameLayout(activity).apply {
                tag = OVERLAY_TAG
                isClickable = false
                isFocusable = false
                content.addView(
                    this,
                    ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                )
            }
        val existing = overlay.findViewWithTag<ImageButton>(BUTTON_TAG)
        if (existing != null) {
            // The entry already exists, so only visibility is re-read from prefs, which another
            // activity may have changed since this one was last shown.
            restoreEntryState(activity, overlay, existing)
            return
        }

        // Sizes are converted to pixels here. For example, at density 2.625 the main button is 147
        // px and the margin is 32 px.
        val size = activity.dp(56)
        val collapsedSize = activity.dp(30)
        val closeSize = activity.dp(22)
        val margin = activity.dp(12)
        val prefs = activity.getSharedPreferences(PREFS, Activity.MODE_PRIVATE)
        val button = createMainButton(activity)
        val close = createCloseButton(activity)
        val collapsed = createCollapsedButton(activity)
        // All three views are anchored top-start, so their x and y values act as absolute offsets
        // within the overlay.
        overlay.addView(button, FrameLayout.LayoutParams(size, size, Gravity.TOP or Gravity.START))
        overlay.addView(close, FrameLayout.LayoutParams(closeSize, closeSize, Gravity.TOP or Gravity.START))
        overlay.addView(collapsed, FrameLayout.LayoutParams(collapsedSize, collapsedSize, Gravity.TOP or Gravity.START))

        // Restore the saved position and collapsed state once the overlay has been laid out.
        overlay.post(BugtagsEntryRunnable(overlay, size, margin, button, prefs, close, collapsed, closeSize, collapsedSize))
        // Must run after the three views exist, because every drag step repositions the close and
        // collapsed views together with the button.
        installDrag(activity, overlay, button, close, collapsed, size, closeSize, collapsedSize, margin)
        close.setOnClickListener {
            setCollapsedState(true, prefs, button, close, collapsed)
        }
        collapsed.setOnClickListener {
            setCollapsedState(false, prefs, button, close, collapsed)
        }
        button.setOnClickListener {
            // The button and close badge are hidden while the reporter is open, and restoreEntry
            // makes them visible again only if the activity is still alive.
            button.visibility = View.INVISIBLE
            close.visibility = View.INVISIBLE
            overlay.post {
                val restoreEntry = Runnable {
                    if (!activity.isFinishing && !activity.isDestroyed) {
                        button.visibility = View.VISIBLE
                        close.visibility = View.VISIBLE
                        close.bringToFront()
                    }
                }
                // restoreEntry is handed to the reporter callback, which decides when the entry
                // reappears. With no callback installed, it runs at once.
                openReporter?.invoke(activity, restoreEntry) ?: restoreEntry.run()
            }
        }
    }

    /**
     * Places the entry at its saved position and applies the saved collapsed state; run by
     * BugtagsEntryRunnable once the overlay has been laid out.
     */
    @JvmStatic
    fun placeEntryViews(
        overlay: FrameLayout,
        size: Int,
        margin: Int,
        button: ImageButton,
        prefs: SharedPreferences,
        close: ImageButton,
        collapsed: ImageButton,
        closeSize: Int,
        collapsedSize: Int
    ) {
        // The free range is [margin, maxX], and maxX never drops below margin. With a width of
        // 1080, a size of 147 and a margin of 32, maxX is 901, so the default x ratio of 1 puts
        // the button at 901, the right edge.
        val maxX = (overlay.width - size - margin).coerceAtLeast(margin)
        val maxY = (overlay.height - size - margin).coerceAtLeast(margin)
        button.x = (prefs.getFloat(KEY_X_RATIO, 1f) * (maxX - margin) + margin)
            .coerceIn(margin.toFloat(), maxX.toFloat())
        // With a height of 2000, maxY is 1821, so the default ratio of 0.55 gives 0.55 × 1789 + 32
        // ≈ 1016.
        button.y = (prefs.getFloat(KEY_Y_RATIO, 0.55f) * (maxY - margin) + margin)
            .coerceIn(margin.toFloat(), maxY.toFloat())
        positionAccessoryViews(button, close, collapsed, size, closeSize, collapsedSize)
        // setCollapsedState writes the flag back to prefs even though it was just read from there.
        setCollapsedState(prefs.getBoolean(KEY_COLLAPSED, false), prefs, button, close, collapsed)
    }

    private fun restoreEntryState(activity: Activity, overlay: FrameLayout, button: ImageButton) {
        val prefs = activity.getSharedPreferences(PREFS, Activity.MODE_PRIVATE)
        val collapsed = prefs.getBoolean(KEY_COLLAPSED, false)
        val close = overlay.findViewWithTag<ImageButton>(CLOSE_TAG)
        val collapsedView = overlay.findViewWithTag<ImageButton>(COLLAPSED_TAG)
        // Mirrors setCollapsedState without writing prefs. The safe calls tolerate a missing close
        // or collapsed view.
        button.visibility = if (collapsed) View.INVISIBLE else View.VISIBLE
        close?.visibility = if (collapsed) View.INVISIBLE else View.VISIBLE
        collapsedView?.visibility = if (collapsed) View.VISIBLE else View.INVISIBLE
        if (collapsed) {
            collapsedView?.bringToFront()
        } else {
            button.bringToFront()
            // Brought to front after the button so the close badge, which overlaps the button's
            // corner, draws on top of it.
            close?.bringToFront()
        }
    }

    private fun createMainButton(activity: Activity): ImageButton = ImageButton(activity).apply {
        tag = BUTTON_TAG
        setImageResource(R.drawable.bugtags_floating_mark)
        setColorFilter(Color.WHITE)
        contentDescription = "Bugtags 缺陷上报"
        background = circleBackground(0xFF8057F6.toInt())
        elevation = activity.dp(8).toFloat()
        val p = activity.dp(13)
        setPadding(p, p, p, p)
    }

    private fun createCloseButton(activity: Activity): ImageButton = ImageButton(activity).apply {
        tag = CLOSE_TAG
        setImageResource(R.drawable.bugtags_floating_close)
        contentDescription = "收起 Bugtags 上报入口"
        background = circleBackground(Color.WHITE)
        elevation = activity.dp(10).toFloat()
        val p = activity.dp(5)
        setPadding(p, p, p, p)
    }

    private fun createCollapsedButton(activity: Activity): ImageButton = ImageButton(activity).apply {
        tag = COLLAPSED_TAG
        setImageResource(R.drawable.bugtags_floating_mark)
        setColorFilter(Color.WHITE)
        contentDescription = "展开 Bugtags 上报入口"
        background = circleBackground(0xFF8057F6.toInt())
        elevation = activity.dp(8).toFloat()
        val p = activity.dp(7)
        setPadding(p, p, p, p)
    }

    private fun circleBackground(color: Int): GradientDrawable = GradientDrawable().apply {
        shape = GradientDrawable.OVAL
        setColor(color)
    }

    /**
     * Rounds to the nearest pixel. For example, 56 dp at density 2.625 is 147.5, which truncates
     * to 147.
     */
    private fun Activity.dp(value: Int): Int =
        (value * resources.displayMetrics.density + 0.5f).toInt()

    private fun installDrag(
        activity: Activity,
        parent: FrameLayout,
        button: ImageButton,
        close: ImageButton,
        collapsed: ImageButton,
        size: Int,
        closeSize: Int,
        collapsedSize: Int,
        margin: Int
    ) {
        // Gesture state is captured by the listener and shared across the DOWN, MOVE and UP events
        // of one touch.
        var downRawX = 0f
        var downRawY = 0f
        var downX = 0f
        var downY = 0f
        var dragged = false
        button.setOnTouchListener { _, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    downRawX = event.rawX
                    downRawY = event.rawY
                    downX = button.x
                    downY = button.y
                    dragged = false
                    // Returning true on DOWN is what keeps the MOVE and UP events of the gesture
                    // coming to this listener.
                    true
                }

                MotionEvent.ACTION_MOVE -> {
                    val dx = event.rawX - downRawX
                    val dy = event.rawY - downRawY
                    // Movement over 4 dp on either axis turns the touch into a drag. Smaller
                    // jitter still counts as a tap on release.
                    if (abs(dx) > activity.dp(4) || abs(dy) > activity.dp(4)) dragged = true
                    // The bounds are recomputed on each move, so they follow any change in the
                    // parent's size.
                    val maxX = (parent.width - size - margin).coerceAtLeast(margin).toFloat()
                    val maxY = (parent.height - size - margin).coerceAtLeast(margin).toFloat()
                    button.x = (downX + dx).coerceIn(margin.toFloat(), maxX)
                    button.y = (downY + dy).coerceIn(margin.toFloat(), maxY)
                    positionAccessoryViews(button, close, collapsed, size, closeSize, collapsedSize)
                    true
                }

                MotionEvent.ACTION_UP -> {
                    if (!dragged) {
                        // A tap goes through performClick, which fires the click listener set in
                        // attachEntry because this listener consumes the raw events.
                        button.performClick()
                    } else {
                        settleAndSavePosition(activity, parent, button, close, collapsed, size, closeSize, collapsedSize, margin)
                    }
                    true
                }

                MotionEvent.ACTION_CANCEL -> true
                else -> false
            }
        }
    }

    private fun positionAccessoryViews(
        button: ImageButton,
        close: ImageButton,
        collapsed: ImageButton,
        size: Int,
        closeSize: Int,
        collapsedSize: Int
    ) {
        // Centers the close badge on the button's top-right corner and the collapsed button on the
        // button's center. With a size of 56 and a collapsed size of 30, the collapsed button sits
        // 13 in from each side.
        close.x = button.x + size - closeSize / 2f
        close.y = button.y - closeSize / 2f
        collapsed.x = button.x + (size - collapsedSize) / 2f
        collapsed.y = button.y + (size - collapsedSize) / 2f
    }

    private fun setCollapsedState(
        collapsed: Boolean,
        prefs: SharedPreferences,
        button: ImageButton,
        close: ImageButton,
        collapsedButton: ImageButton
    ) {
        // apply writes asynchronously, but the in-memory value updates at once, so a later
        // restoreEntryState in another activity sees it.
        prefs.edit().putBoolean(KEY_COLLAPSED, collapsed).apply()
        // INVISIBLE rather than GONE keeps the views measured, so the position math still holds
        // while they are hidden.
        button.visibility = if (collapsed) View.INVISIBLE else View.VISIBLE
        close.visibility = if (collapsed) View.INVISIBLE else View.VISIBLE
        collapsedButton.visibility = if (collapsed) View.VISIBLE else View.INVISIBLE
        if (collapsed) {
            collapsedButton.bringToFront()
        } else {
            button.bringToFront()
            close.bringToFront()
        }
    }

    private fun settleAndSavePosition(
        activity: Activity,
        parent: FrameLayout,
        button: ImageButton,
        close: ImageButton,
        collapsed: ImageButton,
        size: Int,
        closeSize: Int,
        collapsedSize: Int,
        margin: Int
    ) {
        val minX = margin.toFloat()
        val maxX = (parent.width - size - margin).coerceAtLeast(margin).toFloat()
        val minY = margin.toFloat()
        val maxY = (parent.height - size - margin).coerceAtLeast(margin).toFloat()
        // Snaps to whichever side edge is nearer by comparing the button's center with the
        // parent's center. The y value keeps its dragged position.
        val targetX = if (button.x + size / 2f < parent.width / 2f) minX else maxX
        button.animate()
            .x(targetX)
            .setDuration(160)
            .withEndAction {
                // The accessories follow only after the animation ends, so they lag behind the
                // button while it slides to the edge.
                positionAccessoryViews(button, close, collapsed, size, closeSize, collapsedSize)
                activity.getSharedPreferences(PREFS, Activity.MODE_PRIVATE).edit()
                    .putFloat(KEY_X_RATIO, ((button.x - minX) / (maxX - minX).coerceAtLeast(1f)).coerceIn(0f, 1f))
                    .putFloat(KEY_Y_RATIO, ((button.y - minY) / (maxY - minY).coerceAtLeast(1f)).coerceIn(0f, 1f))
                    .apply()
            }
            .start()
    }
}
