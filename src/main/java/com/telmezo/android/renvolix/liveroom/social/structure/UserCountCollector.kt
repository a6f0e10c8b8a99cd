/*
 * Shows each emitted count string in the vertical user number view by formatting it into the
 * PartyRoom_UserCount string resource.
 */
package com.telmezo.android.renvolix.liveroom.social.structure

import com.telmezo.android.renvolix.R
import kotlinx.coroutines.flow.FlowCollector

internal class UserCountCollector(
    private val presenter: SocialPresenter
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        showUserCount(value)
    }

    private suspend fun showUserCount(count: String) {
        // The count string fills the resource's format placeholder as it is, with no parsing as a
        // number.
        presenter.mViewBinding.verticalUserNumber.text = String.format(
            presenter.gContext().getString(R.string.PartyRoom_UserCount),
            count
        )
    }
}
