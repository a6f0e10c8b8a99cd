/*
 * Forwards each hide-status pair from the repository flow into the view model's hideStatus
 * LiveData.
 */
package com.telmezo.android.renvolix.section.personalauthentication

import kotlinx.coroutines.flow.FlowCollector

internal class HideStatusCollector(val model: PersonalAuthenticationViewModel) :
    FlowCollector<Pair<Int, Int>> {
    override suspend fun emit(value: Pair<Int, Int>) {
        updateHideStatus(value)
    }

    //刷新界面控制状态
    private fun updateHideStatus(second: Pair<Int, Int>) {
        // postValue delivers on the main thread and keeps only the latest pending pair.
        model.hideStatus.postValue(second)
    }
}
