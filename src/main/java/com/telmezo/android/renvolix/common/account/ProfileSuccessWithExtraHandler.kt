/*
 * Passes a loaded profile to onProfileSuccessWithExtra with the captured platform code and extra
 * map, and passes null as the third argument.
 */
package com.telmezo.android.renvolix.common.account

import com.telmezo.android.renvolix.data.bean.UserProfile

private class ProfileSuccessWithExtraHandler(private val platformCode: Int, private val extra: HashMap<String, String>) : (UserProfile) -> Unit {
    override fun invoke(profile: UserProfile) {
        AccountManager.onProfileSuccessWithExtra(platformCode, profile, null, extra)
    }
}
