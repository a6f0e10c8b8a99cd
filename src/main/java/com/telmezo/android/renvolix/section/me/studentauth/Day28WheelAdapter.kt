package com.telmezo.android.renvolix.section.me.studentauth

import com.contrarywind.adapter.WheelAdapter

/**
 * Supplies day labels for 28 days; getItemsCount() returns the count.
 */
class Day28WheelAdapter(private val days28: ArrayList<String>) : WheelAdapter<String> {

    override fun getItemsCount(): Int {
        return days28.size
    }

    override fun getItem(index: Int): String {
        return days28[index]
    }
}
