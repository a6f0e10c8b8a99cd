package app.liveroom2

import com.telmezo.android.renvolix.data.bean.AvatarModifier
import com.telmezo.android.renvolix.data.bean.ImageInfo
import com.telmezo.android.renvolix.liveroom.data.RoomChatMicImage

/**
 * The var fields still count in equals and hashCode, so changing one alters the equality of an
 * instance already held as a set element or map key.
 */
data class VerticalUser(
    val userId: String,
    val animId: Int = 0,
    val avatarUrl: ImageInfo? = null,
    val avatarModifiers: List<AvatarModifier>? = null,
    val screenName: String? = null,
    val micIndex: Int? = null,
    var identity: String? = null,
    val bottomText: String? = null,
    val bottomColor: String? = null,
    val rightBgRes: Int? = null,
    val rightIconRes: Int? = null,
    val rightIconAlpha: Float = 1f,
    var relation: Int? = 0,
    var canRequest: Boolean? = null,
    val chatMicStatus: Int? = null,
    val singMicStatus: Int? = null,
    var shouldPlayAnim: Boolean = false,
    var bigImage: RoomChatMicImage? = null
)
