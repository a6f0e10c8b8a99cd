package com.telmezo.android.renvolix.common.account

import android.content.Intent

/**
 * Implementers receive forwarded activity results, plus a dismissal notice that carries no data.
 */
interface ActivityResultCallback {
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    fun onDismiss()

    /**
     * Starts the platform's sign-in; the outcome comes back through the login callback.
     */
    fun startAuth() {}
}
