/*
 * Collects the option session's avatar action item flow with a new ControlItemCollector, which
 * passes each state on to the top control view.
 */
package com.telmezo.android.renvolix.live.fragment

/**
 * 观察KTV控制项UI状态变化的观察者类。
 *
 * 该类使用Flow收集器来监听控制项的UI状态变化，并将变化传递给Presenter更新UI。
 *
 * @property presenter Live控制Presenter的引用，用于更新UI
 */
class ControlItemObserver(private val presenter: LiveControlPresenter) {

    /**
     * 开始观察控制项UI状态变化。
     *
     * 该方法是一个挂起函数，在协程中运行，收集控制项的UI状态变化并通过ControlItemCollector处理。
     */
    suspend fun observe() {
        // This call suspends for the lifetime of the flow, so it should run in a dedicated
        // coroutine.
        presenter.viewModel.optionSession.avatarActionItemFlow().collect(ControlItemCollector(presenter))
    }
}
