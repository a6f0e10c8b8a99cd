package com.telmezo.android.renvolix.section.me.studentauth

import com.contrarywind.adapter.WheelAdapter

/**
 * Supplies day labels for 30 days; getItemsCount() returns the count.
 */
class Day30WheelAdapter(private val days30: ArrayList<String>) : WheelAdapter<String> {
    override fun getItemsCount(): Int {
        return days30.size
    }

    override fun getItem(index: Int): String {
        return days30[index]
    }
}
