package user

import com.telmezo.android.renvolix.data.bean.ImageInfo

/**
 * The sender or receiver that a gift animation shows: who, the name and the avatar.
 */
data class UserInfo(
    val uid: String?,
    val name: String?,
    val avatar: ImageInfo?
)
