/*
 * A TextView that renders with one shared icon font loaded from an asset file; initIconFont must
 * be called before the first view is created, because the typeface is built once, lazily, from the
 * values stored at that moment.
 */
package com.telmezo.basic.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class IconFontView : AppCompatTextView {

    companion object {
        internal val iconFontTypeface: Typeface by lazy {
            Typeface.createFromAsset(applicationContext?.assets, ttfAssetFilePath ?: "")
        }
        private var applicationContext: Context? = null
        private var ttfAssetFilePath: String? = null
        fun initIconFont(applicationContext: Context, ttfAssetFilePath: String) {
            // Only the application context is kept, so a passed activity is not held by the
            // companion object.
            IconFontView.applicationContext = applicationContext.applicationContext
            IconFontView.ttfAssetFilePath = ttfAssetFilePath
        }
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        typeface = iconFontTypeface
    }

}
