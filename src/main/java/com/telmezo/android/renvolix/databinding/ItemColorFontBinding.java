/*
 * Binds the item_color_font layout, a FrameLayout root holding two ImageViews and a
 * GradientFontTextView, into one object with final fields. inflate produces the root and passes it
 * to bind. bind resolves color_font_label, color_font_limit_label and color_font_name in that
 * order. Only if all three exist does it build the binding; otherwise it throws a
 * NullPointerException naming the first absent ID.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.GradientFontTextView;

public final class ItemColorFontBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView colorFontLabel;

  @NonNull
  public final ImageView colorFontLimitLabel;

  @NonNull
  public final GradientFontTextView colorFontName;

  private ItemColorFontBinding(@NonNull FrameLayout rootView, @NonNull ImageView colorFontLabel,
      @NonNull ImageView colorFontLimitLabel, @NonNull GradientFontTextView colorFontName) {
    this.rootView = rootView;
    this.colorFontLabel = colorFontLabel;
    this.colorFontLimitLabel = colorFontLimitLabel;
    this.colorFontName = colorFontName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemColorFontBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemColorFontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The literal false makes inflate return the inflated root rather than parent. A true
    // attachToParent with a null parent then fails at addView.
    View root = inflater.inflate(R.layout.item_color_font, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemColorFontBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's resource ID.
    int id;
    missingId: {
      id = R.id.color_font_label;
      ImageView colorFontLabel = ViewBindings.findChildViewById(rootView, id);
      if (colorFontLabel == null) {
        break missingId;
      }

      id = R.id.color_font_limit_label;
      ImageView colorFontLimitLabel = ViewBindings.findChildViewById(rootView, id);
      if (colorFontLimitLabel == null) {
        break missingId;
      }

      id = R.id.color_font_name;
      // Assigning to GradientFontTextView checks the found view's class, so a view of another
      // class under color_font_name fails with ClassCastException.
      GradientFontTextView colorFontName = ViewBindings.findChildViewById(rootView, id);
      if (colorFontName == null) {
        break missingId;
      }

      // The cast is to FrameLayout, the type getRoot returns, so the layout's root element must be
      // a FrameLayout or this throws ClassCastException.
      return new ItemColorFontBinding((FrameLayout) rootView, colorFontLabel, colorFontLimitLabel,
          colorFontName);
    }
    // Produces a message such as "Missing required view with ID:
    // com.telmezo.android.renvolix:id/color_font_name".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
