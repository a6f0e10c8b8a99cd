/*
 * An AccountListener that ignores both success and failure, for callers that require a listener
 * but need no reaction.
 */
package com.telmezo.android.renvolix.section.main

import com.telmezo.android.renvolix.common.account.AccountListener

private object NoOpAccountCallback : AccountListener {
    override fun onSuccess(platform: Int, isBind: Boolean) {}

    override fun onFailure(error: Throwable) {}
}
