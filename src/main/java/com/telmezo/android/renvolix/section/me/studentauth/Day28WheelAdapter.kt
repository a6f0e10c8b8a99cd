package com.telmezo.android.renvolix.section.me.studentauth

import a2.a_2

/**
 * Supplies day labels for 28 days; a() returns the count.
 */
class Day28WheelAdapter(private val days28: ArrayList<String>) : a_2<String> {

    override fun a(): Int {
        return days28.size
    }

    override fun getItem(index: Int): String {
        return days28[index]
    }
}
