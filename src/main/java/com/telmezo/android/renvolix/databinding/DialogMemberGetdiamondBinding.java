/*
 * Binds the dialog_member_getdiamond layout under a LinearLayout root, exposing a close image,
 * confirm text, and count, description, icon and title views as non-null fields. Inflation
 * produces the root and bind resolves the six children in a fixed order, creating the instance
 * only when none is missing. Callers then read or change the views through these fields.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class DialogMemberGetdiamondBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnCloseDialog;

  @NonNull
  public final TextView buttonConfirm;

  @NonNull
  public final TextView memberLeveldiamondCount;

  @NonNull
  public final TextView memberLeveldiamondDesc;

  @NonNull
  public final ImageView memberLeveldiamondIcon;

  @NonNull
  public final TextView memberLeveldiamondTitle;

  private DialogMemberGetdiamondBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnCloseDialog, @NonNull TextView buttonConfirm,
      @NonNull TextView memberLeveldiamondCount, @NonNull TextView memberLeveldiamondDesc,
      @NonNull ImageView memberLeveldiamondIcon, @NonNull TextView memberLeveldiamondTitle) {
    this.rootView = rootView;
    this.btnCloseDialog = btnCloseDialog;
    this.buttonConfirm = buttonConfirm;
    this.memberLeveldiamondCount = memberLeveldiamondCount;
    this.memberLeveldiamondDesc = memberLeveldiamondDesc;
    this.memberLeveldiamondIcon = memberLeveldiamondIcon;
    this.memberLeveldiamondTitle = memberLeveldiamondTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMemberGetdiamondBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's own layout_ attributes are dropped and the caller
    // must give it layout params when adding it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMemberGetdiamondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the result is the layout root. attachToParent then adds it
    // manually, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_member_getdiamond, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMemberGetdiamondBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // The id assigned just before each lookup is what survives a break. For example, a layout
    // without member_leveldiamond_desc passes the first three checks and fails on that id.
    missingId: {
      id = R.id.btn_close_dialog;
      ImageView btnCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseDialog == null) {
        break missingId;
      }

      // button_confirm is also used by other dialog layouts; the search is limited to this
      // rootView's children, so those other views are never matched.
      id = R.id.button_confirm;
      TextView buttonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirm == null) {
        break missingId;
      }

      id = R.id.member_leveldiamond_count;
      TextView memberLeveldiamondCount = ViewBindings.findChildViewById(rootView, id);
      if (memberLeveldiamondCount == null) {
        break missingId;
      }

      id = R.id.member_leveldiamond_desc;
      TextView memberLeveldiamondDesc = ViewBindings.findChildViewById(rootView, id);
      if (memberLeveldiamondDesc == null) {
        break missingId;
      }

      id = R.id.member_leveldiamond_icon;
      ImageView memberLeveldiamondIcon = ViewBindings.findChildViewById(rootView, id);
      if (memberLeveldiamondIcon == null) {
        break missingId;
      }

      id = R.id.member_leveldiamond_title;
      TextView memberLeveldiamondTitle = ViewBindings.findChildViewById(rootView, id);
      if (memberLeveldiamondTitle == null) {
        break missingId;
      }

      // A non-LinearLayout root makes this cast throw, even though all six lookups succeeded.
      return new DialogMemberGetdiamondBinding((LinearLayout) rootView, btnCloseDialog,
          buttonConfirm, memberLeveldiamondCount, memberLeveldiamondDesc, memberLeveldiamondIcon,
          memberLeveldiamondTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
