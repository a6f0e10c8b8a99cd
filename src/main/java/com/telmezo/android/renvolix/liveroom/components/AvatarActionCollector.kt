/*
 * Adapts a string flow to the presenter, passing each emitted value to triggerAvatarAction in
 * order.
 */
package com.telmezo.android.renvolix.liveroom.components

import kotlinx.coroutines.flow.FlowCollector

class AvatarActionCollector(private val presenter: AvatarPresenter) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        presenter.triggerAvatarAction(value)
    }
}
