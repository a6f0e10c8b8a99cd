/*
 * Waits for the configured conversation-list interval, then tells the shared LoopRequestManager
 * instance to start its premium loop.
 */
package com.telmezo.android.renvolix.section.main

import com.telmezo.android.renvolix.common.config.ConfigManager
import com.telmezo.android.renvolix.utils.looprequest.LoopRequestManager
import kotlinx.coroutines.delay

// 按配置的间隔（秒）延迟后再启动会话列表的轮询请求
suspend fun conversationPollLoop() {
    delay(
        ConfigManager.xConfig.conversationListRequestLoopInterval * 1000L
    )
    LoopRequestManager.getInstance().startPremium()
}
