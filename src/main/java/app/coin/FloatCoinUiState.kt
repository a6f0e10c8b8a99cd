package app.coin

import com.telmezo.android.renvolix.data.bean.ImageInfo
import java.util.HashMap

/**
 * @param countdownStyle 是否倒计时样式
 * @param timeStr            倒计时内容
 * @param signInCount    当前连签次数
 * @param eventUrl         跳转的url
 */
data class FloatCoinUiState(
    val countdownStyle: Boolean,
    val timeStr: String?,
    val signInCount: String?,
    val eventUrl: String?,
    val image: ImageInfo?,
    val logExtra: HashMap<String, String>?
) {
    /** countdownStyle, under the name its readers use. */
    val isCountdownStyle: Boolean
        get() = countdownStyle
}
