package com.telmezo.android.renvolix.section.me.studentauth

import a2.a_2

/**
 * Supplies day labels for 31 days; a() returns the count.
 */
class Day31WheelAdapter(private val days31: ArrayList<String>) : a_2<String> {
    override fun a(): Int {
        return days31.size
    }

    override fun getItem(index: Int): String {
        return days31[index]
    }
}
