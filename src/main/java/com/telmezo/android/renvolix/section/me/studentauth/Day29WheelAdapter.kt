package com.telmezo.android.renvolix.section.me.studentauth

import com.contrarywind.adapter.WheelAdapter

/**
 * Supplies day labels for 29 days; getItemsCount() returns the count.
 */
class Day29WheelAdapter(private val days29: ArrayList<String>) : WheelAdapter<String> {
    override fun getItemsCount(): Int {
        return days29.size
    }

    override fun getItem(index: Int): String {
        return days29[index]
    }
}
