// Stands in for RangeSeekBar (com.jaygoo.widget.RangeSeekBar; not on Maven Central) in its
// single-thumb form: a horizontal track from min to max with a thumb at the value; dragging the
// thumb changes the value and tells the listener.
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RangeSeekBar extends View {
  private float min = 0f;
  private float max = 100f;
  private float value;
  private OnRangeChangedListener listener;
  private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  protected final float thumbRadius;

  public RangeSeekBar(Context context) {
    this(context, null);
  }

  public RangeSeekBar(Context context, AttributeSet attrs) {
    super(context, attrs);
    thumbRadius = Utils.dp2px(context, 10);
    trackPaint.setColor(0xFFD7D7D7);
    trackPaint.setStrokeWidth(Utils.dp2px(context, 2));
    progressPaint.setColor(0xFF4BD962);
    progressPaint.setStrokeWidth(Utils.dp2px(context, 2));
    thumbPaint.setColor(0xFFFFFFFF);
  }

  public void setRange(float min, float max) {
    this.min = min;
    this.max = max;
    setValue(value, false);
  }

  public void setProgress(float value) {
    setValue(value, false);
  }

  public float getMinProgress() {
    return min;
  }

  public float getMaxProgress() {
    return max;
  }

  public void setOnRangeChangedListener(OnRangeChangedListener listener) {
    this.listener = listener;
  }

  private void setValue(float newValue, boolean fromUser) {
    value = Math.max(min, Math.min(max, newValue));
    invalidate();
    if (listener != null) {
      listener.onRangeChanged(this, value, max, fromUser);
    }
  }

  /** Length of the track along the bar, between the thumb centres at min and at max. */
  protected float trackLength() {
    return getWidth() - 2 * thumbRadius;
  }

  /** Position along the track of a touch. */
  protected float touchPosition(MotionEvent event) {
    return event.getX() - thumbRadius;
  }

  protected float fraction() {
    return max > min ? (value - min) / (max - min) : 0f;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    drawBar(canvas, getWidth(), getHeight());
  }

  /** Draws the bar along the canvas's x axis, {@code along} long and {@code across} thick. */
  protected void drawBar(Canvas canvas, float along, float across) {
    float cy = across / 2f;
    float start = thumbRadius;
    float end = along - thumbRadius;
    float x = start + fraction() * (end - start);
    canvas.drawLine(start, cy, end, cy, trackPaint);
    canvas.drawLine(start, cy, x, cy, progressPaint);
    canvas.drawCircle(x, cy, thumbRadius, thumbPaint);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (!isEnabled()) {
      return false;
    }
    float length = trackLength();
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        getParent().requestDisallowInterceptTouchEvent(true);
        if (listener != null) {
          listener.onStartTrackingTouch(this, true);
        }
        // fall through: the touch point sets the value
      case MotionEvent.ACTION_MOVE:
        if (length > 0) {
          setValue(min + (max - min) * (touchPosition(event) / length), true);
        }
        return true;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        if (listener != null) {
          listener.onStopTrackingTouch(this, true);
        }
        return true;
      default:
        return super.onTouchEvent(event);
    }
  }
}
