package com.telmezo.android.renvolix.section.me.studentauth

import com.contrarywind.adapter.WheelAdapter

/**
 * Supplies month labels by index; getItemsCount() returns how many there are.
 */
class MonthWheelAdapter(private val months: ArrayList<String>) : WheelAdapter<String> {
    override fun getItemsCount(): Int {
        return months.size
    }

    override fun getItem(index: Int): String {
        return months[index]
    }
}
