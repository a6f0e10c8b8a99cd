/*
 * Inflates a dialog layout with a RelativeLayout root and binds six required children, three
 * ImageViews, two TextViews and a Button, to final public fields. inflate hands the root to bind,
 * which checks each child by ID in field order before calling the private constructor, so no field
 * of a returned instance is null. The object keeps no other state, and getRoot gives the same
 * RelativeLayout that bind received.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogAuthorizeGuideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView dialogAuthorizeGuideBg;

  @NonNull
  public final ImageView dialogAuthorizeGuideClose;

  @NonNull
  public final TextView dialogAuthorizeGuideDesc;

  /**
   * Held as a Button, so the view with this ID must be a Button or a subclass for the cast in bind
   * to pass.
   */
  @NonNull
  public final Button dialogAuthorizeGuideJoin;

  /**
   * Typed ImageView; bind casts the view found under its ID to that type.
   */
  @NonNull
  public final ImageView dialogAuthorizeGuideRv;

  @NonNull
  public final TextView dialogAuthorizeGuideTitle;

  private DialogAuthorizeGuideBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView dialogAuthorizeGuideBg, @NonNull ImageView dialogAuthorizeGuideClose,
      @NonNull TextView dialogAuthorizeGuideDesc, @NonNull Button dialogAuthorizeGuideJoin,
      @NonNull ImageView dialogAuthorizeGuideRv, @NonNull TextView dialogAuthorizeGuideTitle) {
    this.rootView = rootView;
    this.dialogAuthorizeGuideBg = dialogAuthorizeGuideBg;
    this.dialogAuthorizeGuideClose = dialogAuthorizeGuideClose;
    this.dialogAuthorizeGuideDesc = dialogAuthorizeGuideDesc;
    this.dialogAuthorizeGuideJoin = dialogAuthorizeGuideJoin;
    this.dialogAuthorizeGuideRv = dialogAuthorizeGuideRv;
    this.dialogAuthorizeGuideTitle = dialogAuthorizeGuideTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAuthorizeGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAuthorizeGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the call returns the layout's root for bind; when a parent is
    // given it still provides the root's layout params.
    View root = inflater.inflate(2131558750, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAuthorizeGuideBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      id = 2131364067;
      ImageView dialogAuthorizeGuideBg = ViewBindings.findChildViewById(rootView, id);
      if (dialogAuthorizeGuideBg == null) {
        break missingId;
      }

      id = 2131364068;
      ImageView dialogAuthorizeGuideClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogAuthorizeGuideClose == null) {
        break missingId;
      }

      id = 2131364069;
      TextView dialogAuthorizeGuideDesc = ViewBindings.findChildViewById(rootView, id);
      if (dialogAuthorizeGuideDesc == null) {
        break missingId;
      }

      id = 2131364070;
      // The generic lookup casts on assignment, so a non-Button view under this ID throws
      // ClassCastException rather than breaking to the missing-view message.
      Button dialogAuthorizeGuideJoin = ViewBindings.findChildViewById(rootView, id);
      if (dialogAuthorizeGuideJoin == null) {
        break missingId;
      }

      id = 2131364071;
      ImageView dialogAuthorizeGuideRv = ViewBindings.findChildViewById(rootView, id);
      if (dialogAuthorizeGuideRv == null) {
        break missingId;
      }

      id = 2131364072;
      TextView dialogAuthorizeGuideTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogAuthorizeGuideTitle == null) {
        break missingId;
      }

      return new DialogAuthorizeGuideBinding((RelativeLayout) rootView, dialogAuthorizeGuideBg,
          dialogAuthorizeGuideClose, dialogAuthorizeGuideDesc, dialogAuthorizeGuideJoin,
          dialogAuthorizeGuideRv, dialogAuthorizeGuideTitle);
    }
    // id still holds the ID of the lookup that broke out: with the first four views present and
    // the fifth absent, it is the fifth ID, so the message names dialogAuthorizeGuideRv's
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
