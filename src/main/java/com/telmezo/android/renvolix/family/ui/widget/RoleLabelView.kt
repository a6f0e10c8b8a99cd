/*
 * Shows a role label whose background, text and colour are looked up by one role index in three
 * parallel arrays. Indices 0 and 1 carry no role: they have no background, empty text and white
 * text. refresh records whether the label is shown for a family, which only changes index 4's
 * text, and then applies all three lookups.
 */
package com.telmezo.android.renvolix.family.ui.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.telmezo.android.mini_anko.textColor
import com.telmezo.basic.R

class RoleLabelView : AppCompatTextView {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        0
    )

    private var isFamily: Boolean = true

    /**
     * This array is indexed in step with roleTextData and colorData, and -1 marks "no resource".
     * All three getters bound-check against iconData.size, so the arrays must keep the same
     * length.
     */
    private val iconData = arrayOf(
        -1,
        -1,
        R.mipmap.bg_family_role_manager,
        R.mipmap.bg_family_role_manager,
        R.mipmap.bg_family_role_leader
    )

    private val roleTextData = arrayOf(
        "",
        "",
        "管理人",
        "歌手",
        "代表者"
    )

    private val colorData = arrayOf(
        -1,
        -1,
        R.color.color_59,
        R.color.color_59,
        R.color.color_9
    )


    private fun getText(index: Int): String? {

        if (index < 0 || index >= iconData.size) {
            return null
        }

        // Outside a family, index 4 takes the family_role_singer string in place of its fixed
        // array text.
        if (!isFamily && index == 4) return context.getString(R.string.family_role_singer)

        return roleTextData[index]
    }

    private fun getIcon(index: Int): Drawable? {
        var drawable: Drawable? = null

        if (index < 0 || index >= iconData.size) {
            return drawable
        }
        val iconRes = iconData[index]
        // The -1 marker returns null before any lookup, which clears the background.
        if (iconRes < 0) return null

        // A failed lookup is swallowed and leaves drawable null.
        try {
            drawable = ContextCompat.getDrawable(context, iconRes)
        } catch (t: Throwable) {
        }

        return drawable
    }


    private fun getColor(index: Int): Int {
        var color = Color.WHITE


        if (index < 0 || index >= iconData.size) {
            return color
        }

        val colorRes = colorData[index]

        // The -1 marker and a failed lookup both fall back to white.
        if (colorRes < 0) return Color.WHITE
        try {
            color = ContextCompat.getColor(context, colorRes)
        } catch (t: Throwable) {
        }

        return color
    }

    /**
     * A negative index leaves the view as it was. An index of 5 or more clears the background,
     * sets null text and white colour. A null family counts as true. For example, refresh(4,
     * false) gives the leader background, the family_role_singer text and color_9.
     */
    fun refresh(index: Int, family: Boolean? = true) {
        if (index < 0) return

        isFamily = family ?: true

        background = getIcon(index)
        text = getText(index)
        textColor = getColor(index)
    }


}
