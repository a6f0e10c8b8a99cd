/*
 * Turns each avatar action state emission into a top-menu change: a true first flag has the
 * presenter add the avatar menus, and a false one removes the entry picked out by
 * AvatarActionIdMatcher.
 */
package com.telmezo.android.renvolix.live.fragment

import kotlinx.coroutines.flow.FlowCollector

/**
 * 收集数字人动作状态变化的Flow收集器。
 *
 * 这个类负责监听KTV会话中数字人动作的状态变化，并在数字人启用状态变更时更新UI。
 * 当数字人启用状态为true时，会执行添加数字人相关菜单项的操作；
 * 否则，会移除这些菜单项。
 *
 * @property presenter Live控制Presenter的引用，用于UI更新和操作执行
 */
class AvatarActionCollector(private val presenter: LiveControlPresenter) :
    FlowCollector<Pair<Boolean, Boolean>?> {

    /**
     * 当Flow发出新的数字人动作状态时，调用此方法。
     *
     * 根据数字人的启用状态更新UI，确保控制项与KTV状态同步。
     *
     * @param value 数字人动作的状态，使用Pair表示，第一个元素表示数字人是否启用
     */
    override suspend fun emit(value: Pair<Boolean, Boolean>?) {
        handleAvatarActionState(value)
    }

    private fun handleAvatarActionState(value: Pair<Boolean, Boolean>?) {
        // A null emission returns here and leaves the menu untouched; the second flag of the pair
        // is never read in this collector.
        val result = value ?: return
        if (result.first) {
            //添加数字人控制icon
            presenter.invokeAddAvatarMenus()
        } else {
            //移除数字人控制icon
            presenter.centerBinding.topControlView.removeTopMenuBean(AvatarActionIdMatcher)
        }
    }
}
