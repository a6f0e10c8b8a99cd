/*
 * Callback that shows a default toast through the application context, using the
 * sudgame_message_toast_permission_required string resource.
 */
package com.telmezo.android.renvolix.sudgame.ui

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.utils.toastResourceDefault

object ShowMessageAction : () -> Unit {
    override fun invoke() {
        toastResourceDefault(App.getContext(), R.string.sudgame_message_toast_permission_required)
    }
}
