/*
 * Shows a vertical title and description pair whose text and sizes come from styled attributes or
 * from properties. Every property setter writes straight into the inflated binding's views, and
 * the constructor assigns the properties once so that attribute values reach those views. The
 * enabled flag only changes the title color.
 */
package com.telmezo.android.renvolix.section.singnew.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.core.content.res.ResourcesCompat

import com.telmezo.android.mini_anko.textColor
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.databinding.ViewCustomArticleBinding
import com.telmezo.basic.utils.UIUtils

class CustomArticleView : LinearLayout {
    /**
     * Property initializers run before the constructor body, so the views already exist when the
     * constructor assigns the properties.
     */
    private val mViewBinding = ViewCustomArticleBinding.inflate(LayoutInflater.from(context), this)

    var isArticleDisable: Boolean = false
        set(value) {
            field = value
            // A disabled article uses a separate color resource, and an enabled one uses a white
            // color resource.
            val color = if (value) 2131101529 else com.mbridge.msdk.R.color.white
            mViewBinding.titleTv?.textColor = ResourcesCompat.getColor(resources, color, null)
        }

    var title: String? = ""
        set(value) {
            mViewBinding.titleTv?.text = value
            field = value
        }

    var desc: String? = ""
        set(value) {
            mViewBinding.descTv?.text = value
            field = value
        }

    /**
     * An initializer stores the field without calling the setter, so the constructor must assign
     * this property for the size to reach the view.
     */
    var titleTextSize: Float = UIUtils.sp2px(
        17f,
        App.context2
    )
        set(value) {
            field = value
            mViewBinding.titleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, value)
        }

    var descTextSize: Float = UIUtils.sp2px(
        14f,
        App.context2
    )
        set(value) {
            field = value
            mViewBinding.descTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, value)
        }

    constructor(context: Context?) : this(context, null)

    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        orientation = VERTICAL

        // The typed array is null only when the context is null, and the elvis fallbacks then
        // supply the default sizes.
        val a = context?.let { attrs.let { it1 ->
            it.obtainStyledAttributes(it1, R.styleable.CustomArticleView) }
        }
        // A missing attribute gives null, which the TextView shows as empty text.
        title = a.let { it0 -> it0?.getString(1) }
        desc = a.let { it0 -> it0?.getString(0) }
        titleTextSize = a.let { it0 ->
            it0?.getDimension(
                3,
                UIUtils.sp2px(
                    17f,
                    App.context2
                )
            )
        } ?: UIUtils.sp2px(17f, App.context2)
        descTextSize = a.let { it0 ->
            it0?.getDimension(
                2,
                UIUtils.sp2px(
                    14f,
                    App.context2
                )
            )
        } ?: UIUtils.sp2px(
            14f,
            App.context2
        )
        a?.recycle()
    }
}
