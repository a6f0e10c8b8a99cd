/*
 * Inflates the game-record layout straight into this ConstraintLayout as its children, then runs
 * initView, whose body is empty, so the view shows only what the layout XML defines.
 */
package com.telmezo.android.renvolix.sudgame.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.telmezo.android.renvolix.R

class SudGameRecordView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.sud_520_game_record_view, this, true)
        initView()
    }


    private fun initView() {
    }
}
