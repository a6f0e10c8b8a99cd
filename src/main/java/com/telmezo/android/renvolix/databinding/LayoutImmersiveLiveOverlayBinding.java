/*
 * Binds the immersive live overlay layout, a ConstraintLayout holding nine required child views.
 * Both inflate overloads create the tree and call bind. bind looks up each child in a fixed order
 * and stops at the first one missing. Only when all nine are found does it build the binding,
 * which stores the cast root as getRoot() and each child in its own field. A caller either gets
 * every field set or an exception naming the first absent ID.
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

import com.airbnb.lottie.LottieAnimationView;
import com.telmezo.android.renvolix.R;

public final class LayoutImmersiveLiveOverlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView immersiveLiveAnchorFollowed;

  @NonNull
  public final TextView immersiveLiveAnchorName;

  @NonNull
  public final TextView immersiveLiveDesc;

  @NonNull
  public final TextView immersiveLiveHint;

  @NonNull
  public final TextView immersiveLiveHot;

  /**
   * A Lottie animation view, so callers can drive its animation directly through this field.
   */
  @NonNull
  public final LottieAnimationView immersiveLiveIcon;

  /**
   * Typed as plain View: bind asks only for View, so any widget class with this ID satisfies it.
   */
  @NonNull
  public final View immersiveLiveInfoLineLeft;

  @NonNull
  public final View immersiveLiveInfoLineRight;

  @NonNull
  public final TextView immersiveLiveStatus;

  /**
   * Private, so instances come only from bind, after every lookup has returned non-null.
   */
  private LayoutImmersiveLiveOverlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView immersiveLiveAnchorFollowed, @NonNull TextView immersiveLiveAnchorName,
      @NonNull TextView immersiveLiveDesc, @NonNull TextView immersiveLiveHint,
      @NonNull TextView immersiveLiveHot, @NonNull LottieAnimationView immersiveLiveIcon,
      @NonNull View immersiveLiveInfoLineLeft, @NonNull View immersiveLiveInfoLineRight,
      @NonNull TextView immersiveLiveStatus) {
    this.rootView = rootView;
    this.immersiveLiveAnchorFollowed = immersiveLiveAnchorFollowed;
    this.immersiveLiveAnchorName = immersiveLiveAnchorName;
    this.immersiveLiveDesc = immersiveLiveDesc;
    this.immersiveLiveHint = immersiveLiveHint;
    this.immersiveLiveHot = immersiveLiveHot;
    this.immersiveLiveIcon = immersiveLiveIcon;
    this.immersiveLiveInfoLineLeft = immersiveLiveInfoLineLeft;
    this.immersiveLiveInfoLineRight = immersiveLiveInfoLineRight;
    this.immersiveLiveStatus = immersiveLiveStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutImmersiveLiveOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutImmersiveLiveOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout params here. Attaching is left to addView so that bind always
    // receives this layout's own root.
    View root = inflater.inflate(R.layout.layout_immersive_live_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutImmersiveLiveOverlayBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below.
    int id;
    // The labeled block lets each failed lookup jump straight to the error code with id left at
    // the ID that failed, with no flag or repeated throw.
    missingId: {
      // id is reassigned before every lookup, so at any break it names exactly the child that was
      // missing.
      id = R.id.immersive_live_anchor_followed;
      TextView immersiveLiveAnchorFollowed = ViewBindings.findChildViewById(rootView, id);
      if (immersiveLiveAnchorFollowed == null) {
        break missingId;
      }

      id = R.id.immersive_live_anchor_name;
      TextView immersiveLiveAnchorName = ViewBindings.findChildViewById(rootView, id);
      if (immersiveLiveAnchorName == null) {
        break missingId;
      }

      id = R.id.immersive_live_desc;
      TextView immersiveLiveDesc = ViewBindings.findChildViewById(rootView, id);
      if (immersiveLiveDesc == null) {
        break missingId;
      }

      id = R.id.immersive_live_hint;
      TextView immersiveLiveHint = ViewBindings.findChildViewById(rootView, id);
      if (immersiveLiveHint == null) {
        break missingId;
      }

      id = R.id.immersive_live_hot;
      TextView immersiveLiveHot = ViewBindings.findChildViewById(rootView, id);
      if (immersiveLiveHot == null) {
        break missingId;
      }

      id = R.id.immersive_live_icon;
      // The result type comes from the assignment target. A view with this ID that is not a
      // LottieAnimationView raises ClassCastException here, not the missing-view error.
      LottieAnimationView immersiveLiveIcon = ViewBindings.findChildViewById(rootView, id);
      if (immersiveLiveIcon == null) {
        break missingId;
      }

      id = R.id.immersive_live_info_line_left;
      View immersiveLiveInfoLineLeft = ViewBindings.findChildViewById(rootView, id);
      if (immersiveLiveInfoLineLeft == null) {
        break missingId;
      }

      id = R.id.immersive_live_info_line_right;
      View immersiveLiveInfoLineRight = ViewBindings.findChildViewById(rootView, id);
      if (immersiveLiveInfoLineRight == null) {
        break missingId;
      }

      id = R.id.immersive_live_status;
      TextView immersiveLiveStatus = ViewBindings.findChildViewById(rootView, id);
      if (immersiveLiveStatus == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed. The root is cast to ConstraintLayout only at
      // this point, so a wrong root class fails after the children are found.
      return new LayoutImmersiveLiveOverlayBinding((ConstraintLayout) rootView,
          immersiveLiveAnchorFollowed, immersiveLiveAnchorName, immersiveLiveDesc,
          immersiveLiveHint, immersiveLiveHot, immersiveLiveIcon, immersiveLiveInfoLineLeft,
          immersiveLiveInfoLineRight, immersiveLiveStatus);
    }
    // For example, if immersive_live_hot is absent, the first four lookups pass, id holds
    // R.id.immersive_live_hot, and the message shows its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
