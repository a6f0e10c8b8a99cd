// Stands in for Android-PickerView's com.contrarywind.view.WheelView (not on Maven Central): a
// vertical wheel of text items from its adapter, the current one in the middle. Dragging turns
// it; on release it settles on the nearest item (wrapping round when cyclic) and tells its
// listener.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

public class WheelView extends View {
  private static final int VISIBLE_ITEMS = 5;
  private WheelAdapter adapter;
  private OnItemSelectedListener listener;
  private boolean cyclic = true;
  private boolean alphaGradient;
  private int currentItem;
  private float dragOffset;
  private float lastY;
  private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

  public WheelView(Context context) {
    this(context, null);
  }

  public WheelView(Context context, AttributeSet attrs) {
    super(context, attrs);
    float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
        context.getResources().getDisplayMetrics());
    centerPaint.setTextSize(textSize);
    centerPaint.setColor(0xFF2A2A2A);
    centerPaint.setTextAlign(Paint.Align.CENTER);
    outerPaint.setTextSize(textSize);
    outerPaint.setColor(Color.GRAY);
    outerPaint.setTextAlign(Paint.Align.CENTER);
  }

  public void setAdapter(WheelAdapter adapter) {
    this.adapter = adapter;
    invalidate();
  }

  public WheelAdapter getAdapter() {
    return adapter;
  }

  public void setOnItemSelectedListener(OnItemSelectedListener listener) {
    this.listener = listener;
  }

  public void setCyclic(boolean cyclic) {
    this.cyclic = cyclic;
  }

  public void setAlphaGradient(boolean alphaGradient) {
    this.alphaGradient = alphaGradient;
    invalidate();
  }

  public int getCurrentItem() {
    return currentItem;
  }

  public void setCurrentItem(int currentItem) {
    this.currentItem = currentItem;
    dragOffset = 0;
    invalidate();
  }

  private int count() {
    return adapter == null ? 0 : adapter.getItemsCount();
  }

  private float itemHeight() {
    return getHeight() > 0 ? getHeight() / (float) VISIBLE_ITEMS : centerPaint.getTextSize() * 2;
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int height = (int) (centerPaint.getTextSize() * 2 * VISIBLE_ITEMS);
    setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
        resolveSize(height, heightMeasureSpec));
  }

  /**
   * Draws only the item texts, without the divider lines the library's wheel draws around the
   * centre item.
   */
  @Override
  protected void onDraw(Canvas canvas) {
    int count = count();
    if (count == 0) {
      return;
    }
    float h = itemHeight();
    float centerY = getHeight() / 2f;
    int shift = Math.round(-dragOffset / h);
    for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
      int index = currentItem + shift + i;
      if (cyclic) {
        index = ((index % count) + count) % count;
      } else if (index < 0 || index >= count) {
        continue;
      }
      float y = centerY + (i + shift) * h + dragOffset;
      Object item = adapter.getItem(index);
      Paint paint = Math.abs(y - centerY) < h / 2 ? centerPaint : outerPaint;
      if (paint == outerPaint) {
        outerPaint.setAlpha(alphaGradient
            ? Math.max(0, 255 - (int) (255 * Math.abs(y - centerY) / (centerY + h))) : 255);
      }
      canvas.drawText(String.valueOf(item), getWidth() / 2f,
          y - (paint.descent() + paint.ascent()) / 2, paint);
    }
  }

  /**
   * Only drags turn the wheel here, with no fling or inertia as the library's WheelView adds, so a
   * quick swipe moves it just as far as the finger went.
   */
  @Override
  public boolean onTouchEvent(MotionEvent event) {
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        lastY = event.getY();
        getParent().requestDisallowInterceptTouchEvent(true);
        return true;
      case MotionEvent.ACTION_MOVE:
        dragOffset += event.getY() - lastY;
        lastY = event.getY();
        invalidate();
        return true;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        settle();
        return true;
      default:
        return super.onTouchEvent(event);
    }
  }

  /**
   * Jumps straight to the nearest item and tells the listener at once, where the library scrolls
   * smoothly into place and reports the selection after that.
   */
  private void settle() {
    int count = count();
    int target = currentItem - Math.round(dragOffset / itemHeight());
    dragOffset = 0;
    if (count == 0) {
      return;
    }
    target = cyclic ? ((target % count) + count) % count : Math.max(0, Math.min(count - 1, target));
    currentItem = target;
    invalidate();
    if (listener != null) {
      listener.onItemSelected(target);
    }
  }
}
