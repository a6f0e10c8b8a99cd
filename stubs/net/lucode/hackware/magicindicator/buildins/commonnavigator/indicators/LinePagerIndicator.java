// Stands in for MagicIndicator's LinePagerIndicator (not on Maven Central): a rounded line under
// the selected tab title that slides to the next title as the pager scrolls, its two ends moved
// by the start and end interpolators. MODE_MATCH_EDGE spans the title, MODE_WRAP_CONTENT its
// text, MODE_EXACTLY lineWidth; xOffset narrows both ends, yOffset lifts it from the bottom.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

public class LinePagerIndicator extends View implements IPagerIndicator {
  public static final int MODE_MATCH_EDGE = 0;
  public static final int MODE_WRAP_CONTENT = 1;
  public static final int MODE_EXACTLY = 2;

  private int mode;
  private float xOffset;
  private float yOffset;
  private float lineHeight;
  private float lineWidth;
  private float roundRadius;
  private Interpolator startInterpolator = new LinearInterpolator();
  private Interpolator endInterpolator = new LinearInterpolator();
  private List<Integer> colors;
  private List<PositionData> positions = new ArrayList<>();
  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final RectF line = new RectF();
  private final ArgbEvaluator evaluator = new ArgbEvaluator();

  public LinePagerIndicator(Context context) {
    super(context);
    lineHeight = 3 * context.getResources().getDisplayMetrics().density;
    lineWidth = 10 * context.getResources().getDisplayMetrics().density;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    canvas.drawRoundRect(line, roundRadius, roundRadius, paint);
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    if (positions.isEmpty()) {
      return;
    }
    // With three titles at position 2, this stub clamps next to title 2, so the line stays put as
    // the offset grows; the library instead imitates a title past the last one and slides the line
    // toward it.
    PositionData current = positions.get(Math.min(Math.max(position, 0), positions.size() - 1));
    PositionData next = positions.get(Math.min(Math.max(position + 1, 0), positions.size() - 1));
    if (colors != null && !colors.isEmpty()) {
      int from = colors.get(Math.abs(position) % colors.size());
      int to = colors.get(Math.abs(position + 1) % colors.size());
      paint.setColor((Integer) evaluator.evaluate(positionOffset, from, to));
    }
    float left = leftOf(current);
    float right = rightOf(current);
    float nextLeft = leftOf(next);
    float nextRight = rightOf(next);
    line.left = left + (nextLeft - left) * startInterpolator.getInterpolation(positionOffset);
    line.right = right + (nextRight - right) * endInterpolator.getInterpolation(positionOffset);
    line.bottom = getHeight() - yOffset;
    line.top = line.bottom - lineHeight;
    invalidate();
  }

  private float leftOf(PositionData data) {
    switch (mode) {
      case MODE_WRAP_CONTENT:
        return data.mContentLeft + xOffset;
      case MODE_EXACTLY:
        return data.horizontalCenter() - lineWidth / 2;
      default:
        return data.mLeft + xOffset;
    }
  }

  private float rightOf(PositionData data) {
    switch (mode) {
      case MODE_WRAP_CONTENT:
        return data.mContentRight - xOffset;
      case MODE_EXACTLY:
        return data.horizontalCenter() + lineWidth / 2;
      default:
        return data.mRight - xOffset;
    }
  }

  @Override
  public void onPageSelected(int position) {
  }

  @Override
  public void onPageScrollStateChanged(int state) {
  }

  @Override
  public void onPositionDataProvide(List<PositionData> dataList) {
    positions = dataList;
  }

  public int getMode() {
    return mode;
  }

  public void setMode(int mode) {
    if (mode != MODE_MATCH_EDGE && mode != MODE_WRAP_CONTENT && mode != MODE_EXACTLY) {
      throw new IllegalArgumentException("mode " + mode + " not supported.");
    }
    this.mode = mode;
  }

  public float getXOffset() {
    return xOffset;
  }

  public void setXOffset(float xOffset) {
    this.xOffset = xOffset;
  }

  public float getYOffset() {
    return yOffset;
  }

  public void setYOffset(float yOffset) {
    this.yOffset = yOffset;
  }

  public float getLineHeight() {
    return lineHeight;
  }

  public void setLineHeight(float lineHeight) {
    this.lineHeight = lineHeight;
  }

  public float getLineWidth() {
    return lineWidth;
  }

  public void setLineWidth(float lineWidth) {
    this.lineWidth = lineWidth;
  }

  public float getRoundRadius() {
    return roundRadius;
  }

  public void setRoundRadius(float roundRadius) {
    this.roundRadius = roundRadius;
  }

  public Interpolator getStartInterpolator() {
    return startInterpolator;
  }

  public void setStartInterpolator(Interpolator startInterpolator) {
    this.startInterpolator = startInterpolator == null ? new LinearInterpolator() : startInterpolator;
  }

  public Interpolator getEndInterpolator() {
    return endInterpolator;
  }

  public void setEndInterpolator(Interpolator endInterpolator) {
    this.endInterpolator = endInterpolator == null ? new LinearInterpolator() : endInterpolator;
  }

  public List<Integer> getColors() {
    return colors;
  }

  public void setColors(Integer... colors) {
    this.colors = Arrays.asList(colors);
    if (colors.length > 0) {
      paint.setColor(colors[0]);
    }
  }
}
