package com.ixnenex.karagame.business.adapter

import com.ixnenex.android.lib_karagame.R

/** A rank line's grade icon: levels 1 to 5 are B, A, S, SS and SSS; any other level is C. */
object LevelIcons {
    private val ICONS = intArrayOf(R.drawable.kg_my_c, R.drawable.kg_my_b, R.drawable.kg_my_a, R.drawable.kg_my_s, R.drawable.kg_my_ss, R.drawable.kg_my_sss)

    @JvmStatic
    fun getLevelIcon(level: Int): Int = ICONS.getOrElse(level) { R.drawable.kg_my_c }
}
