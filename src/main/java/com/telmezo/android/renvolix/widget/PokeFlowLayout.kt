package com.telmezo.android.renvolix.widget

import android.content.Context
import android.util.AttributeSet

/**
 * The user-mark row: a KaraFloatLayout whose row limit is set as maxRows.
 */
class PokeFlowLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KaraFloatLayout(context, attrs, defStyleAttr) {

    fun setMaxRows(maxRows: Int) = setMaxLines(maxRows)
}
