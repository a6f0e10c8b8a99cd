/*
 * Gives a TextView the shared ImageLinkMovementMethod instance.
 */
package com.telmezo.android.renvolix.liveroom.adapter.holder

import android.widget.TextView
import com.telmezo.android.renvolix.widget.ImageLinkMovementMethod
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 设置movement
 */
private suspend fun setCapsuleToyMovement(textView: TextView) {
    // The movement method is set on the main thread because this changes a view.
    withContext(Dispatchers.Main) {
        textView.movementMethod = ImageLinkMovementMethod.getInstance()
    }
}
