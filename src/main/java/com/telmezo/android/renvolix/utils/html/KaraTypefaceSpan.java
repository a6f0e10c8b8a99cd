/*
 * Sets a paint's typeface from an asset font path, both when text is measured and when it is
 * drawn, and writes that path to a Parcel. Both update methods go through applyTypeface, which
 * loads the font from the app's assets on every call.
 */
package com.telmezo.android.renvolix.utils.html;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Parcel;
import android.text.ParcelableSpan;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telmezo.android.renvolix.app.App;

public class KaraTypefaceSpan extends MetricAffectingSpan implements ParcelableSpan {
  /**
   * Returned by getSpanTypeId and so also by getSpanTypeIdInternal.
   */
  private final int TYPEFACE_SPAN = 13;
  @Nullable private String mPath;

  public KaraTypefaceSpan(@Nullable String path) {
    mPath = path;
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(@NonNull Parcel dest, int flags) {
    // Only the path is written; flags are not used.
    dest.writeString(mPath);
  }

  /** The framework's internal forms of writeToParcel and getSpanTypeId. */
  public void writeToParcelInternal(@NonNull Parcel dest, int flags) {
    writeToParcel(dest, flags);
  }

  public int getSpanTypeIdInternal() {
    return getSpanTypeId();
  }

  @Override public int getSpanTypeId() {
    return TYPEFACE_SPAN;
  }

  @Override public void updateDrawState(@NonNull TextPaint ds) {
    applyTypeface(ds);
  }

  @Override public void updateMeasureState(@NonNull TextPaint paint) {
    applyTypeface(paint);
  }

  private void applyTypeface(@NonNull Paint paint) {
    try {
      // Any exception thrown while loading or setting the font is swallowed, so the paint keeps
      // whatever typeface it already had.
      Typeface tf = Typeface.createFromAsset(App.context.getAssets(), mPath);
      paint.setTypeface(tf);
    } catch (Exception ignored) {
    }
  }
}
