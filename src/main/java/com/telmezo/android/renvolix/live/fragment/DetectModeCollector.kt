/*
 * Asks the presenter to add the avatar capture menu each time a detect mode pair is emitted.
 */
package com.telmezo.android.renvolix.live.fragment

import com.zego.avatar.bean.ZegoExpressionDetectMode
import kotlinx.coroutines.flow.FlowCollector

/**
 * 收集检测模式状态变化的Flow收集器。
 *
 * 每次收到新的检测模式状态时，通知Presenter添加数字人捕捉菜单项。
 *
 * @property presenter Live控制Presenter的引用，用于UI更新和操作执行
 */
class DetectModeCollector(private val presenter: LiveControlPresenter) :
    FlowCollector<Pair<ZegoExpressionDetectMode, Boolean>> {
    /**
     * Neither the detect mode nor the flag in the pair is read, so every emission, including a
     * repeat of the same value, triggers the same call.
     */
    override suspend fun emit(value: Pair<ZegoExpressionDetectMode, Boolean>) {
        presenter.invokeAddAvatarCaptureMenu()
    }
}
