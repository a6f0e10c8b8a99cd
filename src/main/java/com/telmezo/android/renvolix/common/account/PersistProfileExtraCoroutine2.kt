/*
 * Suspends while the repository inserts the given profile extra, so it must be called from a
 * coroutine.
 */
package com.telmezo.android.renvolix.common.account

import com.telmezo.android.renvolix.data.bean.ProfileExtra
import com.telmezo.android.renvolix.data.repository.ProfileExtraRepository

private suspend fun persistProfileExtraCoroutine2(extra: ProfileExtra) {
    ProfileExtraRepository.getInstance().insertProfileExtra(extra)
}
