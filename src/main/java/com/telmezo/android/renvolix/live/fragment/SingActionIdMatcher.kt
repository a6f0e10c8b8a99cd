package com.telmezo.android.renvolix.live.fragment

import com.telmezo.android.renvolix.live.data.LiveControlActionBean

/**
 * 匹配模唱操作项 ID 的匹配器。
 *
 * 该匹配器用于确定给定的 [LiveControlActionBean] 是否为模唱操作项。
 */
val SingActionIdMatcher: (LiveControlActionBean) -> Boolean = {bean ->
    bean.id == "SING_ACTION_ID"
}
