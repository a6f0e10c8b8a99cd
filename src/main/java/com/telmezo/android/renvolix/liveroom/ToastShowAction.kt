/*
 * Shows a short toast with the singing_song string, using the application context so no fragment
 * or activity is needed.
 */
package com.telmezo.android.renvolix.liveroom

import android.widget.Toast
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App

object ToastShowAction : () -> Unit {
    override fun invoke() {
        Toast.makeText(App.getContext(), R.string.singing_song, Toast.LENGTH_SHORT).show()
    }
}
