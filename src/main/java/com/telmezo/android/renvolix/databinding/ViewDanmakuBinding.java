/*
 * Holds the children of the danmaku layout: two frame layouts and a pinned area that is itself
 * wrapped in a ViewDanmukaPinnedBinding. bind finds the frame layouts directly, finds the pinned
 * area as a plain view and hands it to the nested binding, so a failure can come from either
 * level. inflate attaches the layout to a given parent and binds against that parent.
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

public final class ViewDanmakuBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FrameLayout flSpecial;

  /**
   * A nested binding, not a view; its own getRoot returns the pinned LinearLayout found under this
   * root.
   */
  @NonNull
  public final ViewDanmukaPinnedBinding pinView;

  private ViewDanmakuBinding(@NonNull View rootView, @NonNull FrameLayout container,
      @NonNull FrameLayout flSpecial, @NonNull ViewDanmukaPinnedBinding pinView) {
    this.rootView = rootView;
    this.container = container;
    this.flSpecial = flSpecial;
    this.pinView = pinView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDanmakuBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.fl_special;
      FrameLayout flSpecial = ViewBindings.findChildViewById(rootView, id);
      if (flSpecial == null) {
        break missingId;
      }

      id = R.id.pinView;
      // Looked up as a plain View because only its presence is checked here; its type is checked
      // later by the nested bind.
      View pinView = ViewBindings.findChildViewById(rootView, id);
      if (pinView == null) {
        break missingId;
      }
      // The nested bind runs outside this method's error path: a missing child inside the pinned
      // area throws from ViewDanmukaPinnedBinding.bind with that child's id, and a pinned area
      // that is not a LinearLayout throws ClassCastException.
      ViewDanmukaPinnedBinding binding_pinView = ViewDanmukaPinnedBinding.bind(pinView);

      return new ViewDanmakuBinding(rootView, container, flSpecial, binding_pinView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewDanmakuBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_danmaku, parent);
    // parent is both the inflation target and the search root, so container, fl_special and
    // pinView are found among parent's children.
    return bind(parent);
  }
}
