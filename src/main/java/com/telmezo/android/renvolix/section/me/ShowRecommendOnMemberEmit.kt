/*
 * Flow collector that may show the privacy dialog on a non-official user's profile when the
 * logged-in viewer is a member and the emitted access switch is 1.
 */
package com.telmezo.android.renvolix.section.me

import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.data.bean.Member
import com.telmezo.android.renvolix.utils.PrivacyDialogCache
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class ShowRecommendOnMemberEmit(
    private val scope: CoroutineScope,
    private val activity: ProfileActivity,
) : FlowCollector<Member?> {
    override suspend fun emit(value: Member?) {
        // Returns early for a null member, when isOther() is false, or when the user is missing or
        // official.
        if (value == null || !activity.viewModel.isOther() || activity.viewModel.user == null || activity.viewModel.user?.official == true) {
            return
        }
        val accountManager = AccountManager.instance
        if (accountManager.isLoggedIn() && accountManager.isMember() && value.accessSwitch == 1) {
            // Nothing is shown when no cached state loads; the dialog receives a mutable copy of
            // it.
            PrivacyDialogCache.loadShownCache()?.apply {
                PrivacyDialogCache.showPrivacyDialog(
                    activity,
                    this.toMutableMap(),
                    ProfileDataRefreshListener(activity)
                )
            }
        }
    }
}
