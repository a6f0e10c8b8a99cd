/*
 * Binds a FrameLayout layout holding one HintBubbleView. inflate creates the tree and attaches it
 * by hand when asked. bind finds the bubble by id and throws NullPointerException with its
 * resource name if it is absent.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.basic.view.HintBubbleView;

public final class LayoutUgcScrollPopTipBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final HintBubbleView ugcLyricTip;

  private LayoutUgcScrollPopTipBinding(@NonNull FrameLayout rootView,
      @NonNull HintBubbleView ugcLyricTip) {
    this.rootView = rootView;
    this.ugcLyricTip = ugcLyricTip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUgcScrollPopTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent LayoutParams for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUgcScrollPopTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching with addView rather than through the inflater keeps root as the inflated
    // FrameLayout, because an attaching inflate would return the parent instead.
    View root = inflater.inflate(R.layout.layout_ugc_scroll_pop_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUgcScrollPopTipBinding bind(@NonNull View rootView) {
    // A view with this id that is not a HintBubbleView fails with ClassCastException at this
    // assignment.
    HintBubbleView ugcLyricTip = ViewBindings.findChildViewById(rootView, R.id.ugcLyricTip);
    if (ugcLyricTip == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(R.id.ugcLyricTip)));
    }

    // Unchecked cast: a root that is not a FrameLayout throws ClassCastException only after the
    // lookup has succeeded.
    return new LayoutUgcScrollPopTipBinding((FrameLayout) rootView, ugcLyricTip);
  }
}
