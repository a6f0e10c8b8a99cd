/*
 * Binds a hide-gift dialog layout to typed fields: an avatar, a text input, a search action, a
 * confirm action, a not-found text, a user name, a title and its background views, all under a
 * ConstraintLayout root. Both inflate overloads funnel into bind. bind looks up the ten children
 * in a fixed order and throws a NullPointerException naming the first absent one. Only bind calls
 * the private constructor, so every instance carries all ten views non-null.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.AvatarView;

public final class ViewstubDialogUseOkeHideGiftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarView okeGiveHideAvatar;

  @NonNull
  public final View okeGiveHideBg;

  @NonNull
  public final ImageView okeGiveHideClose;

  /**
   * Declared as EditText, so the view at this id must be an EditText or a subclass. Any other type
   * fails with ClassCastException in bind.
   */
  @NonNull
  public final EditText okeGiveHideEdittext;

  @NonNull
  public final TextView okeGiveHideNotFound;

  @NonNull
  public final TextView okeGiveHideSearch;

  @NonNull
  public final TextView okeGiveHideSure;

  @NonNull
  public final TextView okeGiveHideTitle;

  @NonNull
  public final View okeGiveHideTitleView;

  @NonNull
  public final TextView okeGiveHideUserName;

  /**
   * Private, so a binding exists only after bind has found every view. Callers never need null
   * checks on the public fields.
   */
  private ViewstubDialogUseOkeHideGiftBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView okeGiveHideAvatar, @NonNull View okeGiveHideBg,
      @NonNull ImageView okeGiveHideClose, @NonNull EditText okeGiveHideEdittext,
      @NonNull TextView okeGiveHideNotFound, @NonNull TextView okeGiveHideSearch,
      @NonNull TextView okeGiveHideSure, @NonNull TextView okeGiveHideTitle,
      @NonNull View okeGiveHideTitleView, @NonNull TextView okeGiveHideUserName) {
    this.rootView = rootView;
    this.okeGiveHideAvatar = okeGiveHideAvatar;
    this.okeGiveHideBg = okeGiveHideBg;
    this.okeGiveHideClose = okeGiveHideClose;
    this.okeGiveHideEdittext = okeGiveHideEdittext;
    this.okeGiveHideNotFound = okeGiveHideNotFound;
    this.okeGiveHideSearch = okeGiveHideSearch;
    this.okeGiveHideSure = okeGiveHideSure;
    this.okeGiveHideTitle = okeGiveHideTitle;
    this.okeGiveHideTitleView = okeGiveHideTitleView;
    this.okeGiveHideUserName = okeGiveHideUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewstubDialogUseOkeHideGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewstubDialogUseOkeHideGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout params; attach is false so the call returns the inflated
    // root, and adding it to parent happens below only when attachToParent is true.
    View root = inflater.inflate(R.layout.viewstub_dialog_use_oke_hide_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewstubDialogUseOkeHideGiftBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run avatar, bg, close, edittext, not_found, search, sure, title, title_view,
    // user_name. Each id is stored before the search, so id names the first missing view when the
    // block is left.
    missingId: {
      id = R.id.oke_give_hide_avatar;
      AvatarView okeGiveHideAvatar = ViewBindings.findChildViewById(rootView, id);
      if (okeGiveHideAvatar == null) {
        break missingId;
      }

      id = R.id.oke_give_hide_bg;
      View okeGiveHideBg = ViewBindings.findChildViewById(rootView, id);
      if (okeGiveHideBg == null) {
        break missingId;
      }

      id = R.id.oke_give_hide_close;
      ImageView okeGiveHideClose = ViewBindings.findChildViewById(rootView, id);
      if (okeGiveHideClose == null) {
        break missingId;
      }

      id = R.id.oke_give_hide_edittext;
      // findChildViewById returns null when no descendant of the root has this id, which sends
      // control to the exception below.
      EditText okeGiveHideEdittext = ViewBindings.findChildViewById(rootView, id);
      if (okeGiveHideEdittext == null) {
        break missingId;
      }

      id = R.id.oke_give_hide_not_found;
      TextView okeGiveHideNotFound = ViewBindings.findChildViewById(rootView, id);
      if (okeGiveHideNotFound == null) {
        break missingId;
      }

      id = R.id.oke_give_hide_search;
      TextView okeGiveHideSearch = ViewBindings.findChildViewById(rootView, id);
      if (okeGiveHideSearch == null) {
        break missingId;
      }

      id = R.id.oke_give_hide_sure;
      TextView okeGiveHideSure = ViewBindings.findChildViewById(rootView, id);
      if (okeGiveHideSure == null) {
        break missingId;
      }

      id = R.id.oke_give_hide_title;
      TextView okeGiveHideTitle = ViewBindings.findChildViewById(rootView, id);
      if (okeGiveHideTitle == null) {
        break missingId;
      }

      id = R.id.oke_give_hide_title_view;
      View okeGiveHideTitleView = ViewBindings.findChildViewById(rootView, id);
      if (okeGiveHideTitleView == null) {
        break missingId;
      }

      id = R.id.oke_give_hide_user_name;
      TextView okeGiveHideUserName = ViewBindings.findChildViewById(rootView, id);
      if (okeGiveHideUserName == null) {
        break missingId;
      }

      // The root cast is unchecked, so a root of another type throws ClassCastException after all
      // ten lookups succeed.
      return new ViewstubDialogUseOkeHideGiftBinding((ConstraintLayout) rootView, okeGiveHideAvatar,
          okeGiveHideBg, okeGiveHideClose, okeGiveHideEdittext, okeGiveHideNotFound,
          okeGiveHideSearch, okeGiveHideSure, okeGiveHideTitle, okeGiveHideTitleView,
          okeGiveHideUserName);
    }
    // Tracing a layout without the edittext: the first three lookups pass, id holds
    // R.id.oke_give_hide_edittext, and the message ends with its package:id/oke_give_hide_edittext
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
