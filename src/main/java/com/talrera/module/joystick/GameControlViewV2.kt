/*
 * Builds a game control panel from an inflated layout that offers either four direction buttons or
 * a drag joystick, plus a catch button, and can mirror them between the start and end sides. Touch
 * listeners set up by bindViews and initJoystick turn presses and drags into OnControlListener
 * callbacks. On the joystick path, handleJoystickTouch calls updateJoystickPosition, which moves
 * the ball view, updates the shared ygNormX/ygNormY state and reports it. The controlMode and
 * positionMode setters reapply visibility and layout constraints only when the value changes.
 * ygReturnAnimator is shared by release handling and resetJoystick, and each cancels any running
 * animation before starting its own.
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
 * 游戏遥控器控件：方向键/虚拟摇杆与抓取按钮，支持左右手位置切换。
 */
class GameControlViewV2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    // ==================== 控件引用 ====================
    private lateinit var flButtons: ConstraintLayout
    /**
     * Each use of these nullable direction views goes through ?., so a layout without one of these
     * ids leaves that direction unbound instead of failing.
     */
    private var ivLeft: ImageView? = null
    private var ivUp: ImageView? = null
    private var ivRight: ImageView? = null
    private var ivBottom: ImageView? = null
    private lateinit var ivGo: ImageView
    lateinit var svCoin: TextView
        private set
    lateinit var stZhua: ShapeText
        private set
    lateinit var tvRoomNumber: TextView
        private set
    private lateinit var ivCoin: ImageView

    private var ivYg: ImageView? = null
    private var ivYgIndictor: ImageView? = null
    private var ivYgQiu: ImageView? = null
    private var vYgTouch: View? = null
    private lateinit var flJoystick: ConstraintLayout

    // ==================== 虚拟摇杆状态 ====================
    private var ygNormX = 0f
    private var ygNormY = 0f
    private var ygReturnAnimator: ValueAnimator? = null
    /**
     * These dp values are converted to pixels with the display density at each use. At density 2
     * the ball can travel at most 108 px and the indicator appears from 20 px.
     */
    private val ygMaxRadiusDp = 54f
    private val ygThresholdDp = 10f

    // ==================== 枚举 & 接口定义 ====================
    enum class ControlMode { JOYSTICK, BUTTON }
    enum class PositionMode { LEFT, RIGHT }
    enum class Direction { LEFT, UP, RIGHT, DOWN }

    /**
     * The initial value is stored without running the setter, which is why init calls
     * updateControlMode and updatePosition itself. A real change also reruns updatePosition.
     */
    var controlMode: ControlMode = ControlMode.BUTTON
        set(mode) {
            if (field == mode) return
            field = mode
            updateControlMode()
            updatePosition()
        }
    /**
     * Assigning the current value does nothing; otherwise the constraints of the joystick
     * container, the button container and ivGo are all rewritten.
     */
    var positionMode: PositionMode = PositionMode.LEFT
        set(mode) {
            if (field == mode) return
            field = mode
            updatePosition()
        }

    var onControlListener: OnControlListener? = null

    /**
     * Direction and catch callbacks come from the button views, and the joystick callbacks come
     * from the drag area and from resetJoystick.
     */
    interface OnControlListener {
        fun onDirectionPress(direction: Direction)
        fun onDirectionRelease()
        fun onCatchPress()
        fun onJoystickMove(normX: Float, normY: Float)
        fun onJoystickRelease()
    }

    // ==================== 初始化 ====================

    init {
        // Inflation and binding must come first, because updateControlMode and updatePosition read
        // the lateinit containers and ivGo and would throw before bindViews assigns them.
        LayoutInflater.from(context).inflate(R.layout.n4, this, true)
        bindViews()
        initJoystick()
        updateControlMode()
        updatePosition()
    }

    // ==================== 绑定控件 ====================

    /**
     * 集中绑定所有控件引用。
     */
    private fun bindViews() {
        // 方向按钮和抓取按钮
        ivLeft = findViewById(R.id.s7)
        ivUp = findViewById(R.id.tt)
        ivRight = findViewById(R.id.t3)
        ivBottom = findViewById(R.id.q5)
        ivGo = findViewById(R.id.rl)
        ivYg = findViewById(R.id.u0)

        // 遥感控件
        ivYgIndictor = findViewById(R.id.u2)
        ivYgQiu = findViewById(R.id.u3)
        vYgTouch = findViewById(R.id.ai0)

        // 容器
        flJoystick = findViewById(R.id.g1)
        flButtons = findViewById(R.id.fl)

        // 其他UI元素
        svCoin = findViewById(R.id.a86)
        stZhua = findViewById(R.id.a77)
        tvRoomNumber = findViewById(R.id.af6)
        ivCoin = findViewById(R.id.qw)

        // 绑定事件
        setupButtonListeners()
    }

    /**
     * Touch coordinates are relative to the touch view, so the centre of that view is the joystick
     * origin for clamping and normalising.
     */
    private fun handleJoystickTouch(touchView: View, event: MotionEvent) {
        // If the indicator or ball view is missing, every event is ignored and no callback is
        // sent.
        if (ivYgIndictor == null || ivYgQiu == null) return

        val maxDist = ygMaxRadiusDp * resources.displayMetrics.density
        val vCenterX = touchView.width / 2f
        val vCenterY = touchView.height / 2f

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Stops ancestors from intercepting the drag, so a scrolling parent cannot take
                // over the gesture; the block is lifted again on up or cancel.
                parent?.requestDisallowInterceptTouchEvent(true)
                // Cancelling a running return animation fires its end listener, which snaps the
                // ball to 0 just before the new touch position is applied.
                ygReturnAnimator?.cancel()
                ygReturnAnimator = null
                updateJoystickPosition(event.x, event.y, vCenterX, vCenterY, maxDist)
            }

            MotionEvent.ACTION_MOVE -> {
                updateJoystickPosition(event.x, event.y, vCenterX, vCenterY, maxDist)
            }

            // The norms are cleared and onJoystickRelease is sent at once, while the ball is still
            // animating back over 150 ms.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                parent?.requestDisallowInterceptTouchEvent(false)
                ivYgIndictor?.visibility = View.INVISIBLE

                // The start offset is captured once and scaled by 1 - f, so a ball released at
                // (60, -80) passes (30, -40) halfway through.
                val startX = ivYgQiu?.translationX ?: 0f
                val startY = ivYgQiu?.translationY ?: 0f
                val animator = ValueAnimator.ofFloat(0f, 1f).apply {
                    duration = 150
                    addUpdateListener { anim ->
                        val f = anim.animatedValue as Float
                        ivYgQiu?.translationX = startX * (1f - f)
                        ivYgQiu?.translationY = startY * (1f - f)
                    }
                    addListener(object : AnimatorListenerAdapter() {
                        // This also runs when the animation is cancelled, which leaves the ball
                        // exactly centred either way.
                        override fun onAnimationEnd(animation: Animator) {
                            ivYgQiu?.translationX = 0f
                            ivYgQiu?.translationY = 0f
                        }
                    })
                }
                animator.start()
                ygReturnAnimator = animator
                ygNormX = 0f
                ygNormY = 0f
                onControlListener?.onJoystickRelease()
            }
        }
    }

    /**
     * 初始化虚拟摇杆触摸监听。
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun initJoystick() {
        // Returning true consumes every event, so this view keeps receiving MOVE and UP for the
        // whole gesture.
        vYgTouch?.setOnTouchListener { view, event ->
            handleJoystickTouch(view, event)
            true
        }
    }

    /**
     * 设置方向键和抓取键的触摸按压效果。
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun setupButtonListeners() {
        // One listener serves all four buttons and picks the direction from the id of the view
        // that received the event.
        val directionTouchListener = OnTouchListener { view, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    val direction = when (view.id) {
                        R.id.t3 -> Direction.RIGHT
                        R.id.s7 -> Direction.LEFT
                        R.id.tt -> Direction.UP
                        R.id.q5 -> Direction.DOWN
                        else -> null
                    }
                    // An unmatched id neither presses the view nor sends a callback.
                    direction?.let {
                        view.isPressed = true
                        onControlListener?.onDirectionPress(it)
                    }
                }

                // The release carries no direction, and it is sent even for a view whose down
                // event matched no id.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    view.isPressed = false
                    onControlListener?.onDirectionRelease()
                }
            }
            true
        }

        ivLeft?.setOnTouchListener(directionTouchListener)
        ivUp?.setOnTouchListener(directionTouchListener)
        ivRight?.setOnTouchListener(directionTouchListener)
        ivBottom?.setOnTouchListener(directionTouchListener)

        // onCatchPress fires once per ACTION_DOWN; any other action, including MOVE, clears the
        // pressed state without a further callback.
        ivGo.setOnTouchListener { view, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    view.isPressed = true
                    onControlListener?.onCatchPress()
                }

                else -> {
                    view.isPressed = false
                }
            }
            true
        }
    }

    /**
     * 根据当前控制模式（按键/摇杆）更新布局可见性。
     */
    private fun updateControlMode() {
        // Exactly one container is VISIBLE; the other is GONE, so it takes no space and receives
        // no touches.
        when (controlMode) {
            ControlMode.BUTTON -> {
                flButtons.visibility = View.VISIBLE
                flJoystick.visibility = View.GONE
            }

            ControlMode.JOYSTICK -> {
                flButtons.visibility = View.GONE
                flJoystick.visibility = View.VISIBLE
            }
        }
    }

    /**
     * 根据触摸点更新摇杆球位置、方向指示器和归一化偏移量。
     */
    private fun updateJoystickPosition(
        x: Float, y: Float, centerX: Float, centerY: Float, maxDistance: Float
    ) {
        // At density 2 (maxDistance 108), a touch 120 px right of and 160 px above centre has
        // distance 200. It is clamped along the same direction to (64.8, -86.4) and reported as
        // (0.6, -0.8).
        val dx = x - centerX
        val dy = y - centerY
        val distance = sqrt(dx * dx + dy * dy)

        // Clamping keeps the direction but caps the length, so the norm vector never exceeds
        // length 1. A touch exactly at centre takes the else branch, so there is no division by
        // zero.
        val (finalX, finalY, finalDistance) = if (distance > maxDistance) {
            Triple(dx / distance * maxDistance, dy / distance * maxDistance, maxDistance)
        } else {
            Triple(dx, dy, distance)
        }

        ivYgQiu?.translationX = finalX
        ivYgQiu?.translationY = finalY

        ygNormX = finalX / maxDistance
        ygNormY = finalY / maxDistance

        // 根据移动距离控制方向指示器的显示和旋转
        val thresholdPixel = ygThresholdDp * resources.displayMetrics.density
        // Below the threshold the indicator is hidden, but the small offset is still reported
        // through onJoystickMove.
        if (finalDistance < thresholdPixel) {
            ivYgIndictor?.visibility = View.INVISIBLE
        } else {
            ivYgIndictor?.visibility = View.VISIBLE
            // 以正上方为0度、顺时针计算角度
            val angle = Math.toDegrees(atan2(finalX.toDouble(), (-finalY).toDouble())).toFloat()
            ivYgIndictor?.rotation = angle
        }
        onControlListener?.onJoystickMove(ygNormX, ygNormY)
    }

    /**
     * 根据当前位置模式（左/右手）更新布局约束和边距。
     */
    private fun updatePosition() {
        // The casts require each view's params to be ConstraintLayout.LayoutParams. Reassigning
        // the edited params requests a new layout, so the changes take effect.
        val joystickLayoutParams = flJoystick.layoutParams as LayoutParams
        val buttonsLayoutParams = flButtons.layoutParams as LayoutParams
        val goLayoutParams = ivGo.layoutParams as LayoutParams
        updatePositionFull(joystickLayoutParams, buttonsLayoutParams, goLayoutParams)
        flJoystick.layoutParams = joystickLayoutParams
        flButtons.layoutParams = buttonsLayoutParams
        ivGo.layoutParams = goLayoutParams
    }

    private fun updatePositionFull(
        joystickLayoutParams: LayoutParams, buttonsLayoutParams: LayoutParams, goLayoutParams: LayoutParams
    ) {
        // Each branch sets both the start and the end anchor and clears the unused one with UNSET,
        // because a leftover anchor would constrain the view to both sides. LEFT puts the joystick
        // and buttons at the start and ivGo at the end.
        when (positionMode) {
            PositionMode.LEFT -> {
                joystickLayoutParams.startToStart = LayoutParams.PARENT_ID
                joystickLayoutParams.endToEnd = LayoutParams.UNSET
                joystickLayoutParams.marginStart =
                    context.resources.getDimensionPixelSize(com.talrera.compose.R.dimen.s15)
                joystickLayoutParams.marginEnd = 0

                buttonsLayoutParams.startToStart = LayoutParams.PARENT_ID
                buttonsLayoutParams.endToEnd = LayoutParams.UNSET
                buttonsLayoutParams.marginStart =
                    context.resources.getDimensionPixelSize(com.talrera.compose.R.dimen.s20)
                buttonsLayoutParams.marginEnd = 0

                goLayoutParams.startToStart = LayoutParams.UNSET
                goLayoutParams.endToEnd = LayoutParams.PARENT_ID
                goLayoutParams.marginStart = 0
                goLayoutParams.marginEnd =
                    context.resources.getDimensionPixelSize(com.talrera.compose.R.dimen.s15)
            }

            // This mirrors LEFT, except that the buttons take the s15 margin instead of s20 and
            // ivGo takes s20 instead of s15.
            PositionMode.RIGHT -> {
                joystickLayoutParams.startToStart = LayoutParams.UNSET
                joystickLayoutParams.endToEnd = LayoutParams.PARENT_ID
                joystickLayoutParams.marginStart = 0
                joystickLayoutParams.marginEnd =
                    context.resources.getDimensionPixelSize(com.talrera.compose.R.dimen.s15)

                buttonsLayoutParams.startToStart = LayoutParams.UNSET
                buttonsLayoutParams.endToEnd = LayoutParams.PARENT_ID
                buttonsLayoutParams.marginStart = 0
                buttonsLayoutParams.marginEnd =
                    context.resources.getDimensionPixelSize(com.talrera.compose.R.dimen.s15)

                goLayoutParams.startToStart = LayoutParams.PARENT_ID
                goLayoutParams.endToEnd = LayoutParams.UNSET
                goLayoutParams.marginStart =
                    context.resources.getDimensionPixelSize(com.talrera.compose.R.dimen.s20)
                goLayoutParams.marginEnd = 0
            }
        }
    }

    // ==================== 公共方法 ====================

    fun resetJoystick() {
        // This acts while the indicator is showing or the ygNorm values are non-zero, that is,
        // while the joystick is held off centre. Otherwise nothing is changed and no release
        // callback is sent.
        if (ivYgIndictor?.visibility == View.INVISIBLE && ygNormX == 0f && ygNormY == 0f) return
        // If ivYgIndictor is null, its visibility compares unequal to INVISIBLE, so the reset goes
        // ahead. Cancelling a running return animation snaps the ball to 0 through its end
        // listener, so currentX and currentY then read 0 and no second animation starts.
        ygReturnAnimator?.cancel()
        ygReturnAnimator = null
        ivYgIndictor?.visibility = INVISIBLE
        val currentX = ivYgQiu?.translationX ?: 0f
        val currentY = ivYgQiu?.translationY ?: 0f
        // When the ball is already centred the animation is skipped, but the norms are still
        // cleared and the release is still sent.
        if (currentX != 0f || currentY != 0f) {
            val animator = ValueAnimator.ofFloat(0f, 1f).apply {
                duration = 150
                addUpdateListener { anim ->
                    val fraction = anim.animatedValue as Float
                    ivYgQiu?.translationX = currentX * (1f - fraction)
                    ivYgQiu?.translationY = currentY * (1f - fraction)
                }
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
        onControlListener?.onJoystickRelease()
    }

    /**
     * Only the four direction views and the joystick touch area are toggled; ivGo keeps its
     * enabled state.
     */
    fun setControlEnabled(enabled: Boolean) {
        ivLeft?.isEnabled = enabled
        ivUp?.isEnabled = enabled
        ivRight?.isEnabled = enabled
        ivBottom?.isEnabled = enabled
        vYgTouch?.isEnabled = enabled
    }

    fun switchPositionMode() {
        // 切换后的值必与当前不同，setter 会调用 updatePosition()
        positionMode = positionMode.toggle()
    }

    /**
     * As a member extension, this can be called only with a GameControlViewV2 in scope, for
     * example inside this class.
     */
    fun PositionMode.toggle(): PositionMode {
        return when (this) {
            PositionMode.LEFT -> PositionMode.RIGHT
            PositionMode.RIGHT -> PositionMode.LEFT
        }
    }
}
