/*
 * A control panel built on ConstraintLayout that inflates one of two layouts and turns touches
 * into OnControlListener callbacks: presses on four direction buttons, drags inside a touch area,
 * and presses on a catch button. The init block reads the isFull attribute, inflates, binds views
 * and attaches listeners, then applies controlMode and positionMode. It must run in that order,
 * because the mode and position code reads views bound earlier. Drags are clamped to a circle,
 * converted to normalized -1..1 values, and drawn by moving the ball view and rotating the arrow
 * view. On release, the ball animates back to the center. The controlMode and positionMode setters
 * re-apply visibility and constraint layout params whenever either mode changes.
 */
package com.talrera.module.joystick

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dravitor.wheretogo.R
import com.talrera.view.ShapeText
import kotlin.math.atan2
import kotlin.math.sqrt

/**
 * 游戏操控视图
 *
 *
 * 支持两种操控模式：
 * - JOYSTICK：摇杆模式
 * - BUTTON：按钮模式（默认），使用四个方向按钮
 *
 * 支持两种按钮位置模式：
 * - LEFT：按钮在左侧（默认）
 * - RIGHT：按钮在右侧
 *
 * 支持两种布局：
 * - 默认模式（n2.xml）
 * - 全屏模式（n3.xml）：通过自定义属性启用
 */
@Deprecated("旧直播间对应的键盘和摇杆视图")
class GameControlView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * 操控模式
     */
    enum class ControlMode {
        /** 摇杆模式 */
        JOYSTICK,

        /** 按钮模式（默认） */
        BUTTON
    }

    /**
     * 按钮位置模式
     */
    enum class PositionMode {
        /** 按钮在左侧（默认） */
        LEFT,

        /** 按钮在右侧 */
        RIGHT
    }

    /**
     * 移动方向
     */
    enum class Direction {
        /**
         * setupButtonListeners maps each direction button's view id to one of these values before
         * passing it to onDirectionPress.
         */
        LEFT, UP, RIGHT, DOWN
    }

    /**
     * 操控事件监听器
     */
    interface OnControlListener {

        /**
         * 按钮方向按下
         * @param direction 方向
         */
        fun onDirectionPress(direction: Direction)

        /**
         * 按钮方向松开
         */
        fun onDirectionRelease()

        /**
         * 摇杆移动
         * @param normX X轴归一化值（-1到1）
         * @param normY Y轴归一化值（-1到1）
         */
        fun onJoystickMove(normX: Float, normY: Float)

        /**
         * 摇杆松开
         */
        fun onJoystickRelease()

        /**
         * 抓按钮按下
         */
        fun onCatchPress()
    }

    /** 是否为全屏模式（true: n3.xml, false: n2.xml） */
    private var isFull = false

    /** 控制模式 */
    var controlMode: ControlMode = ControlMode.BUTTON
        set(value) {
            // Setting the same value returns early, so no layout pass is requested. updatePosition
            // runs as well as updateControlMode because the Go button's margin depends on
            // controlMode.
            if (field == value) return
            field = value
            updateControlMode()
            updatePosition()
        }

    /** 按钮位置模式 */
    var positionMode: PositionMode = PositionMode.LEFT
        set(value) {
            // Only the constraints change here, because positionMode does not affect which
            // container is visible.
            if (field == value) return
            field = value
            updatePosition()
        }

    // ========== 按钮模式相关视图 ==========

    // 方向按钮（用于BUTTON模式）
    private var ivLeft: ImageView? = null
    /**
     * The four direction buttons are nullable, so a layout that lacks them still binds. Every
     * later use of them is null-safe.
     */
    private var ivUp: ImageView? = null
    private var ivRight: ImageView? = null
    private var ivBottom: ImageView? = null

    // ========== 摇杆模式相关视图 ==========

    // 摇杆视图（用于JOYSTICK模式）

    private var ivYg: ImageView? = null

    /**
     * If the arrow or ball view is null, handleJoystickTouch does nothing, yet the touch listener
     * still consumes the events.
     */
    private var ivYgIndictor: ImageView? = null
    private var ivYgQiu: ImageView? = null
    private var vYgTouch: View? = null

    // ========== 共用视图 ==========

    /** 抓按钮 */
    private lateinit var ivGo: ImageView

    /** 币信息 */
    lateinit var svCoin: TextView
        private set

    /** 抓取按钮 */
    lateinit var stZhua: ShapeText
        private set

    /** 房间号 */
    lateinit var tvRoomNumber: TextView
        private set

    private lateinit var ivCoin: ImageView

    // ========== 容器视图 ==========

    private lateinit var flJoystick: ConstraintLayout

    // ========== 回调 ==========

    var onControlListener: OnControlListener? = null

    // ========== 摇杆参数 ==========

    private var ygNormX = 0f
    /**
     * ygNormX and ygNormY hold the last values sent to onJoystickMove. Both are reset to 0 on
     * release, and resetJoystick relies on them to decide whether there is anything to reset.
     */
    private var ygNormY = 0f

    /** 摇杆回到中心的动画器（用于取消之前的Animator） */
    private var ygReturnAnimator: ValueAnimator? = null

    /** 摇杆最大半径（dp） */
    private val ygMaxRadiusDp = 54f

    /** 摇杆触发方向的阈值（dp） */
    private val ygThresholdDp = 10f

    /**
     * The steps must run in this order. bindViews needs the inflated hierarchy, and
     * updateControlMode and updatePosition dereference the lateinit containers that bindViews
     * assigns.
     */
    init {


        // 读取自定义属性（第一个属性：是否全屏）
        if (attrs != null) {
            // Index 0 is the first attribute of the GameControlView styleable. It falls back to
            // false when the attribute is absent, and the TypedArray is recycled right after the
            // read.
            val a = context.obtainStyledAttributes(attrs, com.talrera.voicebroadcast.R.styleable.GameControlView)
            isFull = a.getBoolean(0, false)
            a.recycle()
        }

        // 根据 isFull 属性动态加载对应的布局文件
        val layoutRes = if (isFull) {
            R.layout.n3  // 全屏模式
        } else {
            R.layout.n2   // 默认模式
        }
        // attachToRoot is true, so the inflated children become direct children of this view, and
        // findViewById on this view finds them.
        LayoutInflater.from(context).inflate(layoutRes, this, true)

        // 查找视图并设置监听器
        bindViews()

        // 初始化摇杆
        initJoystick()

        // 初始化模式
        updateControlMode()
        updatePosition()
    }

    /**
     * 绑定视图并设置监听器
     */
    private fun bindViews() {
        // 方向按钮（可能为null）
        ivLeft = findViewById(R.id.s7)
        ivUp = findViewById(R.id.tt)
        ivRight = findViewById(R.id.t3)
        ivBottom = findViewById(R.id.q5)

        // 抓按钮
        ivGo = findViewById(R.id.rl)

        // 摇杆相关视图
        ivYg = findViewById(R.id.u0)
        ivYgIndictor = findViewById(R.id.u2)
        ivYgQiu = findViewById(R.id.u3)
        vYgTouch = findViewById(R.id.ai0)


        // Both containers are lateinit and are used without null checks by updateControlMode and
        // updatePosition, so both n2 and n3 are expected to contain these ids.
        flJoystick = findViewById(R.id.g1)
        flButtons = findViewById(R.id.fl)

        // 获取共用视图
        svCoin = findViewById(R.id.a86)
        stZhua = findViewById(R.id.a77)
        tvRoomNumber = findViewById(R.id.af6)
        ivCoin = findViewById(R.id.qw)

        // 设置按钮监听器
        setupButtonListeners()
    }

    /**
     * It has no initializer. Kotlin runs initializers in textual order, so an initializer placed
     * here, after the init block, would overwrite the value that bindViews assigned during init.
     */
    private lateinit var flButtons: ConstraintLayout

    /**
     * 处理摇杆触摸事件
     */
    private fun handleJoystickTouch(touchView: View, event: MotionEvent) {
        // Returning here while the listener still returns true means touches on the area are
        // swallowed with no movement and no callbacks.
        if (ivYgIndictor == null || ivYgQiu == null) return

        val density = resources.displayMetrics.density
        // The limits are in dp and converted to pixels. For example, at density 2 the 54dp radius
        // becomes 108px.
        val maxRadius = ygMaxRadiusDp * density

        // The center comes from the touch view's own size, because event.x and event.y are
        // relative to that view. Any action other than the four handled below has no effect.
        val centerX = touchView.width / 2f
        val centerY = touchView.height / 2f

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // 禁用父视图滚动
                parent?.requestDisallowInterceptTouchEvent(true)

                // 取消之前的动画
                ygReturnAnimator?.cancel()
                // The animator must be cancelled before the new position is written.
                // ValueAnimator.cancel also calls onAnimationEnd, which zeroes the ball's
                // translation, so cancelling afterwards would wipe out the first drag position.
                ygReturnAnimator = null

                // DOWN moves the ball at once, so a tap away from the center also emits
                // onJoystickMove.
                updateJoystickPosition(event.x, event.y, centerX, centerY, maxRadius)
            }

            MotionEvent.ACTION_MOVE -> {
                updateJoystickPosition(event.x, event.y, centerX, centerY, maxRadius)
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // 恢复父视图滚动拦截
                parent?.requestDisallowInterceptTouchEvent(false)

                // 隐藏箭头
                ivYgIndictor?.visibility = INVISIBLE

                // 摇杆回中动画
                val startX = ivYgQiu?.translationX ?: 0f
                // The ball is captured at its current offset so the return animation starts from
                // where the finger left it.
                val startY = ivYgQiu?.translationY ?: 0f

                // 创建并保存Animator
                val animator = ValueAnimator.ofFloat(0f, 1f).apply {
                    duration = 150
                    addUpdateListener { animation ->
                        val value = animation.animatedValue as Float
                        // Both axes scale linearly toward zero. For example, a start of 64.8px is
                        // at 32.4px when the animated value is 0.5.
                        ivYgQiu?.translationX = startX * (1 - value)
                        ivYgQiu?.translationY = startY * (1 - value)
                    }
                    // 动画完成后确保重置到原点
                    addListener(object : AnimatorListenerAdapter() {
                        // This callback also runs on cancel, so the ball is left exactly at the
                        // origin in either case.
                        override fun onAnimationEnd(animation: Animator) {
                            ivYgQiu?.translationX = 0f
                            ivYgQiu?.translationY = 0f
                        }
                    })
                }
                animator.start()
                // The animator is stored so that a new DOWN or resetJoystick can cancel it before
                // writing its own translation.
                ygReturnAnimator = animator

                // The norms are zeroed so that resetJoystick's early-return check sees the stick
                // as centered.
                ygNormX = 0f
                ygNormY = 0f

                onControlListener?.onJoystickRelease()
            }
        }
    }

    /**
     * 初始化摇杆
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun initJoystick() {
        // 设置摇杆触摸监听器（在 ai0 视图上）
        vYgTouch?.setOnTouchListener { v, event ->
            handleJoystickTouch(v, event)
            // Returning true on DOWN is what keeps MOVE, UP and CANCEL events coming to this
            // listener.
            true
        }
    }

    /**
     * 设置按钮监听器
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun setupButtonListeners() {
        // 方向按钮触摸监听
        val directionTouchListener = OnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // An unknown id gives null, so the DOWN is consumed without a callback.
                    val direction = when (v.id) {
                        R.id.s7 -> Direction.LEFT
                        R.id.tt -> Direction.UP
                        R.id.t3 -> Direction.RIGHT
                        R.id.q5 -> Direction.DOWN
                        else -> null
                    }
                    direction?.let {
                        v.isPressed = true  // 触发 View 的默认点击动画
                        onControlListener?.onDirectionPress(it)
                    }
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    // 取消 View 的按下状态
                    v.isPressed = false
                    // This callback fires on UP or CANCEL with no direction attached. It fires
                    // even if the DOWN was ignored.
                    onControlListener?.onDirectionRelease()
                }
            }
            true  // 消费事件
        }

        // One listener instance is shared by all four buttons and tells them apart only by v.id.
        ivLeft?.setOnTouchListener(directionTouchListener)
        ivUp?.setOnTouchListener(directionTouchListener)
        ivRight?.setOnTouchListener(directionTouchListener)
        ivBottom?.setOnTouchListener(directionTouchListener)

        // 抓按钮触摸监听
        ivGo.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                // Only DOWN fires onCatchPress, so each touch fires it at most once. Any other
                // action, including MOVE, clears the pressed state.
                v.isPressed = true
                onControlListener?.onCatchPress()
            } else {
                v.isPressed = false
            }
            true  // 消费事件
        }
    }

    /**
     * 更新控制模式
     */
    private fun updateControlMode() {
        // The hidden container is set to GONE rather than INVISIBLE, so it takes no space among
        // the constraints.
        when (controlMode) {
            ControlMode.BUTTON -> {
                flButtons.visibility = VISIBLE
                flJoystick.visibility = GONE
            }

            ControlMode.JOYSTICK -> {
                flButtons.visibility = GONE
                flJoystick.visibility = VISIBLE
            }
        }
    }

    /**
     * 更新摇杆位置
     */
    private fun updateJoystickPosition(
        touchX: Float, touchY: Float, centerX: Float, centerY: Float, maxRadius: Float
    ) {
        val dx = touchX - centerX
        val dy = touchY - centerY
        // For example, at density 2, a touch with dx 162 and dy -216 is 270px from the center.
        val distance = sqrt(dx * dx + dy * dy)

        val actualDx: Float
        val actualDy: Float
        val actualDistance: Float

        // The strict comparison guarantees distance is above zero before dividing. In the example
        // above, the offset is scaled to (64.8, -86.4), which is exactly maxRadius long.
        if (distance > maxRadius) {
            actualDx = (dx / distance) * maxRadius
            actualDy = (dy / distance) * maxRadius
            actualDistance = maxRadius
        } else {
            actualDx = dx
            actualDy = dy
            actualDistance = distance
        }

        // 更新摇杆球位置
        ivYgQiu?.translationX = actualDx
        // Translation is measured from the ball's laid-out position, so zero means centered.
        ivYgQiu?.translationY = actualDy

        // 计算归一化值
        ygNormX = actualDx / maxRadius
        // In the example, this gives normX 0.6 and normY -0.8. Y grows downward, so pushing up
        // gives negative normY, and both values stay within -1..1 because of the clamp.
        ygNormY = actualDy / maxRadius

        // 检查是否需要显示方向箭头
        val density = resources.displayMetrics.density
        // Below 10dp (20px at density 2), the arrow is hidden, but onJoystickMove is still sent.
        val threshold = ygThresholdDp * density

        if (actualDistance < threshold) {
            ivYgIndictor?.visibility = INVISIBLE
        } else {
            ivYgIndictor?.visibility = VISIBLE
            // 计算箭头旋转角度
            val degrees = Math.toDegrees(atan2(actualDx.toDouble(), -actualDy.toDouble())).toFloat()
            // atan2 of (dx, -dy) makes straight up 0 degrees and turns clockwise: right is 90,
            // down is 180, and the example gives about 36.9 degrees.
            ivYgIndictor?.rotation = degrees
        }

        // 触发回调
        onControlListener?.onJoystickMove(ygNormX, ygNormY)
    }

    /**
     * 更新UI位置（根据 positionMode、controlMode 和 isFull）
     */
    private fun updatePosition() {
        // These casts assume each view's parent is a ConstraintLayout. The params are edited in
        // place and then assigned back.
        val layoutParamsJoystick = flJoystick.layoutParams as LayoutParams
        val layoutParamsLayout = flButtons.layoutParams as LayoutParams
        val layoutParamsGo = ivGo.layoutParams as LayoutParams
        val layoutParamsCoin = svCoin.layoutParams as LayoutParams

        // Full mode also repositions the coin text. Normal mode leaves svCoin's params as they
        // are.
        when (isFull) {
            true -> {
                updatePositionFull(layoutParamsJoystick, layoutParamsLayout, layoutParamsGo, layoutParamsCoin)

            }

            else -> {
                updatePositionNormal(layoutParamsJoystick, layoutParamsLayout, layoutParamsGo)

            }
        }
        // Assigning the params back triggers a layout request. Editing the fields alone would not
        // re-lay out the views.
        flJoystick.layoutParams = layoutParamsJoystick
        flButtons.layoutParams = layoutParamsLayout
        ivGo.layoutParams = layoutParamsGo
    }

    /**
     * In ConstraintLayout params, 0 is the parent id and -1 is unset. Each side clears the
     * opposite constraint so that the view is pinned to a single edge instead of being centered
     * between two.
     */
    private fun updatePositionFull(
        layoutParamsJoystick: LayoutParams,
        layoutParamsLayout: LayoutParams,
        layoutParamsGo: LayoutParams,
        layoutParamsCoin: LayoutParams
    ) {
        when (positionMode) {
            PositionMode.LEFT -> {
                // 摇杆在左侧
                layoutParamsJoystick.startToStart = 0
                layoutParamsJoystick.endToEnd = -1
                layoutParamsJoystick.marginStart = context.resources.getDimensionPixelSize(com.talrera.compose.R.dimen.s15)
                layoutParamsJoystick.marginEnd = 0

                // 方向按钮在左侧
                layoutParamsLayout.startToStart = 0
                layoutParamsLayout.endToEnd = -1
                layoutParamsLayout.marginStart = context.resources.getDimensionPixelSize(com.talrera.compose.R.dimen.s20)
                layoutParamsLayout.marginEnd = 0

                // 抓按钮在右侧
                layoutParamsGo.startToStart = -1
                layoutParamsGo.endToEnd = 0
                layoutParamsGo.marginStart = 0

                // The Go button's end margin is the only value here that depends on controlMode.
                layoutParamsGo.marginEnd = when (controlMode) {
                    ControlMode.BUTTON -> context.resources.getDimensionPixelSize(com.talrera.compose.R.dimen.s13)
                    ControlMode.JOYSTICK -> context.resources.getDimensionPixelSize(com.talrera.compose.R.dimen.s52)
                }

                // 币文本
                layoutParamsCoin.bottomToBottom = -1
                // On the LEFT side, the coin text sits under the Go button at the end edge. Its
                // bottom anchor is cleared so that topToBottom alone places it.
                layoutParamsCoin.startToStart = -1
                layoutParamsCoin.endToEnd = 0
                layoutParamsCoin.marginEnd = context.resources.getDimensionPixelSize(com.talrera.compose.R.dimen.s16)
                layoutParamsCoin.marginStart = 0
                layoutParamsCoin.topToBottom = ivGo.id
                layoutParamsCoin.topMargin = context.resources.getDimensionPixelSize(com.talrera.compose.R.dimen.s9)
            }

            PositionMode.RIGHT -> {
                // 摇杆在右侧
                layoutParamsJoystick.startToStart = -1
                layoutParamsJoystick.endToEnd = 0
                layoutParamsJoystick.marginStart = 0
                layoutParamsJoystick.marginEnd =
                    context.resources.getDimensionPixelSize(com.talrera.compose.R.dimen.s24)

                // 方向按钮在右侧
                layoutParamsLayout.startToStart = -1
                layoutParamsLayout.endToEnd = 0
                layoutParamsLayout.marginStart = 0
                layoutParamsLayout.marginEnd = context.resources.getDimensionPixelSize(com.talrera.compose.R.dimen.s20)

                // 抓按钮在左侧
                layoutParamsGo.startToStart = 0
                layoutParamsGo.endToEnd = -1
                layoutParamsGo.marginStart =
                    context.resources.getDimensionPixelSize(if (controlMode != ControlMode.BUTTON) com.talrera.compose.R.dimen.s43 else com.talrera.compose.R.dimen.s20)
                layoutParamsGo.marginEnd = 0

                // On the RIGHT side, the coin text leaves the Go button and aligns its bottom with
                // tvRoomNumber at the start edge. topToBottom is cleared so that the two vertical
                // anchors do not conflict.
                layoutParamsCoin.bottomToBottom = tvRoomNumber.id
                layoutParamsCoin.startToStart = 0
                layoutParamsCoin.endToEnd = -1
                layoutParamsCoin.marginEnd = 0
                layoutParamsCoin.marginStart = context.resources.getDimensionPixelSize(com.talrera.compose.R.dimen.s36)
                layoutParamsCoin.topToBottom = -1
                layoutParamsCoin.topMargin = 0
            }
        }
        // svCoin's params are applied here because updatePosition only assigns back the joystick,
        // button and Go params.
        svCoin.layoutParams = layoutParamsCoin
    }

    /**
     * This mirrors updatePositionFull for the n2 layout with its own dimens, and it does not move
     * the coin text.
     */
    private fun updatePositionNormal(
        layoutParamsJoystick: LayoutParams,
        layoutParamsLayout: LayoutParams,
        layoutParamsGo: LayoutParams
    ) {
        when (positionMode) {
            PositionMode.LEFT -> {
                // 摇杆在左侧
                layoutParamsJoystick.startToStart = 0
                layoutParamsJoystick.endToEnd = -1
                layoutParamsJoystick.marginStart = context.resources.getDimensionPixelSize(com.talrera.compose.R.dimen.s23)
                layoutParamsJoystick.marginEnd = 0

                // 方向按钮在左侧
                layoutParamsLayout.startToStart = 0
                layoutParamsLayout.endToEnd = -1
                layoutParamsLayout.marginStart = context.resources.getDimensionPixelSize(com.talrera.compose.R.dimen.s8)
                layoutParamsLayout.marginEnd = 0

                // 抓按钮在右侧
                layoutParamsGo.startToStart = -1
                layoutParamsGo.endToEnd = 0
                layoutParamsGo.marginStart = 0
                // As in full mode, the Go margin changes with controlMode.
                layoutParamsGo.marginEnd = when (controlMode) {
                    ControlMode.BUTTON -> context.resources.getDimensionPixelSize(com.talrera.compose.R.dimen.s9)
                    ControlMode.JOYSTICK -> context.resources.getDimensionPixelSize(com.talrera.compose.R.dimen.s41)
                }
            }

            PositionMode.RIGHT -> {
                // 摇杆在右侧
                layoutParamsJoystick.startToStart = -1
                layoutParamsJoystick.endToEnd = 0
                layoutParamsJoystick.marginStart = 0
                layoutParamsJoystick.marginEnd = context.resources.getDimensionPixelSize(com.talrera.compose.R.dimen.s18)

                // 方向按钮在右侧
                layoutParamsLayout.startToStart = -1
                layoutParamsLayout.endToEnd = 0
                layoutParamsLayout.marginStart = 0
                layoutParamsLayout.marginEnd = context.resources.getDimensionPixelSize(com.talrera.compose.R.dimen.s23)

                // 抓按钮在左侧
                layoutParamsGo.startToStart = 0
                layoutParamsGo.endToEnd = -1
                // With the Go button at the start edge, the margin likewise depends on
                // controlMode.
                layoutParamsGo.marginStart = context.resources.getDimensionPixelSize(
                    if (controlMode != ControlMode.BUTTON) com.talrera.compose.R.dimen.s54 else com.talrera.compose.R.dimen.s8
                )
                layoutParamsGo.marginEnd = 0
            }
        }
    }

    /**
     * 重置摇杆位置和方向
     *
     * 如果方向箭头已隐藏且摇杆已回中，直接返回不触发回调。
     */
    fun resetJoystick() {
        // 如果方向箭头已隐藏且摇杆已回中，直接返回
        if (ivYgIndictor?.visibility == INVISIBLE && ygNormX == 0f && ygNormY == 0f) {
            // The method returns only if the arrow is non-null and hidden and both norms are zero.
            // If the arrow view is null, the check fails and the reset still runs.
            return
        }

        // 取消之前的动画
        ygReturnAnimator?.cancel()
        // Any running return animation is cancelled first, and its end callback zeroes the ball,
        // before the start offset is read below.
        ygReturnAnimator = null

        ivYgIndictor?.visibility = INVISIBLE

        // 摇杆回中
        val startX = ivYgQiu?.translationX ?: 0f
        val startY = ivYgQiu?.translationY ?: 0f

        // The ball is already at the origin, so no animator is created, and ygReturnAnimator stays
        // null.
        if (startX != 0f || startY != 0f) {
            // 创建并保存Animator
            val animator = ValueAnimator.ofFloat(0f, 1f).apply {
                duration = 150
                addUpdateListener { animation ->
                    val value = animation.animatedValue as Float
                    ivYgQiu?.translationX = startX * (1 - value)
                    ivYgQiu?.translationY = startY * (1 - value)
                }
                // 动画完成后确保重置到原点
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        ivYgQiu?.translationX = 0f
                        ivYgQiu?.translationY = 0f
                    }
                })
            }
            animator.start()
            ygReturnAnimator = animator
        }

        ygNormX = 0f
        ygNormY = 0f
        // Once past the guard, onJoystickRelease fires even if no drag was in progress.
        onControlListener?.onJoystickRelease()
    }

    /**
     * 设置控制启用状态
     *
     * @param enabled true=启用，false=禁用
     */
    fun setControlEnabled(enabled: Boolean) {
        // A disabled view does not call its OnTouchListener, so direction presses and drags stop.
        // The catch button is not affected.
        ivLeft?.isEnabled = enabled
        ivUp?.isEnabled = enabled
        ivRight?.isEnabled = enabled
        ivBottom?.isEnabled = enabled
        vYgTouch?.isEnabled = enabled
    }

    /**
     * 切换位置模式（setter 中会更新位置）
     */
    fun switchPositionMode() {
        // Assigning through the setter is what triggers updatePosition.
        positionMode = positionMode.toggle()
    }

    /**
     * This extension is a member, so it is callable only with this view in scope. Each value maps
     * to the other.
     */
    fun PositionMode.toggle(): PositionMode {
        return when (this) {
            PositionMode.LEFT -> PositionMode.RIGHT
            PositionMode.RIGHT -> PositionMode.LEFT
        }
    }
}
