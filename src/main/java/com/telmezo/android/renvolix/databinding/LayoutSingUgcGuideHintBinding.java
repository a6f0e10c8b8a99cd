/*
 * Gives typed access to a guide hint layout whose root is itself a HintBubbleView containing one
 * TextView. bind looks up only that TextView. The root serves as both the private rootView and the
 * public singUgcGuideHintGuide.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.basic.view.HintBubbleView;

/**
 * A view binding class for the layout {@code layout/layout_sing_ugc_guide_hint}.
 */
public final class LayoutSingUgcGuideHintBinding implements ViewBinding {
  @NonNull
  private final HintBubbleView rootView;

  /**
   * This is the same object that getRoot returns, filled by casting the root rather than by a
   * lookup.
   */
  @NonNull
  public final HintBubbleView singUgcGuideHintGuide;

  @NonNull
  public final TextView singUgcGuideHintText;

  private LayoutSingUgcGuideHintBinding(@NonNull HintBubbleView rootView,
      @NonNull HintBubbleView singUgcGuideHintGuide, @NonNull TextView singUgcGuideHintText) {
    this.rootView = rootView;
    this.singUgcGuideHintGuide = singUgcGuideHintGuide;
    this.singUgcGuideHintText = singUgcGuideHintText;
  }

  @Override
  @NonNull
  public HintBubbleView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSingUgcGuideHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSingUgcGuideHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, since addView is called on it without
    // a check.
    View root = inflater.inflate(R.layout.layout_sing_ugc_guide_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSingUgcGuideHintBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Casting before the lookup means a root of another type throws ClassCastException even when
      // sing_ugc_guide_hint_text is present.
      HintBubbleView singUgcGuideHintGuide = (HintBubbleView) rootView;

      id = R.id.sing_ugc_guide_hint_text;
      TextView singUgcGuideHintText = ViewBindings.findChildViewById(rootView, id);
      if (singUgcGuideHintText == null) {
        break missingId;
      }

      return new LayoutSingUgcGuideHintBinding((HintBubbleView) rootView, singUgcGuideHintGuide,
          singUgcGuideHintText);
    }
    // Only one lookup can fail, so whenever this line runs, id holds
    // R.id.sing_ugc_guide_hint_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
