/*
 * A shared no-argument action that shows the default toast with the no_user string through the
 * application instance.
 */
package com.telmezo.android.renvolix.liveroom.components

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.utils.toastResourceDefault

internal object ToastAction : () -> Unit {
    override fun invoke() {
        App.getInstance().toastResourceDefault(R.string.no_user)
    }
}
