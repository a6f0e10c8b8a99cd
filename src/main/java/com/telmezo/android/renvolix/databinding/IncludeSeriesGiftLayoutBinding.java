/*
 * Binds the include_series_gift_layout layout, whose root is a SeriesGiftView, to typed references
 * for its three children and for the root itself. inflate builds the layout and calls bind; bind
 * looks up the countdown bar, hint text and icon by id, then casts the root. If any child is
 * absent, the id of the first one missing is reported in a NullPointerException.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.SeriesGiftView;
import com.telmezo.basic.view.RoundGradientProgressBar;

public final class IncludeSeriesGiftLayoutBinding implements ViewBinding {
  @NonNull
  private final SeriesGiftView rootView;

  @NonNull
  public final RoundGradientProgressBar seriesCountDown;

  @NonNull
  public final TextView seriesHint;

  @NonNull
  public final ImageView seriesIcon;

  /**
   * Refers to the same SeriesGiftView as rootView, so getRoot() and seriesLayout return one
   * object.
   */
  @NonNull
  public final SeriesGiftView seriesLayout;

  private IncludeSeriesGiftLayoutBinding(@NonNull SeriesGiftView rootView,
      @NonNull RoundGradientProgressBar seriesCountDown, @NonNull TextView seriesHint,
      @NonNull ImageView seriesIcon, @NonNull SeriesGiftView seriesLayout) {
    this.rootView = rootView;
    this.seriesCountDown = seriesCountDown;
    this.seriesHint = seriesHint;
    this.seriesIcon = seriesIcon;
    this.seriesLayout = seriesLayout;
  }

  @Override
  @NonNull
  public SeriesGiftView getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeSeriesGiftLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeSeriesGiftLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching keeps the layout's own root as the value passed
    // to bind, while still using the parent for layout params.
    View root = inflater.inflate(R.layout.include_series_gift_layout, parent, false);
    if (attachToParent) {
      // attachToParent set to true with a null parent fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeSeriesGiftLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, leaves the block with id set to that view's id.
    int id;
    // Three lookups run in this order; if both seriesHint and seriesIcon are absent, the error
    // names seriesHint.
    missingId: {
      id = R.id.seriesCountDown;
      RoundGradientProgressBar seriesCountDown = ViewBindings.findChildViewById(rootView, id);
      if (seriesCountDown == null) {
        break missingId;
      }

      id = R.id.seriesHint;
      TextView seriesHint = ViewBindings.findChildViewById(rootView, id);
      if (seriesHint == null) {
        break missingId;
      }

      id = R.id.seriesIcon;
      ImageView seriesIcon = ViewBindings.findChildViewById(rootView, id);
      if (seriesIcon == null) {
        break missingId;
      }

      // The root is taken by cast rather than by id, because ViewBindings.findChildViewById
      // searches only the root's descendants; a root that is not a SeriesGiftView throws
      // ClassCastException here, after all three lookups succeed.
      SeriesGiftView seriesLayout = (SeriesGiftView) rootView;

      return new IncludeSeriesGiftLayoutBinding((SeriesGiftView) rootView, seriesCountDown,
          seriesHint, seriesIcon, seriesLayout);
    }
    // Converts the failing id into a package:id/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
