package gifteffect

import com.telmezo.android.renvolix.data.bean.User
import user.UserInfo

/**
 * Makes the user shown by a gift animation from a User.
 */
object UserInfoMapper {

    @JvmStatic
    fun toUserInfo(user: User?): UserInfo = UserInfo(user?.uid, user?.screenName, user?.avatarUrl)
}
