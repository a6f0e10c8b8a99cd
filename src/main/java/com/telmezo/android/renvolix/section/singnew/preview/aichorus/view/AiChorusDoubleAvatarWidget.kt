/*
 * Shows two user avatars side by side in a frame whose background and check icon reflect a
 * selected flag. setData loads both avatars, makes the view visible and applies the selection, and
 * updateSelect can later switch only the selection look.
 */
package com.telmezo.android.renvolix.section.singnew.preview.aichorus.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.telmezo.android.mini_anko.setBackgroundRes
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.databinding.ItemAiChorusModeDoubleAvatarWidgetBinding
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import image.loadStaticImageWithDefaults

class AiChorusDoubleAvatarWidget : FrameLayout {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Inflates the layout and attaches it to this frame while the view is being built, so the
     * views exist before setData is called.
     */
    private val mViewBinding: ItemAiChorusModeDoubleAvatarWidgetBinding =
        ItemAiChorusModeDoubleAvatarWidgetBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )

    /**
     * A null user passes a null URL to the image loader.
     */
    fun setData(mineUser: User?, tailUser: User?, selected: Boolean = false) {
        isSelected = selected
        setVisible()
        mViewBinding.doubleModeMineAvatar.loadStaticImageWithDefaults(mineUser?.avatarUrl)
        mViewBinding.doubleModeTailAvatar.loadStaticImageWithDefaults(tailUser?.avatarUrl)
        updateSelect(selected)
    }

    /**
     * Sets the View's own selected flag as well as the selected background drawable and the icon's
     * visibility, so the drawable and the icon always match the flag.
     */
    fun updateSelect(selected: Boolean) {
        isSelected = selected
        if (isSelected) {
            setBackgroundRes(R.drawable.bg_ai_chorus_avatar_select)
            mViewBinding.doubleModeSelectIcon.setVisible()
        } else {
            setBackgroundRes(R.drawable.bg_ai_chorus_avatar)
            mViewBinding.doubleModeSelectIcon.setGone()
        }
    }
}
