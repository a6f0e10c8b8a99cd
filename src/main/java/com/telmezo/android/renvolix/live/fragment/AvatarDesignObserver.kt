/*
 * Collects the option session's avatar design alpha flow with a new AvatarDesignCollector, so each
 * alpha change updates the design menu entry.
 */
package com.telmezo.android.renvolix.live.fragment

/**
 * 观察KTV会话中头像设计透明度变化的观察者类。
 *
 * 该类使用Flow收集器来监听头像设计透明度的变化，
 * 并根据透明度变化通知Presenter更新UI和执行相应操作。
 *
 * @property presenter Live控制Presenter的引用，用于UI更新和操作执行
 */
class AvatarDesignObserver(private val presenter: LiveControlPresenter) {

    /**
     * 开始观察头像设计透明度变化。
     *
     * 该方法是一个挂起函数，在协程中运行，收集透明度变化并通过AvatarDesignCollector处理。
     */
    suspend fun observe() {
        // Because collect suspends for as long as the flow runs, this call does not return while
        // observation is active.
        presenter.viewModel.optionSession.avatarDesignAlphaFlow()
            .collect(AvatarDesignCollector(presenter))
    }
}
