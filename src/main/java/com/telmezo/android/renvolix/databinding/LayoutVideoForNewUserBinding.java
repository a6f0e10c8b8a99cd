/*
 * Binds the layout_video_for_new_user layout to typed fields. Its ConstraintLayout root holds a
 * top and a bottom HintBubbleView, each paired with a TextView. inflate creates the tree and
 * forwards its root to bind. bind looks up the four children in the order bottom bubble, bottom
 * text, top bubble, top text, and throws at the first one absent. The root is kept both as
 * rootView and as guideNewUserRoot.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.basic.view.HintBubbleView;

public final class LayoutVideoForNewUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HintBubbleView guideNewUserBottom;

  @NonNull
  public final TextView guideNewUserBottomTv;

  /**
   * Same object as rootView, taken by cast in bind rather than by id lookup.
   */
  @NonNull
  public final ConstraintLayout guideNewUserRoot;

  @NonNull
  public final HintBubbleView guideNewUserTop;

  @NonNull
  public final TextView guideNewUserTopTv;

  /**
   * Reached only from bind after every lookup has passed, so no field is null.
   */
  private LayoutVideoForNewUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull HintBubbleView guideNewUserBottom, @NonNull TextView guideNewUserBottomTv,
      @NonNull ConstraintLayout guideNewUserRoot, @NonNull HintBubbleView guideNewUserTop,
      @NonNull TextView guideNewUserTopTv) {
    this.rootView = rootView;
    this.guideNewUserBottom = guideNewUserBottom;
    this.guideNewUserBottomTv = guideNewUserBottomTv;
    this.guideNewUserRoot = guideNewUserRoot;
    this.guideNewUserTop = guideNewUserTop;
    this.guideNewUserTopTv = guideNewUserTopTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoForNewUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoForNewUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout's root rather than the parent, while parent still
    // supplies fitting layout params; the attach, if any, is done below.
    View root = inflater.inflate(R.layout.layout_video_for_new_user, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoForNewUserBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below with its id.
    int id;
    // id is updated before each lookup so the thrown message names the first missing child. For
    // example, with guide_new_user_top absent, both bottom lookups pass, the root cast runs, id
    // holds R.id.guide_new_user_top and the top text is never searched.
    missingId: {
      id = R.id.guide_new_user_bottom;
      HintBubbleView guideNewUserBottom = ViewBindings.findChildViewById(rootView, id);
      if (guideNewUserBottom == null) {
        break missingId;
      }

      id = R.id.guide_new_user_bottom_tv;
      TextView guideNewUserBottomTv = ViewBindings.findChildViewById(rootView, id);
      if (guideNewUserBottomTv == null) {
        break missingId;
      }

      // The cast sits between lookups. A root of the wrong type therefore fails with
      // ClassCastException after the two bottom lookups and before the top ones.
      ConstraintLayout guideNewUserRoot = (ConstraintLayout) rootView;

      id = R.id.guide_new_user_top;
      HintBubbleView guideNewUserTop = ViewBindings.findChildViewById(rootView, id);
      if (guideNewUserTop == null) {
        break missingId;
      }

      id = R.id.guide_new_user_top_tv;
      TextView guideNewUserTopTv = ViewBindings.findChildViewById(rootView, id);
      if (guideNewUserTopTv == null) {
        break missingId;
      }

      return new LayoutVideoForNewUserBinding((ConstraintLayout) rootView, guideNewUserBottom,
          guideNewUserBottomTv, guideNewUserRoot, guideNewUserTop, guideNewUserTopTv);
    }
    // Resource name of the failing id, used in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
