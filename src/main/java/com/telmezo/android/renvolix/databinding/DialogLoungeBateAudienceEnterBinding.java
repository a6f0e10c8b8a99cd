/*
 * Exposes the fourteen required children of R.layout.dialog_lounge_bate_audience_enter as public
 * final fields under a ConstraintLayout root. The views form two parallel groups. The
 * lounge_bate_old_ set has bg, desc, icon and title; the lounge_bate_new_ set has the same plus a
 * tag. Alongside them sit shared title, content, confirm, close and container views. Creation
 * always passes through bind: the inflate overloads produce a tree and hand it over. bind resolves
 * the ids in alphabetical resource-name order and builds the object only if none is missing.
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

public final class DialogLoungeBateAudienceEnterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView loungeBateClose;

  @NonNull
  public final TextView loungeBateConfirm;

  @NonNull
  public final ConstraintLayout loungeBateContainer;

  @NonNull
  public final TextView loungeBateContent;

  /**
   * Typed as plain View, as is loungeBateOldBg, so only View methods are available on these two
   * without a cast.
   */
  @NonNull
  public final View loungeBateNewBg;

  @NonNull
  public final TextView loungeBateNewDesc;

  @NonNull
  public final ImageView loungeBateNewIcon;

  /**
   * Only the new group has a tag view; there is no old counterpart, so code treating the two
   * groups alike must skip this field.
   */
  @NonNull
  public final TextView loungeBateNewTag;

  @NonNull
  public final TextView loungeBateNewTitle;

  @NonNull
  public final View loungeBateOldBg;

  @NonNull
  public final TextView loungeBateOldDesc;

  @NonNull
  public final ImageView loungeBateOldIcon;

  @NonNull
  public final TextView loungeBateOldTitle;

  @NonNull
  public final TextView loungeBateTitle;

  /**
   * Parameter order matches the lookups in bind. Eight parameters are TextViews and three are
   * ImageViews, so swapping two of the same type would still compile but bind the wrong views.
   */
  private DialogLoungeBateAudienceEnterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView loungeBateClose, @NonNull TextView loungeBateConfirm,
      @NonNull ConstraintLayout loungeBateContainer, @NonNull TextView loungeBateContent,
      @NonNull View loungeBateNewBg, @NonNull TextView loungeBateNewDesc,
      @NonNull ImageView loungeBateNewIcon, @NonNull TextView loungeBateNewTag,
      @NonNull TextView loungeBateNewTitle, @NonNull View loungeBateOldBg,
      @NonNull TextView loungeBateOldDesc, @NonNull ImageView loungeBateOldIcon,
      @NonNull TextView loungeBateOldTitle, @NonNull TextView loungeBateTitle) {
    this.rootView = rootView;
    this.loungeBateClose = loungeBateClose;
    this.loungeBateConfirm = loungeBateConfirm;
    this.loungeBateContainer = loungeBateContainer;
    this.loungeBateContent = loungeBateContent;
    this.loungeBateNewBg = loungeBateNewBg;
    this.loungeBateNewDesc = loungeBateNewDesc;
    this.loungeBateNewIcon = loungeBateNewIcon;
    this.loungeBateNewTag = loungeBateNewTag;
    this.loungeBateNewTitle = loungeBateNewTitle;
    this.loungeBateOldBg = loungeBateOldBg;
    this.loungeBateOldDesc = loungeBateOldDesc;
    this.loungeBateOldIcon = loungeBateOldIcon;
    this.loungeBateOldTitle = loungeBateOldTitle;
    this.loungeBateTitle = loungeBateTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Same object that was passed to bind; any parent it has comes from inflate's attach step or
    // from the caller.
    return rootView;
  }

  @NonNull
  public static DialogLoungeBateAudienceEnterBinding inflate(@NonNull LayoutInflater inflater) {
    // Nothing is attached, and there is no parent to supply layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoungeBateAudienceEnterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that root is the layout's own view; the parent, if any, only
    // shapes its layout params.
    View root = inflater.inflate(R.layout.dialog_lounge_bate_audience_enter, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoungeBateAudienceEnterBinding bind(@NonNull View rootView) {
    // On the first missing child the block is left with id holding that child's id.
    int id;
    missingId: {
      id = R.id.lounge_bate_close;
      // Lookups cover only rootView's descendants. On a root that is not a ViewGroup every lookup
      // is null and lounge_bate_close is reported.
      ImageView loungeBateClose = ViewBindings.findChildViewById(rootView, id);
      if (loungeBateClose == null) {
        break missingId;
      }

      id = R.id.lounge_bate_confirm;
      TextView loungeBateConfirm = ViewBindings.findChildViewById(rootView, id);
      if (loungeBateConfirm == null) {
        break missingId;
      }

      id = R.id.lounge_bate_container;
      ConstraintLayout loungeBateContainer = ViewBindings.findChildViewById(rootView, id);
      if (loungeBateContainer == null) {
        break missingId;
      }

      id = R.id.lounge_bate_content;
      TextView loungeBateContent = ViewBindings.findChildViewById(rootView, id);
      if (loungeBateContent == null) {
        break missingId;
      }

      id = R.id.lounge_bate_new_bg;
      View loungeBateNewBg = ViewBindings.findChildViewById(rootView, id);
      if (loungeBateNewBg == null) {
        break missingId;
      }

      id = R.id.lounge_bate_new_desc;
      TextView loungeBateNewDesc = ViewBindings.findChildViewById(rootView, id);
      if (loungeBateNewDesc == null) {
        break missingId;
      }

      id = R.id.lounge_bate_new_icon;
      ImageView loungeBateNewIcon = ViewBindings.findChildViewById(rootView, id);
      if (loungeBateNewIcon == null) {
        break missingId;
      }

      id = R.id.lounge_bate_new_tag;
      TextView loungeBateNewTag = ViewBindings.findChildViewById(rootView, id);
      if (loungeBateNewTag == null) {
        break missingId;
      }

      id = R.id.lounge_bate_new_title;
      TextView loungeBateNewTitle = ViewBindings.findChildViewById(rootView, id);
      if (loungeBateNewTitle == null) {
        break missingId;
      }

      id = R.id.lounge_bate_old_bg;
      View loungeBateOldBg = ViewBindings.findChildViewById(rootView, id);
      if (loungeBateOldBg == null) {
        break missingId;
      }

      id = R.id.lounge_bate_old_desc;
      TextView loungeBateOldDesc = ViewBindings.findChildViewById(rootView, id);
      if (loungeBateOldDesc == null) {
        break missingId;
      }

      id = R.id.lounge_bate_old_icon;
      ImageView loungeBateOldIcon = ViewBindings.findChildViewById(rootView, id);
      if (loungeBateOldIcon == null) {
        break missingId;
      }

      id = R.id.lounge_bate_old_title;
      TextView loungeBateOldTitle = ViewBindings.findChildViewById(rootView, id);
      if (loungeBateOldTitle == null) {
        break missingId;
      }

      id = R.id.lounge_bate_title;
      TextView loungeBateTitle = ViewBindings.findChildViewById(rootView, id);
      if (loungeBateTitle == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only after all fourteen lookups; a root of another type
      // raises ClassCastException here.
      return new DialogLoungeBateAudienceEnterBinding((ConstraintLayout) rootView, loungeBateClose,
          loungeBateConfirm, loungeBateContainer, loungeBateContent, loungeBateNewBg,
          loungeBateNewDesc, loungeBateNewIcon, loungeBateNewTag, loungeBateNewTitle,
          loungeBateOldBg, loungeBateOldDesc, loungeBateOldIcon, loungeBateOldTitle,
          loungeBateTitle);
    }
    // Example: if every lounge_bate_old_ view is missing, id still holds R.id.lounge_bate_old_bg,
    // the first of them checked, so the message names only that one.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers need no try block; the text includes the full package:type/entry
    // resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
