/*
 * Gives typed access to the layout_preview_mv_guide layout, whose root is a HintBubbleView holding
 * one TextView. Both inflate overloads end in bind, and bind returns a binding only when the guide
 * text is found, otherwise it throws.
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

public final class LayoutPreviewMvGuideBinding implements ViewBinding {
  @NonNull
  private final HintBubbleView rootView;

  @NonNull
  public final TextView guideTxt;

  /**
   * Holds the same HintBubbleView as rootView, because bind fills both from the one root view.
   */
  @NonNull
  public final HintBubbleView mvGuide;

  private LayoutPreviewMvGuideBinding(@NonNull HintBubbleView rootView,
      @NonNull TextView guideTxt, @NonNull HintBubbleView mvGuide) {
    this.rootView = rootView;
    this.guideTxt = guideTxt;
    this.mvGuide = mvGuide;
  }

  @Override
  @NonNull
  public HintBubbleView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPreviewMvGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPreviewMvGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed with attachToRoot false so the inflater can build layout params for it
    // without adding the view; the next lines add the view only when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_preview_mv_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPreviewMvGuideBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id for the error message.
    int id;
    missingId: {
      id = R.id.guide_txt;
      TextView guideTxt = ViewBindings.findChildViewById(rootView, id);
      if (guideTxt == null) {
        break missingId;
      }

      // The bubble is the root itself, so it is cast, not looked up; a root of any other type
      // throws ClassCastException here.
      HintBubbleView mvGuide = (HintBubbleView) rootView;

      return new LayoutPreviewMvGuideBinding((HintBubbleView) rootView, guideTxt, mvGuide);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
