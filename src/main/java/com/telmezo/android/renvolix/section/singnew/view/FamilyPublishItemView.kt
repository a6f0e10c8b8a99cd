/*
 * A RelativeLayout row that inflates its own binding and passes a title, a description, the image
 * visibility and a disabled flag on to its child views. Each property setter stores the value and
 * pushes it straight to the bound child, so the child shows whatever was assigned last. The init
 * block reads the styleable attributes once and applies them through these setters. This only
 * works because the properties are declared above init; otherwise their initializers would run
 * afterwards and overwrite the values read from XML.
 */
package com.telmezo.android.renvolix.section.singnew.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.databinding.ViewSingPublishFamilyBinding

class FamilyPublishItemView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {

    private val mViewBinding: ViewSingPublishFamilyBinding = ViewSingPublishFamilyBinding.inflate(LayoutInflater.from(context), this)

    var mTitle: String? = ""
        set(value) {
            field = value
            mViewBinding.customArticleView?.title = value
        }
    var mDesc: String? = ""
        set(value) {
            field = value
            mViewBinding.customArticleView?.desc = value
        }

    /**
     * The explicit JVM name stops this function from clashing with the setter Kotlin generates for
     * imageVisibility, which would also be setImageVisibility(Int). It simply delegates to that
     * setter.
     */
    @JvmName("setImageVisibilityFn") fun setImageVisibility(value: Int) {
        imageVisibility = value
    }

    var imageVisibility: Int = 0
        set(value) {
            field = value
            mViewBinding.selectIv?.visibility = value
        }

    var isArticleDisable: Boolean = false
        set(value) {
            field = value
            mViewBinding.customArticleView?.isArticleDisable = value
        }

    init {

        // Attributes are read by raw index: 1 is the title, 0 the description and 2 the image
        // visibility, which defaults to 0 (View.VISIBLE). With a null context the title and
        // description become null and the visibility becomes 0.
        val ta = context?.obtainStyledAttributes(attrs, R.styleable.FamilyPublishItemView)
        mTitle = ta?.getString(1)
        mDesc = ta?.getString(0)
        imageVisibility = ta?.getInt(2, 0) ?: 0
        ta?.recycle()

    }
}
