/*
 * Shows the roast_reward string resource as a default toast, using the application instance rather
 * than an activity.
 */
package com.telmezo.android.renvolix.liveroom

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.utils.toastResourceDefault

internal object ShowThirdToast : () -> Unit {

    override fun invoke() {
        App.instance().toastResourceDefault(R.string.roast_reward)
    }

}
