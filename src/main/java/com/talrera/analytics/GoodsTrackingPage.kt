/*
 * Measures how long goods views in a page stay on screen and sends batched exposure and click
 * events through GoodsAnalytics. Lifecycle events, view-tree listeners and scroll callbacks all
 * end in invalidate(), which queues one delayed checkVisible() pass. That pass walks the view
 * tree, keeps timed candidates for bound views that are visible enough, and records an exposure
 * once a candidate outlasts its threshold. Exposures are deduplicated per display in seen, batched
 * in pending, and flushed after a delay, at 20 ids, when scrolling stops, or before a click is
 * sent. Identity changes and suspensions bump generation, which discards batches and makes older
 * click tickets invalid.
 */
package com.talrera.analytics

import android.graphics.Rect
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.HorizontalScrollView
import android.widget.ScrollView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.dravitor.wheretogo.R
import com.google.android.material.appbar.AppBarLayout

/**
 * One tracker per page root; it stores itself as a tag on root and registers with GoodsAnalytics
 * until close().
 */
class GoodsTrackingPage(
    internal val activity: FragmentActivity,
    private val root: View,
    private val owner: LifecycleOwner,
    private val gate: Gate
) {
    /**
     * Veto hook: the page-wide gate blocks all exposures, and a Gate tagged on any view prunes
     * that view's whole subtree from the walk.
     */
    fun interface Gate { fun allowed(): Boolean }

    /**
     * Exposure thresholds: 500 ms while still, 1000 ms while scrolling; scroll motion counts as
     * ongoing for 150 ms after the last offset change.
     */
    private companion object {
        const val STILL_EXPOSURE_MS = 500L
        const val SCROLL_EXPOSURE_MS = 1_000L
        const val QUICK_CLICK_MS = 500L
        const val SCROLL_IDLE_MS = 150L
    }

    /**
     * since is the elapsed-realtime instant the view was first seen qualifying with this exact
     * binding.
     */
    private data class Candidate(val binding: GoodsAnalytics.Binding, val since: Long)
    private data class ScrollPosition(val x: Int, val y: Int)

    private val handler = GoodsAnalytics.main
    /**
     * Goods ids already recorded in the current display; cleared when a display starts or the
     * identity changes.
     */
    private val seen = HashSet<String>()
    private val candidates = HashMap<View, Candidate>()
    /**
     * Ids waiting for the next batch, kept in insertion order for the enqueued list.
     */
    private val pending = LinkedHashSet<String>()
    private val recyclers = LinkedHashSet<RecyclerView>()
    private val scrollViews = HashMap<View, ScrollPosition>()
    private val appBars = HashMap<AppBarLayout, Int>()
    private var identity: GoodsAnalytics.Identity? = null
    private var pendingSnapshot: GoodsAnalytics.Snapshot? = null
    /**
     * Bumped on each suspension or identity change so click tickets from an earlier state are
     * rejected.
     */
    private var generation = 0L
    private var requestedVisible = true
    private var observing = false
    private var closed = false
    private var shown = false
    private var appearedAt = 0L
    private var checkPending = false
    private var scrollMotionUntil = 0L
    /**
     * Set when a downward scroll happens after the page appears; it stops the quick-click exposure
     * in confirmClick.
     */
    private var userScrolledDown = false
    private var downY = 0f
    private var draggingUp = false
    internal var scrolling = false; private set

    /**
     * Clears checkPending first so invalidate() calls made during the check can queue another
     * pass.
     */
    private val checkTask = Runnable {
        checkPending = false
        checkVisible()
    }
    private val deadlineTask = Runnable { checkVisible() }
    private val batchTask = Runnable { flush() }
    private val scrollIdleTask = Runnable { updateScrolling() }
    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener { invalidate() }
    /**
     * Compares each tracked scroll view's offset with the last stored one; any change marks scroll
     * motion, and every callback queues a check.
     */
    private val scrollListener = ViewTreeObserver.OnScrollChangedListener {
        var moved = false
        for (view in scrollViews.keys.toList()) {
            val next = ScrollPosition(view.scrollX, view.scrollY)
            val previous = scrollViews.put(view, next) ?: next
            // A rising scrollY while the finger drags upward means the user is scrolling the
            // content down.
            if (draggingUp && next.y > previous.y) userScrolledDown = true
            moved = moved || next != previous
        }
        if (moved) noteScrollMotion()
        invalidate()
    }
    private val focusListener = ViewTreeObserver.OnWindowFocusChangeListener { collectionChanged() }
    /**
     * The first callback for a layout only stores its offset; later changes count as motion.
     */
    private val appBarListener = AppBarLayout.OnOffsetChangedListener { layout, offset ->
        val previous = appBars.put(layout, offset)
        if (previous != null && previous != offset) {
            // A smaller (more negative) offset means the app bar is collapsing, that is, the
            // content is moving down.
            if (draggingUp && offset < previous) userScrolledDown = true
            noteScrollMotion()
            invalidate()
        }
    }
    private val recyclerListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) = updateScrolling()
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            if (dy > 0 && recyclerView.scrollState != RecyclerView.SCROLL_STATE_IDLE) userScrolledDown = true
            // Movement while idle (for example a programmatic scroll) opens the timed motion
            // window; non-idle movement is already covered by scrollState in updateScrolling().
            if ((dx != 0 || dy != 0) && recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) noteScrollMotion()
            invalidate()
        }
    }
    /**
     * Resume restarts observation and rechecks the identity, pause suspends collection, and
     * destroy releases everything.
     */
    private val lifecycleObserver = LifecycleEventObserver { _, event ->
        when (event) {
            Lifecycle.Event.ON_RESUME -> { startObserving(); environmentChanged() }
            Lifecycle.Event.ON_PAUSE -> suspendCollection()
            Lifecycle.Event.ON_DESTROY -> close()
            else -> {}
        }
    }

    init {
        root.setTag(R.id.nh, this)
        owner.lifecycle.addObserver(lifecycleObserver)
        GoodsAnalytics.register(this)
        // startObserving() ignores repeat calls, so starting here while already resumed is
        // harmless.
        if (owner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) startObserving()
    }

    /** Tracks goods views that are at least half visible and records those that stay visible long enough. */
    private fun checkVisible() {
        if (closed || !observing) return
        environmentChanged()
        handler.removeCallbacks(checkTask)
        checkPending = false
        // Each early return drops every candidate, so any interruption restarts the timers from
        // zero.
        if (!pageVisible()) return resetCandidates()
        startDisplayIfNeeded()
        if (identity == null || !gate.allowed() || !root.hasWindowFocus() ||
            GoodsAnalytics.isLoading(activity)
        ) return resetCandidates()
        if (hasDialog(activity.supportFragmentManager)) return resetCandidates()

        val viewport = Rect()
        root.getWindowVisibleDisplayFrame(viewport)
        val rootLocation = IntArray(2)
        root.rootView.getLocationOnScreen(rootLocation)
        val pageScreen = Rect()
        // Viewport becomes the window's visible frame clipped to the page root, in screen
        // coordinates.
        if (!screenRect(rootLocation, root, pageScreen) || !viewport.intersect(pageScreen))
            return resetCandidates()
        // Rects of these views, when shown and not transparent, are subtracted from each goods
        // view's visible area.
        val occlusions = listOf(R.id.a_b, R.id.a2b, R.id.ee).mapNotNull { id ->
            activity.findViewById<View>(id)?.takeIf { it.isShown && it.alpha > 0f }?.let { view ->
                Rect().takeIf { screenRect(rootLocation, view, it) }
            }
        }
        val discovered = LinkedHashMap<View, GoodsAnalytics.Binding>()
        val foundRecyclers = LinkedHashSet<RecyclerView>()
        val foundScrolls = HashSet<View>()
        val foundAppBars = HashSet<AppBarLayout>()
        visitTree(foundAppBars, viewport, occlusions, discovered, foundRecyclers, foundScrolls, rootLocation, root)

        // Listeners move with the walk: views no longer found lose them and newly found ones gain
        // them.
        for (recycler in recyclers - foundRecyclers) recycler.removeOnScrollListener(recyclerListener)
        for (recycler in foundRecyclers - recyclers) recycler.addOnScrollListener(recyclerListener)
        recyclers.clear(); recyclers.addAll(foundRecyclers)
        scrollViews.keys.retainAll(foundScrolls)
        for (view in foundScrolls) if (!scrollViews.containsKey(view)) scrollViews[view] = ScrollPosition(view.scrollX, view.scrollY)
        for (layout in appBars.keys - foundAppBars) layout.removeOnOffsetChangedListener(appBarListener)
        appBars.keys.retainAll(foundAppBars)
        // A new app bar is seeded with its top so that its first offset callback has something to
        // compare against.
        for (layout in foundAppBars - appBars.keys) { appBars[layout] = layout.top; layout.addOnOffsetChangedListener(appBarListener) }
        updateScrolling()

        val now = SystemClock.elapsedRealtime()
        // The threshold is picked at check time, so a candidate that started while still needs
        // 1000 ms if the page is scrolling now.
        val threshold = if (scrolling) SCROLL_EXPOSURE_MS else STILL_EXPOSURE_MS
        candidates.keys.retainAll(discovered.keys)
        for ((view, binding) in discovered) {
            val existing = candidates[view]
            // A rebound view restarts its timer. Example: since 1000 ms, still, now 1500 ms: 1500
            // − 1000 ≥ 500, so the exposure is recorded.
            if (existing == null || existing.binding !== binding) candidates[view] = Candidate(binding, now)
            else if (now - existing.since >= threshold) {
                recordExposure(binding.goodsId); candidates.remove(view)
            }
        }
        // Drops candidates whose goods id was just recorded through another view with the same id.
        candidates.entries.removeAll { it.value.binding.goodsId in seen }
        handler.removeCallbacks(deadlineTask)
        // Wakes at the earliest deadline, at least 1 ms away; a candidate with since 1000 and
        // threshold 500, checked at 1200, schedules a check 300 ms later.
        candidates.values.minOfOrNull { it.since + threshold }
            ?.let { handler.postDelayed(deadlineTask, (it - now).coerceAtLeast(1L)) }
    }

    /**
     * Converts the view's visible part to screen coordinates by adding the root view's screen
     * offset; returns false if nothing of it is visible.
     */
    private fun screenRect(rootLocation: IntArray, view: View, target: Rect): Boolean {
        if (!view.getGlobalVisibleRect(target)) return false
        target.offset(rootLocation[0], rootLocation[1]); return true
    }

    private fun visitTree(
        appBars: HashSet<AppBarLayout>, viewport: Rect, occlusions: List<Rect>,
        out: LinkedHashMap<View, GoodsAnalytics.Binding>, recyclers: LinkedHashSet<RecyclerView>,
        scrollViews: HashSet<View>, rootLocation: IntArray, view: View
    ) {
        // Hidden or fully transparent views are skipped along with their subtree.
        if (!view.isShown || view.alpha <= 0f) return
        if ((view.getTag(R.id.ni) as? Gate)?.allowed() == false) return
        if (view is AppBarLayout) appBars.add(view)
        val screen = Rect(); if (!screenRect(rootLocation, view, screen)) return; if (!screen.intersect(viewport)) return
        (view.getTag(R.id.ng) as? GoodsAnalytics.Binding)?.let { binding ->
            val totalArea = view.width.toLong() * view.height
            // The area must be at least half the view's full size. A 100×200 view needs 10,000
            // uncovered on-screen pixels.
            if (binding.goodsId !in seen && visibleArea(screen, occlusions) >= totalArea * 0.5)
                out[view] = binding
            // Bound goods views end the descent, so bindings nested inside them are never
            // collected.
            return
        }
        if (view is RecyclerView) recyclers.add(view)
        if (view is NestedScrollView || view is ScrollView ||
            view is HorizontalScrollView ||
            (view is ViewPager && view.id == R.id.air)) scrollViews.add(view)
        if (view is ViewGroup) for (i in 0 until view.childCount)
            visitTree(appBars, viewport, occlusions, out, recyclers, scrollViews, rootLocation, view.getChildAt(i))
    }

    private fun recordExposure(goodsId: String) {
        // An id already in seen is ignored; the first new id in an empty batch captures the
        // snapshot and starts the 750 ms timer.
        if (!seen.add(goodsId)) return
        if (pending.isEmpty()) {
            pendingSnapshot = identity?.let(GoodsAnalytics::snapshot)
            handler.postDelayed(batchTask, 750L)
        }
        pending.add(goodsId)
        if (pending.size >= 20) flush()
    }

    private fun flush() {
        handler.removeCallbacks(batchTask)
        val currentIdentity = GoodsAnalytics.identity()
        // The batch is sent only if the identity is unchanged since it was built; otherwise it is
        // discarded.
        if (currentIdentity != null && currentIdentity == identity && pending.isNotEmpty()) {
            pendingSnapshot?.let { GoodsAnalytics.enqueue(it, "HomeGoodsExposure", pending.toList()) }
        }
        pending.clear(); pendingSnapshot = null
    }

    /**
     * Searches child fragment managers of added fragments recursively for any showing
     * DialogFragment.
     */
    private fun hasDialog(manager: FragmentManager): Boolean =
        manager.fragments.any {
            (it is DialogFragment && it.dialog?.isShowing == true) || (it.isAdded && hasDialog(it.childFragmentManager))
        }

    /**
     * Each call pushes the end of motion 150 ms forward and reschedules the idle check for that
     * moment.
     */
    private fun noteScrollMotion() {
        scrollMotionUntil = SystemClock.elapsedRealtime() + SCROLL_IDLE_MS
        handler.removeCallbacks(scrollIdleTask)
        handler.postDelayed(scrollIdleTask, SCROLL_IDLE_MS)
        updateScrolling()
    }

    private fun pageVisible(): Boolean =
        requestedVisible && GoodsAnalytics.isCurrent(activity) && root.isShown &&
                owner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)

    /**
     * Also cancels any queued check, so callers that still want one must call invalidate()
     * afterwards.
     */
    private fun resetCandidates() {
        candidates.clear(); handler.removeCallbacks(deadlineTask)
        handler.removeCallbacks(checkTask); checkPending = false
    }

    /**
     * Runs once per display: it marks the appearance time and clears seen and the scroll-down flag
     * until leave() resets shown.
     */
    private fun startDisplayIfNeeded() {
        if (shown) return
        shown = true
        appearedAt = SystemClock.elapsedRealtime()
        seen.clear()
        userScrolledDown = false
    }

    private fun startObserving() {
        if (closed || observing || !requestedVisible) return
        startDisplayIfNeeded()
        observing = true
        root.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        root.viewTreeObserver.addOnScrollChangedListener(scrollListener)
        root.viewTreeObserver.addOnWindowFocusChangeListener(focusListener)
        invalidate()
    }

    private fun stopObserving() {
        // Removing listeners from a ViewTreeObserver that is no longer alive throws, so that step
        // is skipped; the local state is cleared regardless.
        if (observing && root.viewTreeObserver.isAlive) {
            root.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
            root.viewTreeObserver.removeOnScrollChangedListener(scrollListener)
            root.viewTreeObserver.removeOnWindowFocusChangeListener(focusListener)
        }
        observing = false
        recyclers.forEach { it.removeOnScrollListener(recyclerListener) }
        recyclers.clear()
        scrollViews.clear()
        appBars.keys.forEach { it.removeOnOffsetChangedListener(appBarListener) }
        appBars.clear()
        handler.removeCallbacks(scrollIdleTask)
        scrollMotionUntil = 0L
        updateScrolling()
    }

    /**
     * Scrolling means a motion window is still open or a tracked RecyclerView is not idle; it is
     * always false while not observing.
     */
    private fun updateScrolling() {
        val state = observing && (SystemClock.elapsedRealtime() < scrollMotionUntil ||
                recyclers.any { it.scrollState != RecyclerView.SCROLL_STATE_IDLE })
        if (scrolling == state) return
        scrolling = state
        GoodsAnalytics.scrollStateChanged()
        // Stopping flushes pending exposures at once instead of waiting for the batch timer.
        if (!scrolling) flush()
        invalidate()
    }

    /** Area of [target] left after cutting out every occluding rect. */
    private fun visibleArea(target: Rect, occlusions: List<Rect>): Long {
        // Example: target (0,0,100,100) under cover (0,0,100,40) leaves only (0,40,100,100), which
        // has an area of 6000.
        var pieces = listOf(target)
        for (cover in occlusions) {
            pieces = pieces.flatMap { piece ->
                val hit = Rect(piece)
                // The four strips (above, below, left and right of the overlap) do not overlap, so
                // their areas sum without double counting.
                if (!hit.intersect(cover)) listOf(piece) else listOf(
                    Rect(piece.left, piece.top, piece.right, hit.top),
                    Rect(piece.left, hit.bottom, piece.right, piece.bottom),
                    Rect(piece.left, hit.top, hit.left, hit.bottom),
                    Rect(hit.right, hit.top, piece.right, hit.bottom)
                ).filterNot { it.isEmpty }
            }
        }
        return pieces.sumOf { it.width().toLong() * it.height() }
    }

    /**
     * A changed identity discards the unsent batch, seen ids and candidates, and restarts the
     * appearance time.
     */
    internal fun environmentChanged() {
        val latest = GoodsAnalytics.identity()
        if (latest != identity) {
            generation++; identity = latest
            pendingSnapshot = null
            pending.clear(); handler.removeCallbacks(batchTask); seen.clear()
            resetCandidates(); appearedAt = SystemClock.elapsedRealtime(); userScrolledDown = false
        }
        invalidate()
    }

    /**
     * Returns null for an invalid id, no identity or a hidden page; the ticket records the current
     * identity and generation.
     */
    internal fun beginClick(rawId: String?): GoodsClickTicket? {
        environmentChanged()
        val id = GoodsAnalytics.validId(rawId) ?: return null
        val currentIdentity = identity ?: return null
        if (!pageVisible()) return null
        startDisplayIfNeeded()
        return GoodsClickTicket(this, id, currentIdentity, generation)
    }

    internal fun confirmClick(ticket: GoodsClickTicket) {
        environmentChanged()
        val now = SystemClock.elapsedRealtime()
        if (closed || !pageVisible() || ticket.generation != generation ||
            ticket.identity != identity || now - ticket.createdAt > 1_500L) return
        // A click within 500 ms of the appearance, with no downward scroll, also records the
        // item's exposure; the flush sends it before the click.
        if (now - appearedAt < QUICK_CLICK_MS && !userScrolledDown) recordExposure(ticket.goodsId)
        flush()
        GoodsAnalytics.enqueue(GoodsAnalytics.snapshot(ticket.identity), "HomeGoodsClick", listOf(ticket.goodsId))
    }

    internal fun onTouch(event: MotionEvent) {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> { downY = event.y; draggingUp = false }
            // draggingUp becomes true once the finger has moved up by more than the touch slop
            // since ACTION_DOWN.
            MotionEvent.ACTION_MOVE -> draggingUp = downY - event.y > ViewConfiguration.get(activity).scaledTouchSlop
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> draggingUp = false
        }
    }

    /**
     * Hiding ends the display; showing restarts observation only while the owner is resumed.
     */
    fun visibilityChanged(visible: Boolean) {
        requestedVisible = visible
        if (!visible) {
            leave()
            stopObserving()
        } else if (owner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) startObserving()
    }

    fun collectionChanged() { resetCandidates(); invalidate() }
    /**
     * Coalesces bursts of calls into a single check 32 ms later.
     */
    fun invalidate() {
        if (!closed && observing && !checkPending) {
            checkPending = true
            handler.postDelayed(checkTask, 32L)
        }
    }
    internal fun suspendCollection() {
        // Bumping generation here invalidates click tickets issued before the suspension.
        generation++; resetCandidates(); flush(); stopObserving(); draggingUp = false
    }
    /**
     * Resetting shown makes the next start a new display with a fresh appearance time.
     */
    internal fun leave() { suspendCollection(); shown = false; seen.clear() }

    fun close() {
        // close() runs only once; later calls return immediately.
        if (closed) return; leave(); closed = true; handler.removeCallbacks(batchTask)
        owner.lifecycle.removeObserver(lifecycleObserver)
        root.setTag(R.id.nh, null)
        GoodsAnalytics.unregister(this)
    }
}
