/*
 * Passes the sing action state flow through distinctUntilChanged into a SingActionCollector, so
 * the top menu changes only when the state pair differs from the previous one.
 */
package com.telmezo.android.renvolix.live.fragment

import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * 观察K歌会话中模唱动作状态变化的观察者类。
 *
 * 该类使用Flow收集器来监听模唱动作的状态变化，
 * 并根据状态变化通知Presenter更新UI，例如显示或隐藏模唱控制项。
 *
 * @property presenter Live控制Presenter的引用，用于更新UI和触发操作
 */
class SingActionObserver(private val presenter: LiveControlPresenter) {

    /**
     * 开始观察模唱动作状态变化。
     *
     * 该方法是一个挂起函数，在协程中运行，收集模唱状态的变化并通过SingActionCollector处理。
     */
    suspend fun observe() {
        // Pairs compare by value, so two successive (true, false) emissions reach the collector
        // once, while (true, false) followed by (true, true) reaches it twice.
        presenter.viewModel.optionSession.singActionStateFlow()
            .distinctUntilChanged()
            .collect(
                SingActionCollector(presenter)
            )
    }
}
