package com.telmezo.android.renvolix.avatar.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.telmezo.android.renvolix.avatar.fragment.AvatarResUrlFetcher

/**
 * The mall's top state line shown once the avatar is there: it keeps the last avatar state and
 * shows itself lit (activated) while the state is OK.
 */
class AvatarMallStateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    var avatarState: AvatarResUrlFetcher.AvatarStateCode = AvatarResUrlFetcher.AvatarStateCode.NO_AVATAR
        private set

    fun withAvatarState(state: AvatarResUrlFetcher.AvatarStateCode) {
        avatarState = state
        isActivated = state == AvatarResUrlFetcher.AvatarStateCode.OK
        alpha = if (isActivated) 1f else 0.45f
    }
}
