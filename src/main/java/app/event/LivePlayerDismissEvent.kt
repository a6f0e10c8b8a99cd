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
        var extra: LiveInfoExtra? = null,
        /** The player is closed for good rather than hidden. */
        val dismissed: Boolean = false) {

    /** isShow, under the name the mini player's collector reads. */
    val show: Boolean
        get() = isShow

    /** The form most callers use to hide (false) or show the mini player. */
    constructor(show: Boolean) : this(isShow = show)

    /** Leaving a room into the small window shows the mini player with that room. */
    constructor(info: LiveInfo?, useSmallWindow: Boolean) : this(info, isShow = useSmallWindow)
}
