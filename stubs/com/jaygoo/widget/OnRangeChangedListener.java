// Stands in for RangeSeekBar's com.jaygoo.widget.OnRangeChangedListener: the value that the user
// (or setProgress) moved the bar to, and the start and end of a drag.
package com.jaygoo.widget;

public interface OnRangeChangedListener {
  void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser);

  void onStartTrackingTouch(RangeSeekBar view, boolean isLeft);

  void onStopTrackingTouch(RangeSeekBar view, boolean isLeft);
}
