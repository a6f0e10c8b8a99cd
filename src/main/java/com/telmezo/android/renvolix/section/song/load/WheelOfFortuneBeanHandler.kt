/*
 * Callback that ignores a null bean and otherwise launches a coroutine in the view model's scope
 * through the default launcher. That coroutine runs WheelOfFortunePopupCoroutine with the bean and
 * the stored popId.
 */
package com.telmezo.android.renvolix.section.song.load

import androidx.lifecycle.viewModelScope
import com.telmezo.android.renvolix.live.data.LuckyTurnBean
import com.telmezo.android.renvolix.utils.launchCoroutineByDefault

class WheelOfFortuneBeanHandler(
    private val viewModel: SongLoadViewModel,
    private val popId: String,
) : (LuckyTurnBean?) -> Unit {
    override fun invoke(bean: LuckyTurnBean?) {
        if (bean != null) {
            viewModel.viewModelScope.launchCoroutineByDefault {
                WheelOfFortunePopupCoroutine(bean, popId, viewModel).invoke()
            }
        }
    }
}
