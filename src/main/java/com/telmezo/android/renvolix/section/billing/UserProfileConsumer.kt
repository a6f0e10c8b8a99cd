/*
 * Applies a fetched UserProfile to AccountManager. The user fields are always updated, but the
 * profile's wallet is applied only when its uid matches the uid of the constructor's User.
 */
package com.telmezo.android.renvolix.section.billing

import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.data.bean.UserProfile

class UserProfileConsumer(private val user: User) : Function1<UserProfile, Unit> {
    override fun invoke(profile: UserProfile) {
        AccountManager.instance.apply {
            updateUserFromProfile(profile)
            // A null wallet or a mismatched uid skips applyWallet; for example, wallet uid 7
            // against user uid 8 leaves the stored wallet unchanged.
            profile.wallet?.takeIf { user?.uid == it.uid }?.let {
                applyWallet(it)
            }
        }
    }
}
