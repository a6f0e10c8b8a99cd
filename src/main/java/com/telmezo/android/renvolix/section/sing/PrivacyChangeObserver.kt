/*
 * Logs a sing analytics event whenever the observed privacy flag changes: privacy_on for true,
 * privacy_off for false, and nothing for null.
 */
package com.telmezo.android.renvolix.section.sing

import androidx.lifecycle.Observer
import com.telmezo.android.renvolix.common.analytics.Analytics2

object PrivacyChangeObserver : Observer<Boolean?> {

    override fun onChanged(t: Boolean?) {
        reportPrivacy(t)
    }

    private fun reportPrivacy(privacy: Boolean?) {
        if (privacy == null) return
        val event = if (privacy) "privacy_on" else "privacy_off"
        Analytics2.log("sing", event)
    }

}
