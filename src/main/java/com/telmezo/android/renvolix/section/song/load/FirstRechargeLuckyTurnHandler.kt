/*
 * Callback that takes a LuckyTurnBean and starts a coroutine in the view model's scope through the
 * unconfined launcher; ShowFirstRechargeDialogCoroutine then emits the bean.
 */
package com.telmezo.android.renvolix.section.song.load

import androidx.lifecycle.viewModelScope
import com.telmezo.android.renvolix.live.data.LuckyTurnBean
import com.telmezo.android.renvolix.utils.launchCoroutineByUnconfined

class FirstRechargeLuckyTurnHandler(
    private val viewModel: SongLoadViewModel
) : (LuckyTurnBean) -> Unit {
    override fun invoke(bean: LuckyTurnBean) {
        viewModel.viewModelScope.launchCoroutineByUnconfined {
            ShowFirstRechargeDialogCoroutine(viewModel, bean).invoke()
        }
    }
}
