/*
 * Applies a pending mode to a jank item and persists it: save sets the mode only when it differs
 * from the item's state, publishes portrait-pendant items to a shared live data, then saves
 * through the repository.
 */
package com.telmezo.android.renvolix.liveroom.jank

import androidx.lifecycle.viewModelScope
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.liveroom.repository.LiveRoomRepository
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class JankReducerDetailViewModel(var roomRepository: LiveRoomRepository) : ViewModelWithExceptionHandler() {

    var tempJankItemState: JankFloatWindowMode? = null
    var jankItemBean: JankItemBean? = null


    private fun setReduceItemState(jankItemBean: JankItemBean) {
        // Runs in viewModelScope, so save returns before the repository write completes.
        viewModelScope.launch {
            async { roomRepository.saveJankItem(jankItemBean) }.await()
        }
    }


    fun save() {
        val jankItemBean = jankItemBean ?: return
        val tempMode = tempJankItemState
        // A null or unchanged mode skips both the publish and the write.
        if (tempMode != null && tempMode != jankItemBean.state){
            jankItemBean.state = tempMode
            if (jankItemBean.type == JankEffectType.PORTRAIT_PENDANT){
                JankLiveData.itemLiveData.value = jankItemBean
            }
            setReduceItemState(jankItemBean)
        }

    }

}
