package com.talrera.module.wwj

import com.talrera.bean.im.GamePayChoice

/**
 * 开局续局支付会话的纯数据状态机：定义阶段及其转换，不接触 `UI`、页面与推送通道。
 */
class StartPaymentSession {

    /**
     * [IDLE] 空闲；[REQUESTING] 已发起续局请求、等待回执；
     * [CHOOSING] 已收到可选支付选项、待用户选择；[SETTLED] 已出成功结果。
     */
    enum class Stage { IDLE, REQUESTING, CHOOSING, SETTLED }

    /**
     * 一次续局请求的支付上下文：`payMode` 与追价券凭证（`couponRecordId`）。
     *
     * @property payMode   支付方式：`1` 或 `2`。
     * @property couponRecordId 游戏卡凭证，由 [confirm] 仅在 [payMode] 为 `2` 时携带。
     */
    data class Request

    constructor(val payMode: String?, val couponRecordId: String? = null)

    /**
     * 服务端实际扣款结果：`choiceMode` 实选方式与最终生效的 `payType`。
     *
     * @property choiceMode  实选方式。
     * @property payType    最终生效的支付类型。
     * @property couponRecordId 实扣的记录号，仅 [payType] 为 `revive` 时携带。
     */
    data class Actual

    constructor(val choiceMode: String?, val payType: String?, val couponRecordId: String?)

    /** 当前阶段。 */
    var stage: Stage = Stage.IDLE
        private set

    /** 进行中的请求上下文；未发起时为 null。 */
    var request: Request? = null
        private set

    /** 已发出、等待服务端回执的流水号集合。 */
    private val requestIds = mutableSetOf<String>()

    /** 当前可选的支付选项；仅 [Stage.CHOOSING] 期间有值。 */
    var choice: GamePayChoice? = null
        private set

    /** 选择截止时间戳（毫秒）；[Stage.CHOOSING] 超过此值则视为已过期。 */
    var expiresAt = 0L
        private set

    /** 已出的实际扣款结果；由 [succeeded] 写入，[begin] 与 `discard(true)` 清除，[timedOut] 不清除。 */
    var actual: Actual? = null
        private set

    /** 当前会话是否处于"繁忙"：[Stage.REQUESTING] 或 [Stage.CHOOSING]。 */
    val isBusy: Boolean get() = stage == Stage.REQUESTING || stage == Stage.CHOOSING

    /** 是否可重试：仅 [Stage.REQUESTING] 且请求的 `payMode` 既非 `1` 也非 `2`。 */
    val mayRetry: Boolean
        get() = stage == Stage.REQUESTING && request?.payMode != "1" && request?.payMode != "2"

    /** 进入"等待回执"：设置请求上下文、清空流水号、选项与实扣结果。 */
    fun begin(request: Request) {
        this.request = request
        requestIds.clear()
        actual = null
        choice = null
        expiresAt = 0L
        stage = Stage.REQUESTING
    }

    /** 记录一条已发出请求的流水号，供 [accepts] 判定。 */
    fun sent(id: String) {
        requestIds.add(id)
    }

    /** 流水号判定：空流水号在"等待回执"或"成功且已有发出记录"时放行，否则须命中已记录流水号才可相关。 */
    fun accepts(id: String?, success: Boolean): Boolean {
        if (stage == Stage.CHOOSING || stage == Stage.SETTLED) return false
        // An empty id is accepted while waiting for a reply. In IDLE it passes only for a success,
        // and only if ids are still recorded (timedOut keeps them).
        if (id.isNullOrEmpty()) return stage == Stage.REQUESTING || (success && requestIds.isNotEmpty())
        // A known id is accepted in REQUESTING for any result. After timedOut it is accepted only
        // for a success.
        return id in requestIds && (stage == Stage.REQUESTING || success)
    }

    /** 收到可选项：合法则转入 [Stage.CHOOSING] 并设置 `expiresAt`（当前时间 + 有效窗口）；不合法则丢弃上下文。 */
    fun offer(choice: GamePayChoice?, now: Long): Boolean {
        // Both the coupon record id and the pay price must be non-blank. Otherwise the session
        // returns to IDLE, keeping any earlier actual.
        if (choice?.coupon?.couponRecordId.isNullOrBlank() || choice?.payPrice.isNullOrBlank()) {
            discard()
            return false
        }
        this.choice = choice
        // The request is cleared here, so mayRetry stays false while choosing.
        request = null
        // For example, now = 1_000_000 gives expiresAt = 1_180_000, and isExpired is already true
        // at that exact millisecond.
        expiresAt = now + GAME_PAY_CHOICE_WINDOW_MS
        stage = Stage.CHOOSING
        return true
    }

    /** 用户选定支付方式：转为携带对应凭证的请求并发起；已过期或无可选项返回 null（不发起）。 */
    fun confirm(useCard: Boolean, now: Long): Request? {
        if (stage != Stage.CHOOSING || isExpired(now)) return null
        val couponRecordId = choice?.coupon?.couponRecordId ?: return null
        // begin clears choice and leaves CHOOSING, so a second confirm for the same offer returns
        // null.
        val next = if (useCard) Request("2", couponRecordId) else Request("1")
        begin(next)
        return next
    }

    /** 判定当前是否选择窗口已过期（仅 [Stage.CHOOSING] 阶段有效）。 */
    fun isExpired(now: Long): Boolean = stage == Stage.CHOOSING && now >= expiresAt

    /** 服务端出成功结果：记录实际扣款（若有）并释放请求/选项，转为 [Stage.SETTLED]。 */
    fun succeeded(choiceMode: String?, payType: String?, couponId: String?) {
        // When all three values are null, no actual result is recorded.
        actual = if (choiceMode == null && payType == null && couponId == null) {
            null
        } else {
            // The coupon id is kept only for the "revive" pay type and dropped for any other.
            Actual(choiceMode, payType, couponId.takeIf { payType == "revive" })
        }
        // discard() keeps the actual just written, and sets IDLE, which the next line overrides.
        // This order must not be swapped.
        discard()
        stage = Stage.SETTLED
    }

    /**
     * 丢弃进行中的请求、选项与流水号，回 [Stage.IDLE]。
     *
     * @param clearActual 是否连同 [actual] 一并清空。
     */
    fun discard(clearActual: Boolean = false) {
        if (clearActual) actual = null
        request = null
        choice = null
        expiresAt = 0L
        requestIds.clear()
        stage = Stage.IDLE
    }

    /** 超时结束：丢弃请求与选项、回 [Stage.IDLE]（保留流水号）。 */
    fun timedOut() {
        // requestIds is left intact so that late success replies can still be matched by accepts.
        request = null
        choice = null
        expiresAt = 0L
        stage = Stage.IDLE
    }

    /** 可选支付选项的有效窗口（毫秒）。 */
    private companion object {
        const val GAME_PAY_CHOICE_WINDOW_MS = 180_000L
    }

}
