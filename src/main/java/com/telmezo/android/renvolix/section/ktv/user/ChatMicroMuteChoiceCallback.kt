/*
 * Dialog result callback that calls chatMicroMuteOn on the fragment's view model only when confirm
 * is true; the dialog argument is ignored.
 */
package com.telmezo.android.renvolix.section.ktv.user

import android.app.Dialog

class ChatMicroMuteChoiceCallback(private val fragment: KtvUserRoomDetailFragment) : Function2<Boolean, Dialog, Unit> {
    override fun invoke(confirm: Boolean, dialog: Dialog) {
        if (confirm) {
            fragment.viewModel.chatMicroMuteOn()
        }
    }
}
