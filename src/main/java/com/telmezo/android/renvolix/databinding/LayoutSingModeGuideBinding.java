/*
 * Binds a hint bubble layout whose root is a HintBubbleView holding one TextView. inflate creates
 * the root and bind locates the text view under it; if the text view is absent, bind throws with
 * the missing id's resource name.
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

@SuppressWarnings("deprecation")
public final class LayoutSingModeGuideBinding implements ViewBinding {

  @NonNull
  private final HintBubbleView rootView;

  @NonNull
  public final TextView textView;

  private LayoutSingModeGuideBinding(@NonNull HintBubbleView rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public HintBubbleView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSingModeGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSingModeGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_sing_mode_guide, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSingModeGuideBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the view that is missing.
    int id;
    missingId: {
      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root must be a HintBubbleView; any other type throws ClassCastException here after the
      // child was found.
      return new LayoutSingModeGuideBinding((HintBubbleView) rootView, textView);
    }
    // Reached only when the text view lookup broke out, with id still holding R.id.textView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
