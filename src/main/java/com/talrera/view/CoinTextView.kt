/*
 * Draws a rounded-rectangle badge with a bold number followed by a suffix on one shared baseline.
 * The fill is either a solid color or a linear gradient. Layout attributes are read once in init
 * and copied into three paints. onMeasure sizes the view from the text widths and paddings.
 * onSizeChanged rebuilds the gradient shader, because its endpoints are in pixel coordinates of
 * the current size. The public setters update the fields and paints, then request layout or a
 * redraw so the change shows.
 */
package com.talrera.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import com.talrera.voicebroadcast.R

class CoinTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    /**
     * One paint fills the background; when a gradient is active its shader takes the place of its
     * solid color.
     */
    private val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val numberPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Reused on every draw so onDraw allocates no rectangle.
     */
    private val bgRect = RectF()

    // 属性变量
    private var bgColor: Int = 0xFFFF5172.toInt()
    private var cornerRadius: Float = 0f
    private var numberSize: Float = 40f
    private var textSize: Float = 20f
    private var textColor: Int = 0xFFFFFFFF.toInt()
    private var paddingHorizontal: Float = 20f
    private var paddingVertical: Float = 10f
    /**
     * Stays empty when the view is built without attributes; with attributes the missing-value
     * fallback is "0".
     */
    private var numberText: String = ""
    private var suffixText: String = ""

    // 渐变相关属性
    private var useGradient = false
    private var gradientStartColor: Int = 0
    private var gradientEndColor: Int = 0
    private var gradientOrientation = GradientOrientation.LEFT_TO_RIGHT

    // 渐变方向枚举
    enum class GradientOrientation {
        LEFT_TO_RIGHT,
        TOP_TO_BOTTOM,
        LEFT_TOP_TO_RIGHT_BOTTOM,
        LEFT_BOTTOM_TO_RIGHT_TOP
    }

    init {
        attrs?.let {
            // Attributes are read by raw index. Each value falls back to the given dimension
            // resource or literal color when unset.
            val ta = context.obtainStyledAttributes(it, R.styleable.CoinTextView)

            cornerRadius = ta.getDimension(
                1,
                context.resources.getDimension(com.talrera.compose.R.dimen.s100)
            )

            bgColor = ta.getColor(0, 0xFFFF3030.toInt())
            numberSize = ta.getDimension(
                6,
                context.resources.getDimension(com.talrera.compose.R.dimen.s21)
            )
            textSize = ta.getDimension(
                11,
                context.resources.getDimension(com.talrera.compose.R.dimen.s12)
            )
            textColor = ta.getColor(10, 0xFFFFFFFF.toInt())
            paddingHorizontal = ta.getDimension(
                7,
                context.resources.getDimension(com.talrera.compose.R.dimen.s12)
            )
            paddingVertical = ta.getDimension(
                8,
                context.resources.getDimension(com.talrera.compose.R.dimen.s3)
            )
            numberText = ta.getString(R.styleable.CoinTextView_coinNumber) ?: "0"
            suffixText = ta.getString(R.styleable.CoinTextView_coinSuffix) ?: "币"

            // 渐变属性
            useGradient = ta.getBoolean(12, false)
            gradientStartColor =
                ta.getColor(4, 0xFFFF6B6B.toInt())
            gradientEndColor =
                ta.getColor(2, 0xFFFF3030.toInt())
            val orientation = ta.getInt(3, 0)
            // Values 0 to 3 map in declaration order; any other value falls back to left-to-right.
            gradientOrientation = when (orientation) {
                0 -> GradientOrientation.LEFT_TO_RIGHT
                1 -> GradientOrientation.TOP_TO_BOTTOM
                2 -> GradientOrientation.LEFT_TOP_TO_RIGHT_BOTTOM
                3 -> GradientOrientation.LEFT_BOTTOM_TO_RIGHT_TOP
                else -> GradientOrientation.LEFT_TO_RIGHT
            }

            // The TypedArray must be recycled after the last read; no getter may follow this.
            ta.recycle()
        }

        // Paints are configured after attribute parsing, so they pick up either the parsed values
        // or the field defaults.
        bgPaint.apply {
            color = bgColor
            style = Paint.Style.FILL
        }

        numberPaint.apply {
            textSize = this@CoinTextView.numberSize
            color = this@CoinTextView.textColor
            isFakeBoldText = true
        }

        textPaint.apply {
            textSize = this@CoinTextView.textSize
            color = this@CoinTextView.textColor
            isFakeBoldText = true
        }
    }

    // 渐变背景
    private fun updateGradient(width: Float, height: Float) {
        // Destructuring the four-element list gives the gradient endpoints in view pixels. For
        // example, LEFT_BOTTOM_TO_RIGHT_TOP on a 200×60 view runs from (0,60) to (200,0).
        val (startX, startY, endX, endY) = when (gradientOrientation) {
            GradientOrientation.LEFT_TO_RIGHT -> listOf(0f, 0f, width, 0f)
            GradientOrientation.TOP_TO_BOTTOM -> listOf(0f, 0f, 0f, height)
            GradientOrientation.LEFT_TOP_TO_RIGHT_BOTTOM -> listOf(0f, 0f, width, height)
            GradientOrientation.LEFT_BOTTOM_TO_RIGHT_TOP -> listOf(0f, height, width, 0f)
        }

        // CLAMP repeats the end colors beyond the endpoints, so a diagonal gradient still fills
        // the corners.
        val shader = LinearGradient(
            startX, startY, endX, endY,
            gradientStartColor, gradientEndColor,
            Shader.TileMode.CLAMP
        )
        bgPaint.shader = shader
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        bgRect.set(0f, 0f, width.toFloat(), height.toFloat())
        canvas.drawRoundRect(bgRect, cornerRadius, cornerRadius, bgPaint)

        val fm = numberPaint.fontMetrics
        // The glyph box is centered vertically: with height 60, ascent -30 and descent 8, baseline
        // = 30 - (-22/2) = 41.
        val baseline = height / 2f - (fm.ascent + fm.descent) / 2

        var x = paddingHorizontal
        canvas.drawText(numberText, x, baseline, numberPaint)

        // The suffix starts where the number ends and reuses the number's baseline, so the smaller
        // text sits on the same line.
        x += numberPaint.measureText(numberText)
        canvas.drawText(suffixText, x, baseline, textPaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The measure specs are ignored. With numberSize 40 and paddingVertical 10, the height is
        // 60 whatever the text.
        val textWidth =
            numberPaint.measureText(numberText) + textPaint.measureText(suffixText)
        setMeasuredDimension(
            (textWidth + paddingHorizontal * 2).toInt(),
            (numberSize + paddingVertical * 2).toInt()
        )
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // A zero-sized or solid-color view keeps the current paint; the gradient is built once a
        // real size arrives.
        if (useGradient && w > 0 && h > 0) {
            updateGradient(w.toFloat(), h.toFloat())
        }
    }

    // 设置背景颜色
    fun setBgColor(color: Int) {
        bgColor = color
        // Clearing the flag and the shader keeps a later resize from bringing the gradient back
        // over the new color.
        useGradient = false
        bgPaint.shader = null
        bgPaint.color = color
        invalidate()
    }

    // 设置渐变背景色
    fun setGradientBackground(
        startColor: Int,
        endColor: Int,
        orientation: GradientOrientation = GradientOrientation.LEFT_TO_RIGHT
    ) {
        useGradient = true
        gradientStartColor = startColor
        gradientEndColor = endColor
        gradientOrientation = orientation
        // Before layout, only the flag and colors are stored; onSizeChanged builds the shader once
        // the view has a size.
        if (width > 0 && height > 0) {
            updateGradient(width.toFloat(), height.toFloat())
            invalidate()
        }
    }

    // 设置数字
    fun setNumber(number: String) {
        numberText = number
        // The measured width depends on the text, so a new layout pass is needed, not only a
        // redraw.
        requestLayout()
        invalidate()
    }

    // 设置后缀
    fun setSuffix(suffix: String) {
        suffixText = suffix
        requestLayout()
        invalidate()
    }
}
