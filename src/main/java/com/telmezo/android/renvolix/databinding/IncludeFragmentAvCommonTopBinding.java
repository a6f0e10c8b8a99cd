/*
 * Binds the two FrameLayouts of include_fragment_av_common_top, mood_effect_bottom and
 * mood_effect_top. The layout is inflated straight into the given parent, which then becomes the
 * binding's root.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class IncludeFragmentAvCommonTopBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout moodEffectBottom;

  @NonNull
  public final FrameLayout moodEffectTop;

  private IncludeFragmentAvCommonTopBinding(@NonNull View rootView,
      @NonNull FrameLayout moodEffectBottom, @NonNull FrameLayout moodEffectTop) {
    this.rootView = rootView;
    this.moodEffectBottom = moodEffectBottom;
    this.moodEffectTop = moodEffectTop;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeFragmentAvCommonTopBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects null at run time, because the layout must be attached to a real parent for bind to
    // find its children there.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.include_fragment_av_common_top, parent);
    return bind(parent);
  }

  @NonNull
  public static IncludeFragmentAvCommonTopBinding bind(@NonNull View rootView) {
    int id;
    // mood_effect_bottom is tried first, so if both ids are missing the error names only
    // mood_effect_bottom.
    missingId: {
      id = R.id.mood_effect_bottom;
      FrameLayout moodEffectBottom = ViewBindings.findChildViewById(rootView, id);
      if (moodEffectBottom == null) {
        break missingId;
      }

      id = R.id.mood_effect_top;
      FrameLayout moodEffectTop = ViewBindings.findChildViewById(rootView, id);
      if (moodEffectTop == null) {
        break missingId;
      }

      // Both frames were found, so the binding is never built with a null field.
      return new IncludeFragmentAvCommonTopBinding(rootView, moodEffectBottom, moodEffectTop);
    }
    // Reached only on a failed lookup, with id holding the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
