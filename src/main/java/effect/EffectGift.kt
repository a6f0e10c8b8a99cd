package effect

import com.telmezo.android.renvolix.data.bean.User

/**
 * A gift whose effect animation is to be played: videoId names the animation, giftId the gift,
 * aigcUrl an optional picture shown in it. The display size in the gift's config is set on it
 * before it is shown.
 */
class EffectGift(
    val videoId: Long,
    imGiftId: Long,
    val fromUser: User?,
    val toUser: User?,
    val aigcUrl: String? = null
) {
    /** The form in which the live room's callers name the animation and the gift. */
    constructor(animId: Long, gid: Long, fromUser: User?, toUser: User?) : this(animId, gid, fromUser, toUser, null)

    val giftId: Long = imGiftId

    var forceDisplayWidth: Int? = null
    var forceDisplayHeight: Int? = null

    /** The display size, in units of a 375-wide screen. */
    val width: Int?
        get() = forceDisplayWidth
    val height: Int?
        get() = forceDisplayHeight

    fun giftId(): Long = giftId
}
