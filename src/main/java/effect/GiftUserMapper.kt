package effect

import com.telmezo.android.renvolix.data.bean.User
import gifteffect.UserInfoMapper
import user.UserInfo

/**
 * The user shown in a gift animation (LiveRoomGiftGroup.GiftShowBean) made from a User.
 */
object GiftUserMapper {

    @JvmStatic
    fun toGiftUser(user: User?): UserInfo = UserInfoMapper.toUserInfo(user)
}
