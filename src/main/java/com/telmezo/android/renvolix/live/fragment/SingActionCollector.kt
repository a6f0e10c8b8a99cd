/*
 * Keeps the sing action entry of the top menu in step with the sing action state. When the first
 * flag is true, the entry is selected if present and inserted otherwise. When it is false, the
 * entry is removed, and in avatar mode the selection falls back to the avatar action bean.
 */
package com.telmezo.android.renvolix.live.fragment

import com.telmezo.android.renvolix.live.data.avatarActionBean
import com.telmezo.android.renvolix.live.data.singActionBean
import kotlinx.coroutines.flow.FlowCollector

/**
 * 收集模唱动作状态变化的Flow收集器。
 *
 * 这个类负责监听KTV会话中模唱动作的状态变化，并根据状态更新UI，
 * 包括添加或移除模唱控制项，以及切换选中的控制项。
 *
 * @property presenter Live控制Presenter的引用，用于更新UI和触发操作
 */
class SingActionCollector(private val presenter: LiveControlPresenter) :
    FlowCollector<Pair<Boolean, Boolean>> {

    /**
     * 当Flow发出新的模唱动作状态时，调用此方法。
     *
     * 根据模唱状态更新UI，确保控制项与KTV行为同步。
     *
     * @param value 模唱动作的状态，使用Pair表示
     */
    override suspend fun emit(value: Pair<Boolean, Boolean>) {
        handleSingActionState(value)
    }

    private fun handleSingActionState(value: Pair<Boolean, Boolean>) {
        // The first flag decides show versus hide; the second flag is used only when the bean has
        // to be inserted, where it is passed as the last argument of addTopMenuBean.
        if (value.first) {
            // Checking hasBean first stops a duplicate entry from being added. For example, (true,
            // false) followed by (true, true) gets past distinctUntilChanged, but the second
            // emission only selects the existing item.
            if (presenter.centerBinding.topControlView.hasBean(singActionBean)) {
                // 选中模唱项
                presenter.centerBinding.topControlView.selectedItem(singActionBean, 0)
            } else {
                //添加模唱icon
                presenter.centerBinding.topControlView.addTopMenuBean(
                    singActionBean,
                    1,
                    true,
                    value.second
                )
            }
        } else {
            //删除模唱icon
            presenter.centerBinding.topControlView.removeTopMenuBean(SingActionIdMatcher)
            // Selection moves to the avatar action bean only in avatar mode; otherwise nothing
            // here selects another item after the removal.
            if (presenter.viewModel.isAvatarMode) {
                //选中数字人项
                presenter.centerBinding.topControlView.selectedItem(avatarActionBean, 0)
            }
        }
    }
}
