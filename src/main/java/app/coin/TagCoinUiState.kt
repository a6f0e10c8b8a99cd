package app.coin

import java.util.HashMap

/**
 * @param countdownStyle 是否倒计时样式
 * @param timeStr            倒计时内容
 * @param signInCount    当前连签次数
 * @param txtStr            倒计时样式兜底文案
 */
data class TagCoinUiState(
    val countdownStyle: Boolean,
    val timeStr: String?,
    val signInCount: String?,
    val txtStr: String,
    val logExtra: HashMap<String, String>?
) {
    /** countdownStyle, under the name its readers use. */
    val isCountdownStyle: Boolean
        get() = countdownStyle
}
