package app.liveroom2

import com.telmezo.android.renvolix.common.config.ClientConfigManager

/**
 * Lounge 配置的集中读取入口。
 */
object LoungeFeatureFlags {

    fun isLoungeDisplayCreate(): Boolean {
        // Only the exact value 1 enables this; any other value disables it.
        return ClientConfigManager.xConfig.loungeDisplayCreate == 1
    }

    fun isLoungeFeedEnabled(): Boolean {
        // The feed needs the value 2 specifically.
        return ClientConfigManager.xConfig.loungeFeedCfg == 2
    }

    fun isPartySocialTagShown(): Boolean {
        // Comparing with true makes any other value, null included, read as off.
        return ClientConfigManager.xConfig.isShowPartySocialTag == true
    }

    // The social room mode of the create page: no config field holds these switches, so the mode
    // stays off (not offered, no 'hot' tag, not shown as removed) until one is known.
    fun isSocialModeEnabled(): Boolean = false

    fun isSocialModeHot(): Boolean = false

    fun isSocialModeRemoved(): Boolean = false
}
