// Stands in for Android-PickerView's com.contrarywind.adapter.WheelAdapter (not on Maven
// Central): the items of a WheelView.
package com.contrarywind.adapter;

public interface WheelAdapter<T> {
  int getItemsCount();

  T getItem(int index);

  /** The index of an item, or -1; the default looks through the items. */
  default int indexOf(T o) {
    for (int i = 0; i < getItemsCount(); i++) {
      T item = getItem(i);
      if (item == null ? o == null : item.equals(o)) {
        return i;
      }
    }
    return -1;
  }
}
