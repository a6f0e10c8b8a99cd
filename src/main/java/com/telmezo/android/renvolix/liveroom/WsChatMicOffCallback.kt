/*
 * Dialog result callback that calls wsChatMicOff on the model only for a true result.
 */
package com.telmezo.android.renvolix.liveroom

import android.app.Dialog

class WsChatMicOffCallback(private val fragment: LiveRoomFragment) : ((Boolean?, Dialog) -> Unit) {
    override fun invoke(value: Boolean?, dialog: Dialog) {
        // Null and false both do nothing, and the dialog is not dismissed here.
        if (value == true) {
            fragment.model.wsChatMicOff()
        }
    }
}
