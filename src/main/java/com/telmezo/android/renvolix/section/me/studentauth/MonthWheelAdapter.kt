package com.telmezo.android.renvolix.section.me.studentauth

import a2.a_2

/**
 * Supplies month labels by index; a() returns how many there are.
 */
class MonthWheelAdapter(private val months: ArrayList<String>) : a_2<String> {
    override fun a(): Int {
        return months.size
    }

    override fun getItem(index: Int): String {
        return months[index]
    }
}
