package com.telmezo.android.renvolix.section.me.studentauth

import com.contrarywind.adapter.WheelAdapter

/**
 * Supplies day labels for 31 days; getItemsCount() returns the count.
 */
class Day31WheelAdapter(private val days31: ArrayList<String>) : WheelAdapter<String> {
    override fun getItemsCount(): Int {
        return days31.size
    }

    override fun getItem(index: Int): String {
        return days31[index]
    }
}
