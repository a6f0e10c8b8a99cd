/*
 * Maps the ten children of the layout dialog_gain_pendant, under a ConstraintLayout root, onto
 * typed fields. inflate builds the layout and forwards its root to bind; bind looks up each id in
 * turn and returns a holder only when all ten exist, otherwise throwing with the first missing
 * id's resource name. Five children are held as plain View and one as Space, so callers cast if
 * they need more specific behavior.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.AvatarView;

public final class DialogGainPendantBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View blossomBg;

  @NonNull
  public final TextView pendantDialogCancel;

  @NonNull
  public final TextView pendantDialogGotoVipMain;

  @NonNull
  public final TextView pendantDialogSubtitle;

  /**
   * pendant_dialog_title is typed as View, not TextView, so text calls need a cast by the caller.
   */
  @NonNull
  public final View pendantDialogTitle;

  /**
   * Typed as the project's AvatarView; bind's assignment casts to it, so the layout must use that
   * class under pendant_dialog_user_avatar.
   */
  @NonNull
  public final AvatarView pendantDialogUserAvatar;

  @NonNull
  public final View pendantLightBg;

  @NonNull
  public final View pendantLightBgGuide;

  /**
   * A Space widget, which takes up layout room but draws nothing.
   */
  @NonNull
  public final Space pendantMascotGuide;

  @NonNull
  public final View pokeIcon;

  /**
   * Private; bind constructs it only after every lookup succeeded.
   */
  private DialogGainPendantBinding(@NonNull ConstraintLayout rootView, @NonNull View blossomBg,
      @NonNull TextView pendantDialogCancel, @NonNull TextView pendantDialogGotoVipMain,
      @NonNull TextView pendantDialogSubtitle, @NonNull View pendantDialogTitle,
      @NonNull AvatarView pendantDialogUserAvatar, @NonNull View pendantLightBg,
      @NonNull View pendantLightBgGuide, @NonNull Space pendantMascotGuide,
      @NonNull View pokeIcon) {
    this.rootView = rootView;
    this.blossomBg = blossomBg;
    this.pendantDialogCancel = pendantDialogCancel;
    this.pendantDialogGotoVipMain = pendantDialogGotoVipMain;
    this.pendantDialogSubtitle = pendantDialogSubtitle;
    this.pendantDialogTitle = pendantDialogTitle;
    this.pendantDialogUserAvatar = pendantDialogUserAvatar;
    this.pendantLightBg = pendantLightBg;
    this.pendantLightBgGuide = pendantLightBgGuide;
    this.pendantMascotGuide = pendantMascotGuide;
    this.pokeIcon = pokeIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGainPendantBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the returned holder's root stands alone until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGainPendantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the result is the layout root, not parent; params from parent,
    // if one is given, are still applied.
    View root = inflater.inflate(R.layout.dialog_gain_pendant, parent, false);
    // A true flag assumes parent is non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works for a root inflated anywhere, provided its descendants carry all ten ids and the root
   * itself is a ConstraintLayout, which is cast only at the end.
   */
  @NonNull
  public static DialogGainPendantBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    missingId: {
      // id tracks the lookup in progress; for example, if blossom_bg and pendant_dialog_cancel
      // resolve but pendant_dialog_goto_vip_main does not, the exception names that third id.
      id = R.id.blossom_bg;
      View blossomBg = ViewBindings.findChildViewById(rootView, id);
      if (blossomBg == null) {
        break missingId;
      }

      id = R.id.pendant_dialog_cancel;
      TextView pendantDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (pendantDialogCancel == null) {
        break missingId;
      }

      id = R.id.pendant_dialog_goto_vip_main;
      TextView pendantDialogGotoVipMain = ViewBindings.findChildViewById(rootView, id);
      if (pendantDialogGotoVipMain == null) {
        break missingId;
      }

      id = R.id.pendant_dialog_subtitle;
      TextView pendantDialogSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (pendantDialogSubtitle == null) {
        break missingId;
      }

      id = R.id.pendant_dialog_title;
      View pendantDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (pendantDialogTitle == null) {
        break missingId;
      }

      id = R.id.pendant_dialog_user_avatar;
      AvatarView pendantDialogUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (pendantDialogUserAvatar == null) {
        break missingId;
      }

      id = R.id.pendant_light_bg;
      View pendantLightBg = ViewBindings.findChildViewById(rootView, id);
      if (pendantLightBg == null) {
        break missingId;
      }

      id = R.id.pendant_light_bg_guide;
      View pendantLightBgGuide = ViewBindings.findChildViewById(rootView, id);
      if (pendantLightBgGuide == null) {
        break missingId;
      }

      id = R.id.pendant_mascot_guide;
      Space pendantMascotGuide = ViewBindings.findChildViewById(rootView, id);
      if (pendantMascotGuide == null) {
        break missingId;
      }

      id = R.id.poke_icon;
      View pokeIcon = ViewBindings.findChildViewById(rootView, id);
      if (pokeIcon == null) {
        break missingId;
      }

      return new DialogGainPendantBinding((ConstraintLayout) rootView, blossomBg,
          pendantDialogCancel, pendantDialogGotoVipMain, pendantDialogSubtitle, pendantDialogTitle,
          pendantDialogUserAvatar, pendantLightBg, pendantLightBgGuide, pendantMascotGuide,
          pokeIcon);
    }
    // Reached only through a break; the resource name makes the exception say which of the ten ids
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
