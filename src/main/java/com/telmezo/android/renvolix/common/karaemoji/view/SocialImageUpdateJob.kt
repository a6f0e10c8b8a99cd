/*
 * Collects the room repository's social image flow into a SocialImageCollector. The call suspends
 * until the flow ends or the coroutine is cancelled.
 */
package com.telmezo.android.renvolix.common.karaemoji.view

/**
 * 收集房间的 social 图片流
 */
class SocialImageUpdateJob(private val inputFragment: KaraInputFragment) {
    suspend fun collectSocialImages() {
        val collector = SocialImageCollector(inputFragment)
        val socialFlow = inputFragment.viewModel.roomRepository.getSocialImage()
        socialFlow.collect(collector)
    }
}
