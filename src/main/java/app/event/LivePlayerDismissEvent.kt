package app.event

import com.telmezo.android.renvolix.live.data.LiveInfo
import com.telmezo.android.renvolix.live.data.LiveInfoExtra

/**
 * extra is a var, so equals and hashCode change when it is reassigned.
 */
data class LivePlayerDismissEvent(
        val info: LiveInfo? = null,
        val isShow: Boolean,
        val inLive: Boolean = false,
        var extra: LiveInfoExtra? = null)
