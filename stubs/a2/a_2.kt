// Stand-in for the short name under which some files use PickerView's WheelAdapter (stubs/com/contrarywind):
// its item count under the short name a().
package a2

import com.contrarywind.adapter.WheelAdapter

interface a_2<T> : WheelAdapter<T> {
    fun a(): Int

    override fun getItemsCount(): Int = a()
}
