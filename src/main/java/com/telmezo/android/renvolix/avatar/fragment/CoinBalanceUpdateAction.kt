/*
 * Suspend block that shows a prebuilt spannable coin-balance text in the fragment's coin view.
 */
package com.telmezo.android.renvolix.avatar.fragment

import android.text.SpannableStringBuilder
import kotlinx.coroutines.CoroutineScope

internal class CoinBalanceUpdateAction(
    private val fragment: AvatarMallFragment,
    private val ssb: SpannableStringBuilder
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Passing the builder itself keeps any spans it carries.
        fragment.mViewBinding.avatarMallCoin.text = ssb
    }
}
