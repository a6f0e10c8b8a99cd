/*
 * A function object that passes each LoungeUpgradePopData given to invoke straight to the wrapped
 * success lambda.
 */
package com.telmezo.android.renvolix.liveroom.repository

import com.telmezo.android.renvolix.advancelounge.data.bean.LoungeUpgradePopData

private class SuccessCallbackWrapper(private val success: (LoungeUpgradePopData) -> Unit) :
    (LoungeUpgradePopData) -> Unit {
    override fun invoke(data: LoungeUpgradePopData) {
        success(data)
    }
}
