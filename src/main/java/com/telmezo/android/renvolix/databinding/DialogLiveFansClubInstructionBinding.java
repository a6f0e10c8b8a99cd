/*
 * Holds typed references to six children of the dialog_live_fans_club_instruction layout under a
 * ConstraintLayout root: a back image, close and divider views, a FrameLayout container, a title
 * text and a title container. Either inflate overload inflates the layout and passes its root to
 * bind. bind looks up every child, throws if one is absent, and only then calls the private
 * constructor. The fields never change after construction, and getRoot returns the same
 * ConstraintLayout on every call.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class DialogLiveFansClubInstructionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView fansClubInstructionBack;

  /**
   * Typed only as View, like the divider below, so a caller needing a subtype has to cast it.
   */
  @NonNull
  public final View fansClubInstructionClose;

  @NonNull
  public final View fansClubInstructionDivider;

  @NonNull
  public final FrameLayout fansClubInstructionFragmentContainer;

  @NonNull
  public final TextView fansClubInstructionTitle;

  /**
   * A nested ConstraintLayout, separate from the root that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout fansClubInstructionTitleContainer;

  /**
   * Private, so instances come only from bind, which has already rejected a null for every
   * argument.
   */
  private DialogLiveFansClubInstructionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView fansClubInstructionBack, @NonNull View fansClubInstructionClose,
      @NonNull View fansClubInstructionDivider,
      @NonNull FrameLayout fansClubInstructionFragmentContainer,
      @NonNull TextView fansClubInstructionTitle,
      @NonNull ConstraintLayout fansClubInstructionTitleContainer) {
    this.rootView = rootView;
    this.fansClubInstructionBack = fansClubInstructionBack;
    this.fansClubInstructionClose = fansClubInstructionClose;
    this.fansClubInstructionDivider = fansClubInstructionDivider;
    this.fansClubInstructionFragmentContainer = fansClubInstructionFragmentContainer;
    this.fansClubInstructionTitle = fansClubInstructionTitle;
    this.fansClubInstructionTitleContainer = fansClubInstructionTitleContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveFansClubInstructionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the returned root is detached and has no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveFansClubInstructionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the root can take layout params from it, but never lets the inflater
    // attach; addView does that only when attachToParent is true, and it throws on a null parent.
    View root = inflater.inflate(R.layout.dialog_live_fans_club_instruction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveFansClubInstructionBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; on a miss, id holds the missing view's id.
    int id;
    missingId: {
      id = R.id.fansClubInstructionBack;
      ImageView fansClubInstructionBack = ViewBindings.findChildViewById(rootView, id);
      if (fansClubInstructionBack == null) {
        break missingId;
      }

      id = R.id.fansClubInstructionClose;
      View fansClubInstructionClose = ViewBindings.findChildViewById(rootView, id);
      if (fansClubInstructionClose == null) {
        break missingId;
      }

      id = R.id.fansClubInstructionDivider;
      View fansClubInstructionDivider = ViewBindings.findChildViewById(rootView, id);
      if (fansClubInstructionDivider == null) {
        break missingId;
      }

      id = R.id.fansClubInstructionFragmentContainer;
      // findChildViewById is generic, so the FrameLayout type here comes from an unchecked cast at
      // this assignment; a view of another class under this id fails with ClassCastException on
      // this line, not inside the lookup.
      FrameLayout fansClubInstructionFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fansClubInstructionFragmentContainer == null) {
        break missingId;
      }

      id = R.id.fansClubInstructionTitle;
      TextView fansClubInstructionTitle = ViewBindings.findChildViewById(rootView, id);
      if (fansClubInstructionTitle == null) {
        break missingId;
      }

      id = R.id.fansClubInstructionTitleContainer;
      ConstraintLayout fansClubInstructionTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (fansClubInstructionTitleContainer == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the root itself is then cast, so a root that
      // is not a ConstraintLayout throws ClassCastException.
      return new DialogLiveFansClubInstructionBinding((ConstraintLayout) rootView,
          fansClubInstructionBack, fansClubInstructionClose, fansClubInstructionDivider,
          fansClubInstructionFragmentContainer, fansClubInstructionTitle,
          fansClubInstructionTitleContainer);
    }
    // id still holds the value set just before the failed lookup, so the message names that view's
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
