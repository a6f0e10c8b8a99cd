/*
 * Uses each non-null social image value only as a trigger to refresh the big image and the quick
 * emoji big images for the fragment's refer.
 */
package com.telmezo.android.renvolix.common.karaemoji.view

import kotlinx.coroutines.flow.FlowCollector

/**
 * 收到 social 图片更新时刷新大图和快捷表情大图
 */
class SocialImageCollector(private val inputFragment: KaraInputFragment): FlowCollector<Int?>  {
    override suspend fun emit(value: Int?) {
        if (value == null) return
        inputFragment.viewModel.updateSocialBigImage(inputFragment.refer)
        // Passes a copy of the quick emoji map, or null when none is loaded.
        inputFragment.viewModel.updateSocialBigImageQuick(
            inputFragment.refer,
            inputFragment.viewModel.quickEmojis.value?.toMutableMap()
        )
    }
}
