// Stands in for Android-PickerView's com.contrarywind.listener.OnItemSelectedListener: the item
// that a WheelView settled on.
package com.contrarywind.listener;

public interface OnItemSelectedListener {
  void onItemSelected(int index);
}
