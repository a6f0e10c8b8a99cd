/*
 * A ConstraintLayout with no added behaviour, whose @JvmOverloads constructors allow creation from
 * code or XML.
 */
package com.telmezo.android.renvolix.liveroom.match.game

import android.content.Context
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout

class LiveMGBottomContainerWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr)
