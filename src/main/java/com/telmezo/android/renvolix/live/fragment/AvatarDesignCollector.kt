/*
 * Writes each alpha value from the design alpha flow into the shared avatarDesignBean, then asks
 * the top control view to refresh the entry that AvatarDesignIdMatcher selects.
 */
package com.telmezo.android.renvolix.live.fragment

import com.telmezo.android.renvolix.live.data.avatarDesignBean
import kotlinx.coroutines.flow.FlowCollector

/**
 * 收集头像设计透明度变化的Flow收集器。
 *
 * 这个类负责监听KTV会话中头像设计透明度的变化，并根据透明度变化更新UI。
 * 透明度值会应用到avatarDesignBean上，然后更新对应的菜单项。
 *
 * @property presenter Live控制Presenter的引用，用于UI更新和操作执行
 */
class AvatarDesignCollector(private val presenter: LiveControlPresenter) :
    FlowCollector<Float> {

    /**
     * 当Flow发出新的头像设计透明度值时，调用此方法。
     *
     * 根据透明度值更新头像设计项，并刷新UI显示。
     *
     * @param value 头像设计的透明度值
     */
    override suspend fun emit(value: Float) {
        updateAvatarDesignAlpha(value)
    }

    /**
     * The bean is changed before the update call so the refreshed entry shows the new alpha;
     * because avatarDesignBean is a module-level object, every other user of it sees the new alpha
     * too.
     */
    private fun updateAvatarDesignAlpha(value: Float) {
        //修改数字人设计项透明度
        avatarDesignBean.alpha = value
        //更新icon
        presenter.centerBinding.topControlView
            .updateTopMenuStatus(avatarDesignBean, AvatarDesignIdMatcher)
    }
}
