/*
 * Starts social image collection in a child coroutine of the given scope, so it is cancelled
 * together with that scope.
 */
package com.telmezo.android.renvolix.common.karaemoji.view

import com.telmezo.android.renvolix.utils.launchInScope
import kotlinx.coroutines.CoroutineScope

/**
 * 在给定作用域中启动收集 social 图片的协程
 */
class LifecycleRepeatBlock(private val inputFragment: KaraInputFragment) {
    suspend fun launchUpdate(coroutineScope: CoroutineScope) {
        coroutineScope.launchInScope {
            val updateJob = SocialImageUpdateJob(inputFragment)
            updateJob.collectSocialImages()
        }
    }
}
