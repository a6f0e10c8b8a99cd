/*
 * Binds the six required children of R.layout.dialog_lounge_level_tip to typed fields under a
 * ConstraintLayout root. The inflate overloads build the tree and pass it to bind. bind resolves
 * confirm, container, content, icon, light_bg and title in that order. It calls the private
 * constructor only when all are present, so a returned instance has no null fields. The first
 * absent id ends the lookup and becomes the subject of the NullPointerException.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class DialogLoungeLevelTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView loungeLevelTipConfirm;

  @NonNull
  public final ConstraintLayout loungeLevelTipContainer;

  @NonNull
  public final TextView loungeLevelTipContent;

  @NonNull
  public final ImageView loungeLevelTipIcon;

  @NonNull
  public final ImageView loungeLevelTipLightBg;

  @NonNull
  public final TextView loungeLevelTipTitle;

  /**
   * Icon and light-background are adjacent ImageView parameters, and three are TextViews, so the
   * argument order must stay in step with the lookups in bind.
   */
  private DialogLoungeLevelTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView loungeLevelTipConfirm,
      @NonNull ConstraintLayout loungeLevelTipContainer, @NonNull TextView loungeLevelTipContent,
      @NonNull ImageView loungeLevelTipIcon, @NonNull ImageView loungeLevelTipLightBg,
      @NonNull TextView loungeLevelTipTitle) {
    this.rootView = rootView;
    this.loungeLevelTipConfirm = loungeLevelTipConfirm;
    this.loungeLevelTipContainer = loungeLevelTipContainer;
    this.loungeLevelTipContent = loungeLevelTipContent;
    this.loungeLevelTipIcon = loungeLevelTipIcon;
    this.loungeLevelTipLightBg = loungeLevelTipLightBg;
    this.loungeLevelTipTitle = loungeLevelTipTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view bind received, not the parent given to inflate.
    return rootView;
  }

  @NonNull
  public static DialogLoungeLevelTipBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoungeLevelTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root as the layout's own view; attaching happens
    // below only when asked.
    View root = inflater.inflate(R.layout.dialog_lounge_level_tip, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoungeLevelTipBinding bind(@NonNull View rootView) {
    // On the first missing child the block is left with id holding that child's id.
    int id;
    missingId: {
      id = R.id.lounge_level_tip_confirm;
      // findChildViewById does not match rootView itself; a root that is not a ViewGroup yields
      // null here, and lounge_level_tip_confirm is reported.
      TextView loungeLevelTipConfirm = ViewBindings.findChildViewById(rootView, id);
      if (loungeLevelTipConfirm == null) {
        break missingId;
      }

      id = R.id.lounge_level_tip_container;
      ConstraintLayout loungeLevelTipContainer = ViewBindings.findChildViewById(rootView, id);
      if (loungeLevelTipContainer == null) {
        break missingId;
      }

      id = R.id.lounge_level_tip_content;
      TextView loungeLevelTipContent = ViewBindings.findChildViewById(rootView, id);
      if (loungeLevelTipContent == null) {
        break missingId;
      }

      id = R.id.lounge_level_tip_icon;
      ImageView loungeLevelTipIcon = ViewBindings.findChildViewById(rootView, id);
      if (loungeLevelTipIcon == null) {
        break missingId;
      }

      id = R.id.lounge_level_tip_light_bg;
      ImageView loungeLevelTipLightBg = ViewBindings.findChildViewById(rootView, id);
      if (loungeLevelTipLightBg == null) {
        break missingId;
      }

      id = R.id.lounge_level_tip_title;
      TextView loungeLevelTipTitle = ViewBindings.findChildViewById(rootView, id);
      if (loungeLevelTipTitle == null) {
        break missingId;
      }

      // Cast runs after every lookup succeeded; a non-ConstraintLayout root fails here with
      // ClassCastException.
      return new DialogLoungeLevelTipBinding((ConstraintLayout) rootView, loungeLevelTipConfirm,
          loungeLevelTipContainer, loungeLevelTipContent, loungeLevelTipIcon, loungeLevelTipLightBg,
          loungeLevelTipTitle);
    }
    // Example: with lounge_level_tip_icon missing, three lookups succeed and the fourth breaks
    // out. The message names lounge_level_tip_icon even if later views are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
