/*
 * Waits 200 ms, then calls the fragment's getViewWidth.
 */
package com.telmezo.android.renvolix.liveroom.carriage

import kotlinx.coroutines.delay

/**
 * 延迟刷新视图宽度
 */
internal suspend fun refreshViewWidthAfterDelay(fragment: CarriageFragment) {
    delay(200)
    fragment.getViewWidth()
}
