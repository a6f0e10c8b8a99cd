/*
 * Abstract holder whose getAvatar returns a lazily resolved b_2 value; avatarId is public to read
 * but settable only inside this class.
 */
package avatar

import com.faceunity.core.avatar.control.b_2

/**
 * 装扮数据持有者
 */
abstract class AvatarHolder {
    private lateinit var avatarProvider: Lazy<b_2>
    var avatarId = 0L
        private set

    //获取装扮
    fun getAvatar(): b_2 {
        return avatarProvider.value
    }

    companion object {
        private val TAG = "KIT_PTA_" + javaClass.name
    }


}
