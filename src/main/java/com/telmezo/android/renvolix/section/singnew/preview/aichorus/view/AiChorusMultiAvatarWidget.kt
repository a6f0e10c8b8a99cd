/*
 * A ConstraintLayout that inflates its avatar layout into itself and shows one user's avatar with
 * a follow button. The button's visibility comes from the MV's follow state.
 */
package com.telmezo.android.renvolix.section.singnew.preview.aichorus.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.databinding.ItemAiChorusModeMultiAvatarWidgetBinding
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import image.loadStaticImageWithDefaults

class AiChorusMultiAvatarWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * With attachToParent set to true, the inflated views become direct children of this widget.
     */
    private val mViewBinding = ItemAiChorusModeMultiAvatarWidgetBinding.inflate(
        LayoutInflater.from(context),
        this, true
    )

    /**
     * This exposes the follow view so callers can attach click handling. Its visibility is still
     * driven through isVisibleFollow.
     */
    val followBtn: View
        get() = mViewBinding.multiModeAvatarFollow

    fun isVisibleFollow(isVisible: Boolean) {
        mViewBinding.multiModeAvatarFollow.setVisibleOrGone(isVisible)
    }

    fun setData(user: User?, mv: MV?) {
        setVisible()
        mViewBinding.multiModeAvatar.loadStaticImageWithDefaults(user?.avatarUrl, 0, crossFade = false)
        // The button shows only when isFollow() is false, which the negation turns into true. A
        // null mv or a null isFollow result hides it.
        isVisibleFollow(mv?.isFollow()?.not() ?: false)
    }
}
