package com.telmezo.android.renvolix.common.share

/**
 * Receives a share's outcome: success, failure with its exception, or cancellation.
 */
interface ShareListener {

    fun onSuccess()

    fun onError(e: Exception)

    fun onCancel()
}
