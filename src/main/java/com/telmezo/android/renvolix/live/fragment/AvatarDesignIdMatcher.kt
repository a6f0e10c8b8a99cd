package com.telmezo.android.renvolix.live.fragment

import com.telmezo.android.renvolix.live.data.LiveControlActionBean

/**
 * 匹配数字人设计操作项 ID 的匹配器。
 *
 * 该匹配器用于确定给定的 [LiveControlActionBean] 是否为数字人设计操作项。
 *
 * @param bean 要检查的控制操作项
 * @return 如果 bean 的 ID 是数字人设计操作项 ID 则返回 true，否则返回 false
 */
val AvatarDesignIdMatcher: (LiveControlActionBean) -> Boolean = {bean ->
    bean.id == "AVATAR_DESIGN_ID"
}
