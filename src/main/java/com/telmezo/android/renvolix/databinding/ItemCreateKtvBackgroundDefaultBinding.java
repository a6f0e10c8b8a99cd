/*
 * Binds item_create_ktv_background_default, a ConstraintLayout holding two FrameLayouts, three
 * ImageViews and three TextViews. backgroundDefaultRoot is not searched by id: bind casts the
 * given view and stores it there, so it and getRoot return the same object. Every other field
 * comes from a child lookup in a fixed order, and the first missing one stops bind with an
 * exception naming that id. Both inflate overloads create the tree unattached, attach it only on
 * request, then call bind.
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

public final class ItemCreateKtvBackgroundDefaultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout backgroundDefaultContainer;

  /**
   * Same object as rootView. findChildViewById searches only below the root, so the root cannot be
   * found by its own id and is taken from the cast instead.
   */
  @NonNull
  public final ConstraintLayout backgroundDefaultRoot;

  @NonNull
  public final TextView backgroundDefaultTitle;

  @NonNull
  public final ImageView backgroundNormal;

  @NonNull
  public final FrameLayout backgroundSelectedBg;

  @NonNull
  public final ImageView backgroundSelectedIcon;

  @NonNull
  public final TextView backgroundTvBadge;

  @NonNull
  public final ImageView backgroundType;

  @NonNull
  public final TextView tvLeftBadge;

  private ItemCreateKtvBackgroundDefaultBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout backgroundDefaultContainer,
      @NonNull ConstraintLayout backgroundDefaultRoot,
      @NonNull TextView backgroundDefaultTitle, @NonNull ImageView backgroundNormal,
      @NonNull FrameLayout backgroundSelectedBg, @NonNull ImageView backgroundSelectedIcon,
      @NonNull TextView backgroundTvBadge, @NonNull ImageView backgroundType,
      @NonNull TextView tvLeftBadge) {
    this.rootView = rootView;
    this.backgroundDefaultContainer = backgroundDefaultContainer;
    this.backgroundDefaultRoot = backgroundDefaultRoot;
    this.backgroundDefaultTitle = backgroundDefaultTitle;
    this.backgroundNormal = backgroundNormal;
    this.backgroundSelectedBg = backgroundSelectedBg;
    this.backgroundSelectedIcon = backgroundSelectedIcon;
    this.backgroundTvBadge = backgroundTvBadge;
    this.backgroundType = backgroundType;
    this.tvLeftBadge = tvLeftBadge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCreateKtvBackgroundDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCreateKtvBackgroundDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets parent supply layout params while attaching stays
    // under attachToParent; a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_create_ktv_background_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCreateKtvBackgroundDefaultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.background_default_container;
      FrameLayout backgroundDefaultContainer = ViewBindings.findChildViewById(rootView, id);
      if (backgroundDefaultContainer == null) {
        break missingId;
      }

      // This cast sits between the first and second lookups. A root that is not a ConstraintLayout
      // therefore throws ClassCastException once the container is found, before the remaining ids
      // are checked.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.background_default_title;
      TextView backgroundDefaultTitle = ViewBindings.findChildViewById(rootView, id);
      if (backgroundDefaultTitle == null) {
        break missingId;
      }

      id = R.id.background_normal;
      ImageView backgroundNormal = ViewBindings.findChildViewById(rootView, id);
      if (backgroundNormal == null) {
        break missingId;
      }

      id = R.id.background_selected_bg;
      FrameLayout backgroundSelectedBg = ViewBindings.findChildViewById(rootView, id);
      if (backgroundSelectedBg == null) {
        break missingId;
      }

      id = R.id.background_selected_icon;
      ImageView backgroundSelectedIcon = ViewBindings.findChildViewById(rootView, id);
      if (backgroundSelectedIcon == null) {
        break missingId;
      }

      id = R.id.background_tv_badge;
      TextView backgroundTvBadge = ViewBindings.findChildViewById(rootView, id);
      if (backgroundTvBadge == null) {
        break missingId;
      }

      id = R.id.background_type;
      ImageView backgroundType = ViewBindings.findChildViewById(rootView, id);
      if (backgroundType == null) {
        break missingId;
      }

      // Last of eight lookups. For example, if background_type is missing, tv_left_badge is never
      // searched and the message names background_type.
      id = R.id.tv_left_badge;
      TextView tvLeftBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftBadge == null) {
        break missingId;
      }

      // rootView is cast again here and root is passed as backgroundDefaultRoot, so both
      // constructor arguments are the same view.
      return new ItemCreateKtvBackgroundDefaultBinding((ConstraintLayout) rootView,
          backgroundDefaultContainer, root, backgroundDefaultTitle, backgroundNormal,
          backgroundSelectedBg, backgroundSelectedIcon, backgroundTvBadge, backgroundType,
          tvLeftBadge);
    }
    // getResourceName turns the int id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
