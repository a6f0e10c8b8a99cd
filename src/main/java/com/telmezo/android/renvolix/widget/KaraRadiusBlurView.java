/*
 * Clips a RealtimeBlurView's blurred output to a rounded rectangle with a separate radius for each
 * corner, read once from layout attributes. Each draw rebuilds the clip path from the current view
 * size before the blur is drawn.
 */
package com.telmezo.android.renvolix.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mmin18.widget.RealtimeBlurView;
import com.telmezo.android.renvolix.R;

public class KaraRadiusBlurView extends RealtimeBlurView {
  private final Path mPath = new Path();
  private final float[] radii = new float[8];
  private final RectF mRect = new RectF();
  private float mTopLeftRadius;
  private float mTopRightRadius;
  private float mBottomLeftRadius;
  private float mBottomRightRadius;

  public KaraRadiusBlurView(Context context, AttributeSet attrs) {
    super(context, attrs);
    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.KaraRadiusBlurView);
    mTopLeftRadius = a.getDimensionPixelSize(R.styleable.KaraRadiusBlurView_topLeftRadius, 0);
    mTopRightRadius = a.getDimensionPixelSize(R.styleable.KaraRadiusBlurView_topRightRadius, 0);
    mBottomLeftRadius = a.getDimensionPixelSize(R.styleable.KaraRadiusBlurView_bottomLeftRadius, 0);
    mBottomRightRadius = a.getDimensionPixelSize(R.styleable.KaraRadiusBlurView_bottomRightRadius, 0);
    // A positive roundRadius overrides all four corners; the -1 default, or 0, keeps the
    // per-corner values.
    float roundRadius = a.getDimensionPixelSize(R.styleable.KaraRadiusBlurView_roundRadius, -1);
    if (roundRadius > 0) {
      mTopLeftRadius = roundRadius;
      mTopRightRadius = roundRadius;
      mBottomRightRadius = roundRadius;
      mBottomLeftRadius = roundRadius;
    }
    a.recycle();
  }

  @SuppressLint("DrawAllocation")
  @Override
  protected void onDraw(Canvas canvas) {
    int w = getWidth();
    int h = getHeight();
    mPath.reset();
    mRect.set(0, 0, w, h);
    // addRoundRect takes an x,y radius pair per corner in the order top-left, top-right,
    // bottom-right, bottom-left, so each corner here is circular.
    radii[0] = radii[1] = mTopLeftRadius;
    radii[2] = radii[3] = mTopRightRadius;
    radii[4] = radii[5] = mBottomRightRadius;
    radii[6] = radii[7] = mBottomLeftRadius;

    mPath.addRoundRect(mRect, radii, Path.Direction.CCW);
    // Clipping before super.onDraw keeps the blur inside the rounded shape.
    canvas.clipPath(mPath);
    super.onDraw(canvas);
  }
}
