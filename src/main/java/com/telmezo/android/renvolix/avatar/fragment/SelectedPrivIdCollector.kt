/*
 * Forwards each non-null emitted value, cast to String?, to the fragment's
 * modifySelectSinglePartAdapter; null values are dropped.
 */
package com.telmezo.android.renvolix.avatar.fragment

import kotlinx.coroutines.flow.FlowCollector

internal class SelectedPrivIdCollector<T>(private val fragment: AvatarMallFragment) : FlowCollector<T> {
@Suppress("RedundantSuspendModifier")
suspend fun applySelectedPrivId(privId: String?) {
    privId?.let {
        fragment.modifySelectSinglePartAdapter(it)
    }
}

override suspend fun emit(value: T) {
    applySelectedPrivId(value as String?)
}
}
