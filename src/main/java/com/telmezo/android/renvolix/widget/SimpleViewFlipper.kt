package com.telmezo.android.renvolix.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ViewFlipper

/**
 * A ViewFlipper built from code: SongDetailFlipperCommentWidget sets its interval and in/out
 * animations and starts or stops the flipping itself.
 */
open class SimpleViewFlipper @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewFlipper(context, attrs)
