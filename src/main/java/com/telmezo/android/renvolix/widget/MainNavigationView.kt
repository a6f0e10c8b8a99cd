package com.telmezo.android.renvolix.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.telmezo.android.renvolix.databinding.LayoutMainBottomBinding
import image.loadCircleImage

/**
 * The main screen's bottom bar: one child a tab, in tab order (layout_main_bottom).
 */
class MainNavigationView : LinearLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    val binding: LayoutMainBottomBinding = LayoutMainBottomBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Tells onTab the index of each tab that the user taps.
     */
    fun setOnTabClickListener(onTab: (Int) -> Unit) {
        for (i in 0 until childCount) {
            getChildAt(i).setOnClickListener { onTab(i) }
        }
    }

    /**
     * Marks the tab at index as the one shown.
     */
    fun selectTab(index: Int) {
        for (i in 0 until childCount) {
            getChildAt(i).isSelected = i == index
        }
    }

    /**
     * Shows a picture (a user's avatar url, cut round) as the icon of the tab at [index]; a tab
     * that is missing or has no ImageView is left as it is.
     */
    fun setCustomIcon(index: Int, url: String?) {
        val tab = getChildAt(index) ?: return
        findIcon(tab)?.loadCircleImage(url)
    }

    private fun findIcon(view: View): ImageView? {
        if (view is ImageView) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                findIcon(view.getChildAt(i))?.let { return it }
            }
        }
        return null
    }
}
