/*
 * Shows the same roast_ranking toast as ShowFirstToast, through the application instance's default
 * toast helper.
 */
package com.telmezo.android.renvolix.liveroom

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.utils.toastResourceDefault

internal object ShowSecondToast : () -> Unit {

    override fun invoke() {
        App.instance().toastResourceDefault(R.string.roast_ranking)
    }

}
