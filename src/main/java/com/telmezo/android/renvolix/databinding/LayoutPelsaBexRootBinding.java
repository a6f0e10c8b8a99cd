/*
 * Binds layout_es_game_root, a ConstraintLayout root holding a FrameLayout and two ImageViews,
 * into final fields. inflate creates that layout and passes its root to bind. bind finds fl_game,
 * iv_ask and iv_game_logo in that order and throws a NullPointerException naming the first absent
 * id, and it calls the private constructor only when all three are found.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class LayoutPelsaBexRootBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flGame;

  @NonNull
  public final ImageView ivAsk;

  @NonNull
  public final ImageView ivGameLogo;

  private LayoutPelsaBexRootBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flGame,
      @NonNull ImageView ivAsk, @NonNull ImageView ivGameLogo) {
    this.rootView = rootView;
    this.flGame = flGame;
    this.ivAsk = ivAsk;
    this.ivGameLogo = ivGameLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPelsaBexRootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPelsaBexRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates layout_es_game_root without attaching and lets parent supply layout params. The
    // root is added afterwards when attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.layout_es_game_root, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPelsaBexRootBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups stop at the first null, so if iv_ask and iv_game_logo are both absent, the block is
    // left with id set to iv_ask.
    missingId: {
      id = R.id.fl_game;
      FrameLayout flGame = ViewBindings.findChildViewById(rootView, id);
      if (flGame == null) {
        break missingId;
      }

      id = R.id.iv_ask;
      ImageView ivAsk = ViewBindings.findChildViewById(rootView, id);
      if (ivAsk == null) {
        break missingId;
      }

      id = R.id.iv_game_logo;
      ImageView ivGameLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivGameLogo == null) {
        break missingId;
      }

      // The cast to ConstraintLayout is not checked until here, so a root of another type throws
      // ClassCastException after all three lookups.
      return new LayoutPelsaBexRootBinding((ConstraintLayout) rootView, flGame, ivAsk, ivGameLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
