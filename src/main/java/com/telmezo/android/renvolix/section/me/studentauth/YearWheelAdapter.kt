package com.telmezo.android.renvolix.section.me.studentauth

import com.contrarywind.adapter.WheelAdapter

/**
 * Supplies year labels by index; getItemsCount() returns how many there are.
 */
class YearWheelAdapter(private val years: ArrayList<String>) : WheelAdapter<String> {
    override fun getItemsCount(): Int {
        return years.size
    }

    override fun getItem(index: Int): String {
        return years[index]
    }
}
