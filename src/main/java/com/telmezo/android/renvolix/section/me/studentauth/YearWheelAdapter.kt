package com.telmezo.android.renvolix.section.me.studentauth

import a2.a_2

/**
 * Supplies year labels by index; a() returns how many there are.
 */
class YearWheelAdapter(private val years: ArrayList<String>) : a_2<String> {
    override fun a(): Int {
        return years.size
    }

    override fun getItem(index: Int): String {
        return years[index]
    }
}
