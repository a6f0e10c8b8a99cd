/*
 * Turns a string into a styled QR code bitmap. render gets the module matrix from the ZXing
 * Encoder and measures the finder pattern from the matrix's top row. It then picks a whole-pixel
 * scale and a centred square to leave blank. It paints the three finder patterns as nested rounded
 * squares, and each other dark module as a tile whose corners flatten where it touches dark
 * neighbours. The matrix and the finder and centre sizes live in fields so that isDarkModule, used
 * for every neighbour test, can see them; they must be set before the drawing loops run.
 */
package com.telmezo.android.renvolix.qrcode;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.GradientDrawable;

import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.google.zxing.qrcode.encoder.ByteMatrix;
import com.google.zxing.qrcode.encoder.Encoder;
import com.google.zxing.qrcode.encoder.QRCode;

import java.util.Arrays;
import java.util.Map;

public final class QrCodeRenderer {

  /**
   * Module grid of the current symbol; a value of 1 marks a dark module.
   */
  private ByteMatrix matrix;

  /**
   * Side length, in modules, of the centred square that isDarkModule reports as light, so no data
   * tile is drawn there.
   */
  private int innerModules;

  private int innerOffset;

  /**
   * Side of each finder pattern in modules; isDarkModule treats these three corner squares as
   * light, so the module loop never draws over them.
   */
  private int finderModules;

  private int logoSize;

  /**
   * Eight values in GradientDrawable order: x and y radii for the top-left, top-right,
   * bottom-right and bottom-left corners, overwritten for each shape.
   */
  private float[] cornerRadii = new float[4 * 2];

  /**
   * Coordinates off the matrix count as light, as do the finder squares and the centre hole, so
   * edge neighbour checks need no separate bounds test.
   */
  private boolean isDarkModule(int x, int y) {
    boolean isInsideInnerModules =
        x >= innerOffset && x < innerOffset + innerModules && y >= innerOffset && y < innerOffset + innerModules;
    if (isInsideInnerModules) {
      return false;
    }

    boolean isLeftTopSearch = x < finderModules && y < finderModules;
    if (isLeftTopSearch) {
      return false;
    }

    boolean isRightTopSearch = x >= matrix.getWidth() - finderModules && y < finderModules;
    if (isRightTopSearch) {
      return false;
    }

    boolean isLeftBottomSearch = x < finderModules && y >= matrix.getHeight() - finderModules;
    if (isLeftBottomSearch) {
      return false;
    }

    return x >= 0 && y >= 0 && x < matrix.getWidth() && y < matrix.getHeight() && matrix.get(x, y) == 1;
  }

  /**
   * Full rounding, black modules on white.
   */
  public Bitmap encode(String contents, int width, int height, Map<EncodeHintType, ?> hints, Bitmap bitmap) throws WriterException {
    return render(contents, width, height, hints, bitmap, 1.0f, Color.WHITE, Color.BLACK);
  }

  public Bitmap render(String contents, int width, int height, Map<EncodeHintType, ?> hints, Bitmap bitmap,
                       float roundness, int backgroundColor, int foregroundColor) throws WriterException {
    if (contents.isEmpty()) {
      throw new IllegalArgumentException("Found empty contents");
    }

    // Only negative sizes are rejected; zero or too-small requests are raised to the symbol plus
    // quiet zone, giving one pixel per module.
    if (width < 0 || height < 0) {
      throw new IllegalArgumentException("Requested dimensions are too small: " + width + 'x' + height);
    }

    // Defaults are error correction L and a four-module quiet zone; hint values are read through
    // toString, so an enum constant or its name, and an Integer or numeric string margin, all
    // work.
    ErrorCorrectionLevel errorCorrectionLevel = ErrorCorrectionLevel.L;
    int quietZone = 4;
    if (hints != null) {
      if (hints.containsKey(EncodeHintType.ERROR_CORRECTION)) {
        errorCorrectionLevel = ErrorCorrectionLevel.valueOf(hints.get(EncodeHintType.ERROR_CORRECTION).toString());
      }
      if (hints.containsKey(EncodeHintType.MARGIN)) {
        quietZone = Integer.parseInt(hints.get(EncodeHintType.MARGIN).toString());
      }
    }

    QRCode code = Encoder.encode(contents, errorCorrectionLevel, hints);
    matrix = code.getMatrix();
    if (matrix == null) {
      throw new IllegalStateException();
    }

    int contentWidth = matrix.getWidth();
    int contentHeight = matrix.getHeight();

    // Counts dark modules from the left of row 0 up to the first light one; in a standard QR
    // symbol this run is the 7-module finder pattern.
    for (int x = 0; x < contentWidth; ++x) {
      if (isDarkModule(x, 0)) {
        finderModules++;
      } else {
        break;
      }
    }

    // The quiet zone only sets the scale: 21 modules with margin 4 gives qrWidth 29, and a 300x300
    // request gives multiple 300 / 29 = 10.
    int qrWidth = contentWidth + quietZone * 2;
    int qrHeight = contentHeight + quietZone * 2;
    int outputWidth = Math.max(width, qrWidth);
    int outputHeight = Math.max(height, qrHeight);
    int multiple = Math.min(outputWidth / qrWidth, outputHeight / qrHeight);
    // The drawn margin is this fixed 16 pixels, so 21 modules at multiple 10 give a 10 * 21 + 32 =
    // 242 pixel square.
    int spaceSize = 16;

    // The bitmap is square: the content width plus a margin on each side.
    int finalWidth = multiple * contentWidth + spaceSize * 2;

    if (bitmap == null || finalWidth != bitmap.getWidth()) {
      bitmap = Bitmap.createBitmap(finalWidth, finalWidth, Bitmap.Config.ARGB_8888);
    }

    Canvas canvas = new Canvas(bitmap);

    // SRC overwrites every pixel, alpha included, so a reused bitmap is fully cleared even with a
    // transparent background.
    canvas.drawColor(backgroundColor, PorterDuff.Mode.SRC);
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    paint.setColor(foregroundColor);

    // A fully transparent background can't be painted over light areas, so finder holes are
    // clipped out instead and the concave corner fillets are skipped.
    boolean isTransparent = (Color.alpha(backgroundColor) == 0);

    GradientDrawable drawable = new GradientDrawable();
    drawable.setShape(GradientDrawable.RECTANGLE);
    drawable.setCornerRadii(cornerRadii);

    // Size in modules of the center square that is left empty.
    innerModules = Math.round((finalWidth - spaceSize * 2) / 4.65f / multiple);
    // Since finalWidth - 2 * spaceSize equals multiple * contentWidth, this is round(contentWidth
    // / 4.65), e.g. 5 for 21. Matching parity centres the hole exactly: offset (21 - 5) / 2 = 8,
    // covering modules 8 to 12.
    if (innerModules % 2 != contentWidth % 2) {
      innerModules++;
    }
    innerOffset = (contentWidth - innerModules) / 2;

    logoSize = innerModules * multiple - 24;
    int logoMargin = (bitmap.getWidth() - logoSize) / 2;

    final int finderCount = 3;
    Path path = new Path();
    RectF rectF = new RectF();
    for (int i = 0; i < finderCount; ++i) {
      int offsetX = spaceSize;
      int offsetY = spaceSize;
      if (i == 0) {
        offsetX = spaceSize;
        offsetY = spaceSize;
      } else if (i == 1) {
        offsetX = bitmap.getWidth() - finderModules * multiple - spaceSize;
        offsetY = spaceSize;
      } else if (i == 2) {
        offsetX = spaceSize;
        offsetY = bitmap.getWidth() - finderModules * multiple - spaceSize;
      }

      if (isTransparent) {
        rectF.set(offsetX + multiple, offsetY + multiple, offsetX + multiple * (finderModules - 1), offsetY + multiple * (finderModules - 1));
        float starRadius = finderModules * multiple / 4f * roundness;
        path.reset();
        path.addRoundRect(rectF, starRadius, starRadius, Path.Direction.CW);
        path.close();

        canvas.save();
        canvas.clipPath(path, Region.Op.DIFFERENCE);
      }

      // 绘制外九宫格
      float outerCircular = finderModules * multiple / 3f * roundness;
      // Radii scale with roundness; at 1, with 7 modules and multiple 10, the outer square gets 70
      // / 3 ≈ 23.3, the hole 17.5 and the core 12.5.
      Arrays.fill(cornerRadii, outerCircular);
      drawable.setColor(foregroundColor);
      drawable.setBounds(offsetX, offsetY, offsetX + multiple * finderModules, offsetY + multiple * finderModules);
      drawable.draw(canvas);
      canvas.drawRect(offsetX + multiple, offsetY + multiple, offsetX + multiple * (finderModules - 1), offsetY + multiple * (finderModules - 1), paint);

      if (isTransparent) {
        canvas.restore();
      }

      // 绘制内九宫格
      if (!isTransparent) {
        float innerCircular = finderModules * multiple / 4f * roundness;
        Arrays.fill(cornerRadii, innerCircular);
        drawable.setColor(backgroundColor);
        drawable.setBounds(offsetX + multiple, offsetY + multiple, offsetX + multiple * (finderModules - 1), offsetY + multiple * (finderModules - 1));
        drawable.draw(canvas);
      }

      // 绘制核心九宫格
      float insideCircular = (finderModules - 2) * multiple / 4f * roundness;
      Arrays.fill(cornerRadii, insideCircular);
      drawable.setColor(foregroundColor);
      drawable.setBounds(offsetX + multiple * 2, offsetY + multiple * 2, offsetX + multiple * (finderModules - 2), offsetY + multiple * (finderModules - 2));
      drawable.draw(canvas);
    }

    float circular = multiple / 2f * roundness;
    for (int y = 0, py = spaceSize; y < contentHeight; ++y, py += multiple) {
      for (int x = 0, px = spaceSize; x < contentWidth; ++x, px += multiple) {
        if (!isDarkModule(x, y)) {
          // Light module: each corner whose diagonal and both adjacent neighbours are dark gets
          // rounded. A foreground square covered by a background tile rounded at those corners
          // fills the inside of an L of dark modules with a concave curve.
          Arrays.fill(cornerRadii, 0);
          boolean isRectDraw = false;

          // 左上角
          if (isDarkModule(x - 1, y - 1) && isDarkModule(x - 1, y) && isDarkModule(x, y - 1)) {
            isRectDraw = true;
            cornerRadii[0] = circular;
            cornerRadii[1] = circular;
          }

          // 右上角
          if (isDarkModule(x + 1, y - 1) && isDarkModule(x + 1, y) && isDarkModule(x, y - 1)) {
            isRectDraw = true;
            cornerRadii[2] = circular;
            cornerRadii[3] = circular;
          }

          // 左下角
          if (isDarkModule(x - 1, y + 1) && isDarkModule(x - 1, y) && isDarkModule(x, y + 1)) {
            isRectDraw = true;
            cornerRadii[6] = circular;
            cornerRadii[7] = circular;
          }

          // 右下角
          if (isDarkModule(x + 1, y + 1) && isDarkModule(x + 1, y) && isDarkModule(x, y + 1)) {
            isRectDraw = true;
            cornerRadii[4] = circular;
            cornerRadii[5] = circular;
          }

          // 正方形
          if (isRectDraw && !isTransparent) {
            canvas.drawRect(px, py, px + multiple, py + multiple, paint);
            drawable.setColor(backgroundColor);
            drawable.setBounds(px, py, px + multiple, py + multiple);
            drawable.draw(canvas);
          }

          continue;
        }

        // onDraw CircularShape
        Arrays.fill(cornerRadii, circular);

        // 上镜面
        if (isDarkModule(x, y - 1)) {
          cornerRadii[0] = 0;
          cornerRadii[1] = 0;
          cornerRadii[2] = 0;
          cornerRadii[3] = 0;
        }

        // 下镜面
        if (isDarkModule(x, y + 1)) {
          cornerRadii[4] = 0;
          cornerRadii[5] = 0;
          cornerRadii[6] = 0;
          cornerRadii[7] = 0;
        }

        // 左镜面
        if (isDarkModule(x - 1, y)) {
          cornerRadii[0] = 0;
          cornerRadii[1] = 0;
          cornerRadii[6] = 0;
          cornerRadii[7] = 0;
        }

        // 右镜面
        if (isDarkModule(x + 1, y)) {
          cornerRadii[2] = 0;
          cornerRadii[3] = 0;
          cornerRadii[4] = 0;
          cornerRadii[5] = 0;
        }

        drawable.setColor(foregroundColor);
        drawable.setBounds(px, py, px + multiple, py + multiple);
        drawable.draw(canvas);
      }
    }

    canvas.setBitmap(null);
    return bitmap;
  }
}
