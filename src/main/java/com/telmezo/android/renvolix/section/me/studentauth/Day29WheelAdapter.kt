package com.telmezo.android.renvolix.section.me.studentauth

import a2.a_2

/**
 * Supplies day labels for 29 days; a() returns the count.
 */
class Day29WheelAdapter(private val days29: ArrayList<String>) : a_2<String> {
    override fun a(): Int {
        return days29.size
    }

    override fun getItem(index: Int): String {
        return days29[index]
    }
}
