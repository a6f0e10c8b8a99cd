/*
 * Binds the single TextView of a layout that is inflated straight into a required parent, which
 * then acts as the binding's root. Inflate attaches the views and passes parent to bind, which
 * searches it for the text view.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class LayoutLiveHintAnchorAfkBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView hintLiveAnchorAfk;

  private LayoutLiveHintAnchorAfkBinding(@NonNull View rootView,
      @NonNull TextView hintLiveAnchorAfk) {
    this.rootView = rootView;
    this.hintLiveAnchorAfk = hintLiveAnchorAfk;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveHintAnchorAfkBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is mandatory here because it becomes the root that bind searches and getRoot
    // returns.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent, which is why the next line binds
    // parent instead of the inflate result.
    inflater.inflate(R.layout.layout_live_hint_anchor_afk, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutLiveHintAnchorAfkBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.hint_live_anchor_afk;
      TextView hintLiveAnchorAfk = ViewBindings.findChildViewById(rootView, id);
      if (hintLiveAnchorAfk == null) {
        break missingId;
      }

      return new LayoutLiveHintAnchorAfkBinding(rootView, hintLiveAnchorAfk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
