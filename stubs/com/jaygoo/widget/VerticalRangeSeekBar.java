// Stands in for RangeSeekBar's com.jaygoo.widget.VerticalRangeSeekBar (not on Maven Central): the
// same bar standing upright, min at the bottom and max at the top.
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class VerticalRangeSeekBar extends RangeSeekBar {
  public VerticalRangeSeekBar(Context context) {
    this(context, null);
  }

  public VerticalRangeSeekBar(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected float trackLength() {
    return getHeight() - 2 * thumbRadius;
  }

  @Override
  protected float touchPosition(MotionEvent event) {
    return getHeight() - thumbRadius - event.getY();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    canvas.save();
    // The bar's x axis runs up from the bottom edge, its y axis to the right.
    canvas.translate(0, getHeight());
    canvas.rotate(-90);
    drawBar(canvas, getHeight(), getWidth());
    canvas.restore();
  }
}
