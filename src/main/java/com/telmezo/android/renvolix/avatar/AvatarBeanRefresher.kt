/*
 * Stamps both refresh flags on each incoming AvatarBean, stores it in the manager, then posts it
 * to avatarLiveData.
 */
package com.telmezo.android.renvolix.avatar

import com.telmezo.android.renvolix.avatar.bean.AvatarBean
import com.telmezo.android.renvolix.utils.postMainLiveValue

class AvatarBeanRefresher(val allRefresh: Boolean,
                          val needResetSuitSelectPos: Boolean,
                          val manager: AvatarResourceManager) : (AvatarBean) -> Unit{
    override fun invoke(bean : AvatarBean) {
        // Set first so the stored and posted bean carries them.
        bean.allRefresh = allRefresh
        bean.resetSuitSelectPos = needResetSuitSelectPos

        manager.setAvatarBean(bean)
        postMainLiveValue(manager.avatarLiveData, bean)
    }


}
