/*
 * Collects the option session's avatar action state flow with a new AvatarActionCollector, so each
 * emission updates the top menu.
 */
package com.telmezo.android.renvolix.live.fragment

/**
 * 观察KTV会话中数字人动作状态变化的观察者类。
 *
 * 该类使用Flow收集器来监听数字人动作的状态变化，
 * 并根据状态变化通知Presenter更新UI和执行相应操作。
 *
 * @property presenter Live控制Presenter的引用，用于UI更新和操作执行
 */
class AvatarActionObserver(private val presenter: LiveControlPresenter) {

    /**
     * 开始观察数字人动作状态变化。
     *
     * 该方法是一个挂起函数，在协程中运行，收集数字人动作状态的变化并通过AvatarActionCollector处理。
     */
    suspend fun observe() {
        // collect suspends until the flow completes or the caller's coroutine is cancelled, so
        // observe must be launched in its own coroutine.
        presenter.viewModel.optionSession.avatarActionStateFlow()
            .collect(AvatarActionCollector(presenter))
    }
}
