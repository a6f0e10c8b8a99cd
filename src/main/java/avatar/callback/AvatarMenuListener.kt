/*
 * Callbacks from avatar editing menus. Parameter sliders report a key and a Float value, style,
 * movement and background taps pass the AvatarThirdMenuBean, and color picks pass an
 * AvatarColorBean.
 */
package avatar.callback

import com.telmezo.android.renvolix.avatar.bean.AvatarColorBean
import com.telmezo.android.renvolix.avatar.bean.AvatarThirdMenuBean

interface AvatarMenuListener {
    fun onParamProgressChanged(privKey: String, value: Float)

    fun onParamAdjustClick(avatarThirdMenuBean: AvatarThirdMenuBean)

    fun onColorAdjustClick(avatarThirdMenuBean: AvatarThirdMenuBean)

    fun onStyleSelect(pagePos: Int, avatarThirdMenuBean: AvatarThirdMenuBean)

    fun onStyleUnSelect(pagePos: Int, avatarThirdMenuBean: AvatarThirdMenuBean)

    fun onColorSelect(colorData: AvatarColorBean)

    fun onMovementClick(pagePos: Int, avatarThirdMenuBean: AvatarThirdMenuBean)

    fun onBgClick(avatarThirdMenuBean: AvatarThirdMenuBean)

    /**
     * Has an empty default body, so implementers override it only if they handle gender.
     */
    fun onGenderSelect(gender: Int) {

    }
}
