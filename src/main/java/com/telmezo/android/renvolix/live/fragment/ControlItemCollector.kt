/*
 * Forwards each non-null control action list state from the avatar action item flow to the top
 * control view as its avatar action item.
 */
package com.telmezo.android.renvolix.live.fragment

import com.telmezo.android.renvolix.liveroom.KtvControlActionListUiState
import kotlinx.coroutines.flow.FlowCollector

/**
 * 收集KTV控制项状态变化的Flow收集器。
 *
 * 这个类负责收集来自KTV会话的控制项UI状态，并将状态传递给顶部控制栏，
 * 用于设置数字人操作项。
 *
 * @property presenter Live控制Presenter的引用，用于处理Flow发出的数据
 */
class ControlItemCollector(
    private val presenter: LiveControlPresenter
) : FlowCollector<KtvControlActionListUiState?> {
    /**
     * 当Flow发出新的KTV控制项UI状态时，调用此方法。
     *
     * 状态不为空时将其设置为顶部控制栏的数字人操作项，为空时忽略。
     *
     * @param value 收到的KTV控制项UI状态
     */
    override suspend fun emit(value: KtvControlActionListUiState?) {
        // The elvis return exits emit on null, so the view keeps whatever item it was last given
        // instead of being cleared.
        presenter.centerBinding.topControlView.setAvatarActionItem(value ?: return)
    }
}
