/*
 * Binds social_series_gift_layout by adding its views directly into a caller's parent and treating
 * that parent as the root. The only inflate overload requires a parent. bind then finds the
 * count-down progress bar, the hint text and the icon by id under the root, and throws naming the
 * first one that is missing.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.basic.view.RoundGradientProgressBar;

public final class SocialSeriesGiftLayoutBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever parent the layout was inflated into, not a
   * view created by the layout itself.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RoundGradientProgressBar seriesCountDown;

  @NonNull
  public final TextView seriesHint;

  @NonNull
  public final ImageView seriesIcon;

  private SocialSeriesGiftLayoutBinding(@NonNull View rootView,
      @NonNull RoundGradientProgressBar seriesCountDown, @NonNull TextView seriesHint,
      @NonNull ImageView seriesIcon) {
    this.rootView = rootView;
    this.seriesCountDown = seriesCountDown;
    this.seriesHint = seriesHint;
    this.seriesIcon = seriesIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialSeriesGiftLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so bind(parent) searches for
    // them inside parent.
    inflater.inflate(R.layout.social_series_gift_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static SocialSeriesGiftLayoutBinding bind(@NonNull View rootView) {
    // Records the id of the first missing child view before failing.
    int id;
    // Lookups run in the order count-down, hint, icon. A failure records its id and breaks to the
    // throw below, so only the first missing view is reported.
    missingId: {
      RoundGradientProgressBar seriesCountDown = ViewBindings.findChildViewById(rootView, R.id.series_count_down);
      if (seriesCountDown == null) {
        id = R.id.series_count_down;
        break missingId;
      }

      TextView seriesHint = ViewBindings.findChildViewById(rootView, R.id.series_hint);
      if (seriesHint == null) {
        id = R.id.series_hint;
        break missingId;
      }

      ImageView seriesIcon = ViewBindings.findChildViewById(rootView, R.id.series_icon);
      if (seriesIcon == null) {
        id = R.id.series_icon;
        break missingId;
      }

      return new SocialSeriesGiftLayoutBinding(rootView, seriesCountDown, seriesHint, seriesIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
