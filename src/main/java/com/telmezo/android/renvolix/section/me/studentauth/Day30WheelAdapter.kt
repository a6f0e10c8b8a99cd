package com.telmezo.android.renvolix.section.me.studentauth

import a2.a_2

/**
 * Supplies day labels for 30 days; a() returns the count.
 */
class Day30WheelAdapter(private val days30: ArrayList<String>) : a_2<String> {
    override fun a(): Int {
        return days30.size
    }

    override fun getItem(index: Int): String {
        return days30[index]
    }
}
