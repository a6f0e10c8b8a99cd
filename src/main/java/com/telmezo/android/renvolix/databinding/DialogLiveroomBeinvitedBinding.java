/*
 * Binds the invite dialog layout, which has fourteen children under a ConstraintLayout root:
 * texts, an image, a rounded header image, a guideline, a view stub and several plain views.
 * inflate builds the tree and hands it to bind. bind looks up each child in field order, stops at
 * the first one that is absent, and throws a NullPointerException naming that ID. When every
 * lookup succeeds, the final fields are set once in the private constructor, and getRoot returns
 * the root without a cast. No state is shared between instances.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.widget.RoundCornerImageView;
import com.zego.avatar.R;

public final class DialogLiveroomBeinvitedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView actionIv;

  @NonNull
  public final TextView actionTv;

  @NonNull
  public final View bg;

  @NonNull
  public final TextView buttonCancel;

  @NonNull
  public final TextView buttonConfirm;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView roomleaderDesc;

  @NonNull
  public final RoundCornerImageView roomleaderHeader;

  @NonNull
  public final TextView roomleaderMarker;

  @NonNull
  public final TextView roomleaderName;

  @NonNull
  public final ViewStub stubAvatarSingAuto;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final View view19;

  @NonNull
  public final View view20;

  private DialogLiveroomBeinvitedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView actionIv, @NonNull TextView actionTv, @NonNull View bg,
      @NonNull TextView buttonCancel, @NonNull TextView buttonConfirm,
      @NonNull Guideline guideline, @NonNull TextView roomleaderDesc,
      @NonNull RoundCornerImageView roomleaderHeader, @NonNull TextView roomleaderMarker,
      @NonNull TextView roomleaderName, @NonNull ViewStub stubAvatarSingAuto,
      @NonNull TextView tvHint, @NonNull View view19, @NonNull View view20) {
    this.rootView = rootView;
    this.actionIv = actionIv;
    this.actionTv = actionTv;
    this.bg = bg;
    this.buttonCancel = buttonCancel;
    this.buttonConfirm = buttonConfirm;
    this.guideline = guideline;
    this.roomleaderDesc = roomleaderDesc;
    this.roomleaderHeader = roomleaderHeader;
    this.roomleaderMarker = roomleaderMarker;
    this.roomleaderName = roomleaderName;
    this.stubAvatarSingAuto = stubAvatarSingAuto;
    this.tvHint = tvHint;
    this.view19 = view19;
    this.view20 = view20;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveroomBeinvitedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveroomBeinvitedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the returned view the layout root rather than the parent.
    // That keeps bind's lookups and its cast working the same whether or not a parent is given.
    View root = inflater.inflate(2131558889, parent, false);
    if (attachToParent) {
      // When attachToParent is true, the caller must supply a parent, because addView is called on
      // it without a null check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveroomBeinvitedBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labeled block, skipping the return and reaching the
    // throw. The checks run in field order, so only the first gap is reported: if both bg and
    // tvHint are missing, the message names bg's ID.
    missingId: {
      id = 2131362021;
      ImageView actionIv = ViewBindings.findChildViewById(rootView, id);
      if (actionIv == null) {
        break missingId;
      }

      id = 2131362027;
      TextView actionTv = ViewBindings.findChildViewById(rootView, id);
      if (actionTv == null) {
        break missingId;
      }

      id = 2131362813;
      View bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = 2131363293;
      TextView buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = 2131363294;
      TextView buttonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirm == null) {
        break missingId;
      }

      // This is the only ID here that is read from the imported R class instead of written as a
      // literal, so the lookup succeeds only if that constant matches the ID used in the layout.
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = 2131370655;
      TextView roomleaderDesc = ViewBindings.findChildViewById(rootView, id);
      if (roomleaderDesc == null) {
        break missingId;
      }

      id = 2131370656;
      RoundCornerImageView roomleaderHeader = ViewBindings.findChildViewById(rootView, id);
      if (roomleaderHeader == null) {
        break missingId;
      }

      id = 2131370657;
      TextView roomleaderMarker = ViewBindings.findChildViewById(rootView, id);
      if (roomleaderMarker == null) {
        break missingId;
      }

      id = 2131370658;
      TextView roomleaderName = ViewBindings.findChildViewById(rootView, id);
      if (roomleaderName == null) {
        break missingId;
      }

      id = 2131371990;
      // The stub is bound as a ViewStub and is not inflated here, so views it may add later are
      // not covered by this binding.
      ViewStub stubAvatarSingAuto = ViewBindings.findChildViewById(rootView, id);
      if (stubAvatarSingAuto == null) {
        break missingId;
      }

      id = 2131373335;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = 2131373991;
      View view19 = ViewBindings.findChildViewById(rootView, id);
      if (view19 == null) {
        break missingId;
      }

      id = 2131373993;
      View view20 = ViewBindings.findChildViewById(rootView, id);
      if (view20 == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a ConstraintLayout. Binding a view tree with another
      // root type throws a ClassCastException instead of the missing-view error.
      return new DialogLiveroomBeinvitedBinding((ConstraintLayout) rootView, actionIv, actionTv,
          bg, buttonCancel, buttonConfirm, guideline, roomleaderDesc, roomleaderHeader,
          roomleaderMarker, roomleaderName, stubAvatarSingAuto, tvHint, view19, view20);
    }
    // getResourceName turns the numeric ID kept in id into a readable resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
