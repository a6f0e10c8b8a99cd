/*
 * Forwards each relationship response unchanged to the view model's relationLiveData.
 */
package com.telmezo.android.renvolix.section.me.personal

import com.telmezo.android.renvolix.data.bean.RelationshipResponse

/**
 * Publishes the user's relationship information
 * to the [PersonalViewModel.relationLiveData].
 */
internal class RelationshipResultHandler(
    private val viewModel: PersonalViewModel
) : (RelationshipResponse) -> Unit {
    override fun invoke(response: RelationshipResponse) {
        // postValue lets this run off the main thread, and if several posts pile up, observers see
        // only the latest.
        viewModel.relationLiveData.postValue(response)
    }
}
