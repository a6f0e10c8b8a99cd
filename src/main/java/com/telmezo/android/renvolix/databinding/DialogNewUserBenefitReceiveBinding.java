/*
 * Holds typed references to the views of a dialog layout with a ConstraintLayout root, a title, a
 * close image and four numbered groups, each made of an avatar, a background view, an image and a
 * text. Callers get an instance either from inflate, which builds the layout and then hands its
 * root to bind, or from bind on an existing view tree. bind resolves all eighteen child views in a
 * fixed order. It either returns a binding with every field filled or throws, so no field is ever
 * left null.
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

import com.telmezo.android.renvolix.widget.AvatarView;
import com.telmezo.android.renvolix.widget.KaraGradientTextView;

/**
 * Every field is final and assigned once in the private constructor, so a binding stays tied to
 * the view tree it was bound to; a fresh tree needs a fresh bind call.
 */
public final class DialogNewUserBenefitReceiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarView newUserBenefitReceiveAvatar1;

  @NonNull
  public final AvatarView newUserBenefitReceiveAvatar2;

  @NonNull
  public final AvatarView newUserBenefitReceiveAvatar3;

  @NonNull
  public final AvatarView newUserBenefitReceiveAvatar4;

  @NonNull
  public final View newUserBenefitReceiveBg1;

  @NonNull
  public final View newUserBenefitReceiveBg2;

  @NonNull
  public final View newUserBenefitReceiveBg3;

  @NonNull
  public final View newUserBenefitReceiveBg4;

  @NonNull
  public final ImageView newUserBenefitReceiveClose;

  @NonNull
  public final ImageView newUserBenefitReceiveImg1;

  @NonNull
  public final ImageView newUserBenefitReceiveImg2;

  @NonNull
  public final ImageView newUserBenefitReceiveImg3;

  @NonNull
  public final ImageView newUserBenefitReceiveImg4;

  @NonNull
  public final KaraGradientTextView newUserBenefitReceiveTitle;

  @NonNull
  public final TextView newUserBenefitReceiveTxt1;

  @NonNull
  public final TextView newUserBenefitReceiveTxt2;

  @NonNull
  public final TextView newUserBenefitReceiveTxt3;

  @NonNull
  public final TextView newUserBenefitReceiveTxt4;

  /**
   * Private, so instances come only from bind, which passes non-null views in parameter order.
   * Several parameters share a type, so swapping two of them would still compile but would assign
   * views to the wrong fields.
   */
  private DialogNewUserBenefitReceiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView newUserBenefitReceiveAvatar1,
      @NonNull AvatarView newUserBenefitReceiveAvatar2,
      @NonNull AvatarView newUserBenefitReceiveAvatar3,
      @NonNull AvatarView newUserBenefitReceiveAvatar4, @NonNull View newUserBenefitReceiveBg1,
      @NonNull View newUserBenefitReceiveBg2, @NonNull View newUserBenefitReceiveBg3,
      @NonNull View newUserBenefitReceiveBg4, @NonNull ImageView newUserBenefitReceiveClose,
      @NonNull ImageView newUserBenefitReceiveImg1, @NonNull ImageView newUserBenefitReceiveImg2,
      @NonNull ImageView newUserBenefitReceiveImg3, @NonNull ImageView newUserBenefitReceiveImg4,
      @NonNull KaraGradientTextView newUserBenefitReceiveTitle,
      @NonNull TextView newUserBenefitReceiveTxt1, @NonNull TextView newUserBenefitReceiveTxt2,
      @NonNull TextView newUserBenefitReceiveTxt3, @NonNull TextView newUserBenefitReceiveTxt4) {
    this.rootView = rootView;
    this.newUserBenefitReceiveAvatar1 = newUserBenefitReceiveAvatar1;
    this.newUserBenefitReceiveAvatar2 = newUserBenefitReceiveAvatar2;
    this.newUserBenefitReceiveAvatar3 = newUserBenefitReceiveAvatar3;
    this.newUserBenefitReceiveAvatar4 = newUserBenefitReceiveAvatar4;
    this.newUserBenefitReceiveBg1 = newUserBenefitReceiveBg1;
    this.newUserBenefitReceiveBg2 = newUserBenefitReceiveBg2;
    this.newUserBenefitReceiveBg3 = newUserBenefitReceiveBg3;
    this.newUserBenefitReceiveBg4 = newUserBenefitReceiveBg4;
    this.newUserBenefitReceiveClose = newUserBenefitReceiveClose;
    this.newUserBenefitReceiveImg1 = newUserBenefitReceiveImg1;
    this.newUserBenefitReceiveImg2 = newUserBenefitReceiveImg2;
    this.newUserBenefitReceiveImg3 = newUserBenefitReceiveImg3;
    this.newUserBenefitReceiveImg4 = newUserBenefitReceiveImg4;
    this.newUserBenefitReceiveTitle = newUserBenefitReceiveTitle;
    this.newUserBenefitReceiveTxt1 = newUserBenefitReceiveTxt1;
    this.newUserBenefitReceiveTxt2 = newUserBenefitReceiveTxt2;
    this.newUserBenefitReceiveTxt3 = newUserBenefitReceiveTxt3;
    this.newUserBenefitReceiveTxt4 = newUserBenefitReceiveTxt4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root that was bound, typed as ConstraintLayout so callers can use it without a
    // cast.
    return rootView;
  }

  @NonNull
  public static DialogNewUserBenefitReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so no container supplies layout params for the
    // root, and the caller decides where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewUserBenefitReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here, so the inflater returns the layout root rather than the
    // parent; a non-null parent only supplies layout params. Attaching by hand afterwards keeps
    // the value passed to bind the layout's own root.
    View root = inflater.inflate(2131558924, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind checks that every required child exists, so inflate either returns a complete binding
    // or throws.
    return bind(root);
  }

  @NonNull
  public static DialogNewUserBenefitReceiveBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labelled block is the single exit for failures. Any null lookup breaks out with id still
    // set to the missing view's id, and only the final return leaves the block on success.
    missingId: {
      id = 2131369145;
      // Lookups stop at the first absent view, so only the earliest missing one is reported. For
      // example, if avatar 1 is found and avatar 2 is not, the break lands with id holding avatar
      // 2's id. The generic lookup assigns without an explicit cast, so a view of another class
      // under this id fails with ClassCastException here.
      AvatarView newUserBenefitReceiveAvatar1 = ViewBindings.findChildViewById(rootView, id);
      if (newUserBenefitReceiveAvatar1 == null) {
        break missingId;
      }

      id = 2131369146;
      AvatarView newUserBenefitReceiveAvatar2 = ViewBindings.findChildViewById(rootView, id);
      if (newUserBenefitReceiveAvatar2 == null) {
        break missingId;
      }

      id = 2131369147;
      AvatarView newUserBenefitReceiveAvatar3 = ViewBindings.findChildViewById(rootView, id);
      if (newUserBenefitReceiveAvatar3 == null) {
        break missingId;
      }

      id = 2131369148;
      AvatarView newUserBenefitReceiveAvatar4 = ViewBindings.findChildViewById(rootView, id);
      if (newUserBenefitReceiveAvatar4 == null) {
        break missingId;
      }

      id = 2131369149;
      View newUserBenefitReceiveBg1 = ViewBindings.findChildViewById(rootView, id);
      if (newUserBenefitReceiveBg1 == null) {
        break missingId;
      }

      id = 2131369150;
      View newUserBenefitReceiveBg2 = ViewBindings.findChildViewById(rootView, id);
      if (newUserBenefitReceiveBg2 == null) {
        break missingId;
      }

      id = 2131369151;
      View newUserBenefitReceiveBg3 = ViewBindings.findChildViewById(rootView, id);
      if (newUserBenefitReceiveBg3 == null) {
        break missingId;
      }

      id = 2131369152;
      View newUserBenefitReceiveBg4 = ViewBindings.findChildViewById(rootView, id);
      if (newUserBenefitReceiveBg4 == null) {
        break missingId;
      }

      id = 2131369153;
      ImageView newUserBenefitReceiveClose = ViewBindings.findChildViewById(rootView, id);
      if (newUserBenefitReceiveClose == null) {
        break missingId;
      }

      id = 2131369154;
      ImageView newUserBenefitReceiveImg1 = ViewBindings.findChildViewById(rootView, id);
      if (newUserBenefitReceiveImg1 == null) {
        break missingId;
      }

      id = 2131369155;
      ImageView newUserBenefitReceiveImg2 = ViewBindings.findChildViewById(rootView, id);
      if (newUserBenefitReceiveImg2 == null) {
        break missingId;
      }

      id = 2131369156;
      ImageView newUserBenefitReceiveImg3 = ViewBindings.findChildViewById(rootView, id);
      if (newUserBenefitReceiveImg3 == null) {
        break missingId;
      }

      id = 2131369157;
      ImageView newUserBenefitReceiveImg4 = ViewBindings.findChildViewById(rootView, id);
      if (newUserBenefitReceiveImg4 == null) {
        break missingId;
      }

      id = 2131369158;
      KaraGradientTextView newUserBenefitReceiveTitle = ViewBindings.findChildViewById(rootView, id);
      if (newUserBenefitReceiveTitle == null) {
        break missingId;
      }

      id = 2131369159;
      TextView newUserBenefitReceiveTxt1 = ViewBindings.findChildViewById(rootView, id);
      if (newUserBenefitReceiveTxt1 == null) {
        break missingId;
      }

      id = 2131369160;
      TextView newUserBenefitReceiveTxt2 = ViewBindings.findChildViewById(rootView, id);
      if (newUserBenefitReceiveTxt2 == null) {
        break missingId;
      }

      id = 2131369161;
      TextView newUserBenefitReceiveTxt3 = ViewBindings.findChildViewById(rootView, id);
      if (newUserBenefitReceiveTxt3 == null) {
        break missingId;
      }

      id = 2131369162;
      TextView newUserBenefitReceiveTxt4 = ViewBindings.findChildViewById(rootView, id);
      if (newUserBenefitReceiveTxt4 == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups succeeded; the cast on rootView is the last check
      // and needs the root to be a ConstraintLayout.
      return new DialogNewUserBenefitReceiveBinding((ConstraintLayout) rootView,
          newUserBenefitReceiveAvatar1, newUserBenefitReceiveAvatar2, newUserBenefitReceiveAvatar3,
          newUserBenefitReceiveAvatar4, newUserBenefitReceiveBg1, newUserBenefitReceiveBg2,
          newUserBenefitReceiveBg3, newUserBenefitReceiveBg4, newUserBenefitReceiveClose,
          newUserBenefitReceiveImg1, newUserBenefitReceiveImg2, newUserBenefitReceiveImg3,
          newUserBenefitReceiveImg4, newUserBenefitReceiveTitle, newUserBenefitReceiveTxt1,
          newUserBenefitReceiveTxt2, newUserBenefitReceiveTxt3, newUserBenefitReceiveTxt4);
    }
    // Turns the numeric id into its resource name, using the root view's own Resources, so the
    // message names a layout id rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the NonNull contract of bind and of both inflate
    // overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
