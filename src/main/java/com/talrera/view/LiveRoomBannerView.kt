/*
 * Shows up to two banner pages, a welfare page and a recharge page, in an AdapterViewFlipper with
 * dot indicators, a close button and a recharge countdown. The items list of page types drives the
 * adapter. Every setter or hide call changes items and refreshes the adapter, then calls
 * updateState, which sets visibility, auto-flipping and the indicator for the new page count. The
 * CountDownTimer writes the remaining seconds into rechargeData and the bound text view, and
 * removes the recharge page when it runs out. Touch overrides claim horizontal drags when there
 * are several pages, and they step the flipper by hand when the finger is released.
 */
package com.talrera.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterViewFlipper
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity

import com.dravitor.wheretogo.R
import com.talrera.bean.AdServiceInnerInfo
import com.talrera.bean.TimeOutEntity
import com.talrera.module.common.LimitTimeLiveRoomDialog
import com.talrera.util.APPUtils
import com.talrera.util.image.ImageUtil

class LiveRoomBannerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var flipper: AdapterViewFlipper
    private val ivClose: ImageView
    private val llIndicator: LinearLayout
    /**
     * Reassigned on every bindRechargeView call, so it points at the most recently bound recharge
     * text view. It is null until that page has been bound once, and ticks before then only update
     * rechargeData.
     */
    private var tvRechargeTime: TextView? = null

    /**
     * Holds TYPE_WELFARE and TYPE_RECHARGE, each at most once, in page order. Welfare is always
     * inserted at index 0, so setting recharge and then welfare gives [0, 1].
     */
    private val items = mutableListOf<Int>()
    private var welfareData: AdServiceInnerInfo? = null
    private var rechargeData: TimeOutEntity? = null

    /**
     * At most one timer is kept, because startCountDown cancels any previous one before creating
     * another.
     */
    private var countDownTimer: CountDownTimer? = null
    private val bannerAdapter = BannerAdapter()
    /**
     * Set on ACTION_DOWN in onInterceptTouchEvent and read by both touch methods to measure the
     * drag.
     */
    private var downX = 0f
    private var downY = 0f

    var onCountDownFinishListener: (() -> Unit)? = null

    init {
        // With attachToRoot true, the inflated children are added straight into this
        // ConstraintLayout, so findViewById below finds them.
        LayoutInflater.from(context).inflate(R.layout.n5, this, true)
        flipper = findViewById(R.id.ci)
        ivClose = findViewById(R.id.pw)
        llIndicator = findViewById(R.id.vi)

        flipper.adapter = bannerAdapter

        ivClose.setOnClickListener { dismiss() }
    }

    /**
     * Rebuilds one dot per page and marks the first one; startIndicatorSync then corrects the mark
     * on its first run. With density 3, each dot is 15 px wide with a 6 px gap between dots.
     */
    private fun setupIndicator(count: Int) {
        llIndicator.removeAllViews()
        for (i in 0 until count) {
            val dot = View(context)
            val size = (resources.displayMetrics.density * 5).toInt()
            val margin = (resources.displayMetrics.density * 2).toInt()
            val params = LinearLayout.LayoutParams(size, size).apply { if (i > 0) leftMargin = margin }
            dot.layoutParams = params
            dot.background = android.graphics.drawable.GradientDrawable().apply {
                shape = android.graphics.drawable.GradientDrawable.OVAL
                setColor(Color.parseColor(if (i == 0) "#D6000000" else "#4D000000"))
            }
            llIndicator.addView(dot)
        }
        llIndicator.visibility = View.VISIBLE
    }

    /**
     * Recolours every dot so that only the one at position uses the dark colour.
     */
    private fun updateIndicator(position: Int) {
        for (i in 0 until llIndicator.childCount) {
            val bg = llIndicator.getChildAt(i).background as? android.graphics.drawable.GradientDrawable
            bg?.setColor(Color.parseColor(if (i == position) "#D6000000" else "#4D000000"))
        }
    }

    /**
     * Counts down from seconds * 1000 ms in 1 s ticks. A value of 3725 is shown as 01:02:05.
     * Because each tick writes back into rechargeData.timeOutSec, a later rebind of the page
     * starts from the current value.
     */
    private fun startCountDown(seconds: Long) {
        cancelCountDown()
        countDownTimer = object : CountDownTimer(seconds * 1000, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division floors the value, so 3724600 ms remaining becomes 3724 s.
                val totalSeconds = millisUntilFinished / 1000
                rechargeData?.timeOutSec = totalSeconds
                tvRechargeTime?.text = String.format(
                    "%02d:%02d:%02d 结束",
                    totalSeconds / 3600,
                    (totalSeconds % 3600) / 60,
                    totalSeconds % 60
                )
            }

            // Removes the recharge page before notifying the listener, so the listener sees the
            // banner without it.
            override fun onFinish() {
                hideRecharge()
                onCountDownFinishListener?.invoke()
            }
        }.start()
    }

    private var indicatorRunnable: Runnable? = null

    // Keeps the indicator dots in step with the auto-flipping banner
    private fun startIndicatorSync() {
        // Polls displayedChild every 300 ms, so the dots can lag an auto-flip by up to that long.
        // The loop stops rescheduling itself once items has one entry or none.
        stopIndicatorSync()
        indicatorRunnable = object : Runnable {
            override fun run() {
                if (items.size > 1) {
                    updateIndicator(flipper.displayedChild)
                    postDelayed(this, 300L)
                }
            }
        }
        // Posting the first run right away fixes the dot selection that setupIndicator just reset
        // to the first dot.
        post(indicatorRunnable!!)
    }

    private fun stopIndicatorSync() {
        indicatorRunnable?.let { removeCallbacks(it) }
        indicatorRunnable = null
    }

    /**
     * An empty list hides the banner and stops all motion. One page shows without flipping and
     * hides the dots. Two pages start auto-flipping and rebuild the dots.
     */
    private fun updateState() {
        val size = items.size
        if (size == 0) {
            visibility = View.GONE
            flipper.stopFlipping()
            stopIndicatorSync()
            return
        }

        visibility = View.VISIBLE

        if (size > 1) {
            flipper.setAutoStart(true)
            flipper.startFlipping()
            setupIndicator(size)
            startIndicatorSync()
        } else {
            flipper.stopFlipping()
            flipper.setAutoStart(false)
            llIndicator.visibility = View.GONE
            stopIndicatorSync()
        }
    }

    /**
     * Ignored after dismiss. A repeated call only replaces the data and rebinds, because the
     * welfare type is never added twice.
     */
    fun setWelfareData(data: AdServiceInnerInfo) {
        if (hasClose) return
        this.welfareData = data
        if (!items.contains(TYPE_WELFARE)) {
            items.add(0, TYPE_WELFARE)
        }
        bannerAdapter.notifyDataSetChanged()
        updateState()
    }

    /**
     * Removing a type that is absent changes nothing in items, but the adapter and state are still
     * refreshed.
     */
    fun hideWelfare() {
        this.welfareData = null
        items.remove(TYPE_WELFARE)
        bannerAdapter.notifyDataSetChanged()
        updateState()
    }

    fun getWelfareData(): AdServiceInnerInfo? = welfareData

    /**
     * Requires both the data and the page entry.
     */
    fun hasWelfareData(): Boolean = welfareData != null && items.contains(TYPE_WELFARE)

    /**
     * Ignored after dismiss. The countdown restarts from data.timeOutSec on every call where
     * showTimeOut == 1; any other value stops a running countdown.
     */
    fun setRechargeData(data: TimeOutEntity) {
        if (hasClose) return
        this.rechargeData = data
        if (!items.contains(TYPE_RECHARGE)) {
            items.add(TYPE_RECHARGE)
        }
        bannerAdapter.notifyDataSetChanged()

        updateState()

        if (data.showTimeOut == 1) {
            startCountDown(data.timeOutSec)
        } else {
            cancelCountDown()
        }
    }

    /**
     * Cancels the timer first, so no later tick writes into the recharge data that is about to be
     * cleared.
     */
    fun hideRecharge() {
        cancelCountDown()
        this.rechargeData = null
        items.remove(TYPE_RECHARGE)
        bannerAdapter.notifyDataSetChanged()
        updateState()
    }

    fun getRechargeData(): TimeOutEntity? = rechargeData

    fun cancelCountDown() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    /**
     * Setting hasClose makes later setters and showView(true) have no effect. Removing
     * taskRunnable stops a pending swipe-triggered restart from starting the flipper again.
     */
    fun dismiss() {
        hasClose = true
        cancelCountDown()
        flipper.stopFlipping()
        stopIndicatorSync()
        visibility = View.GONE
        flipper.removeCallbacks(taskRunnable)
    }

    /**
     * Nothing in this class sets it back to false.
     */
    private var hasClose = false

    fun showView(isShow: Boolean) {
        visibility = if (isShow && !hasClose) View.VISIBLE else View.GONE
    }

    /**
     * The countdown does not resume on reattach unless setRechargeData is called again.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelCountDown()
        stopIndicatorSync()
    }

    /**
     * The lazy delegate returns the same instance every time, so the removeCallbacks call in
     * dismiss matches what onTouchEvent posted.
     */
    private val taskRunnable: Runnable by lazy {
        Runnable { flipper.startFlipping() }
    }

    /**
     * Reads items, welfareData and rechargeData directly when views are bound, so callers must
     * call notifyDataSetChanged after they change.
     */
    private inner class BannerAdapter : BaseAdapter() {
        override fun getCount(): Int = items.size

        override fun getItem(position: Int): Int = items[position]

        override fun getItemId(position: Int): Long = position.toLong()

        /**
         * getItemViewType returns the type constant itself, 0 or 1, which stays inside the range
         * this count allows.
         */
        override fun getViewTypeCount(): Int = 2

        override fun getItemViewType(position: Int): Int = items[position]

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val type = items[position]
            return when (type) {
                TYPE_RECHARGE -> bindRechargeView(convertView, parent)
                TYPE_WELFARE -> bindWelfareView(convertView, parent)
                else -> convertView ?: View(context)
            }
        }

        /**
         * A recycled view keeps its old image and title when welfareData is null. The click
         * handler reads welfareData when the click happens, not when the view is bound.
         */
        private fun bindWelfareView(convertView: View?, parent: ViewGroup): View {
            val itemView = convertView ?: LayoutInflater.from(context).inflate(
                R.layout.i4, parent, false
            )

            val ivIcon: ImageView? = itemView.findViewById(R.id.tx)
            val tvTitle: ShapeText? = itemView.findViewById(R.id.agt)

            val data = welfareData
            if (data != null) {
                ImageUtil.loadInto(context, data.adImage, ivIcon)
                tvTitle?.text = data.topTitle
            }

            itemView.setOnClickListener {
                welfareData?.let { APPUtils.dealUrl(context, it.link) }
            }

            return itemView
        }

        /**
         * The time text shown here is static; after binding, the running countdown keeps it up to
         * date through tvRechargeTime.
         */
        private fun bindRechargeView(convertView: View?, parent: ViewGroup): View {
            val itemView = convertView ?: LayoutInflater.from(context).inflate(
                R.layout.i3, parent, false
            )

            val ivIcon: ImageView? = itemView.findViewById(R.id.sx)
            tvRechargeTime = itemView.findViewById(R.id.aer)
            val tvSurplus: TextView? = itemView.findViewById(R.id.aeq)

            val data = rechargeData
            if (data != null) {
                ImageUtil.loadInto(context, data.icon, ivIcon)

                tvSurplus?.text = "剩余：" + data.numSum
                if (data.showTimeOut == 1) {
                    tvRechargeTime?.visibility = View.VISIBLE
                    val seconds = data.timeOutSec
                    tvRechargeTime?.text = String.format(
                        "%02d:%02d:%02d 结束",
                        seconds / 3600,
                        (seconds % 3600) / 60,
                        seconds % 60
                    )
                } else {
                    tvRechargeTime?.visibility = View.GONE
                }
            }

            // Each click builds a new dialog from the current rechargeData.
            itemView.setOnClickListener {
                rechargeData?.let {
                    val dialog = LimitTimeLiveRoomDialog.newInstance(it)
                    dialog.showAllowingLoss((context as FragmentActivity).supportFragmentManager, null)
                }
            }

            return itemView
        }
    }

    /**
     * When there are several pages, a move counts as a swipe once horizontal travel beats vertical
     * travel and exceeds 8 px. For example, dx 10 and dy 4 is intercepted, but dx 6 is not. The
     * parent is then told not to steal the gesture, and the rest of it goes to onTouchEvent.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                parent?.requestDisallowInterceptTouchEvent(false)
                return super.onInterceptTouchEvent(ev)
            }

            MotionEvent.ACTION_MOVE -> {
                if (items.size > 1) {
                    val dx = Math.abs(ev.x - downX)
                    val dy = Math.abs(ev.y - downY)
                    if (dx > dy && dx > 8f) {
                        parent?.requestDisallowInterceptTouchEvent(true)
                        return true
                    }
                }
                return super.onInterceptTouchEvent(ev)
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                parent?.requestDisallowInterceptTouchEvent(false)
                return super.onInterceptTouchEvent(ev)
            }

            else -> return super.onInterceptTouchEvent(ev)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                parent?.requestDisallowInterceptTouchEvent(false)

                // With one page or none there is nothing to flip to, so the release is only
                // consumed.
                if (items.size <= 1) return true

                val deltaX = event.x - downX
                val threshold = 15f

                if (Math.abs(deltaX) > threshold) {
                    val childCount = items.size
                    val wasFlipping = flipper.isFlipping

                    if (wasFlipping) {
                        flipper.stopFlipping()
                    }

                    // Indices wrap in both directions. With 2 pages showing index 0, a swipe to
                    // the right gives (0 - 1 + 2) % 2 = 1.
                    val nextChild = if (deltaX < 0) {
                        (flipper.displayedChild + 1) % childCount
                    } else {
                        (flipper.displayedChild - 1 + childCount) % childCount
                    }

                    flipper.displayedChild = nextChild
                    updateIndicator(nextChild)

                    // Auto-flipping resumes 3 s after a manual swipe, and only if it was running
                    // when the swipe started.
                    if (wasFlipping) {
                        flipper.postDelayed(taskRunnable, 3000)
                    }
                }
            }
        }
        return true
    }

    companion object {
        /**
         * These values serve as both the items entries and the adapter view types.
         */
        private const val TYPE_WELFARE = 0
        private const val TYPE_RECHARGE = 1
    }
}
