/*
 * Shows the roast_ranking string as a default toast through the application instance; it takes no
 * input.
 */
package com.telmezo.android.renvolix.liveroom

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.utils.toastResourceDefault

internal object ShowFirstToast : () -> Unit {

    override fun invoke() {
        App.instance().toastResourceDefault(R.string.roast_ranking)
    }
}
