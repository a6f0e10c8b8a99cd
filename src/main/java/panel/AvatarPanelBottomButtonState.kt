package panel

import com.telmezo.android.renvolix.avatar.bean.AvatarThirdMenuBean

/**
 * Both fields have defaults, so a bare instance has state 0 and no menu bean.
 */
data class AvatarPanelBottomButtonState(
    val state: Int = 0,
    val thirdMenuBean: AvatarThirdMenuBean? = null,
)
