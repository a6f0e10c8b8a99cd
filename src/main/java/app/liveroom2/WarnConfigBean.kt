package app.liveroom2

import com.google.errorprone.annotations.Keep
import com.google.gson.annotations.SerializedName

/**
 * 警告配置消息
 */
@Keep
class WarnConfigBean(
    @SerializedName("need_warn")
    val needWarn: Boolean = false,
    @SerializedName("min_minutes")
    val minMinutes: Int = 0
)
