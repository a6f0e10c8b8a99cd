// Stands in for RealtimeBlurView (com.github.mmin18.widget.RealtimeBlurView; not on Maven
// Central): a view that shows a blurred copy of what its window draws behind it, with an overlay
// colour on top. On each draw it renders the window's content under its own bounds into a
// downsampled bitmap (without drawing itself), blurs it with a box blur of the blur radius, and
// hands it to drawBlurredBitmap, which subclasses may replace.
package com.github.mmin18.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class RealtimeBlurView extends View {
  private static final int DOWNSAMPLE = 4;
  private static boolean rendering;
  private float blurRadius;
  private int overlayColor = 0xAAFFFFFF;
  private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
  private final Rect dst = new Rect();

  public RealtimeBlurView(Context context, AttributeSet attrs) {
    super(context, attrs);
    blurRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
        context.getResources().getDisplayMetrics());
  }

  public void setBlurRadius(float radius) {
    if (blurRadius != radius) {
      blurRadius = radius;
      invalidate();
    }
  }

  public void setOverlayColor(int color) {
    if (overlayColor != color) {
      overlayColor = color;
      invalidate();
    }
  }

  @Override
  protected void onDraw(Canvas canvas) {
    if (rendering) {
      return;
    }
    drawBlurredBitmap(canvas, captureBehind(), overlayColor);
  }

  private Bitmap captureBehind() {
    View root = getRootView();
    int w = getWidth() / DOWNSAMPLE;
    int h = getHeight() / DOWNSAMPLE;
    if (root == null || root == this || w <= 0 || h <= 0) {
      return null;
    }
    int[] mine = new int[2];
    int[] rootPos = new int[2];
    getLocationInWindow(mine);
    root.getLocationInWindow(rootPos);
    Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
    Canvas c = new Canvas(bitmap);
    c.scale(1f / DOWNSAMPLE, 1f / DOWNSAMPLE);
    c.translate(rootPos[0] - mine[0], rootPos[1] - mine[1]);
    rendering = true;
    try {
      root.draw(c);
    } finally {
      rendering = false;
    }
    boxBlur(bitmap, Math.max(1, Math.round(blurRadius / DOWNSAMPLE)));
    return bitmap;
  }

  /** Two passes (rows, then columns) of a moving-average blur of the given radius. */
  private static void boxBlur(Bitmap bitmap, int radius) {
    int w = bitmap.getWidth();
    int h = bitmap.getHeight();
    int[] pixels = new int[w * h];
    bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
    int[] out = new int[pixels.length];
    blurPass(pixels, out, w, h, radius, 1, w);
    blurPass(out, pixels, h, w, radius, w, 1);
    bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
  }

  private static void blurPass(int[] in, int[] out, int length, int lines, int radius, int step,
      int lineStep) {
    for (int line = 0; line < lines; line++) {
      int base = line * lineStep;
      for (int i = 0; i < length; i++) {
        int a = 0, r = 0, g = 0, b = 0, n = 0;
        for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
          int p = in[base + k * step];
          a += p >>> 24;
          r += (p >> 16) & 0xff;
          g += (p >> 8) & 0xff;
          b += p & 0xff;
          n++;
        }
        out[base + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
      }
    }
  }

  /** Draws the blurred bitmap stretched over the view, then the overlay colour. */
  protected void drawBlurredBitmap(Canvas canvas, Bitmap blurredBitmap, int overlayColor) {
    if (blurredBitmap != null) {
      dst.set(0, 0, getWidth(), getHeight());
      canvas.drawBitmap(blurredBitmap, null, dst, paint);
    }
    canvas.drawColor(overlayColor);
  }
}
