/*
 * Singleton () -> Unit callback that shows the liveroom_seat_mute_no_effect string as a toast
 * through the application context.
 */
package com.telmezo.android.renvolix.liveroom.social.structure

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.utils.toastResource

internal object ShowToastTwo : () -> Unit {
    override fun invoke() {
        toastResource(App.appContext, R.string.liveroom_seat_mute_no_effect)
    }
}
